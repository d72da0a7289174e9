// Stand-in for Minecraft's net.minecraft.client.gui.components.Button: a widget that runs an action when pressed.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Draws as flat filled rectangles instead of the game's button sprites, and its Builder sets only
 * bounds, so every built button uses the default narration, unlike Minecraft's Builder, which also
 * takes a tooltip and a custom narration.
 */
public class Button extends AbstractWidget {
    public static final CreateNarration DEFAULT_NARRATION = Supplier::get;
    /** The game draws button labels with Minecraft.getInstance().font; the stand-in's Font holds no state, so one of its own does. */
    private static final Font FONT = new Font();

    protected final OnPress onPress;
    protected final CreateNarration createNarration;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.createNarration = createNarration;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress();
    }

    /** What a narrator would say for this button. */
    public MutableComponent createNarrationMessage() {
        return createNarration.createNarrationMessage(() -> Component.translatable("gui.narrate.button", getMessage()));
    }

    /** A plain button: grey, lighter when hovered, darker when inactive, label centred; scaled by alpha. */
    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int a = Math.round(Math.max(0F, Math.min(1F, alpha)) * 255F);
        if (a == 0) return;
        int face = !active ? 0x3A3A3A : isHoveredOrFocused() ? 0x8C8C8C : 0x6B6B6B;
        int x = getX();
        int y = getY();
        graphics.fill(x, y, x + width, y + height, a << 24);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, a << 24 | face);
        int textX = x + (width - FONT.width(getMessage())) / 2;
        int textY = y + (height - 8) / 2;
        graphics.text(FONT, getMessage(), textX, textY, a << 24 | (active ? 0xFFFFFF : 0xA0A0A0), true);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() {
            return new Button(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        }
    }
}
