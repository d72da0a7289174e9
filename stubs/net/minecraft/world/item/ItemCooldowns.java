// Stand-in for Minecraft's net.minecraft.world.item.ItemCooldowns: per-item cooldowns counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(ItemStack stack) {
        return getCooldownPercent(stack) > 0.0f;
    }

    public float getCooldownPercent(ItemStack stack) {
        // Cooldowns are keyed by item here, with no partial-tick argument; the game keys them by
        // the stack's cooldown group.
        int[] cooldown = cooldowns.get(stack.getItem());
        if (cooldown == null) return 0.0f;
        return Math.max(0.0f, (float) (cooldown[1] - tickCount) / (cooldown[1] - cooldown[0]));
    }

    public void addCooldown(ItemStack stack, int ticks) {
        cooldowns.put(stack.getItem(), new int[]{tickCount, tickCount + ticks});
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown[1] <= tickCount);
    }
}
