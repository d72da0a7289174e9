// Stand-in for Fabric API's VanillaHudElements: the ids of the game's own HUD layers, bottom to top.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.List;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    public static final Identifier HOTBAR = Identifier.withDefaultNamespace("hotbar");
    public static final Identifier MISC_OVERLAYS = Identifier.withDefaultNamespace("misc_overlays");
    public static final Identifier CHAT = Identifier.withDefaultNamespace("chat");
    /**
     * Fabric API names many more layers.
     */
    public static final List<Identifier> ALL = List.of(MISC_OVERLAYS, HOTBAR, CHAT);

    private VanillaHudElements() {
    }
}
