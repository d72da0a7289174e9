/*
 * Builds a single-player game session for tests and drives it as a player's inputs would. The
 * constructor starts the client, takes its integrated server and overworld, and joins a player.
 * Actions go through the client's game mode, the server's command dispatcher or the level. Tests
 * mix those actions with ticks to move time forward. They read results back through command, which
 * returns the chat lines a command added, and sent, which returns the packets recorded on the
 * player's connection.
 */
package org.drabedex;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** A fresh world with one operator player, played through the stand-in game as a player would. */
public final class Play {
    public final Minecraft minecraft;
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    /**
     * Server and level are both read from the started client, so the client must start before
     * either is taken.
     */
    private Play(String name, boolean operator) {
        this.minecraft = Minecraft.start();
        this.server = minecraft.getSingleplayerServer();
        this.level = server.overworld();
        this.player = minecraft.joinWorld(name, operator);
    }

    /**
     * The default session joins as an operator, which the command tests need in order to see
     * operator-only commands.
     */
    public static Play start() {
        return new Play("Steve", true);
    }

    public static Play startAs(String name, boolean operator) {
        return new Play(name, operator);
    }

    /**
     * Each pass runs one client tick, so a count of zero or less leaves the game where it was.
     */
    public void ticks(int count) {
        for (int i = 0; i < count; i++) minecraft.tick();
    }

    /** Puts a new stack of the item in the main hand and returns it. */
    public ItemStack hold(ItemLike item) {
        ItemStack stack = new ItemStack(item);
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        return stack;
    }

    /**
     * The game mode is given the client-side player, not the server player kept in the player
     * field, so the use travels the same path as a real click.
     */
    public InteractionResult use() {
        return minecraft.gameMode.useItem(minecraft.player, InteractionHand.MAIN_HAND);
    }

    public void attack(Entity target) {
        minecraft.gameMode.attack(minecraft.player, target);
    }

    /** Runs a command as the player and returns what the chat showed for it. */
    public String command(String command) {
        // The chat length is saved before the command so that only the lines it added are
        // returned, joined with newlines.
        int before = minecraft.gui.getChat().size();
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        List<Component> chat = minecraft.gui.getChat();
        return chat.subList(before, chat.size()).stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        // The position is set before the entity is added, so it enters the level at the requested
        // place.
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public <T extends Packet<?>> List<T> sent(Class<T> type) {
        // Keeps only packets of the given class, in the order the recorded list holds them, so a
        // test can skip a prefix it counted earlier.
        return player.connection.getSentPackets().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
