/*
 * A beneficial mob effect that adds no behaviour of its own and differs only by the display color
 * it is given.
 */
package org.drabedex.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ColoredDonutEffect extends MobEffect {
    public ColoredDonutEffect(int color) {
        super(MobEffectCategory.BENEFICIAL, color);
    }

}
