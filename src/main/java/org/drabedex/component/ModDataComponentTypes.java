/*
 * Declares seventeen component types, four Boolean and thirteen Integer, each registered while the
 * class is statically initialised. Every entry passes class_7923.field_49658, a "minecrafter" id
 * whose path is the constant's name in lower case, and a builder carrying Codec.BOOL or Codec.INT
 * to class_2378.method_10230, keeping the returned value in a public static final. Calling
 * registerDataComponentTypes is what triggers that initialisation.
 */
package org.drabedex.component;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class ModDataComponentTypes {
    /**
     * Nothing here bounds the stored int, so any allowed range has to be enforced by the code that
     * writes it.
     */
    public static final class_9331<Integer> PROBABILITY = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "probability"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    /**
     * Boolean entries pair the Boolean type argument with Codec.BOOL, as Integer entries pair
     * Integer with Codec.INT; a new entry should keep the two matching.
     */
    public static final class_9331<Boolean> ENCHANTED = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "enchanted"),
            class_9331.<Boolean>method_57873()
                    .method_57881(Codec.BOOL)
                    .method_57880()
    );
    /**
     * Registered apart from TEMPORARY_PROJECTILE_PROTECTION, so the two flags are stored and
     * changed independently of each other.
     */
    public static final class_9331<Boolean> TEMPORARY_BLAST_PROTECTION = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "temporary_blast_protection"),
            class_9331.<Boolean>method_57873()
                    .method_57881(Codec.BOOL)
                    .method_57880()
    );
    public static final class_9331<Boolean> TEMPORARY_PROJECTILE_PROTECTION = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "temporary_projectile_protection"),
            class_9331.<Boolean>method_57873()
                    .method_57881(Codec.BOOL)
                    .method_57880()
    );
    /**
     * WAGER_ROLLING_TICKS, WAGER_RESULT and WAGER_LOADED_RESULT are three separate registrations;
     * nothing here ties their values together, so keeping them consistent falls to the code that
     * sets them.
     */
    public static final class_9331<Integer> WAGER_ROLLING_TICKS = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "wager_rolling_ticks"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    public static final class_9331<Integer> WAGER_RESULT = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "wager_result"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    public static final class_9331<Integer> WAGER_LOADED_RESULT = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "wager_loaded_result"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    /**
     * Held as an Integer, so a count tops out at 2147483647, and adding 1 to that in Java wraps to
     * -2147483648; FRAGGER_KILLS has the same limit.
     */
    public static final class_9331<Integer> CRUCIBLE_HITS = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "crucible_hits"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    public static final class_9331<Integer> FRAGGER_KILLS = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "fragger_kills"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    /**
     * The stored value is a bare int, so it stays as written until replaced, whatever happens to
     * what it named.
     */
    public static final class_9331<Integer> IMPALED_ENTITY_ID = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "impaled_entity_id"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    /**
     * Any colour written here has to fit in one 32-bit int, the only form Codec.INT encodes.
     */
    public static final class_9331<Integer> GLINT_COLOR = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "glint_color"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    /**
     * The six wave entries are separate registrations, so setting WAVE_ACTIVE stores nothing in
     * the others; each must be written on its own.
     */
    public static final class_9331<Boolean> WAVE_ACTIVE = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "wave_active"),
            class_9331.<Boolean>method_57873()
                    .method_57881(Codec.BOOL)
                    .method_57880()
    );
    /**
     * WAVE_X, WAVE_Y and WAVE_Z are ints, so only whole-number coordinates fit; a value such as
     * 10.7 has to be rounded or truncated before it is stored.
     */
    public static final class_9331<Integer> WAVE_X = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "wave_x"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    public static final class_9331<Integer> WAVE_Y = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "wave_y"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    public static final class_9331<Integer> WAVE_Z = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "wave_z"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    public static final class_9331<Integer> WAVE_RADIUS = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "wave_radius"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );
    public static final class_9331<Integer> WAVE_TIMER = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("minecrafter", "wave_timer"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57880()
    );

    /**
     * Has an empty body; calling it loads the class if it is not loaded yet, which runs all
     * seventeen registrations in declaration order.
     */
    public static void registerDataComponentTypes() {}
}
