// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation: pushes a mob straight towards a target point.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * There is no pathfinding here: moveTo always succeeds and tick pushes straight on, ignoring
 * obstacles and height.
 */
public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void stop() {
        target = null;
    }

    public void tick() {
        if (target == null) return;
        Vec3 toTarget = new Vec3(target.x - mob.getX(), 0.0, target.z - mob.getZ());
        if (toTarget.length() < 0.5) {
            stop();
            return;
        }
        Vec3 step = toTarget.normalize().scale(0.1 * speed);
        mob.setDeltaMovement(mob.getDeltaMovement().add(step.x, 0.0, step.z));
    }
}
