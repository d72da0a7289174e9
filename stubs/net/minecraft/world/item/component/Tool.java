// Stand-in for Minecraft's net.minecraft.world.item.component.Tool: mining speed and durability cost.
package net.minecraft.world.item.component;

public record Tool(float defaultMiningSpeed, int damagePerBlock, boolean canDestroyBlocksInCreative) {
}
