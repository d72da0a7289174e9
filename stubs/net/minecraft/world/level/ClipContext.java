// Stand-in for Minecraft's net.minecraft.world.level.ClipContext: the ray a block clip follows.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;

    /**
     * Ignores block, fluid and entity, which Minecraft's clip uses.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    /** Which block shapes stop the ray: here, blocks that block motion. */
    public enum Block {
        COLLIDER
    }

    /** Which fluids stop the ray: none. */
    public enum Fluid {
        NONE
    }
}
