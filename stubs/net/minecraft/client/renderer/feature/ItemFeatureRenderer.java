// Stand-in for Minecraft's net.minecraft.client.renderer.feature.ItemFeatureRenderer: draws submitted item models;
// here it writes each submit's enchantment glint into a recording buffer per glint render type.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class ItemFeatureRenderer {
    private final Map<RenderType, FoilBuffer> foilBuffers = new LinkedHashMap<>();

    /** Writes the glint over the submit's quads, in the glint's base colour (white), each vertex in one chained call. */
    public void prepareFoilSubmit(Submit submit) {
        if (submit.foilType() == ItemStackRenderState.FoilType.NONE) return;
        // Only the glint buffer receives the quads; in the game each vertex goes to the glint and
        // the item's own buffer together.
        VertexConsumer consumer = this.getFoilBuffer(submit.renderType(), submit.pose());
        for (BakedQuad quad : submit.quads()) {
            float[] n = quad.normal();
            float[] normal = submit.pose().transformNormal(n[0], n[1], n[2]);
            for (BakedQuad.Vertex vertex : quad.vertices()) {
                float[] position = submit.pose().transformPosition(vertex.x(), vertex.y(), vertex.z());
                // Light and overlay are never set, so both stay 0; the game's item quads also
                // carry the item's light and overlay.
                consumer.addVertex(position[0], position[1], position[2]).setColor(255, 255, 255, 255)
                        .setUv(vertex.u(), vertex.v()).setNormal(normal[0], normal[1], normal[2]);
            }
        }
    }

    private VertexConsumer getFoilBuffer(RenderType renderType, PoseStack.Pose pose) {
        RenderType glint = renderType.isTranslucent() ? RenderType.glintTranslucent() : RenderType.glint();
        return foilBuffers.computeIfAbsent(glint, type -> new FoilBuffer());
    }

    /** The glint buffers written since the last endBatch, by glint render type. */
    public Map<RenderType, FoilBuffer> foilBuffers() {
        return Collections.unmodifiableMap(foilBuffers);
    }

    /** Every glint vertex written since the last endBatch. */
    public List<FoilBuffer.Vertex> foilVertices() {
        List<FoilBuffer.Vertex> vertices = new ArrayList<>();
        foilBuffers.values().forEach(buffer -> vertices.addAll(buffer.vertices()));
        return vertices;
    }

    /** Ends the frame: the written glint is dropped. */
    public void endBatch() {
        // Clears without drawing; ending a batch in the game draws what was buffered first.
        foilBuffers.clear();
    }

    public record Submit(PoseStack.Pose pose, List<BakedQuad> quads, RenderType renderType, ItemStackRenderState.FoilType foilType) {
        /** The stack drawn with its item's shipped model; it has the standard glint when the stack has foil. */
        public static Submit of(ItemStack stack, PoseStack.Pose pose, ModelManager models) {
            Identifier itemId = stack.isEmpty() ? null : BuiltInRegistries.ITEM.getKey(stack.getItem());
            List<BakedQuad> quads = itemId == null ? List.of() : models.getItemQuads(itemId);
            // Only STANDARD or NONE here; the game gives compasses and clocks the SPECIAL glint.
            ItemStackRenderState.FoilType foil = stack.hasFoil() ? ItemStackRenderState.FoilType.STANDARD : ItemStackRenderState.FoilType.NONE;
            // One render type for every item here; in the game each item model picks its own.
            return new Submit(pose, quads, RenderType.itemEntityTranslucentCull(), foil);
        }
    }

    /** Keeps every vertex written to it; each setter fills in the last vertex added. */
    public static final class FoilBuffer implements VertexConsumer {
        private final List<Vertex> vertices = new ArrayList<>();

        public List<Vertex> vertices() {
            return Collections.unmodifiableList(vertices);
        }

        private Vertex last() {
            if (vertices.isEmpty()) throw new IllegalStateException("No vertex added yet");
            return vertices.get(vertices.size() - 1);
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices.add(new Vertex(x, y, z));
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            return setColor((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
        }

        @Override
        public VertexConsumer setColor(int packedArgb) {
            last().color = packedArgb;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            last().u = u;
            last().v = v;
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            last().overlay = (v & 0xFFFF) << 16 | u & 0xFFFF;
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            last().light = (v & 0xFFFF) << 16 | u & 0xFFFF;
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            last().normal = new float[] {x, y, z};
            return this;
        }

        @Override
        public VertexConsumer setLineWidth(float width) {
            last().lineWidth = width;
            return this;
        }

        public static final class Vertex {
            private final float x, y, z;
            private int color;
            private float u, v;
            private int overlay, light;
            private float[] normal = new float[3];
            private float lineWidth;

            private Vertex(float x, float y, float z) {
                this.x = x;
                this.y = y;
                this.z = z;
            }

            public float x() { return x; }
            public float y() { return y; }
            public float z() { return z; }
            /** The colour as 0xAARRGGBB. */
            public int color() { return color; }
            public int red() { return color >> 16 & 0xFF; }
            public int green() { return color >> 8 & 0xFF; }
            public int blue() { return color & 0xFF; }
            public int alpha() { return color >>> 24; }
            public float u() { return u; }
            public float v() { return v; }
            public int overlay() { return overlay; }
            public int light() { return light; }
            public float[] normal() { return normal.clone(); }
            public float lineWidth() { return lineWidth; }
        }
    }
}
