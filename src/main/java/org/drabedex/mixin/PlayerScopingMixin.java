/*
 * Makes Player.isScoping report true while the player is using the sentimental value item, so any
 * code asking whether the player is scoping sees them as scoping. Otherwise the normal logic
 * decides.
 */
package org.drabedex.mixin;

import net.minecraft.world.entity.player.Player;

import org.drabedex.item.ModItems;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerScopingMixin {

    @Inject(method = "isScoping", at = @At("HEAD"), cancellable = true)
    private void sentimentalValueIsScoping(CallbackInfoReturnable<Boolean> cir) {
        Player player = (Player) (Object) this;

        // Force isScoping to return true if the player is actively using the sentimental value item
        if (player.isUsingItem() && player.getUseItem().is(ModItems.SENTIMENTAL_VALUE)) {
            // Setting the return value cancels the original method. When the condition fails, the
            // original runs unchanged.
            cir.setReturnValue(true);
        }
    }
}
