/*
 * Draws a 24 by 16 book arrow button from one sprite sheet: the arrow kind picks the row, the
 * button state picks the column, and the label doubles as the tooltip.
 */
package org.drabedex.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class BookArrowButton extends Button {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("minecrafter", "textures/gui/book_arrows.png");
    private final ArrowKind kind;

    public enum ArrowKind {
        PREV(0),
        NEXT(1),
        BACK(2);

        /**
         * Row of this arrow in the sheet; rows are 16 pixels tall, so PREV, NEXT and BACK read
         * from v 0, 16 and 32.
         */
        private final int index;
        ArrowKind(int index) {
            this.index = index;
        }
    }

    private BookArrowButton(int x, int y, ArrowKind kind, Component label, OnPress onPress) {
        super(x, y, 24, 16, label, onPress, Button.DEFAULT_NARRATION);
        this.kind = kind;
        this.setTooltip(Tooltip.create(label));
    }

    public static BookArrowButton create(int x, int y, ArrowKind kind, String tooltip, OnPress onPress) {
        return new BookArrowButton(x, y, kind, Component.literal(tooltip), onPress);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickProgress) {
        // Inactive wins over hover and takes u 48; hovered or focused takes u 24; otherwise u 0. A
        // disabled NEXT arrow draws from u 48, v 16.
        int u = !active ? 2 * 24 : isHoveredOrFocused() ? 1 * 24 : 0;
        int v = this.kind.index * 16;
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, this.getX(), this.getY(), u, v, 24, 16, 128, 128);
    }
}
