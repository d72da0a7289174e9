package org.drabedex.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class DonutEffect extends class_1291 {
    public DonutEffect(int color) {
        // Category is BENEFICIAL (doesn't do harm)
        // Color is passed in from ModEffects
        super(class_4081.field_18271, color);
    }
}
