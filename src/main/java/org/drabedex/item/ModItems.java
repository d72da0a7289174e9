/*
 * Creates and registers the mod's items, each held in a public static final field whose
 * initializer calls registerItem. For every item, registerItem builds the key "minecrafter:<id>",
 * stamps it into fresh Item.Properties and hands those to a factory lambda. The lambda adds food,
 * weapon, attribute or data component settings and constructs the item, and registerItem then
 * registers it. All registration happens while the class is initialized, in field declaration
 * order, so it must run while the built-in item registry still accepts new entries. The empty
 * init() exists only to trigger that initialization.
 */
package org.drabedex.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;

import org.drabedex.block.ModBlocks;
import org.drabedex.component.ComponentTypes;

/**
 * Other classes read these fields to get the exact instance that was registered. Because each
 * initializer registers as a side effect, reordering fields changes registration order, and
 * removing a field removes its item from the game.
 */
public class ModItems {

    /**
     * Each donut has nutrition 6 and saturation modifier 0.6; vanilla computes saturation as
     * nutrition × modifier × 2, giving 6 × 0.6 × 2 = 7.2. alwaysEdible lets a player eat it even
     * with a full hunger bar.
     */
    public static final Item DONUT = registerItem("donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );

    /**
     * Each coloured variant builds its own FoodProperties with the same values as DONUT, so
     * changing one variant's numbers leaves the others unchanged. The variants differ only in
     * registry id and field.
     */
    public static final Item WHITE_DONUT = registerItem("white_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item LIGHT_GRAY_DONUT = registerItem("light_gray_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item GRAY_DONUT = registerItem("gray_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item BLACK_DONUT = registerItem("black_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item BROWN_DONUT = registerItem("brown_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item RED_DONUT = registerItem("red_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item ORANGE_DONUT = registerItem("orange_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item YELLOW_DONUT = registerItem("yellow_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item LIME_DONUT = registerItem("lime_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item GREEN_DONUT = registerItem("green_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item CYAN_DONUT = registerItem("cyan_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item LIGHT_BLUE_DONUT = registerItem("light_blue_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item BLUE_DONUT = registerItem("blue_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item PURPLE_DONUT = registerItem("purple_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item MAGENTA_DONUT = registerItem("magenta_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );
    public static final Item PINK_DONUT = registerItem("pink_donut",
            settings -> new DonutItem(settings.food(
                    new FoodProperties.Builder()
                            .nutrition(6)
                            .saturationModifier(0.6f)
                            .alwaysEdible()
                            .build()
            ))
    );

    /**
     * Starts from the vanilla mace's attribute modifiers and tool component, limits the stack to
     * one, and hides the enchantments section of the tooltip. The glint override set to false
     * keeps the enchantment shimmer off even when the stack is enchanted.
     */
    public static final Item GAMBIT = registerItem("gambit",
            settings -> new WagerMaceItem(settings
                    .stacksTo(1)
                    .attributes(MaceItem.createAttributes())
                    .component(DataComponents.TOOL, MaceItem.createToolProperties())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true)
                    )
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false)
            )
    );

    /**
     * Uses the same mace base as GAMBIT but sets no glint override, so the glint follows the
     * default rule and shows only when enchanted.
     */
    public static final Item CRUCIBLE = registerItem("crucible",
            settings -> new CrucibleMaceItem(settings
                    .stacksTo(1)
                    .attributes(MaceItem.createAttributes())
                    .component(DataComponents.TOOL, MaceItem.createToolProperties())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true)
                    )
            )
    );

    /**
     * The field name and registry id differ here ("crucible2"), and anything that looks the item
     * up by id must use the id. Its settings match CRUCIBLE exactly, so only the id and field tell
     * the two apart.
     */
    public static final Item CRUCIBLE_MACE_STAGE_2 = registerItem("crucible2",
            settings -> new CrucibleMaceItem(settings
                    .stacksTo(1)
                    .attributes(MaceItem.createAttributes())
                    .component(DataComponents.TOOL, MaceItem.createToolProperties())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true)
                    )
            )
    );

    public static final Item CRUCIBLE_MACE_STAGE_3 = registerItem("crucible3",
            settings -> new CrucibleMaceItem(settings
                    .stacksTo(1)
                    .attributes(MaceItem.createAttributes())
                    .component(DataComponents.TOOL, MaceItem.createToolProperties())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true)
                    )
            )
    );

    /**
     * attributes() is applied after spear(), so for the attribute modifiers component its values
     * are the ones the item ends up with. Both modifiers use ADD_VALUE on the player's base in the
     * main hand only: damage 1 + 9 = 10, and speed 4 − 3.1304347826086953 ≈ 0.8696 attacks per
     * second, about 1.15 seconds per full swing. Reusing the vanilla base modifier ids makes the
     * tooltip show these as the item's base stats.
     */
    public static final Item MANE_SPEAR = registerItem("manespear",
            settings -> new ManeSpearItem(settings
                    .stacksTo(1)
                    .spear(
                            ToolMaterial.NETHERITE, 1.15f, 1.2f, 0.4f, 2.5f, 7.0f, 5.5f, 5.1f, 8.75f, 4.6f
                    )
                    .attributes(
                            ItemAttributeModifiers.builder()
                                    .add(
                                            Attributes.ATTACK_DAMAGE,
                                            new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, 9.0, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND
                                    )
                                    .add(
                                            Attributes.ATTACK_SPEED,
                                            new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -3.1304347826086953, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND
                                    )
                                    .build()
                    )
            )
    );

