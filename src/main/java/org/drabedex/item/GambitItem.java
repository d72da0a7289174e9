/*
 * Turns an item into a dice-roll weapon, keeping all of its state in data components on the stack
 * itself. Using the item picks a hidden result from 1 to 8, starts a 90-tick countdown and clears
 * any earlier loaded result. Each server inventory tick counts down, flashing random numbers as
 * titles and then revealing the stored result, which it copies into the loaded slot. The next hit
 * reads the loaded value: an 8 adds damage and breaks blocks, and any loaded value is then
 * cleared. A loaded 8 also sets a boolean component and draws a particle trail while the stack is
 * held.
 */
package org.drabedex.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_9334;
import net.minecraft.class_9362;

import org.drabedex.component.ModDataComponentTypes;

/**
 * Hit handling wraps the parent's: the wager bonus runs first, then super.method_7873.
 */
public class GambitItem extends class_9362 {

    public GambitItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Dark purple color (0x200F41) for the name
        return super.method_7864(stack).method_27661().method_27694(style -> style.method_36139(0x200F41));
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The parent's lines come first, so the fixed lines below always follow them.
        super.method_67187(stack, context, displayComponent, textConsumer, type);
        
        int enchantColor = 0x8200BF; // Purple
        // These five names are fixed text and never read the stack, so they show even if its real
        // components differ.
        textConsumer.accept(class_2561.method_43470("Density V").method_27694(style -> style.method_36139(enchantColor).method_10982(true)));
        textConsumer.accept(class_2561.method_43470("Fire Aspect II").method_27694(style -> style.method_36139(enchantColor).method_10982(true)));
        textConsumer.accept(class_2561.method_43470("Mending").method_27694(style -> style.method_36139(enchantColor).method_10982(true)));
        textConsumer.accept(class_2561.method_43470("Unbreaking III").method_27694(style -> style.method_36139(enchantColor).method_10982(true)));
        textConsumer.accept(class_2561.method_43470("Wind Burst I").method_27694(style -> style.method_36139(enchantColor).method_10982(true)));
        
        // An empty text line separates the list from the description.
        textConsumer.accept(class_2561.method_43473());
        textConsumer.accept(class_2561.method_43470("Wemmbu's Gambit").method_27695(class_124.field_1065, class_124.field_1067));
        textConsumer.accept(class_2561.method_43470("A legendary mace formerly wielded by Wemmbu.").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("Right-click to roll a Wager from 1 to 8. The").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("higher the roll, the stronger the next hit!").method_27692(class_124.field_1080));
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Rolling happens only when method_8608 is false and the stack is off cooldown; otherwise
        // the method falls through to the second result.
        if (!world.method_8608() && !user.method_7357().method_7904(stack)) {
            // Start rolling
            stack.method_57379(ModDataComponentTypes.WAGER_ROLLING_TICKS, 90); // 4.5 seconds
            // The result is fixed here, at the start, so the numbers flashed during the countdown
            // are display only.
            int result = world.field_9229.method_43048(8) + 1;
            stack.method_57379(ModDataComponentTypes.WAGER_RESULT, result);
            // Re-rolling throws away any loaded result, so an unused 8 is lost.
            stack.method_57379(ModDataComponentTypes.WAGER_LOADED_RESULT, 0);
            // This boolean is true only after an 8 is revealed and false whenever a wager is
            // cleared.
            stack.method_57379(class_9334.field_49641, false);
            
            // Internal 20-second cooldown
            user.method_7357().method_62835(stack, 400);
            
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (entity instanceof class_3222 player) {
            // Read once, so if the swing check clears an 8 this tick, the trail below still draws
            // one last time.
            int loadedResult = stack.method_58695(ModDataComponentTypes.WAGER_LOADED_RESULT, 0);

            // A swing clears the loaded wager
            if (player.field_6252 && player.field_6279 == 3 && loadedResult > 0) {
                stack.method_57379(ModDataComponentTypes.WAGER_LOADED_RESULT, 0);
                stack.method_57379(class_9334.field_49641, false);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0f, 1.5f);
            }

            // Particle trail for a loaded 8
            if (loadedResult == 8 && player.method_6047() == stack) {
                // Calculate two alternating positions
                double rad1 = Math.toRadians((player.field_6012 * 15) % 360);
                // At 15 degrees per tick the pair circles once every 24 ticks, with the second
                // point opposite the first; at age 10 they sit at 150 and 330 degrees.
                double rad2 = Math.toRadians(((player.field_6012 * 15) + 180) % 360);
                // Height swings between 0 and 2 blocks above the feet, about every 63 ticks.
                double heightOffset = Math.sin(player.field_6012 * 0.10) + 1.0;
                
                // Both points sit on a circle of radius 1.2 blocks around the player.
                double x1 = player.method_23317() + Math.cos(rad1) * 1.2;
                double z1 = player.method_23321() + Math.sin(rad1) * 1.2;
                double x2 = player.method_23317() + Math.cos(rad2) * 1.2;
                double z2 = player.method_23321() + Math.sin(rad2) * 1.2;
                double y = player.method_23318() + heightOffset;
                
                // Particle 1: Deep Purple
                world.method_65096(new class_2390(0x1D0F43, 2.0f), x1, y, z1, 1, 0, 0, 0, 0);
                // Particle 2: Bright Purple
                world.method_65096(new class_2390(0x8200BF, 1.5f), x2, y, z2, 1, 0, 0, 0, 0);
            }

            int rollingTicks = stack.method_58695(ModDataComponentTypes.WAGER_ROLLING_TICKS, 0);
            if (rollingTicks > 0) {
                // The stored value is decremented before any checks, so a fresh 90 first shows up
                // here as 89.
                rollingTicks--;
                stack.method_57379(ModDataComponentTypes.WAGER_ROLLING_TICKS, rollingTicks);
                
                // Flashes land on ticks 88, 84, down to 4, which is 22 in all; tick 0 is kept for
                // the real result.
                if (rollingTicks % 4 == 0 && rollingTicks > 0) {
                    int fakeRoll = world.field_9229.method_43048(8) + 1;
                    // Progress goes from about 0.022 at tick 88 to about 0.956 at tick 4, so the
                    // pitch climbs from about 1.02 to about 1.96.
                    float progress = 1.0f - (rollingTicks / 90.0f);
                    // Color logic: (255,255,255) fading to (29,15,103)
                    int r = (int)(255 + (29 - 255) * progress);
                    int g = (int)(255 + (15 - 255) * progress);
                    int b = (int)(255 + (103 - 255) * progress);
                    // The channels are packed as 0xRRGGBB.
                    int color = (r << 16) | (g << 8) | b;
                    
                    // Each flash stays 10 ticks, longer than the 4-tick gap, so the next number
                    // replaces it.
                    sendTitle(player, String.valueOf(fakeRoll), color, 0, 10, 0);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15204.comp_349(), class_3419.field_15248, 1.0f, 1.0f + progress);
                }

                if (rollingTicks == 0) {
                    // A missing result falls back to 1.
                    int result = stack.method_58695(ModDataComponentTypes.WAGER_RESULT, 1);
                    sendTitle(player, String.valueOf(result), 0x1D0F43, 5, 40, 10);
                    
                    // Sound / Effect for result
                    if (result == 8) {
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14671, class_3419.field_15248, 1.0f, 1.2f);
                        stack.method_57379(class_9334.field_49641, true);
                    } else {
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14709, class_3419.field_15248, 1.0f, 1.0f);
                    }
                    
