// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult: the result of a block clip, a hit or a miss.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    /**
     * No position or face, unlike Minecraft.
     */
    public BlockHitResult(Type type) {
        super(type);
    }
}
