// Stand-in for Minecraft's net.minecraft.world.item.crafting.CustomRecipe: a crafting recipe written in code.
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements CraftingRecipe {
    @Override
    public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();
}
