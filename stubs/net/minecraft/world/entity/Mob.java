// Stand-in for Minecraft's net.minecraft.world.entity.Mob: a living entity that, unless its AI is off, steers
// itself with its navigation each tick.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public boolean isNoAi() {
        return noAi;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    @Override
    public void aiStep() {
        if (!noAi && !level().isClientSide()) {
            serverAiStep();
            navigation.tick();
        }
        super.aiStep();
    }

    /** Picks what to do this tick (where to walk). */
    protected void serverAiStep() {
    }
}