                    // Every result from 1 to 8 is loaded, but only 8 does anything on hit.
                    stack.method_57379(ModDataComponentTypes.WAGER_LOADED_RESULT, result);
                }
            }
        }
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        int loadedWager = stack.method_58695(ModDataComponentTypes.WAGER_LOADED_RESULT, 0);
        // Only server player attackers trigger the bonus; other attackers leave the loaded value
        // in place.
        if (loadedWager > 0 && attacker instanceof class_3222 player) {
            class_3218 world = (class_3218)attacker.method_73183();
            
            // Only the top roll has a hit effect
            switch (loadedWager) {
                case 8 -> {
                    // Top roll: heavy damage and block destruction around the target
                    target.field_6008 = 0; // the bonus lands in full, not only what exceeds the hit
                    // Adds a flat 20 damage on top of the normal hit, credited to the player.
                    target.method_64397(world, world.method_48963().method_48802(player), 20.0f);
                    
                    // Break nearby blocks and drop them
                    class_2338 center = target.method_24515();
                    // The box spans two blocks each way in x and z, but only from two below up to
                    // the target's own level, giving 75 positions.
                    for (class_2338 pos : class_2338.method_10097(center.method_10069(-2, -2, -2), center.method_10069(2, 0, 2))) {
                        // This trims the box to a rough sphere: an offset of (2,0,1) at about 2.24
                        // stays in, while the corner (2,0,2) at about 2.83 drops out.
                        if (pos.method_19771(center, 2.5)) {
                            class_2680 state = world.method_8320(pos);
                            float hardness = state.method_26214(world, pos);
                            // Air, blocks with negative hardness and anything of hardness 50 or
                            // more are left alone.
                            if (!state.method_26215() && hardness >= 0.0f && hardness < 50.0f) {
                                // Breaks the block with drops, with the player as the breaker.
                                world.method_8651(pos, true, player);
                            }
                        }
                    }
                }
            }
            
            // Reset for next hit
            stack.method_57379(ModDataComponentTypes.WAGER_LOADED_RESULT, 0);
            stack.method_57379(class_9334.field_49641, false);
        }
        super.method_7873(stack, target, attacker);
    }

    private void sendTitle(class_3222 player, String text, int color, int fadeIn, int stay, int fadeOut) {
        // The timing packet goes out before the text, so these fade and stay values apply to this
        // title.
        player.field_13987.method_14364(new class_5905(fadeIn, stay, fadeOut));
        player.field_13987.method_14364(new class_5904(class_2561.method_43470(text).method_27694(s -> s.method_36139(color).method_10982(true))));
    }
}
