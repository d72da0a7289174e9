package org.drabedex.item;

import java.util.function.Function;

import net.minecraft.class_10712;
import net.minecraft.class_1322;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.minecraft.class_9362;
import net.minecraft.class_9886;

import org.drabedex.block.ModBlocks;
import org.drabedex.component.ModDataComponentTypes;

public class ModItems {

    public static final class_1792 DONUT = registerItem("donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );

    public static final class_1792 WHITE_DONUT = registerItem("white_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 LIGHT_GRAY_DONUT = registerItem("light_gray_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 GRAY_DONUT = registerItem("gray_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 BLACK_DONUT = registerItem("black_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 BROWN_DONUT = registerItem("brown_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 RED_DONUT = registerItem("red_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 ORANGE_DONUT = registerItem("orange_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 YELLOW_DONUT = registerItem("yellow_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 LIME_DONUT = registerItem("lime_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 GREEN_DONUT = registerItem("green_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 CYAN_DONUT = registerItem("cyan_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 LIGHT_BLUE_DONUT = registerItem("light_blue_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 BLUE_DONUT = registerItem("blue_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 PURPLE_DONUT = registerItem("purple_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 MAGENTA_DONUT = registerItem("magenta_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );
    public static final class_1792 PINK_DONUT = registerItem("pink_donut",
            settings -> new DonutItem(settings.method_19265(
                    new class_4174.class_4175()
                            .method_19238(6)
                            .method_19237(0.6f)
                            .method_19240()
                            .method_19242()
            ))
    );

    public static final class_1792 GAMBIT = registerItem("gambit",
            settings -> new GambitItem(settings
                    .method_7889(1)
                    .method_57348(class_9362.method_59532())
                    .method_57349(class_9334.field_50077, class_9362.method_58412())
                    .method_57349(class_9334.field_56400,
                            class_10712.field_56318.method_67215(class_9334.field_49633, true)
                    )
                    .method_57349(class_9334.field_49641, false)
            )
    );

    public static final class_1792 CRUCIBLE = registerItem("crucible",
            settings -> new CrucibleItem(settings
                    .method_7889(1)
                    .method_57348(class_9362.method_59532())
                    .method_57349(class_9334.field_50077, class_9362.method_58412())
                    .method_57349(class_9334.field_56400,
                            class_10712.field_56318.method_67215(class_9334.field_49633, true)
                    )
            )
    );

    public static final class_1792 CRUCIBLE2 = registerItem("crucible2",
            settings -> new CrucibleItem(settings
                    .method_7889(1)
                    .method_57348(class_9362.method_59532())
                    .method_57349(class_9334.field_50077, class_9362.method_58412())
                    .method_57349(class_9334.field_56400,
                            class_10712.field_56318.method_67215(class_9334.field_49633, true)
                    )
            )
    );

    public static final class_1792 CRUCIBLE3 = registerItem("crucible3",
            settings -> new CrucibleItem(settings
                    .method_7889(1)
                    .method_57348(class_9362.method_59532())
                    .method_57349(class_9334.field_50077, class_9362.method_58412())
                    .method_57349(class_9334.field_56400,
                            class_10712.field_56318.method_67215(class_9334.field_49633, true)
                    )
            )
    );

    public static final class_1792 MANESPEAR = registerItem("manespear",
            settings -> new ManeSpearItem(settings
                    .method_7889(1)
                    .method_75216(
                            class_9886.field_52590, 1.15f, 1.2f, 0.4f, 2.5f, 7.0f, 5.5f, 5.1f, 8.75f, 4.6f
                    )
                    .method_57348(
                            class_9285.method_57480()
                                    .method_57487(
                                            class_5134.field_23721,
                                            new class_1322(class_1792.field_8006, 9.0, class_1322.class_1323.field_6328),
                                            class_9274.field_49217
                                    )
                                    .method_57487(
                                            class_5134.field_23723,
                                            new class_1322(class_1792.field_8001, -3.1304347826086953, class_1322.class_1323.field_6328),
                                            class_9274.field_49217
                                    )
                                    .method_57486()
                    )
            )
    );

    public static final class_1792 FRAGGER = registerItem("fragger",
            settings -> new FraggerItem(settings
                    .method_7889(1)
                    .method_66333(
                            class_9886.field_52590,
                            4.0f,
                            -2.4f
                    )
            )
    );

    public static final class_1792 FRAGGER2 = registerItem("fragger2",
            settings -> new FraggerItem(settings
                    .method_7889(1)
                    .method_66333(
                            class_9886.field_52590,
                            6.0f,
                            -2.2f
                    )
            )
    );

    public static final class_1792 FRAGGER3 = registerItem("fragger3",
            settings -> new FraggerItem(settings
                    .method_7889(1)
                    .method_66333(
                            class_9886.field_52590,
                            8.0f,
                            -2.0f
                    )
                    .method_24359()
                    .method_57349(class_9334.field_49641, true)
                    .method_57349(ModDataComponentTypes.GLINT_COLOR, 0x7CF2F5)
            )
    );

    public static final class_1792 THE_QUILL = registerItem("the_quill",
            settings -> new QuillItem(settings
                    .method_7889(1)
                    .method_66333(
                            class_9886.field_52590,
                            4.0f,
                            -2.4f
                    )
                    .method_57349(class_9334.field_49641, true)
            )
    );

    public static final class_1792 AMETHYST_CORE = registerItem("amethyst_core",
            settings -> new class_1747(ModBlocks.AMETHYST_CORE, settings)
    );

    public static final class_1792 LION_FANG = registerItem("lion_fang", class_1792::new);
    public static final class_1792 FLAME_ALLOY = registerItem("flame_alloy", class_1792::new);
    public static final class_1792 NETHERITE_ROD = registerItem("netherite_rod", class_1792::new);
    public static final class_1792 YELLOW_FEATHER = registerItem("yellow_feather", class_1792::new);
    public static final class_1792 CROWN = registerItem("crown",
            settings -> new class_1792(settings
                    .method_7889(1)
            )
    );

    public static final class_1792 KNOWLEDGE_BOOK = registerItem("knowledge_book",
            settings -> new KnowledgeBookItem(settings
                    .method_7889(1)
            )
    );

    private static class_1792 registerItem(String id, Function<class_1792.class_1793, class_1792> factory) {
        class_2960 identifier = class_2960.method_60655("minecrafter", id);
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, identifier);
        class_1792.class_1793 settings = new class_1792.class_1793().method_63686(key);
        class_1792 item = factory.apply(settings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }

    public static void registerModItems() {

    }
}
