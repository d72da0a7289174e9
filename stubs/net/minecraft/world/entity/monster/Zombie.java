// Stand-in for Minecraft's net.minecraft.world.entity.monster.Zombie: walks towards the nearest player within 16 blocks.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Zombie extends Mob {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * The zombie here only walks at the nearest living player within a 16-block box and never
     * attacks, while the game's zombie runs goals and attacks.
     */
    @Override
    protected void serverAiStep() {
        Player nearest = null;
        for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(16.0), Player::isAlive)) {
            if (nearest == null || distanceToSqr(player) < distanceToSqr(nearest)) nearest = player;
        }
        if (nearest != null) getNavigation().moveTo(nearest.getX(), nearest.getY(), nearest.getZ(), 1.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }
}
