/*
 * Recolors glint rendering in class_918 using per-thread flags and a wrapping buffer. At the head
 * of method_62476 the quad texture names are scanned and at most one of two ThreadLocal flags is
 * raised. The ModifyArg handlers in method_23181 and method_71138 read those flags and wrap the
 * first buffer passed to class_4720.method_24037 in a TintedVertexConsumer. The RETURN injection
 * clears the flags, and because they are ThreadLocal, other threads never see them.
 */
package org.drabedex.mixin;

import java.util.List;

import net.minecraft.class_10444;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_777;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_918.class)
public class ItemRendererMixin {

    /**
     * Set when a scanned texture name contains flame_stage_3, and selects the 0x7CF2F5 tint.
     */
    @Unique
    private static final ThreadLocal<Boolean> IS_FRAGGER3 = ThreadLocal.withInitial(() -> false);
    /**
     * Set when a scanned texture name contains quill, and selects the 0xFFFF00 tint.
     */
    @Unique
    private static final ThreadLocal<Boolean> IS_QUILL = ThreadLocal.withInitial(() -> false);

    @Inject(method = "method_62476", at = @At("HEAD"))
    private static void captureCustomGlint(class_811 displayContext, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, int[] tints, List<class_777> quads, class_1921 layer, class_10444.class_10445 glint, CallbackInfo ci) {
        // Resetting at the head stops a flag left on this thread by an earlier call from carrying
        // over.
        IS_FRAGGER3.set(false);
        IS_QUILL.set(false);

        // When glint equals field_55341 or quads is null, nothing is scanned, so both flags stay
        // false and the buffers pass through untinted.
        if (glint != class_10444.class_10445.field_55341 && quads != null) {
            // The first quad whose name matches either substring sets a flag and ends the loop.
            // Within one name, flame_stage_3 is tested before quill.
            for (class_777 quad : quads) {
                if (quad.comp_3724() != null) {
                    try {
                        String texture = quad.comp_3724().method_45851().method_45816().method_12832();


                        if (texture.contains("flame_stage_3")) {
                            IS_FRAGGER3.set(true);
                            break;
                        }
                        if (texture.contains("quill")) {
                            IS_QUILL.set(true);
                            break;
                        }
                    } catch (Exception e) {
                        // If the accessor chain throws, the toString text is matched against the
                        // same substrings in the same order.
                        String fallback = quad.comp_3724().toString();
                        if (fallback.contains("flame_stage_3")) {
                            IS_FRAGGER3.set(true);
                            break;
                        }
                        if (fallback.contains("quill")) {
                            IS_QUILL.set(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Inject(method = "method_62476", at = @At("RETURN"))
    private static void releaseCustomGlint(class_811 displayContext, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, int[] tints, List<class_777> quads, class_1921 layer, class_10444.class_10445 glint, CallbackInfo ci) {
        // Clearing here keeps later calls on this thread from being tinted.
        IS_FRAGGER3.set(false);
        IS_QUILL.set(false);
    }

    /**
     * Index 0 swaps the first class_4588 argument for a tinted wrapper when a flag is set;
     * IS_FRAGGER3 is checked first.
     */
    @ModifyArg(
            method = "method_23181",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4720;method_24037(Lnet/minecraft/class_4588;Lnet/minecraft/class_4588;)Lnet/minecraft/class_4588;"),
            index = 0
    )
    private static class_4588 tintNormalGlint(class_4588 glintBuffer) {
        if (IS_FRAGGER3.get()) {
            return new TintedVertexConsumer(glintBuffer, 0x7CF2F5);
        }
        if (IS_QUILL.get()) {
            return new TintedVertexConsumer(glintBuffer, 0xFFFF00);
        }
        return glintBuffer;
    }

    /**
     * Applies the same swap as tintNormalGlint, inside method_71138.
     */
    @ModifyArg(
            method = "method_71138",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4720;method_24037(Lnet/minecraft/class_4588;Lnet/minecraft/class_4588;)Lnet/minecraft/class_4588;"),
            index = 0
    )
    private static class_4588 tintSpecialGlint(class_4588 glintBuffer) {
        if (IS_FRAGGER3.get()) {
            return new TintedVertexConsumer(glintBuffer, 0x7CF2F5);
        }
        if (IS_QUILL.get()) {
            return new TintedVertexConsumer(glintBuffer, 0xFFFF00);
        }
        return glintBuffer;
    }

    // Multiplies every vertex color by a fixed RGB tint.
    @Unique
    private static class TintedVertexConsumer implements class_4588 {
        /**
         * Every call is forwarded here after any color rescaling.
         */
        private final class_4588 delegate;
        private final int r, g, b;

        /**
         * Splits the packed RGB into 0–255 channels, ignoring higher bits. For example, 0x7CF2F5
         * gives r=124, g=242, b=245.
         */
        public TintedVertexConsumer(class_4588 delegate, int hexColor) {
            this.delegate = delegate;
            this.r = (hexColor >> 16) & 255;
            this.g = (hexColor >> 8) & 255;
            this.b = hexColor & 255;
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            // Returning this rather than the delegate's result keeps chained calls passing through
            // the tint.
            delegate.method_22912(x, y, z);
            return this;
        }

        @Override
        public class_4588 method_1336(int r_orig, int g_orig, int b_orig, int a_orig) {
            // Scales each channel by tint/255 with truncating division, so green 200 with g=242
            // becomes 48400/255 = 189. A tint of 255 keeps the channel and 0 zeroes it, so
            // 0xFFFF00 removes blue. Alpha is unchanged.
            int newR = (r_orig * this.r) / 255;
            int newG = (g_orig * this.g) / 255;
            int newB = (b_orig * this.b) / 255;
            delegate.method_1336(newR, newG, newB, a_orig);
            return this;
        }

        @Override
        public class_4588 method_39415(int argb) {
            // Unpacks ARGB, scales the color channels as method_1336 does, and repacks them with
            // the original alpha.
            int a = (argb >> 24) & 255;
            int r_orig = (argb >> 16) & 255;
            int g_orig = (argb >> 8) & 255;
            int b_orig = argb & 255;

            int newR = (r_orig * this.r) / 255;
            int newG = (g_orig * this.g) / 255;
            int newB = (b_orig * this.b) / 255;

            delegate.method_39415((a << 24) | (newR << 16) | (newG << 8) | newB);
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            delegate.method_22913(u, v);
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            delegate.method_60796(u, v);
            return this;
        }

        @Override
        public class_4588 method_22921(int u, int v) {
            delegate.method_22921(u, v);
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            delegate.method_22914(x, y, z);
            return this;
        }

        @Override
        public class_4588 method_75298(float width) {
            delegate.method_75298(width);
            return this;
        }
    }
}
