// Stand-in for Minecraft's net.minecraft.client.gui.Gui: the in-game overlay. It keeps the chat messages and the
// current title, and draws the HUD elements mods registered.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.network.chat.Component;

public class Gui {
    private final List<Component> chat = new ArrayList<>();
    private final List<Component> titles = new ArrayList<>();

    public void addChatMessage(Component message) {
        chat.add(message);
    }

    public List<Component> getChat() {
        return chat;
    }

    public void setTitle(Component title) {
        titles.add(title);
    }

    /** Every title shown so far, oldest first. */
    public List<Component> getTitles() {
        return titles;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        HudElementRegistry.extractAll(graphics, deltaTracker);
    }
}
