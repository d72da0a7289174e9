/*
 * Stops paralysed non-player entities on the server. Each tick ends by zeroing their velocity and,
 * for mobs, halting navigation and switching AI off. Once the effect is gone, AI is switched back
 * on only if paralysis was what turned it off.
 */
package org.drabedex.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import org.drabedex.effect.DonutEffects;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {

    // Set while paralysis holds the AI off, so only AI it stopped is turned back on
    @Unique private boolean paralysisStoppedAi;

    @Inject(method = "tick", at = @At("TAIL"))
    private void freezeOnParalyze(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object) this;

        // Players are handled by the tick hook on Player, which pins their position instead.
        if (entity instanceof Player) return;

        if (!entity.level().isClientSide()) {
            if (entity.hasEffect(DonutEffects.PARALYZE_EFFECT)) {
                entity.setDeltaMovement(0.0D, 0.0D, 0.0D);
                if (entity instanceof Mob mob) {
                    mob.getNavigation().stop();
                    // Recorded only when AI was running, so a mob that already had no AI keeps it
                    // off after paralysis ends.
                    if (!mob.isNoAi()) this.paralysisStoppedAi = true;
                    mob.setNoAi(true);
                }
            } else if (entity instanceof Mob mob) {
                if (this.paralysisStoppedAi && mob.isNoAi() && !entity.hasEffect(DonutEffects.PARALYZE_EFFECT) && !entity.level().isClientSide()) {
                    mob.setNoAi(false);
                }
                // Cleared on every unparalysed tick, so the restore happens at most once per
                // paralysis.
                this.paralysisStoppedAi = false;
            }
        }
    }
}