    /**
     * sword() adds the material's damage bonus to the value given here, and netherite's bonus is
     * 4.0. With the player's base of 1, stage one shows 1 + 4 + 4 = 9 damage and 4 − 2.4 = 1.6
     * attacks per second.
     */
    public static final Item FRAGGER = registerItem("fragger",
            settings -> new FraggerItem(settings
                    .stacksTo(1)
                    .sword(
                            ToolMaterial.NETHERITE,
                            4.0f,
                            -2.4f
                    )
            )
    );

    /**
     * Stage two by the same rule: 1 + 4 + 6 = 11 damage and 4 − 2.2 = 1.8 attacks per second.
     */
    public static final Item FRAGGER_STAGE_2 = registerItem("fragger2",
            settings -> new FraggerItem(settings
                    .stacksTo(1)
                    .sword(
                            ToolMaterial.NETHERITE,
                            6.0f,
                            -2.2f
                    )
            )
    );

    /**
     * Stage three: 1 + 4 + 8 = 13 damage and 4 − 2.0 = 2.0 attacks per second. fireResistant lets
     * the dropped item survive fire and lava. The glint is forced on, and this is the only item
     * here that sets ComponentTypes.glintColor.
     */
    public static final Item FRAGGER_STAGE_3 = registerItem("fragger3",
            settings -> new FraggerItem(settings
                    .stacksTo(1)
                    .sword(
                            ToolMaterial.NETHERITE,
                            8.0f,
                            -2.0f
                    )
                    .fireResistant()
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
                    .component(ComponentTypes.glintColor, 0x7CF2F5)
            )
    );

    /**
     * Same sword numbers as the first FRAGGER stage (9 damage, 1.6 speed). The glint override of
     * true makes it shimmer even with no enchantments. Its registry id is "the_quill", not
     * "quill".
     */
    public static final Item QUILL = registerItem("the_quill",
            settings -> new QuillItem(settings
                    .stacksTo(1)
                    .sword(
                            ToolMaterial.NETHERITE,
                            4.0f,
                            -2.4f
                    )
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
            )
    );

    /**
     * Ties the item to the block object in ModBlocks.AMETHYST_CORE. Reading that field makes the
     * JVM initialize ModBlocks first if it has not been initialized yet.
     */
    public static final Item AMETHYST_CORE = registerItem("amethyst_core",
            settings -> new BlockItem(ModBlocks.AMETHYST_CORE, settings)
    );

    /**
     * Item::new fits the factory type because Item has a constructor taking Item.Properties. These
     * items keep the default Properties apart from the id, including the normal stack size.
     */
    public static final Item LION_FANG = registerItem("lion_fang", Item::new);
    public static final Item FLAME_ALLOY = registerItem("flame_alloy", Item::new);
    public static final Item NETHERITE_ROD = registerItem("netherite_rod", Item::new);
    public static final Item YELLOW_FEATHER = registerItem("yellow_feather", Item::new);
    /**
     * A plain Item whose only change from the defaults is a stack limit of one.
     */
    public static final Item CROWN = registerItem("crown",
            settings -> new Item(settings
                    .stacksTo(1)
            )
    );

    /**
     * Uses the custom ClickItem class, limited to one per stack.
     */
    public static final Item KNOWLEDGE_BOOK = registerItem("knowledge_book",
            settings -> new ClickItem(settings
                    .stacksTo(1)
            )
    );

    /**
     * Uses the custom LensItem class, limited to one per stack.
     */
    public static final Item SENTIMENTAL_VALUE = registerItem("sentimental_value",
            settings -> new LensItem(settings
                    .stacksTo(1)
            )
    );

    /**
     * Same sword numbers as the first FRAGGER stage (9 damage, 1.6 speed), built on the custom
     * GrinningSickleItem class.
     */
    public static final Item GRINNING_SICKLE = registerItem("grinning_sickle",
            settings -> new GrinningSickleItem(settings
                    .stacksTo(1)
                    .sword(
                            ToolMaterial.NETHERITE,
                            4.0f,
                            -2.4f
                    )
            )
    );

    /**
     * Every id is placed in the hard-coded "minecrafter" namespace, so "donut" becomes
     * minecrafter:donut. The key is set on the Properties before the factory runs, because the
     * item constructor reads its id from them. The factory receives those Properties and may chain
     * further settings onto them. The value returned is the same item instance that was
     * registered. Registering an id that is already taken fails, which stops class initialization.
     */
    private static Item registerItem(String id, Function<Item.Properties, Item> factory) {
        Identifier identifier = Identifier.fromNamespaceAndPath("minecrafter", id);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, identifier);
        Item.Properties settings = new Item.Properties().setId(key);
        Item item = factory.apply(settings);
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    /**
     * Left empty on purpose: calling any static method makes the JVM initialize the class, which
     * runs every field initializer above exactly once. Later calls do nothing.
     */
    public static void init() {

    }
}
