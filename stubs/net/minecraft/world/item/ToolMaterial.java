// Stand-in for Minecraft's net.minecraft.world.item.ToolMaterial: durability and damage bonus of a tier.
package net.minecraft.world.item;

public record ToolMaterial(int durability, float speed, float attackDamageBonus, int enchantmentValue) {
    public static final ToolMaterial DIAMOND = new ToolMaterial(1561, 8.0f, 3.0f, 10);
    public static final ToolMaterial NETHERITE = new ToolMaterial(2031, 9.0f, 4.0f, 15);
}
