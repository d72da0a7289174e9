package org.drabedex.mixin;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.drabedex.component.ComponentTypes;
import org.drabedex.item.DonutItem;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies only while the donut still carries a probability component; donuts already cooked lack
 * it and fall through to vanilla furnace logic.
 */
@Mixin(AbstractFurnaceBlockEntity.class)
public class AbstractFurnaceBlockEntityMixin {

    // Tell the furnace that the donut is a valid item to process
    @Inject(method = "canBurn", at = @At("HEAD"), cancellable = true)
    private static void interceptDonutAccept(NonNullList<ItemStack> slots, int maxStackSize, ItemStack recipeResult, CallbackInfoReturnable<Boolean> cir) {
        // Slot 0 is the input and slot 2 the result in the furnace slot list.
        ItemStack input = slots.get(0);

        if (input.getItem() instanceof DonutItem && input.has(ComponentTypes.probability)) {
            ItemStack result = slots.get(2);

            // If the result slot is empty, the donut can be processed
            if (result.isEmpty()) {
                // Setting a return value at HEAD skips vanilla's recipe check, so the donut needs
                // no matching recipe output.
                cir.setReturnValue(true);
            } else {
                cir.setReturnValue(false);
            }
        }
    }

    // Execute the chance logic when the furnace finishes cooking
    @Inject(method = "burn", at = @At("HEAD"), cancellable = true)
    private static void interceptDonutCrafting(NonNullList<ItemStack> slots, ItemStack inputStack, ItemStack recipeResult, CallbackInfo ci) {
        ItemStack input = slots.get(0);

        if (input.getItem() instanceof DonutItem && input.has(ComponentTypes.probability)) {
            // Chance is a percentage: 0 never enchants, 100 or more always does; 25 enchants when
            // Math.random() * 100 falls below 25.
            int chance = input.getOrDefault(ComponentTypes.probability, 0);
            ItemStack result = slots.get(2);

            // Run the RNG dice roll
            boolean isEnchanted = Math.random() * 100 < chance;

            // Create the new donut
            ItemStack newDonut = input.copy();
            newDonut.setCount(1);
            // Dropping the probability component keeps the output from matching the donut checks
            // above, so it is not cooked again.
            newDonut.remove(ComponentTypes.probability);

            // Mark the donut as enchanted if the roll succeeded
            if (isEnchanted) {
                newDonut.set(ComponentTypes.enchanted, true);
            }


            // Place it in the result slot
            if (result.isEmpty()) {
                slots.set(2, newDonut);
            } else if (ItemStack.isSameItemSameComponents(result, newDonut)) {
                // Stacks only when the roll outcome matches the donut already there, since
                // enchanted and plain donuts differ in components.
                result.grow(1);
            }

            // Consume the input
            input.shrink(1);

            // Cancel vanilla burn logic
            ci.cancel();
        }
    }

    // Force the donut to cook in 10 seconds every time
    @Inject(method = "getTotalCookTime", at = @At("HEAD"), cancellable = true)
    private static void interceptDonutCookTime(ServerLevel serverLevel, AbstractFurnaceBlockEntity blockEntity, CallbackInfoReturnable<Integer> cir) {
        if (blockEntity.getItem(0).getItem() instanceof DonutItem && blockEntity.getItem(0).has(ComponentTypes.probability)) {
            // In ticks; this replaces the recipe's cook time.
            cir.setReturnValue(200);
        }
    }
}
