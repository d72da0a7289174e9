/*
 * Client particle drawn as one translucent quad that jitters in place, flickers between yellow
 * shades and fades out over a short random lifetime; the nested Factory builds one per spawn from
 * the shared sprite set.
 */
package org.drabedex.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class GlowParticle extends SingleQuadParticle {
    private final SpriteSet sprites;

    GlowParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz,
                 SpriteSet sprites) {
        super(level, x, y, z, dx, dy, dz, sprites.first());
        this.sprites = sprites;
        this.rCol = 1.0f;
        this.gCol = 1.0f;
        this.bCol = 0.1f;
        this.alpha = 1.0f;
        // Lifetime is 6 to 13 ticks and size 0.06 to 0.16, both drawn from the particle's own
        // random.
        this.lifetime = 6 + this.random.nextInt(8);
        this.quadSize = 0.06f + this.random.nextFloat() * 0.10f;
        this.gravity = 0.0f;
        this.hasPhysics = false;
        // The spawn velocity handed to super is replaced by a random one of up to 0.2 either way
        // on each axis.
        this.xd = (this.random.nextDouble() - 0.5) * 0.4;
        this.yd = (this.random.nextDouble() - 0.5) * 0.4;
        this.zd = (this.random.nextDouble() - 0.5) * 0.4;
    }

    @Override
    public void tick() {
        // Velocity is redrawn each tick within plus or minus 0.175, so motion stays a jitter and
        // never builds a direction.
        this.xd = (this.random.nextDouble() - 0.5) * 0.35;
        this.yd = (this.random.nextDouble() - 0.5) * 0.35;
        this.zd = (this.random.nextDouble() - 0.5) * 0.35;
        this.rCol = 1.0f;
        // Green stays full 60 percent of ticks, else drops to 0.6; blue is 0.4 on about one tick
        // in five.
        this.gCol = this.random.nextFloat() > 0.4f ? 1.0f : 0.6f;
        this.bCol = this.random.nextFloat() > 0.80f ? 0.4f : 0.0f;
        this.setSpriteFromAge(this.sprites);
        super.tick();
        if (!this.removed) {
            // Alpha falls linearly with age, for example age 5 of lifetime 10 gives 0.5.
            this.alpha = 1.0f - (float)this.age / (float)this.lifetime;
        }
    }

    @Override
    protected SingleQuadParticle.Layer getLayer() {
        return SingleQuadParticle.Layer.TRANSLUCENT;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                              double x, double y, double z,
                              double dx, double dy, double dz,
                              RandomSource random) {
            return new GlowParticle(level, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
