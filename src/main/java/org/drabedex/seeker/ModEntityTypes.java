/*
 * Registers a single entity type, id quill_charge in the minecrafter namespace, built from
 * TntSeekerEntity. The registration runs as a side effect of class initialisation, which init
 * triggers.
 */
package org.drabedex.seeker;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntityTypes {

    /**
     * The entity is a 0.25-block cube of the MISC category, tracked by clients within 64 chunks,
     * with its position sent every tick. The same identifier is used for the registry entry and
     * the builder's resource key, so the two always agree.
     */
    public static final EntityType<TntSeekerEntity> TNT_SEEKER = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("minecrafter", "quill_charge"),
            EntityType.Builder.<TntSeekerEntity>of(TntSeekerEntity::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecrafter", "quill_charge")))
    );

    public static void init() {
        // Loading this class registers the entity type above
    }
}
