/*
 * Declares the mod's item data components, each holding one persisted int or boolean under the
 * minecrafter namespace. Every component is registered by a static initializer, in declaration
 * order, when the class is first loaded; init has no body, but calling it forces that load. A
 * stack either carries a component or lacks it entirely; nothing here supplies defaults.
 */
package org.drabedex.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ComponentTypes {

    /**
     * Saved with Codec.INT, which accepts any int including zero and negatives; no range is
     * enforced here, so any bound must be checked by whoever sets it.
     */
    public static final DataComponentType<Integer> probability = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("minecrafter", "probability"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build()
    );

    /**
     * Boolean component with three states on a stack: absent, false or true; get on a stack yields
     * null when it is absent, so an unboxed check needs a default.
     */
    public static final DataComponentType<Boolean> enchanted = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("minecrafter", "enchanted"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .build()
    );

    /**
     * The registry path string, not the field name, is the id stored with persisted stacks, so
     * renaming the field leaves saved data alone while editing the path changes the stored key.
     */
    public static final DataComponentType<Integer> temporaryBlastProtection = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "temporary_blast_protection"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    /**
     * Registered separately from the blast variant, so a stack may carry either, both or neither,
     * each with its own int.
     */
    public static final DataComponentType<Integer> temporaryProjectileProtection = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "temporary_projectile_protection"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    /**
     * The three wager components are independent entries; nothing here ties rolling ticks, result
     * and loaded result together, so keeping them consistent is up to the code that writes them.
     */
    public static final DataComponentType<Integer> wagerRollingTicks = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "wager_rolling_ticks"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    public static final DataComponentType<Integer> wagerResult = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "wager_result"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    public static final DataComponentType<Integer> wagerLoadedResult = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "wager_loaded_result"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    public static final DataComponentType<Integer> crucibleHits = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "crucible_hits"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    public static final DataComponentType<Integer> fraggerKills = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "fragger_kills"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    public static final DataComponentType<Integer> impaledEntityId = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "impaled_entity_id"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    /**
     * Whatever is written here is saved as one 32-bit int, with no clamping or validation by the
     * codec.
     */
    public static final DataComponentType<Integer> glintColor = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "glint_color"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    /**
     * The flag is separate from the wave components that follow, each optional on its own, so a
     * stack can hold the flag without them or the reverse.
     */
    public static final DataComponentType<Boolean> waveActive = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "wave_active"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .build());

    /**
     * Each axis is its own int component, so a position is complete only when waveX, waveY and
     * waveZ are all present on the stack.
     */
    public static final DataComponentType<Integer> waveX = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "wave_x"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    public static final DataComponentType<Integer> waveY = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "wave_y"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    public static final DataComponentType<Integer> waveZ = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "wave_z"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    public static final DataComponentType<Integer> waveRadius = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "wave_radius"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    public static final DataComponentType<Integer> waveTimer = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "wave_timer"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());

    /**
     * Calling this makes the JVM initialize the class and run every Registry.register above, which
     * has to happen during mod initialization before the registries freeze.
     */
    public static void init() {}
}
