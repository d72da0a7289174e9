// Stand-in for Minecraft's net.minecraft.client.Options: the movement key bindings (GLFW codes).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Only the seven movement bindings exist; Minecraft's Options holds many more settings.
 */
public class Options {
    public final KeyMapping keyUp = key("key.forward", 'W');
    public final KeyMapping keyDown = key("key.back", 'S');
    public final KeyMapping keyLeft = key("key.left", 'A');
    public final KeyMapping keyRight = key("key.right", 'D');
    public final KeyMapping keyJump = key("key.jump", 32);
    public final KeyMapping keyShift = key("key.sneak", 340);
    public final KeyMapping keySprint = key("key.sprint", 341);

    private static KeyMapping key(String name, int code) {
        return new KeyMapping(name, InputConstants.Type.KEYSYM, code, KeyMapping.Category.MOVEMENT);
    }
}
