/*
 * Draws a side panel for the scan payload that PlayerScanner currently holds, as a HUD element
 * that runs after the vanilla misc overlays. On each frame, render reads the payload and the
 * current mode. buildRows then makes a list of fixed-height rows: a name and distance line, a mode
 * header, and rows specific to the mode. render keeps only the leading rows that fit vertically,
 * paints the framed background, and draws the kept rows top-down with one shared RowContext. Each
 * row is a closure over payload data, rebuilt on every call, and nothing is kept between frames.
 */
package org.drabedex.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.drabedex.network.PlayerScanPayload;

/**
 * Renders the modes of a received {@link PlayerScanPayload} as a draw-only
 * panel to the side of the screen.
 */
public final class PlayerScanHud {

    /**
     * One styled, self-drawing line of the panel. The renderer reads
     * {@link #height()} to decide how many rows fit on screen.
     */
    private interface Row {
        /**
         * Must equal the vertical space draw actually uses, because render sums it both to decide
         * which rows fit and to advance the drawing cursor.
         */
        int height();
        /**
         * y is the top of this row in GUI pixels; x and width come from ctx.
         */
        void draw(RowContext ctx, int y);
    }

    /** The panel's left edge and usable width, threaded to every row painter. */
    private record RowContext(GuiGraphicsExtractor graphics, Font font, int originX, int innerWidth) {
        /**
         * Right edge of the text area; right-aligned text is placed at right() minus its rendered
         * width.
         */
        int right() { return originX + innerWidth; }
    }

    /**
     * Outer width including border and padding, so rows get 168 - 2 * 6 = 156 pixels of inner
     * width.
     */
    private static final int PANEL_WIDTH = 168;
    private static final int PAD = 6;
    private static final int MARGIN = 10;
    private static final int LINE_HEIGHT = 11;

    /**
     * Attaches render after the vanilla misc overlays, under the "minecrafter" namespace id shown
     * here.
     */
    public static void register() {
        HudElementRegistry.attachElementAfter(
            VanillaHudElements.MISC_OVERLAYS,
            Identifier.fromNamespaceAndPath("minecrafter", "player_scan"),
            PlayerScanHud::render
        );
    }

    /**
     * Draws nothing when there is no payload, no local player, or the mode is HIDDEN.
     */
    private static void render(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        Minecraft client = Minecraft.getInstance();
        PlayerScanPayload scan = PlayerScanner.getScanPayload();
        if (scan == null || client.player == null) return;

        PlayerScanner.ScanMode mode = PlayerScanner.getMode();
        if (mode == PlayerScanner.ScanMode.HIDDEN) return;

        Font font = client.font;
        List<Row> rows = buildRows(client, scan, mode);
        // The panel may be taller than the screen; draw only the rows that fit.
        int available = graphics.guiHeight() - MARGIN * 2;
        // Starts with the top and bottom padding already counted.
        int used = PAD * 2;
        int visible = 0;
        for (Row row : rows) {
            // Stops at the first row that would overflow, so the kept rows are always a prefix and
            // a later shorter row is never tried. With a GUI height of 240, available is 220.
            if (used + row.height() > available) break;
            used += row.height();
            visible++;
        }
        // If not even the first row fits, the border is skipped too.
        if (visible == 0) return;
        rows = rows.subList(0, visible);

        int x = MARGIN;
        // Centres the panel vertically but never above MARGIN. For example, a GUI height of 240
        // and used of 100 give y = 70.
        int y = Math.max(MARGIN, (graphics.guiHeight() - used) / 2);

        // Background and border.
        graphics.fill(x, y, x + PANEL_WIDTH, y + used, 0xD8140D08);
        // Four one-pixel strips form the border along the top, bottom, left and right edges.
        graphics.fill(x, y, x + PANEL_WIDTH, y + 1, 0xFFC09628);
        graphics.fill(x, y + used - 1, x + PANEL_WIDTH, y + used, 0xFFC09628);
        graphics.fill(x, y, x + 1, y + used, 0xFFC09628);
        graphics.fill(x + PANEL_WIDTH - 1, y, x + PANEL_WIDTH, y + used, 0xFFC09628);

        // Inner origin is MARGIN + PAD = 16, and width is 156.
        RowContext ctx = new RowContext(graphics, font, x + PAD, PANEL_WIDTH - PAD * 2);
        int cursor = y + PAD;
        for (Row row : rows) {
            row.draw(ctx, cursor);
            cursor += row.height();
        }
    }

