// Stand-in for Minecraft's net.minecraft.client.player.ClientInput: the movement keys held, read each tick.
package net.minecraft.client.player;

import net.minecraft.client.Options;
import net.minecraft.world.entity.player.Input;

public class ClientInput {
    private final Options options;
    public Input keyPresses = Input.EMPTY;

    public ClientInput(Options options) {
        this.options = options;
    }

    /**
     * Reads the keys itself; in the game its subclass KeyboardInput does that.
     */
    public void tick() {
        this.keyPresses = new Input(options.keyUp.isDown(), options.keyDown.isDown(), options.keyLeft.isDown(),
                options.keyRight.isDown(), options.keyJump.isDown(), options.keyShift.isDown(), options.keySprint.isDown());
    }
}
