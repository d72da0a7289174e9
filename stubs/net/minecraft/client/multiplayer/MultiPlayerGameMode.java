// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: turns the player's clicks into
// actions. Use fires UseItemCallback on the client first (a non-PASS answer ends the use there), then the server
// uses the item as ServerPlayerGameMode does (refused while the item cools down). Attack hits and swings.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    public InteractionResult useItem(LocalPlayer player, InteractionHand hand) {
        InteractionResult clientResult = UseItemCallback.EVENT.invoker().interact(player, player.level(), hand);
        if (clientResult != InteractionResult.PASS) return clientResult;
        ServerPlayer serverPlayer = player.getServerPlayer();
        InteractionResult serverResult = UseItemCallback.EVENT.invoker().interact(serverPlayer, serverPlayer.level(), hand);
        if (serverResult != InteractionResult.PASS) return serverResult;
        ItemStack stack = serverPlayer.getItemInHand(hand);
        if (stack.isEmpty() || serverPlayer.getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
        InteractionResult result = stack.use(serverPlayer.level(), serverPlayer, hand);
        if (result == InteractionResult.SUCCESS || result == InteractionResult.SUCCESS_SERVER) serverPlayer.swing(hand);
        return result;
    }

    public void releaseUsingItem(LocalPlayer player) {
        player.getServerPlayer().stopUsingItem();
    }

    public void attack(LocalPlayer player, Entity target) {
        player.getServerPlayer().attack(target);
        player.getServerPlayer().swing(InteractionHand.MAIN_HAND);
    }

    /** A swing that hits nothing. */
    public void swing(LocalPlayer player) {
        player.getServerPlayer().swing(InteractionHand.MAIN_HAND);
    }
}
