/*
 * Creates and registers the mod's status effects: sixteen DonutEffect instances that differ only
 * in the color handed to their constructor, plus one ParalyzeEffect. Each public constant is
 * filled during static initialization by register. All seventeen are therefore registered in
 * declaration order the first time the class is initialized. The constants keep the returned
 * registry entries for use elsewhere.
 */
package org.drabedex.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModEffects {

    public static final class_6880<class_1291> WHITE_DONUT_EFFECT = register("white_donut_effect", new DonutEffect(0xFFFFFF));
    public static final class_6880<class_1291> LIGHT_GRAY_DONUT_EFFECT = register("light_gray_donut_effect", new DonutEffect(0xAAAAAA));
    public static final class_6880<class_1291> GRAY_DONUT_EFFECT = register("gray_donut_effect", new DonutEffect(0x555555));
    public static final class_6880<class_1291> BLACK_DONUT_EFFECT = register("black_donut_effect", new DonutEffect(0x000000));

    public static final class_6880<class_1291> BROWN_DONUT_EFFECT = register("brown_donut_effect", new DonutEffect(0x8B4513));
    public static final class_6880<class_1291> RED_DONUT_EFFECT = register("red_donut_effect", new DonutEffect(0xFF0000));
    public static final class_6880<class_1291> ORANGE_DONUT_EFFECT = register("orange_donut_effect", new DonutEffect(0xFFA500));
    public static final class_6880<class_1291> YELLOW_DONUT_EFFECT = register("yellow_donut_effect", new DonutEffect(0xFFFF00));

    public static final class_6880<class_1291> LIME_DONUT_EFFECT = register("lime_donut_effect", new DonutEffect(0x32CD32));
    public static final class_6880<class_1291> GREEN_DONUT_EFFECT = register("green_donut_effect", new DonutEffect(0x008000));
    public static final class_6880<class_1291> CYAN_DONUT_EFFECT = register("cyan_donut_effect", new DonutEffect(0x00FFFF));
    public static final class_6880<class_1291> LIGHT_BLUE_DONUT_EFFECT = register("light_blue_donut_effect", new DonutEffect(0xADD8E6));
    public static final class_6880<class_1291> BLUE_DONUT_EFFECT = register("blue_donut_effect", new DonutEffect(0x0000FF));

    public static final class_6880<class_1291> PURPLE_DONUT_EFFECT = register("purple_donut_effect", new DonutEffect(0x800080));
    public static final class_6880<class_1291> MAGENTA_DONUT_EFFECT = register("magenta_donut_effect", new DonutEffect(0xFF00FF));
    public static final class_6880<class_1291> PINK_DONUT_EFFECT = register("pink_donut_effect", new DonutEffect(0xFFC0CB));

    public static final class_6880<class_1291> PARALYZE_EFFECT = register("paralyze_effect", new ParalyzeEffect());

    /**
     * Registers the effect in the class_7923.field_41174 registry under the id minecrafter:<name>
     * and returns the entry from method_47985. Each name becomes its own id, so "paralyze_effect"
     * is registered as minecrafter:paralyze_effect.
     */
    private static class_6880<class_1291> register(String name, class_1291 statusEffect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecrafter", name), statusEffect);
    }

    /**
     * The body is empty, but a call still forces ModEffects to be initialized, which runs every
     * register call in the field initializers above.
     */
    public static void registerEffects() {

    }
}
