// Stand-in for Minecraft's net.minecraft.client.renderer.texture.SpriteContents: a sprite's image, named by its texture id.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class SpriteContents {
    private final Identifier name;

    public SpriteContents(Identifier name) {
        this.name = name;
    }

    public Identifier name() {
        return name;
    }

    @Override
    public String toString() {
        return "SpriteContents{name=" + name + "}";
    }
}
