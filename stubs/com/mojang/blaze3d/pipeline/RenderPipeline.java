// Stand-in for Minecraft's com.mojang.blaze3d.pipeline.RenderPipeline: a named way of drawing (here only its name).
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public final class RenderPipeline {
    private final Identifier location;

    public RenderPipeline(Identifier location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