    // ------------------------------------------------------------------
    // Row builders -- one per mode.
    // ------------------------------------------------------------------

    private static List<Row> buildRows(Minecraft client, PlayerScanPayload scan, PlayerScanner.ScanMode mode) {
        List<Row> rows = new ArrayList<>();

        // Distance is rounded to whole metres once, when the rows are built.
        String distance = String.format("%.0fm", PlayerScanner.getTargetDistance(client, scan));
        rows.add(makeRow(LINE_HEIGHT + 2, (c, y) -> {
            // The name's budget leaves room for the right-aligned distance plus a PAD gap, so the
            // two never overlap.
            int nameMax = c.innerWidth() - c.font().width(distance) - PAD;
            drawText(c, c.originX(), y, truncate(c.font(), scan.name(), nameMax), 0xFFF0D270, true);
            drawText(c, c.right() - c.font().width(distance), y, distance, 0xFFB89A5E, false);
        }));

        // Mode header showing the current mode and its key binding.
        String indicator = mode.label + "  [" + PlayerScanner.getKeyName() + "]";
        // Slightly taller than a text line, to separate the header from the mode rows.
        rows.add(makeRow(LINE_HEIGHT + 3,
            (c, y) -> drawText(c, c.originX(), y, indicator, 0xFF8A7550, false)));

        // HIDDEN never gets here because render returns first. Any mode without a case gets only
        // the two header rows.
        switch (mode) {
            case OVERVIEW -> addOverviewRows(rows, scan);
            case GEAR -> addGearRows(rows, scan);
            case EFFECTS -> addEffectRows(rows, scan);
            case INVENTORY -> addInventoryRows(rows, scan);
            default -> {}
        }
        return rows;
    }

    private static void addOverviewRows(List<Row> rows, PlayerScanPayload scan) {
        // With absorption, the text shows health and absorption but drops the max; for example, 14
        // health and 4 absorption give "14.0 (+4.0)".
        String hpText = scan.absorption() > 0
            ? String.format("%.1f (+%.1f)", scan.health(), scan.absorption())
            : String.format("%.1f / %.0f", scan.health(), scan.maxHealth());
        // Both value and max include absorption, so 14 health plus 4 absorption on a 20 max fills
        // 18/24 of the bar.
        rows.add(makeRow(16, (c, y) -> drawBar(c, y, "Health",
            scan.health() + scan.absorption(), scan.maxHealth() + scan.absorption(),
            0xFFE04038, hpText)));

        if (scan.isPlayer()) {
            // Hunger uses a fixed max of 20.
            rows.add(makeRow(16, (c, y) -> drawBar(c, y, "Hunger",
                scan.foodLevel(), 20, 0xFFC08040,
                scan.foodLevel() + " / 20  sat " + String.format("%.1f", scan.saturation()))));
        }

        // The air row appears only while air is below its maximum.
        if (scan.airSupply() < scan.maxAirSupply()) {
            rows.add(makeRow(16, (c, y) -> drawBar(c, y, "Air",
                scan.airSupply(), scan.maxAirSupply(), 0xFF60C0E0,
                (scan.airSupply() * 100 / Math.max(1, scan.maxAirSupply())) + "%")));
        }

        // Non-players get an armour line only when they have armour, and the XP level is drawn
        // only for players.
        if (scan.isPlayer() || scan.armor() > 0) {
            rows.add(makeRow(14, (c, y) -> {
                drawText(c, c.originX(), y, "Armour " + scan.armor(), 0xFFB8C4D0, false);
                if (scan.isPlayer()) {
                    String xp = "XP " + scan.experienceLevel();
                    drawText(c, c.right() - c.font().width(xp), y, xp, 0xFF80E020, false);
                }
            }));
        }

        // Each trait gets its own line, drawn untruncated.
        for (String trait : scan.traits()) {
            rows.add(makeRow(LINE_HEIGHT, (c, y) ->
                drawText(c, c.originX(), y, trait, 0xFF8FBF6E, false)));
        }
    }

