/*
 * A three-stage mace whose hit count lives in the CRUCIBLE_HITS component of the stack. Counted
 * server-side hits raise the count, and at the stage2 and stage3 thresholds from ModConfig the
 * held stack is replaced by a CRUCIBLE2 or CRUCIBLE3 copy that keeps its components. The next hit
 * on a charged stack deals a heavy strike and breaks blocks around the target, while a swing that
 * lands no hit resets it. Both paths return a CRUCIBLE stack with a count of zero through
 * swapInHand.
 */
package org.drabedex.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9362;

import org.drabedex.ModConfig;
import org.drabedex.component.ModDataComponentTypes;

public class CrucibleItem extends class_9362 {

    public CrucibleItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Copies the base name before styling so the color is applied to a new text object.
        return super.method_7864(stack).method_27661()
                .method_27694(style -> style.method_36139(0xB22222));
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Base tooltip lines come first. The enchantment-style lines below are only added text,
        // not enchantments on the stack.
        super.method_67187(stack, context, displayComponent, textConsumer, type);

        // Enchantment lines: Breach -> Mending -> Unbreaking
        int enchantColor = 0xFF8C00;
        textConsumer.accept(class_2561.method_43470("Breach IV").method_27694(style -> style.method_36139(enchantColor).method_10982(true)));
        textConsumer.accept(class_2561.method_43470("Mending").method_27694(style -> style.method_36139(enchantColor).method_10982(true)));
        textConsumer.accept(class_2561.method_43470("Unbreaking III").method_27694(style -> style.method_36139(enchantColor).method_10982(true)));

        textConsumer.accept(class_2561.method_43473());
        textConsumer.accept(class_2561.method_43470("Wemmbu's Crucible").method_27695(class_124.field_1065, class_124.field_1067));
        textConsumer.accept(class_2561.method_43470("A heavy mace designed to shatter the thickest armor.").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("Forged in the heart of a dying star.").method_27692(class_124.field_1080));

        textConsumer.accept(class_2561.method_43473());
        textConsumer.accept(class_2561.method_43470("Ability: Supernova Core").method_27695(class_124.field_1079, class_124.field_1067));

        // Thresholds are read from ModConfig each time the tooltip is built, so the text matches
        // the values the hit logic uses.
        textConsumer.accept(class_2561.method_43470("Landing " + ModConfig.get().crucible_stage2_hits + " hits transforms the mace.").method_27692(class_124.field_1061));
        textConsumer.accept(class_2561.method_43470("At " + ModConfig.get().crucible_stage3_hits + " hits, the next strike").method_27692(class_124.field_1061));
        textConsumer.accept(class_2561.method_43470("unleashes an armor-bypassing crater!").method_27692(class_124.field_1061));

