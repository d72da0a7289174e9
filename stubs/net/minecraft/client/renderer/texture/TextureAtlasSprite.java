// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureAtlasSprite: a texture placed on an atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

/**
 * No atlas or UV bounds here, unlike Minecraft's.
 */
public class TextureAtlasSprite {
    private final SpriteContents contents;

    public TextureAtlasSprite(Identifier name) {
        this.contents = new SpriteContents(name);
    }

    public SpriteContents contents() {
        return contents;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{contents='" + contents + "'}";
    }
}
