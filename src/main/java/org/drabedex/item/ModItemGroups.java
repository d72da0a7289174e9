/*
 * Registers five item groups in the registry at class_7923.field_44687, each under the minecrafter
 * namespace and built with FabricItemGroup's builder from a title made from a fixed string, an
 * icon supplier and an entries callback. The groups are static final fields, so they are created
 * and registered in declaration order the first time the class is initialized. Three callbacks
 * list plain items. The Wemmbu and ManePear callbacks resolve enchantments through the display
 * context's registry lookup and add stacks that are enchanted before being listed.
 */
package org.drabedex.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_10712;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.drabedex.component.ModDataComponentTypes;

public class ModItemGroups {
    /**
     * The icon is a lambda, so ModItems.BLUE_DONUT is read only when the supplier is called, not
     * while this static initializer runs. The entries add the plain DONUT followed by sixteen
     * colour-named donuts, in the order listed.
     */
    public static final class_1761 DR_DONUT_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655("minecrafter", "dr_donut"),
            FabricItemGroup.builder().method_47321(class_2561.method_43470("Dr.Donut"))
                    .method_47320(() -> new class_1799(ModItems.BLUE_DONUT))
                    .method_47317((displayContext, entries) -> {
                        entries.method_45421(ModItems.DONUT);
                        entries.method_45421(ModItems.WHITE_DONUT);
                        entries.method_45421(ModItems.LIGHT_GRAY_DONUT);
                        entries.method_45421(ModItems.GRAY_DONUT);
                        entries.method_45421(ModItems.BLACK_DONUT);
                        entries.method_45421(ModItems.BROWN_DONUT);
                        entries.method_45421(ModItems.RED_DONUT);
                        entries.method_45421(ModItems.ORANGE_DONUT);
                        entries.method_45421(ModItems.YELLOW_DONUT);
                        entries.method_45421(ModItems.LIME_DONUT);
                        entries.method_45421(ModItems.GREEN_DONUT);
                        entries.method_45421(ModItems.CYAN_DONUT);
                        entries.method_45421(ModItems.LIGHT_BLUE_DONUT);
                        entries.method_45421(ModItems.BLUE_DONUT);
                        entries.method_45421(ModItems.PURPLE_DONUT);
                        entries.method_45421(ModItems.MAGENTA_DONUT);
                        entries.method_45421(ModItems.PINK_DONUT);
                    }).method_47324());

    public static final class_1761 WEMMBU_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655("minecrafter", "wemmbu"),
            FabricItemGroup.builder().method_47321(class_2561.method_43470("Wemmbu"))
                    .method_47320(() -> new class_1799(ModItems.GAMBIT))
                    .method_47317((displayContext, entries) -> {
                        // The lookup is taken from the display context on each run of the
                        // callback, so the enchantment entries come from the registries of that
                        // context and are never cached in a static field.
                        class_7225.class_7874 lookup = displayContext.comp_1253();
                        class_7225<class_1887> enchantments = lookup.method_46762(class_7924.field_41265);

                        // --- GAMBIT ---
                        class_1799 gambit = new class_1799(ModItems.GAMBIT);
                        // Each enchanted stack gets its own builder seeded from
                        // class_9304.field_49385. method_57550 pairs an enchantment entry with a
                        // level, for example the third key here at level 5. method_57549 then
                        // yields the value that is stored on the stack. These lookups call
                        // method_46747 directly, unlike the Optional-based path in the ManePear
                        // group.
                        class_9304.class_9305 gambitEnchants = new class_9304.class_9305(class_9304.field_49385);
                        gambitEnchants.method_57550(enchantments.method_46747(class_1893.field_50159), 1);
                        gambitEnchants.method_57550(enchantments.method_46747(class_1893.field_9119), 3);
                        gambitEnchants.method_57550(enchantments.method_46747(class_1893.field_50157), 5);
                        gambitEnchants.method_57550(enchantments.method_46747(class_1893.field_9124), 2);
                        gambitEnchants.method_57550(enchantments.method_46747(class_1893.field_9101), 1);

                        // The enchantment set is written as component field_49633. The next line
                        // sets field_56400 from class_10712.field_56318 with that same component
                        // type and true. Gambit alone also gets field_49641 set to false.
                        gambit.method_57379(class_9334.field_49633, gambitEnchants.method_57549());
                        gambit.method_57379(class_9334.field_56400, class_10712.field_56318.method_67215(class_9334.field_49633, true));
                        gambit.method_57379(class_9334.field_49641, false);
                        // method_45420 adds the configured stack together with its components. The
                        // plain items that follow go in through method_45421 with no components
                        // set here, and they sit between the two enchanted stacks.
                        entries.method_45420(gambit);

                        // --- SIMPLE ITEMS ---
                        entries.method_45421(ModItems.KNOWLEDGE_BOOK);
                        entries.method_45421(ModItems.CROWN);
                        entries.method_45421(ModItems.AMETHYST_CORE);
                        entries.method_45421(ModItems.NETHERITE_ROD);


                        // --- CRUCIBLE ---
                        class_1799 crucible = new class_1799(ModItems.CRUCIBLE);
                        // The crucible follows the same build-then-store steps with three
                        // enchantments at levels 4, 3 and 1. Two of its keys match gambit's at the
                        // same levels, but it gets no field_49641 setting.
                        class_9304.class_9305 crucibleEnchants = new class_9304.class_9305(class_9304.field_49385);
                        crucibleEnchants.method_57550(enchantments.method_46747(class_1893.field_50158), 4);
                        crucibleEnchants.method_57550(enchantments.method_46747(class_1893.field_9119), 3);
                        crucibleEnchants.method_57550(enchantments.method_46747(class_1893.field_9101), 1);

                        crucible.method_57379(class_9334.field_49633, crucibleEnchants.method_57549());
                        crucible.method_57379(class_9334.field_56400, class_10712.field_56318.method_67215(class_9334.field_49633, true));
                        entries.method_45420(crucible);

                    }).method_47324());

    public static final class_1761 MANEPEAR_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655("minecrafter", "manepear"),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43470("ManePear"))
                    .method_47320(() -> new class_1799(ModItems.MANESPEAR))
                    .method_47317((displayContext, entries) -> {

                        class_7225.class_7874 lookup = displayContext.comp_1253();
                        class_7225<class_1887> enchantments = lookup.method_46762(class_7924.field_41265);

                        class_1799 manespear = new class_1799(ModItems.MANESPEAR);

                        class_9304.class_9305 spearEnchants = new class_9304.class_9305(class_9304.field_49385);

                        // method_46746 yields an Optional, so a key missing from the lookup is
                        // skipped and the spear still receives the rest. Seven keys are tried, for
                        // example field_9118 at level 5.
                        enchantments.method_46746(class_1893.field_9118).ifPresent(e -> spearEnchants.method_57550(e, 5));
                        enchantments.method_46746(class_1893.field_63420).ifPresent(e -> spearEnchants.method_57550(e, 3));
                        enchantments.method_46746(class_1893.field_9101).ifPresent(e -> spearEnchants.method_57550(e, 1));
                        enchantments.method_46746(class_1893.field_9119).ifPresent(e -> spearEnchants.method_57550(e, 3));
                        enchantments.method_46746(class_1893.field_9124).ifPresent(e -> spearEnchants.method_57550(e, 2));
                        enchantments.method_46746(class_1893.field_9121).ifPresent(e -> spearEnchants.method_57550(e, 2));
                        enchantments.method_46746(class_1893.field_9110).ifPresent(e -> spearEnchants.method_57550(e, 3));

                        // Components are set only after all seven ifPresent calls have run, so the
                        // stored set holds every key the lookup resolved.
                        manespear.method_57379(class_9334.field_49633, spearEnchants.method_57549());
                        manespear.method_57379(class_9334.field_56400, class_10712.field_56318.method_67215(class_9334.field_49633, true));
                        manespear.method_57379(ModDataComponentTypes.ENCHANTED, true); // Mark as enchanted so it doesn't re-apply later

                        entries.method_45420(manespear);
                        // The lion fang is listed after the spear and carries no components.
                        entries.method_45421(ModItems.LION_FANG);
                    })
                    .method_47324());

    public static final class_1761 FLAMEFRAGS_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655("minecrafter", "flamefrags"),
            FabricItemGroup.builder().method_47321(class_2561.method_43470("FlameFrags"))
                    .method_47320(() -> new class_1799(ModItems.FRAGGER))
                    .method_47317((displayContext, entries) -> {
                        // FRAGGER is added as a new stack with no components set, while
                        // FLAME_ALLOY goes in by item.
                        entries.method_45421(ModItems.FLAME_ALLOY);
                        entries.method_45420(new class_1799(ModItems.FRAGGER));
                    }).method_47324());


    /**
     * This group is registered last, and its two entries need no enchantment setup.
     */
    public static final class_1761 THEOBALD_THE_BIRD_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655("minecrafter", "theobald_the_bird"),
            FabricItemGroup.builder().method_47321(class_2561.method_43470("TheobaldTheBird"))
                    .method_47320(() -> new class_1799(ModItems.THE_QUILL))
                    .method_47317((displayContext, entries) -> {
                        entries.method_45421(ModItems.YELLOW_FEATHER);
                        entries.method_45421(ModItems.THE_QUILL);
                    }).method_47324());
    /**
     * The body is empty; calling this static method initializes the class, which runs the field
     * initializers above and so performs all five registrations. Later calls add nothing, because
     * a class is initialized only once.
     */
    public static void registerItemGroups() {
    }
}
