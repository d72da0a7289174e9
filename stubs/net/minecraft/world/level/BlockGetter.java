// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter: something blocks can be read from.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);

    /** Walks the ray in quarter-block steps; the first block that blocks motion stops it. */
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        int steps = (int) Math.ceil(from.distanceTo(to) * 4);
        // Both end blocks are skipped and corners can be missed, unlike Minecraft's exact block
        // walk.
        for (int i = 1; i < steps; i++) {
            Vec3 point = from.add(to.subtract(from).scale((double) i / steps));
            if (getBlockState(BlockPos.containing(point.x, point.y, point.z)).blocksMotion()) return new BlockHitResult(HitResult.Type.BLOCK);
        }
        return new BlockHitResult(HitResult.Type.MISS);
    }
}
