/*
 * While the local player has the paralysis effect, replaces the client's key-press state with
 * Input.EMPTY at the end of each input tick, so every movement key reads as released.
 */
package org.drabedex.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.ClientInput;
import net.minecraft.world.entity.player.Input;

import org.drabedex.effect.DonutEffects;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientInput.class)
public class KeyboardInputMixin {
    @Shadow public Input keyPresses;

    @Inject(method = "tick", at = @At("TAIL"))
    private void freezeInputOnParalyze(CallbackInfo ci) {
        Minecraft client = Minecraft.getInstance();
        // player is null before a world is joined, so nothing is frozen then.
        if (client.player != null && client.player.hasEffect(DonutEffects.PARALYZE_EFFECT)) {
            this.keyPresses = Input.EMPTY;
        }
    }
}