    private static void addGearRows(List<Row> rows, PlayerScanPayload scan) {
        ItemStack mainHand = scan.mainHand();
        if (!mainHand.isEmpty()) {
            // Show at most four enchantment lines; the last one summarises the rest.
            List<String> enchants = enchantmentNames(mainHand);
            // With more than four names, the copy keeps three and turns the fourth slot into a
            // summary. For example, six enchantments show three names and then "+3 more".
            List<String> shown = enchants.size() > 4 ? new ArrayList<>(enchants.subList(0, 4)) : enchants;
            if (enchants.size() > 4) {
                shown.set(3, "+" + (enchants.size() - 4 + 1) + " more");
            }
            // The height covers the label line, the 18-pixel item line, one line per shown name,
            // and 2 pixels of spacing. With two names that is 18 + 11 + 22 + 2 = 53.
            int height = 18 + LINE_HEIGHT + shown.size() * LINE_HEIGHT + 2;
            rows.add(makeRow(height, (c, y) -> {
                drawText(c, c.originX(), y, "Main hand", 0xFFB89A5E, false);
                drawItemLine(c, y + LINE_HEIGHT, mainHand);
                // Enchantment names start below the label and the 18-pixel icon line, indented 4
                // pixels.
                int yy = y + LINE_HEIGHT + 18;
                for (String name : shown) {
                    drawText(c, c.originX() + 4, yy, name, 0xFFB088E8, false);
                    yy += LINE_HEIGHT;
                }
            }));
        }

        ItemStack offHand = scan.offHand();
        if (!offHand.isEmpty()) {
            rows.add(makeRow(18 + 2, (c, y) -> {
                // Offset by 5 so the label sits level with the middle of the 16-pixel item icon
                // drawn at y.
                drawText(c, c.originX(), y + 5, "Off", 0xFFB89A5E, false);
                c.graphics().item(offHand, c.originX() + 26, y);
                c.graphics().itemDecorations(c.font(), offHand, c.originX() + 26, y);
                // The name gets the width left after the 26-pixel label column, the icon, and a
                // 4-pixel gap.
                drawText(c, c.originX() + 26 + 18 + 4, y + 5,
                    truncate(c.font(), offHand.getHoverName().getString(), c.innerWidth() - 26 - 18 - 4),
                    0xFFEDE4CE, false);
            }));
        }

        // Empty armour slots are dropped rather than drawn as blank boxes.
        List<ItemStack> worn = scan.armorPieces().stream().filter(s -> !s.isEmpty()).toList();
        // Worn pieces go on one line with icons 18 pixels apart from offset 26; four pieces end at
        // 26 + 72 = 98, inside the 156 width.
        if (!worn.isEmpty()) {
            rows.add(makeRow(18 + 2, (c, y) -> {
                drawText(c, c.originX(), y + 5, "Worn", 0xFFB89A5E, false);
                int xx = c.originX() + 26;
                for (ItemStack piece : worn) {
                    c.graphics().item(piece, xx, y);
                    c.graphics().itemDecorations(c.font(), piece, xx, y);
                    xx += 18;
                }
            }));
        }
    }

    private static void addEffectRows(List<Row> rows, PlayerScanPayload scan) {
        // One row per effect, in the order the payload lists them.
        for (MobEffectInstance effect : scan.effects()) {
            rows.add(makeRow(LINE_HEIGHT, (c, y) -> {
                String name = Component.translatable(effect.getEffect().value().getDescriptionId()).getString();
                if (effect.getAmplifier() > 0) name += " " + toRoman(effect.getAmplifier() + 1);
                String duration = formatDuration(effect.getDuration());
                int nameMax = c.innerWidth() - c.font().width(duration) - PAD;
                drawText(c, c.originX(), y, truncate(c.font(), name, nameMax), 0xFFEDE4CE, false);
                drawText(c, c.right() - c.font().width(duration), y, duration, 0xFFB89A5E, false);
            }));
        }
    }

