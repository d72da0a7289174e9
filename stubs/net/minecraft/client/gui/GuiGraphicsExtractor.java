// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphicsExtractor: paints onto a java.awt BufferedImage.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private static final Map<Identifier, BufferedImage> TEXTURES = new ConcurrentHashMap<>();

    private final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(BufferedImage image) {
        this.image = image;
        this.graphics = image.createGraphics();
        this.graphics.setComposite(AlphaComposite.SrcOver);
    }

    public int guiHeight() {
        return image.getHeight();
    }

    /** Blends {@code argb} over the rectangle between the two corners (either order). */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        if (argb >>> 24 == 0) return;
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * Copies the width x height region at (u, v) of the texture, a textureWidth x textureHeight sheet,
     * to (x, y). The PNG is read from the classpath at assets/&lt;namespace&gt;/&lt;path&gt; (scaled if its
     * real size differs from the declared one).
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        BufferedImage sheet = TEXTURES.computeIfAbsent(texture, GuiGraphicsExtractor::loadTexture);
        double sx = (double) sheet.getWidth() / textureWidth;
        double sy = (double) sheet.getHeight() / textureHeight;
        graphics.drawImage(sheet, x, y, x + width, y + height,
                (int) Math.round(u * sx), (int) Math.round(v * sy),
                (int) Math.round((u + width) * sx), (int) Math.round((v + height) * sy), null);
    }

    private static BufferedImage loadTexture(Identifier texture) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null || loader.getResource(path) == null) loader = GuiGraphicsExtractor.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing texture " + texture + " (" + path + ")");
            BufferedImage read = javax.imageio.ImageIO.read(in);
            if (read == null) throw new IllegalStateException("Unreadable texture " + texture + " (" + path + ")");
            return read;
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable texture " + texture + " (" + path + ")", e);
        }
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        font.draw(graphics, text, x, y, color, shadow);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        text(font, Component.literal(text), x, y, color, shadow);
    }

    /** A 16x16 square in a colour taken from the item's id; a light rim when the stack has the glint. */
    public void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        int hash = Objects.hashCode(id == null ? null : id.toString());
        int rgb = Color.HSBtoRGB((hash & 0xFFFF) / 65536F, 0.55F, 0.85F);
        fill(x, y, x + 16, y + 16, stack.hasFoil() ? 0xFFF0D8FF : darken(rgb));
        fill(x + 1, y + 1, x + 15, y + 15, rgb | 0xFF000000);
    }

    /** The count when above one and a durability bar when the stack is damaged, as the game draws them. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        if (stack.isDamageableItem() && stack.getDamageValue() > 0 && stack.getMaxDamage() > 0) {
            float left = Math.max(0F, (float) (stack.getMaxDamage() - stack.getDamageValue()) / stack.getMaxDamage());
            int barWidth = Math.round(13F * left);
            fill(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            fill(x + 2, y + 13, x + 2 + barWidth, y + 14, Color.HSBtoRGB(left / 3F, 1F, 1F) | 0xFF000000);
        }
        if (stack.getCount() > 1) {
            String count = String.valueOf(stack.getCount());
            text(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFFFF, true);
        }
    }

    private static int darken(int rgb) {
        return 0xFF000000 | (rgb >> 17 & 0x7F) << 16 | (rgb >> 9 & 0x7F) << 8 | (rgb >> 1 & 0x7F);
    }
}
