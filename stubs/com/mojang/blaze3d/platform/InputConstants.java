// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants: keyboard keys and mouse buttons by GLFW code.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    private InputConstants() {
    }

    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
        /** Letters and digits by their character, other keys by their code. */
        public Component getDisplayName() {
            boolean printable = type == Type.KEYSYM && (value >= 'A' && value <= 'Z' || value >= '0' && value <= '9');
            return Component.literal(printable ? String.valueOf((char) value) : type.name().toLowerCase() + "." + value);
        }
    }
}
