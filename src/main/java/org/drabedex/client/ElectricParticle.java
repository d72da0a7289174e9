/*
 * Spawns with a random outward velocity, size and lifetime, then on every tick re-rolls its
 * velocity and colour, steps its sprite animation and lowers alpha as it ages. The nested Factory
 * keeps one sprite provider and hands it to each particle it builds.
 */
package org.drabedex.client;

import net.minecraft.class_2400;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class ElectricParticle extends class_3940 {

    private final class_4002 spriteProvider;

    ElectricParticle(class_638 world, double x, double y, double z,
                     double vx, double vy, double vz,
                     class_4002 spriteProvider) {

        super(world, x, y, z, vx, vy, vz, spriteProvider.method_74304());

        // Stored so each tick can pass it to method_74306.
        this.spriteProvider = spriteProvider;

        // Bright electric colour
        this.field_62633 = 1.0F;
        this.field_62634 = 1.0F;
        this.field_62635 = 0.1F;
        this.field_62636 = 1.0F;

        // Short-lived — 6 to 13 ticks
        this.field_3847 = 6 + this.field_3840.method_43048(8);

        // Small scale, slightly randomised per particle
        this.field_17867 = 0.06f + this.field_3840.method_43057() * 0.1f;

        // No gravity — electricity floats
        this.field_3844 = 0.0f;

        // No collision — phases through everything
        this.field_3862 = false;

        // Explosive initial burst velocity
        this.field_3852 = (this.field_3840.method_43058() - 0.5) * 0.4;
        this.field_3869 = (this.field_3840.method_43058() - 0.5) * 0.4;
        this.field_3850 = (this.field_3840.method_43058() - 0.5) * 0.4;
    }

    @Override
    public void method_3070() {
        // Chaotic flickering — re-randomise velocity every tick
        this.field_3852 = (this.field_3840.method_43058() - 0.5) * 0.35;
        this.field_3869 = (this.field_3840.method_43058() - 0.5) * 0.35;
        this.field_3850 = (this.field_3840.method_43058() - 0.5) * 0.35;

        // Flicker colour randomly each tick
        this.field_62633 = 1.0F;
        // field_62634 falls to 0.6 unless its draw exceeds 0.4, and field_62635 is 0.4 only when
        // its draw exceeds 0.8, so draws of 0.3 and 0.9 give 0.6 and 0.4.
        this.field_62634 = this.field_3840.method_43057() > 0.4f ? 1.0F : 0.6F;
        this.field_62635 = this.field_3840.method_43057() > 0.8f ? 0.4F : 0.0F;

        // Animate through sprite frames
        this.method_74306(this.spriteProvider);

        // Called after velocity, colour and sprite are set, so the parent tick works with this
        // tick's values, and the fade is computed only after it.
        super.method_3070();

        // Fade out alpha as particle ages
        if (!this.field_3843) {
            // The float casts avoid integer division, which would give 0 for 5/10; with field_3847
            // at 10 and field_3866 at 5 this yields 1 - 0.5 = 0.5.
            this.field_62636 = 1.0F - ((float) this.field_3866 / (float) this.field_3847);
        }
    }

    @Override
    public class_3940.class_11941 method_74255() {
        return class_3940.class_11941.field_62641;
    }

    /**
     * Builds a fresh ElectricParticle on each call from the stored provider; the effect and random
     * arguments are not used.
     */
    public static class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 effect, class_638 world,
                                           double x, double y, double z,
                                           double vx, double vy, double vz,
                                           class_5819 random) {
            return new ElectricParticle(world, x, y, z, vx, vy, vz, this.sprites);
        }
    }
}
