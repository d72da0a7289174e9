package org.drabedex.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * All donut effects share this class and category; each instance differs only by the color given
 * to it.
 */
public class DonutEffect extends MobEffect {
    public DonutEffect(int color) {
        // Category is BENEFICIAL (doesn't do harm)
        // Color is passed in from ModEffects
        super(MobEffectCategory.BENEFICIAL, color);
    }
}
