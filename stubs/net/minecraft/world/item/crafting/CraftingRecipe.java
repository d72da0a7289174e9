// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingRecipe: a recipe for the crafting grid.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
}
