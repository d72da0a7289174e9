// Stand-in for Minecraft's net.minecraft.client.gui.Font: a fixed-advance font drawn with java.awt's monospaced face.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class Font {
    /** Every glyph advances this far; bold text one pixel more (drawn twice, one pixel apart, as the game does). */
    private static final int ADVANCE = 6;
    private static final int BASELINE = 7;

    public final int lineHeight = 9;
    private final java.awt.Font face = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);

    public int width(String text) {
        return text.codePointCount(0, text.length()) * ADVANCE;
    }

    public int width(Component text) {
        int[] width = {0};
        text.visit((style, part) -> width[0] += part.codePointCount(0, part.length()) * (style.isBold() ? ADVANCE + 1 : ADVANCE), Style.EMPTY);
        return width[0];
    }

    /**
     * Draws each styled part of {@code text} from (x, y), in the part's colour (else {@code color})
     * with {@code color}'s alpha; nothing when that alpha is 0. Returns the x after the text.
     */
    public int draw(Graphics2D graphics, Component text, int x, int y, int color, boolean shadow) {
        int alpha = color >>> 24;
        if (alpha == 0) return x + width(text);
        int[] cursor = {x};
        graphics.setFont(face);
        text.visit((style, part) -> {
            int rgb = style.getColor() != null ? style.getColor().getValue() : color & 0xFFFFFF;
            int argb = alpha << 24 | rgb;
            if (shadow) drawPart(graphics, part, cursor[0] + 1, y + 1, scaleRgb(argb, 0.25F), style.isBold());
            cursor[0] = drawPart(graphics, part, cursor[0], y, argb, style.isBold());
        }, Style.EMPTY);
        return cursor[0];
    }

    private int drawPart(Graphics2D graphics, String part, int x, int y, int argb, boolean bold) {
        graphics.setColor(new Color(argb, true));
        for (int i = 0; i < part.length(); i = part.offsetByCodePoints(i, 1)) {
            String glyph = new String(Character.toChars(part.codePointAt(i)));
            graphics.drawString(glyph, x, y + BASELINE);
            if (bold) graphics.drawString(glyph, x + 1, y + BASELINE);
            x += bold ? ADVANCE + 1 : ADVANCE;
        }
        return x;
    }

    private static int scaleRgb(int argb, float factor) {
        int r = (int) ((argb >> 16 & 0xFF) * factor);
        int g = (int) ((argb >> 8 & 0xFF) * factor);
        int b = (int) ((argb & 0xFF) * factor);
        return argb & 0xFF000000 | r << 16 | g << 8 | b;
    }
}
