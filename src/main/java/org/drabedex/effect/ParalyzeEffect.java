/*
 * A harmful mob effect with a fixed display color that adds no behaviour of its own.
 */
package org.drabedex.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ParalyzeEffect extends MobEffect {
    public ParalyzeEffect() {
        super(MobEffectCategory.HARMFUL, 0xFFFF44);
    }
}
