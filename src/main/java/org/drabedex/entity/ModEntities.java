/*
 * Registers the single quill charge entity type under minecrafter:quill_charge as a static field,
 * so registration happens when the class is first initialized.
 */
package org.drabedex.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModEntities {

    /**
     * Built with QuillChargeEntity::new as the factory and a 0.25 by 0.25 size. The key passed to
     * method_5905 repeats the registration id, so both ids have to change together.
     */
    public static final class_1299<QuillChargeEntity> QUILL_CHARGE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("minecrafter", "quill_charge"),
            class_1299.class_1300.method_5903(QuillChargeEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f)
                    .method_27299(64)
                    .method_27300(1)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecrafter", "quill_charge")))
    );

    public static void registerEntities() {
        // The registration happens automatically when the class is loaded.
        // This method just needs to exist and be called.
    }
}
