/*
 * Recolors the enchantment glint on item models whose sprites match one of two texture-name
 * fragments. At the head of prepareFoilSubmit it scans the submitted quads and raises one of two
 * per-thread flags. The redirected getFoilBuffer call inside the same method reads those flags and
 * wraps the vanilla foil buffer in a tinting consumer. At return both flags are cleared. The flags
 * only mean something between that head and that return, so all three injections must stay on the
 * same target method.
 */
package org.drabedex.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemFeatureRenderer.class)
public class ItemFeatureRendererMixin {

    // Tracks which custom glint texture is currently being prepared on this thread
    @Unique private static final ThreadLocal<Boolean> IS_FRAGGER3 = ThreadLocal.withInitial(() -> false);
    @Unique private static final ThreadLocal<Boolean> IS_QUILL = ThreadLocal.withInitial(() -> false);

    /**
     * The body never runs: Mixin binds this to the target class's own getFoilBuffer, so the
     * redirect can still build the vanilla buffer.
     */
    @Shadow
    private VertexConsumer getFoilBuffer(RenderType renderType, PoseStack.Pose normals) {
        throw new AssertionError();
    }

    @Inject(method = "prepareFoilSubmit", at = @At("HEAD"))
    private void captureCustomGlint(ItemFeatureRenderer.Submit submit, CallbackInfo ci) {
        // Cleared first so that a flag left over from an earlier submit cannot tint this one.
        IS_FRAGGER3.set(false);
        IS_QUILL.set(false);

        // Items with no foil need no scan, so both flags stay false.
        if (submit.foilType() == ItemStackRenderState.FoilType.NONE) return;

        // Iterate through the quads to read the texture names
        for (BakedQuad quad : submit.quads()) {
            try {
                // Read the sprite's texture path
                String texturePath = quad.materialInfo().sprite().contents().name().getPath();

                // The first quad whose path contains either fragment decides. The checks run in
                // this order, so a path containing both fragments picks the first tint.
                if (texturePath.contains("flame_stage_3")) {
                    IS_FRAGGER3.set(true);
                    break;
                } else if (texturePath.contains("quill")) {
                    IS_QUILL.set(true);
                    break;
                }
            } catch (Exception e) {
                // Fall back to the sprite's string form
                String spriteString = quad.materialInfo().sprite().toString();
                if (spriteString.contains("flame_stage_3")) {
                    IS_FRAGGER3.set(true);
                    break;
                } else if (spriteString.contains("quill")) {
                    IS_QUILL.set(true);
                    break;
                }
            }

        }
    }

    /**
     * Clears both flags after a normal return, so later foil draws on this thread get the plain
     * buffer.
     */
    @Inject(method = "prepareFoilSubmit", at = @At("RETURN"))
    private void releaseCustomGlint(ItemFeatureRenderer.Submit submit, CallbackInfo ci) {
        // Reset after the model is processed
        IS_FRAGGER3.set(false);
        IS_QUILL.set(false);
    }

    @Redirect(
            method = "prepareFoilSubmit",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/feature/ItemFeatureRenderer;getFoilBuffer(Lnet/minecraft/client/renderer/rendertype/RenderType;Lcom/mojang/blaze3d/vertex/PoseStack$Pose;)Lcom/mojang/blaze3d/vertex/VertexConsumer;"
            )
    )
    private VertexConsumer tintFoilBuffer(ItemFeatureRenderer instance, RenderType renderType, PoseStack.Pose pose) {
        // The vanilla buffer is always created first and the tint only wraps it, so every vertex
        // still ends up in the vanilla foil consumer.
        VertexConsumer vanillaFoilBuffer = this.getFoilBuffer(renderType, pose);

        if (IS_FRAGGER3.get()) {
            // The constructor splits the color into channels; for example, 0x7CF2F5 gives R 124, G
            // 242 and B 245.
            return new TintedVertexConsumer(vanillaFoilBuffer, 0x7CF2F5);
        } else if (IS_QUILL.get()) {
            return new TintedVertexConsumer(vanillaFoilBuffer, 0xFFFF00);
        }

        return vanillaFoilBuffer;
    }

    @Unique
    private static class TintedVertexConsumer implements VertexConsumer {
        private final VertexConsumer delegate;
        /**
         * Each tint channel is 0–255 and acts as a per-channel multiplier, where 255 leaves that
         * channel unchanged.
         */
        private final int tintR, tintG, tintB;

        public TintedVertexConsumer(VertexConsumer delegate, int hexColor) {
            this.delegate = delegate;
            this.tintR = (hexColor >> 16) & 0xFF;
            this.tintG = (hexColor >> 8) & 0xFF;
            this.tintB = hexColor & 0xFF;
        }

        /**
         * Returns this rather than the delegate, so chained calls keep passing through the
         * setColor overrides here.
         */
        @Override
        public VertexConsumer addVertex(float x, float y, float z) { this.delegate.addVertex(x, y, z); return this; }

        @Override
        public VertexConsumer setColor(int r, int g, int b, int a) {
            // Integer scaling truncates: a red of 255 with tint 124 stays 124, and a red of 200
            // gives 200*124/255 = 97. Alpha passes through untouched.
            int newR = r * tintR / 255;
            int newG = g * tintG / 255;
            int newB = b * tintB / 255;
            this.delegate.setColor(newR, newG, newB, a);
            return this;
        }

        @Override
        public VertexConsumer setColor(int packedColor) {
            // The packed value is read as ARGB. Only RGB is scaled, and alpha is repacked
            // unchanged. With tint 0xFFFF00, blue always becomes 0.
            int a = (packedColor >> 24) & 0xFF;
            int r = (packedColor >> 16) & 0xFF;
            int g = (packedColor >> 8) & 0xFF;
            int b = packedColor & 0xFF;

            int newR = r * tintR / 255;
            int newG = g * tintG / 255;
            int newB = b * tintB / 255;

            this.delegate.setColor((a << 24) | (newR << 16) | (newG << 8) | newB);
            return this;
        }

        /**
         * The remaining vertex attributes pass straight to the delegate, unchanged.
         */
        @Override public VertexConsumer setUv(float u, float v) { this.delegate.setUv(u, v); return this; }
        @Override public VertexConsumer setUv1(int u, int v) { this.delegate.setUv1(u, v); return this; }
        @Override public VertexConsumer setUv2(int u, int v) { this.delegate.setUv2(u, v); return this; }
        @Override public VertexConsumer setNormal(float x, float y, float z) { this.delegate.setNormal(x, y, z); return this; }
        @Override public VertexConsumer setLineWidth(float size) { this.delegate.setLineWidth(size); return this; }
    }
}
