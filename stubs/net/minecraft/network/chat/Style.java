// Stand-in for Minecraft's net.minecraft.network.chat.Style: colour and formats of a text part (null = inherit).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Only colour and the five format flags exist here; click and hover events, insertion and font,
 * which the real Style carries, are absent, so applyTo merges just these.
 */
public record Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
    public static final Style EMPTY = new Style(null, null, null, null, null, null);

    public TextColor getColor() {
        return color;
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }

    public Style withColor(TextColor color) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withColor(int rgb) {
        return withColor(TextColor.fromRgb(rgb));
    }

    public Style withColor(ChatFormatting formatting) {
        return formatting == null || formatting.getColor() == null ? this : withColor(formatting.getColor());
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withItalic(Boolean italic) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style applyFormat(ChatFormatting formatting) {
        return switch (formatting) {
            case BOLD -> withBold(true);
            case ITALIC -> withItalic(true);
            case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
            case RESET -> EMPTY;
            default -> withColor(formatting);
        };
    }

    /** This style with anything it leaves unset taken from {@code parent}. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated);
    }
}
