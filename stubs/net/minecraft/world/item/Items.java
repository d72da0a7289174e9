// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla items the mod and the stand-in host use.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.Equippable;

public final class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item STICK = register("stick");
    public static final Item COAL = register("coal");
    public static final Item BOOK = register("book");
    public static final Item FEATHER = register("feather");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item DIAMOND_BLOCK = register("diamond_block");
    public static final Item EMERALD_BLOCK = register("emerald_block");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item BLAZE_POWDER = register("blaze_powder");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item HEAVY_CORE = register("heavy_core");
    public static final Item ENDER_EYE = register("ender_eye");
    /**
     * No glider component is given here, which the game's elytra has for flight.
     */
    public static final Item ELYTRA = register("elytra", Item::new, new Item.Properties().durability(432)
            .component(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.CHEST)));
    /**
     * Nothing happens on eating besides the food values; the game's apple also grants potion
     * effects.
     */
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", Item::new, new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(4).saturationModifier(1.2f).alwaysEdible().build())
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
    public static final Item SPYGLASS = register("spyglass", SpyglassItem::new, new Item.Properties().stacksTo(1));
    public static final Item DIAMOND_HELMET = armor("diamond_helmet", EquipmentSlot.HEAD, 363, 3);
    public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", EquipmentSlot.CHEST, 528, 8);
    public static final Item DIAMOND_LEGGINGS = armor("diamond_leggings", EquipmentSlot.LEGS, 495, 6);
    public static final Item DIAMOND_BOOTS = armor("diamond_boots", EquipmentSlot.FEET, 429, 3);
    public static final Item DIAMOND_SWORD = register("diamond_sword", Item::new, new Item.Properties().sword(ToolMaterial.DIAMOND, 3.0f, -2.4f));
    /**
     * The game has one field per dye, such as YELLOW_DYE, instead of this lookup.
     */
    public static final Dyes DYE = new Dyes();

    private Items() {
    }

    private static Item register(String name) {
        return register(name, Item::new, new Item.Properties());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    /**
     * Only armor points are set; the game's diamond pieces also add toughness, and its modifier
     * ids use piece names rather than slot names such as armor.head.
     */
    private static Item armor(String name, EquipmentSlot slot, int durability, int armor) {
        return register(name, Item::new, new Item.Properties().durability(durability)
                .component(DataComponents.EQUIPPABLE, new Equippable(slot))
                .attributes(ItemAttributeModifiers.builder().add(Attributes.ARMOR,
                        new AttributeModifier(Identifier.withDefaultNamespace("armor." + slot.name().toLowerCase()), armor,
                                AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.valueOf(slot.name())).build()));
    }

    /** The sixteen dyes, one item per colour. */
    public static final class Dyes {
        private final Map<DyeColor, Item> byColor = new EnumMap<>(DyeColor.class);

        private Dyes() {
            for (DyeColor color : DyeColor.values()) byColor.put(color, register(color.getName() + "_dye"));
        }

        public Item get(DyeColor color) {
            return byColor.get(color);
        }

        public Item yellow() {
            return get(DyeColor.YELLOW);
        }
    }
}
