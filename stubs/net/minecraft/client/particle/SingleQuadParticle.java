// Stand-in for Minecraft's net.minecraft.client.particle.SingleQuadParticle: a particle drawn as one coloured,
// camera-facing sprite quad.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class SingleQuadParticle extends Particle {
    protected float rCol = 1.0f, gCol = 1.0f, bCol = 1.0f, alpha = 1.0f;
    protected float quadSize = 0.1f * (random.nextFloat() * 0.5f + 0.5f) * 2.0f;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, TextureAtlasSprite sprite) {
        super(level, x, y, z);
        this.xd = dx;
        this.yd = dy;
        this.zd = dz;
        this.sprite = sprite;
    }

    protected abstract Layer getLayer();

    protected void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    /** Shows the frame of the sprite set that matches the particle's age. */
    protected void setSpriteFromAge(SpriteSet sprites) {
        if (!removed) setSprite(sprites.get(age, lifetime));
    }

    public float getAlpha() {
        return alpha;
    }

    public enum Layer {
        OPAQUE,
        TRANSLUCENT
    }
}
