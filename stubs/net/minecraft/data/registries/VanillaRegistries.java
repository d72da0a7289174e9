// Stand-in for Minecraft's net.minecraft.data.registries.VanillaRegistries: the built-in registries plus the
// data-driven ones (enchantments, damage types) that the game's vanilla data pack fills.
package net.minecraft.data.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public final class VanillaRegistries {
    private static RegistryAccess registryAccess;

    private VanillaRegistries() {
    }

    public static synchronized RegistryAccess registryAccess() {
        if (registryAccess == null) {
            MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
            Enchantments.bootstrap(enchantments);
            MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE);
            DamageTypes.bootstrap(damageTypes);
            List<Registry<?>> all = new ArrayList<>(BuiltInRegistries.ALL);
            all.add(enchantments);
            all.add(damageTypes);
            registryAccess = new RegistryAccess.ImmutableRegistryAccess(all);
        }
        return registryAccess;
    }
}
