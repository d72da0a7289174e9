// Stand-in for Minecraft's net.minecraft.client.renderer.RenderPipelines: the GUI pipelines the mod names.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    /**
     * Ids only; the game's pipelines also hold shaders.
     */
    public static final RenderPipeline GUI = new RenderPipeline(Identifier.withDefaultNamespace("pipeline/gui"));
    public static final RenderPipeline GUI_TEXTURED = new RenderPipeline(Identifier.withDefaultNamespace("pipeline/gui_textured"));

    private RenderPipelines() {
    }
}
