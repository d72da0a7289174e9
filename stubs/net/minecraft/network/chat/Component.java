// Stand-in for Minecraft's net.minecraft.network.chat.Component: styled, translatable chat text.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.List;
import java.util.function.BiConsumer;

public interface Component extends Message {
    Style getStyle();

    List<Component> getSiblings();

    /** This part's own text, translated, without siblings. */
    String getContentsString();

    MutableComponent copy();

    @Override
    default String getString() {
        StringBuilder builder = new StringBuilder();
        visit((style, text) -> builder.append(text), Style.EMPTY);
        return builder.toString();
    }

    /** Hands each text part with its effective style to {@code consumer}, in order. */
    default void visit(BiConsumer<Style, String> consumer, Style parent) {
        Style style = getStyle().applyTo(parent);
        String contents = getContentsString();
        if (!contents.isEmpty()) consumer.accept(style, contents);
        for (Component sibling : getSiblings()) sibling.visit(consumer, style);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
