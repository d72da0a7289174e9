// Stand-in for Fabric API's HudElementRegistry: mod HUD elements placed among the game's own layers (which this
// stand-in does not draw).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> ORDER = new ArrayList<>(VanillaHudElements.ALL);
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        int index = ORDER.indexOf(after);
        if (index < 0) throw new IllegalArgumentException("No HUD layer " + after);
        if (ELEMENTS.putIfAbsent(id, element) != null) throw new IllegalArgumentException("HUD element " + id + " already registered");
        ORDER.add(index + 1, id);
    }

    public static HudElement getElement(Identifier id) {
        return ELEMENTS.get(id);
    }

    /** Draws the registered elements in layer order. */
    public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Identifier id : ORDER) {
            HudElement element = ELEMENTS.get(id);
            if (element != null) element.extractRenderState(graphics, deltaTracker);
        }
    }
}