        if (ModConfig.get().crucible_players_only) {
            textConsumer.accept(class_2561.method_43470("\u2605 Player hits only").method_27692(class_124.field_1062));
        }
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (entity instanceof class_3222 player) {
            // Stacks that never had the component read as 0 hits.
            var hits = stack.method_58695(ModDataComponentTypes.CRUCIBLE_HITS, 0);

            // Reset a charged crucible when a swing reaches tick 3 without the strike being used
            if (player.field_6252 && player.field_6279 == 3) {
                // The 20-tick cooldown placed on the stage-3 stack keeps the swing that charged it
                // from also resetting it here. The identity checks reset only a stack that is
                // actually held in a hand.
                if (hits >= ModConfig.get().crucible_stage3_hits && !player.method_7357().method_7904(stack)
                        && (player.method_6047() == stack || player.method_6079() == stack)) {
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_19198, class_3419.field_15248, 1.0f, 0.5f);
                    // The count is zeroed before method_56701 copies the components, so the new
                    // CRUCIBLE stack starts at 0 rather than at the charged count.
                    stack.method_57379(ModDataComponentTypes.CRUCIBLE_HITS, 0);

                    class_1799 resetStack = stack.method_56701(ModItems.CRUCIBLE, stack.method_7947());
                    swapInHand(player, stack, resetStack);
                }
            }
        }
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Only server-side hits by a server player are processed; any other call goes straight to
        // the base mace logic.
        if (!attacker.method_73183().method_8608() && attacker instanceof class_3222 p) {
            class_3218 serverWorld = (class_3218) p.method_73183();
            var cfg = ModConfig.get();
            var hits = stack.method_58695(ModDataComponentTypes.CRUCIBLE_HITS, 0);
            // With crucible_players_only set, only hits on players raise the count. The
            // charged-strike branch does not check this and fires on any target.
            boolean hitCounts = !cfg.crucible_players_only || target instanceof class_1657;

            // With stage2 = 5 and stage3 = 10, the hit taking hits from 4 to 5 swaps in CRUCIBLE2
            // and the hit from 9 to 10 swaps in CRUCIBLE3. The next hit, with hits at 10, goes to
            // the strike branch instead.
            if (hitCounts && hits < cfg.crucible_stage3_hits) {
                hits++;
                stack.method_57379(ModDataComponentTypes.CRUCIBLE_HITS, hits);

                if (hits == cfg.crucible_stage2_hits) {
                    serverWorld.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_14559, class_3419.field_15248, 1.0f, 1.2f);
                    class_1799 stage2 = stack.method_56701(ModItems.CRUCIBLE2, stack.method_7947());
                    swapInHand(p, stack, stage2);
                } else if (hits == cfg.crucible_stage3_hits) {
                    serverWorld.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_23116, class_3419.field_15248, 1.0f, 1.0f);
                    class_1799 stage3 = stack.method_56701(ModItems.CRUCIBLE3, stack.method_7947());
                    // This cooldown is what the reset check in method_7888 tests, so a charge is
                    // not undone by the swing that earned it.
                    p.method_7357().method_62835(stage3, 20);
                    swapInHand(p, stack, stage3);
                }
            } else if (hits >= cfg.crucible_stage3_hits) {
                // Increased Breach Damage
                target.field_6008 = 0; // the strike lands in full, not only what exceeds the hit
                // A fixed 40 damage, separate from the attack's own damage, using a source built
                // with the player passed for both arguments.
                target.method_64397(serverWorld, serverWorld.method_48963().method_48815(p, p), 40.0f);

                serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15248, 1.0f, 0.8f);

                // Area of effect block breaking
                class_2338 centerPos = target.method_24515();
                // Scans a 5 by 3 by 5 box, 75 positions in all, running from two blocks below the
                // target's block up to its level.
                for (class_2338 pos : class_2338.method_10097(centerPos.method_10069(-2, -2, -2), centerPos.method_10069(2, 0, 2))) {
                    // Trims the box to a rough sphere of radius 2.5. An offset of (-2, -1, 0) is
                    // about 2.24 away and is kept, while (-2, 0, -2) at about 2.83 and the corner
                    // (-2, -2, -2) at about 3.46 are skipped.
                    if (pos.method_19771(centerPos, 2.5)) {
                        class_2680 state = serverWorld.method_8320(pos);
                        // Skips air, blocks with negative hardness and blocks with hardness 50 or
                        // more. The rest are broken with drops, with the player passed as the
                        // breaking entity.
                        if (!state.method_26215() && state.method_26214(serverWorld, pos) >= 0 && state.method_26214(serverWorld, pos) < 50.0f) {
                            serverWorld.method_8651(pos, true, p);
                        }
                    }
                }

                // Zeroed before the copy for the same reason as in method_7888, so the base stack
                // starts a fresh cycle.
                stack.method_57379(ModDataComponentTypes.CRUCIBLE_HITS, 0);
                class_1799 resetStack = stack.method_56701(ModItems.CRUCIBLE, stack.method_7947());
                swapInHand(p, stack, resetStack);
            }
        }
        // Base mace hit handling runs on every call, after any stage change, and still receives
        // the original stack object.
        super.method_7873(stack, target, attacker);
    }

    /**
     * Replaces whichever hand holds oldStack by identity, checking the main hand first. If neither
     * hand holds it, nothing is swapped and the count change stays on the old stack.
     */
    private void swapInHand(class_3222 player, class_1799 oldStack, class_1799 newStack) {
        if (player.method_6047() == oldStack) {
            player.method_5673(class_1304.field_6173, newStack);
        } else if (player.method_6079() == oldStack) {
            player.method_5673(class_1304.field_6171, newStack);
        }
    }
}
