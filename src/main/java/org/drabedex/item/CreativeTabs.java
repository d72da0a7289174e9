/*
 * Registers seven creative-inventory tabs as static fields that run when the class is first
 * loaded; register() is empty and exists only to trigger that load. Each tab gets a registry key
 * from tabKey, a literal title, an icon supplier and a displayItems callback whose accept calls
 * give the tab's contents in display order. Three tabs add prepared stacks rather than bare items:
 * they look up enchantments through the holder lookup passed to the callback, store them on the
 * stack, and hide the enchantment lines from the tooltip. The icon and item lambdas read ModItems
 * only when the game asks for them, not when the tab is registered.
 */
package org.drabedex.item;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import org.drabedex.component.ComponentTypes;

public class CreativeTabs {

    /**
     * Builds a key in the creative tab registry under one fixed namespace, so "dr_donut" becomes
     * the id minecrafter:dr_donut. Each path passed here must differ, because registering two tabs
     * under the same key fails.
     */
    private static ResourceKey<CreativeModeTab> tabKey(String path) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecrafter", path));
    }

    /**
     * Tab listing seventeen donut items, with the plain donut first. Its icon supplier builds a
     * fresh stack each time it is called.
     */
    public static final CreativeModeTab DR_DONUT_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            tabKey("dr_donut"),
            FabricCreativeModeTab.builder()
                    .title(Component.literal("Dr.Donut"))
                    .icon(() -> new ItemStack(ModItems.BLUE_DONUT))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.DONUT);
                        output.accept(ModItems.WHITE_DONUT);
                        output.accept(ModItems.LIGHT_GRAY_DONUT);
                        output.accept(ModItems.GRAY_DONUT);
                        output.accept(ModItems.BLACK_DONUT);
                        output.accept(ModItems.BROWN_DONUT);
                        output.accept(ModItems.RED_DONUT);
                        output.accept(ModItems.ORANGE_DONUT);
                        output.accept(ModItems.YELLOW_DONUT);
                        output.accept(ModItems.LIME_DONUT);
                        output.accept(ModItems.GREEN_DONUT);
                        output.accept(ModItems.CYAN_DONUT);
                        output.accept(ModItems.LIGHT_BLUE_DONUT);
                        output.accept(ModItems.BLUE_DONUT);
                        output.accept(ModItems.PURPLE_DONUT);
                        output.accept(ModItems.MAGENTA_DONUT);
                        output.accept(ModItems.PINK_DONUT);
                    })
                    .build()
    );

    public static final CreativeModeTab WEMMBU_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            tabKey("wemmbu"),
            FabricCreativeModeTab.builder()
                    .title(Component.literal("Wemmbu"))
                    .icon(() -> new ItemStack(ModItems.GAMBIT))
                    .displayItems((parameters, output) -> {

                        // Enchantments come from the holder lookup the callback receives, not from
                        // a static registry. Both lookupOrThrow and each getOrThrow below throw if
                        // the registry or a named enchantment is missing, so one absent
                        // enchantment aborts the whole tab. The spear tab further down uses
                        // get(...).ifPresent instead, which skips what is missing.
                        HolderGetter<Enchantment> enchantments = parameters.holders().lookupOrThrow(Registries.ENCHANTMENT);

                        ItemStack scepter = new ItemStack(ModItems.GAMBIT);
                        // Starts from an empty set. upgrade keeps the higher of the stored and the
                        // given level, and each enchantment appears only once here, so each call
                        // simply sets that level.
                        ItemEnchantments.Mutable enchantsScepter = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
                        enchantsScepter.upgrade(enchantments.getOrThrow(Enchantments.WIND_BURST), 1);
                        enchantsScepter.upgrade(enchantments.getOrThrow(Enchantments.UNBREAKING), 3);
                        enchantsScepter.upgrade(enchantments.getOrThrow(Enchantments.DENSITY), 5);
                        enchantsScepter.upgrade(enchantments.getOrThrow(Enchantments.FIRE_ASPECT), 2);
                        enchantsScepter.upgrade(enchantments.getOrThrow(Enchantments.MENDING), 1);

                        // The immutable snapshot is what the stack stores. The tooltip then hides
                        // the enchantment lines, and the glint override turns off the enchanted
                        // shimmer even though the stack carries enchantments.
                        scepter.set(DataComponents.ENCHANTMENTS, enchantsScepter.toImmutable());
                        scepter.set(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true));
                        scepter.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
                        // The prepared stack is added in place of the bare item, so taking it from
                        // the tab gives these enchantments and display settings.
                        output.accept(scepter);

                        // Items passed directly are added as a default stack of one.
                        output.accept(ModItems.KNOWLEDGE_BOOK);
                        output.accept(ModItems.CROWN);
                        output.accept(ModItems.AMETHYST_CORE);
                        output.accept(ModItems.NETHERITE_ROD);

                        // Same build as the stack above with three enchantments, but no glint
                        // override is set, so this stack keeps the normal enchanted shimmer.
                        ItemStack mace = new ItemStack(ModItems.CRUCIBLE);
                        ItemEnchantments.Mutable enchantsMace = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
                        enchantsMace.upgrade(enchantments.getOrThrow(Enchantments.BREACH), 4);
                        enchantsMace.upgrade(enchantments.getOrThrow(Enchantments.UNBREAKING), 3);
                        enchantsMace.upgrade(enchantments.getOrThrow(Enchantments.MENDING), 1);

                        mace.set(DataComponents.ENCHANTMENTS, enchantsMace.toImmutable());
                        mace.set(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true));

                        output.accept(mace);
                    })
                    .build()
    );

    /**
     * Tab whose spear stack carries the same seven enchantments and levels that
     * ManeSpearItem.inventoryTick applies.
     */
    public static final CreativeModeTab MANEPEAR_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            tabKey("manepear"),
            FabricCreativeModeTab.builder()
                    .title(Component.literal("ManePear"))
                    .icon(() -> new ItemStack(ModItems.MANE_SPEAR))
                    .displayItems((parameters, output) -> {
                        // lookupOrThrow still fails if the enchantment registry is absent, but the
                        // get(...).ifPresent calls below leave out any single enchantment that is
                        // not found instead of throwing.
                        HolderGetter<Enchantment> enchantments = parameters.holders().lookupOrThrow(Registries.ENCHANTMENT);
                        ItemStack spear = new ItemStack(ModItems.MANE_SPEAR);
                        ItemEnchantments.Mutable enchants = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);

                        enchantments.get(Enchantments.SHARPNESS).ifPresent(ref -> enchants.upgrade(ref, 5));
                        enchantments.get(Enchantments.LUNGE).ifPresent(ref -> enchants.upgrade(ref, 3));
                        enchantments.get(Enchantments.MENDING).ifPresent(ref -> enchants.upgrade(ref, 1));
                        enchantments.get(Enchantments.UNBREAKING).ifPresent(ref -> enchants.upgrade(ref, 3));
                        enchantments.get(Enchantments.FIRE_ASPECT).ifPresent(ref -> enchants.upgrade(ref, 2));
                        enchantments.get(Enchantments.KNOCKBACK).ifPresent(ref -> enchants.upgrade(ref, 2));
                        enchantments.get(Enchantments.LOOTING).ifPresent(ref -> enchants.upgrade(ref, 3));

                        spear.set(DataComponents.ENCHANTMENTS, enchants.toImmutable());
                        spear.set(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true));
                        // Setting the enchanted flag makes ManeSpearItem.inventoryTick skip its
                        // one-time enchanting for this stack, so the set built here is not rebuilt
                        // when the stack ticks in an inventory.
                        spear.set(ComponentTypes.enchanted, true);
                        output.accept(spear);
                        output.accept(ModItems.LION_FANG);
                    })
                    .build()
    );

    /**
     * Single-item tab; its icon is the same item it lists.
     */
    public static final CreativeModeTab CLOWNPIERCE_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            tabKey("clownpierce"),
            FabricCreativeModeTab.builder()
                    .title(Component.literal("ClownPierce"))
                    .icon(() -> new ItemStack(ModItems.GRINNING_SICKLE))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.GRINNING_SICKLE);
                    })
                    .build()
    );

    public static final CreativeModeTab FLAMEFRAGS_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            tabKey("flamefrags"),
            FabricCreativeModeTab.builder()
                    .title(Component.literal("FlameFrags"))
                    .icon(() -> new ItemStack(ModItems.FRAGGER))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.FLAME_ALLOY);
                        // Passing a new one-count stack gives the same entry as passing the item
                        // itself, as the previous line does.
                        output.accept(new ItemStack(ModItems.FRAGGER));
                    })
                    .build()
    );

    /**
     * Two-item tab that uses its second entry as the icon.
     */
    public static final CreativeModeTab THEOBALD_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            tabKey("theobald_the_bird"),
            FabricCreativeModeTab.builder()
                    .title(Component.literal("TheobaldTheBird"))
                    .icon(() -> new ItemStack(ModItems.QUILL))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.YELLOW_FEATHER);
                        output.accept(ModItems.QUILL);
                    })
                    .build()
    );

    /**
     * Single-item tab; the icon and the only entry are the same item.
     */
    public static final CreativeModeTab PARROT_X2_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            tabKey("parrotx2"),
            FabricCreativeModeTab.builder()
                    .title(Component.literal("ParrotX2"))
                    .icon(() -> new ItemStack(ModItems.SENTIMENTAL_VALUE))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.SENTIMENTAL_VALUE);
                    })
                    .build()
    );

    /**
     * Calling this forces class initialization, which runs every static Registry.register above
     * exactly once. Later calls do nothing. The first call has to come while the built-in
     * registries still accept new entries.
     */
    public static void register() {}
}
