// Stand-in for Minecraft's net.minecraft.world.item.component.ItemAttributeModifiers: attribute modifiers an item gives per slot.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());

    public static Builder builder() {
        return new Builder();
    }

    /** {@code base} with this item's modifiers for {@code attribute} in {@code slot} applied. */
    public double compute(Holder<Attribute> attribute, double base, EquipmentSlot slot) {
        double value = base;
        for (Entry entry : modifiers) {
            if (entry.attribute().equals(attribute) && entry.slot().test(slot)) {
                AttributeModifier modifier = entry.modifier();
                value += switch (modifier.operation()) {
                    case ADD_VALUE -> modifier.amount();
                    case ADD_MULTIPLIED_BASE -> base * modifier.amount();
                    case ADD_MULTIPLIED_TOTAL -> value * modifier.amount();
                };
            }
        }
        return value;
    }

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
    }

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public ItemAttributeModifiers build() {
            return new ItemAttributeModifiers(List.copyOf(entries));
        }
    }
}
