/*
 * Registers sixteen color-tinted beneficial effects and one harmful paralyze effect in the
 * built-in mob effect registry, and keeps the holders it gets back as static constants. All
 * registration happens in the static initializer, so the first touch of the class performs it. The
 * empty init() exists only to cause that first touch at a chosen moment. Registration must happen
 * before the built-in registries are frozen. DonutItem reads these holders to give an eaten
 * enchanted donut the effect of its own color.
 */
package org.drabedex.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

public class DonutEffects {
    public static final Holder<MobEffect> WHITE_DONUT_EFFECT = register("white_donut_effect", new ColoredDonutEffect(0xFFFFFF));
    public static final Holder<MobEffect> LIGHT_GRAY_DONUT_EFFECT = register("light_gray_donut_effect", new ColoredDonutEffect(0xAAAAAA));
    public static final Holder<MobEffect> GRAY_DONUT_EFFECT = register("gray_donut_effect", new ColoredDonutEffect(0x555555));
    public static final Holder<MobEffect> BLACK_DONUT_EFFECT = register("black_donut_effect", new ColoredDonutEffect(0x000000));
    public static final Holder<MobEffect> BROWN_DONUT_EFFECT = register("brown_donut_effect", new ColoredDonutEffect(0x8B4513));
    public static final Holder<MobEffect> RED_DONUT_EFFECT = register("red_donut_effect", new ColoredDonutEffect(0xFF0000));
    public static final Holder<MobEffect> ORANGE_DONUT_EFFECT = register("orange_donut_effect", new ColoredDonutEffect(0xFFA500));
    public static final Holder<MobEffect> YELLOW_DONUT_EFFECT = register("yellow_donut_effect", new ColoredDonutEffect(0xFFFF00));
    public static final Holder<MobEffect> LIME_DONUT_EFFECT = register("lime_donut_effect", new ColoredDonutEffect(0x32CD32));
    public static final Holder<MobEffect> GREEN_DONUT_EFFECT = register("green_donut_effect", new ColoredDonutEffect(0x008000));
    public static final Holder<MobEffect> CYAN_DONUT_EFFECT = register("cyan_donut_effect", new ColoredDonutEffect(0x00FFFF));
    public static final Holder<MobEffect> LIGHT_BLUE_DONUT_EFFECT = register("light_blue_donut_effect", new ColoredDonutEffect(0xADD8E6));
    public static final Holder<MobEffect> BLUE_DONUT_EFFECT = register("blue_donut_effect", new ColoredDonutEffect(0x0000FF));
    public static final Holder<MobEffect> PURPLE_DONUT_EFFECT = register("purple_donut_effect", new ColoredDonutEffect(0x800080));
    public static final Holder<MobEffect> MAGENTA_DONUT_EFFECT = register("magenta_donut_effect", new ColoredDonutEffect(0xFF00FF));
    public static final Holder<MobEffect> PINK_DONUT_EFFECT = register("pink_donut_effect", new ColoredDonutEffect(0xFFC0CB));
    public static final Holder<MobEffect> PARALYZE_EFFECT = register("paralyze_effect", new ParalyzeEffect());

    /**
     * Every identifier uses the same fixed namespace, with the given name as its path. Reusing a
     * name would register a duplicate entry, so each constant above uses a distinct path. The
     * holder that comes back is what MobEffectInstance needs, rather than the raw MobEffect.
     */
    private static Holder<MobEffect> register(String name, MobEffect effect) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.fromNamespaceAndPath("minecrafter", name), effect);
    }

    /**
     * This method has no body on purpose. Calling it only forces the class to load, which runs the
     * static registrations above.
     */
    public static void init() {}
}
