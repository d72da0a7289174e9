// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlotGroup: the slots a modifier applies in.
package net.minecraft.world.entity;

/**
 * The game's enum also has a BODY group.
 */
public enum EquipmentSlotGroup {
    ANY,
    MAINHAND,
    OFFHAND,
    HAND,
    FEET,
    LEGS,
    CHEST,
    HEAD,
    ARMOR;

    public boolean test(EquipmentSlot slot) {
        return switch (this) {
            case ANY -> true;
            case HAND -> slot.getType() == EquipmentSlot.Type.HAND;
            case ARMOR -> slot.isArmor();
            default -> slot.name().equals(name());
        };
    }
}
