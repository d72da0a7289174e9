// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client, with an integrated server. start() boots
// the game (registries, then the mods' main and client entry points, then the server); a player joins with
// joinWorld(); tick() runs one server tick and one client tick; extractFrame() paints the HUD and the open
// screen on a BufferedImage.
package net.minecraft.client;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.ClientInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    private ClientPacketListener connection;
    private MinecraftServer server;

    private Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Boots the game once: registries, the mods' entry points (main, then client), then a fresh server. */
    public static synchronized Minecraft start() {
        if (instance == null) {
            Bootstrap.bootStrap();
            new Minecraft();
            FabricLoaderImpl.INSTANCE.runEntrypoints();
        }
        instance.startServer();
        return instance;
    }

    /** A new integrated server with a new world (the previous one, if any, is left). */
    public MinecraftServer startServer() {
        player = null;
        level = null;
        connection = null;
        screen = null;
        gui.getChat().clear();
        gui.getTitles().clear();
        server = new MinecraftServer();
        server.start();
        return server;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    /** A player joins the integrated server and this client plays as it. */
    public ServerPlayer joinWorld(String name, boolean operator) {
        if (operator) server.addOperator(name);
        ServerPlayer serverPlayer = server.getPlayerList().placeNewPlayer(name);
        connection = new ClientPacketListener(this, serverPlayer.connection);
        level = new ClientLevel(server.overworld());
        player = new LocalPlayer(level, serverPlayer, new ClientInput(options));
        return serverPlayer;
    }

    public void leaveWorld() {
        server.getPlayerList().remove(player.getServerPlayer());
        player = null;
        level = null;
        connection = null;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(font, GUI_WIDTH, GUI_HEIGHT);
    }

    public void setScreenAndShow(Screen screen) {
        setScreen(screen);
    }

    /** One server tick, then one client tick (player mirror, input, particles, END_CLIENT_TICK). */
    public void tick() {
        server.tickServer();
        if (player != null) {
            player.tick();
            player.input.tick();
            level.tickEntities();
        }
        gameRenderer.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Paints the HUD, then the open screen, as the player sees them. */
    public BufferedImage extractFrame(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(GUI_WIDTH, GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(image);
        gui.extractRenderState(graphics, DeltaTracker.ONE);
        if (screen != null) screen.extractRenderState(graphics, mouseX, mouseY, 1.0f);
        return image;
    }
}
