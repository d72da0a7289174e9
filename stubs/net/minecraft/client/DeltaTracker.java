// Stand-in for Minecraft's net.minecraft.client.DeltaTracker: how far the game is into the current tick.
package net.minecraft.client;

public interface DeltaTracker {
    /** Always a whole tick, as the real DeltaTracker.ONE. */
    DeltaTracker ONE = runsNormally -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
