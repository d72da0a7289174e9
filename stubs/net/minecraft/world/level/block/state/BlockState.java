// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: a block in the world and its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final BlockBehaviour.Properties properties;

    public BlockState(Block block, BlockBehaviour.Properties properties) {
        this.block = block;
        this.properties = properties;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return properties.isAir;
    }

    /** Solid to entities: they stand on it and can't walk through it. */
    public boolean blocksMotion() {
        // Collision alone decides here; Minecraft also excludes some blocks and needs a solid
        // shape.
        return properties.hasCollision;
    }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return properties.destroyTime;
    }

    public float getExplosionResistance() {
        return properties.explosionResistance;
    }

    /** A full solid block that conducts redstone (fire can stand on it). */
    public boolean isRedstoneConductor(BlockGetter level, BlockPos pos) {
        return properties.hasCollision && properties.canOcclude;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