    private static void addInventoryRows(List<Row> rows, PlayerScanPayload scan) {
        // Filled stacks are drawn, while total counts every slot, empty ones included, so the
        // summary reads filled / total.
        List<ItemStack> items = scan.inventory().stream().filter(s -> !s.isEmpty()).toList();
        int total = scan.inventory().size();
        // Show at most four rows of nine; the rest is counted in a "+n" note.
        int maxRows = 4;
        // The grid is capped at 36 stacks, four rows of nine.
        List<ItemStack> shown = items.size() > maxRows * 9 ? items.subList(0, maxRows * 9) : items;
        // At least one grid row is reserved even with no items. For example, 10 items need ceil(10
        // / 9) = 2 rows.
        int gridRows = Math.max(1, (int) Math.ceil(shown.size() / 9.0));
        int hidden = items.size() - shown.size();
        // 12 pixels for the summary line plus 18 per grid row plus 2; two rows give 50.
        int height = 12 + gridRows * 18 + 2;
        rows.add(makeRow(height, (c, y) -> {
            String summary = items.size() + " / " + total;
            drawText(c, c.right() - c.font().width(summary), y, summary, 0xFFB89A5E, false);
            int yy = y + LINE_HEIGHT + 1;
            for (int i = 0; i < shown.size(); i++) {
                int xx = c.originX() + (i % 9) * 18;
                int yRow = yy + (i / 9) * 18;
                c.graphics().item(shown.get(i), xx, yRow);
                c.graphics().itemDecorations(c.font(), shown.get(i), xx, yRow);
            }
            if (hidden > 0) {
                String more = "+" + hidden;
                drawText(c, c.right() - c.font().width(more),
                    yy + (gridRows - 1) * 18 + 5, more, 0xFFB89A5E, false);
            }
        }));
    }

    // ------------------------------------------------------------------
    // Row plumbing
    // ------------------------------------------------------------------

    private static Row makeRow(int height, RowPainter painter) {
        // Wraps a painter lambda and a height fixed at build time into a Row.
        return new Row() {
            @Override
            public int height() { return height; }
            @Override
            public void draw(RowContext ctx, int y) { painter.draw(ctx, y); }
        };
    }

    /**
     * Lets each row be written as a (ctx, y) lambda.
     */
    private interface RowPainter {
        void draw(RowContext ctx, int y);
    }

    /**
     * Icon at the left edge, with its name to the right, vertically centred and truncated to the
     * remaining width.
     */
    private static void drawItemLine(RowContext c, int y, ItemStack stack) {
        c.graphics().item(stack, c.originX(), y);
        c.graphics().itemDecorations(c.font(), stack, c.originX(), y);
        drawText(c, c.originX() + 18 + 4, y + 5,
            truncate(c.font(), stack.getHoverName().getString(), c.innerWidth() - 18 - 4),
            0xFFEDE4CE, false);
    }

    private static List<String> enchantmentNames(ItemStack stack) {
        // A stack with no enchantments component yields an empty list.
        ItemEnchantments enchants = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        List<String> names = new ArrayList<>();
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchants.entrySet()) {
            // getFullname gives the enchantment's display name together with its level.
            names.add(Enchantment.getFullname(entry.getKey(), entry.getIntValue()).getString());
        }
        return names;
    }

    private static void drawBar(RowContext c, int y, String label, float value, float max,
                                int fillColor, String valueText) {
        drawText(c, c.originX(), y, label, 0xFFB89A5E, false);
        drawText(c, c.right() - c.font().width(valueText), y, valueText, 0xFFEDE4CE, false);
        int barY = y + LINE_HEIGHT;
        // Fill is proportional and capped at the full width, and a non-positive max gives no fill.
        // For example, 10 of 20 on 156 pixels fills 78.
        int fill = max <= 0 ? 0 : (int) (c.innerWidth() * Math.min(1f, value / max));
        // The translucent 3-pixel track is drawn first, so the coloured fill lands on top of it.
        c.graphics().fill(c.originX(), barY, c.right(), barY + 3, 0x80000000);
        c.graphics().fill(c.originX(), barY, c.originX() + fill, barY + 3, fillColor);
    }

    private static void drawText(RowContext c, int x, int y, String text, int color, boolean bold) {
        MutableComponent component = bold ? Component.literal(text).withStyle(ChatFormatting.BOLD) : Component.literal(text);
        // Text is always drawn with a shadow.
        c.graphics().text(c.font(), component, x, y, color, true);
    }

    private static String truncate(Font font, String text, int maxWidth) {
        if (font.width(text) <= maxWidth) return text;
        String t = text;
        while (t.length() > 1 && font.width(t + "\u2026") > maxWidth) t = t.substring(0, t.length() - 1);
        return t + "\u2026";
    }

    /**
     * Converts ticks at 20 per second into m:ss; for example, 1250 ticks is 62 seconds, which
     * gives "1:02".
     */
    private static String formatDuration(int ticks) {
        int seconds = ticks / 20;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    private static String toRoman(int n) {
        // Values 1 to 5 become numerals, and anything else is shown as plain digits, so 6 gives
        // "6".
        return switch (n) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> String.valueOf(n);
        };
    }
}
