// Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemStackRenderState: here only its foil (glint) kinds.
package net.minecraft.client.renderer.item;

public class ItemStackRenderState {
    public enum FoilType {
        NONE,
        STANDARD,
        SPECIAL
    }
}
