// Stand-in for Minecraft's net.minecraft.client.renderer.entity.NoopRenderer: a renderer that draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

public class NoopRenderer<T extends Entity> extends EntityRenderer<T> {
    public NoopRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(T entity, PoseStack poseStack, VertexConsumer buffer) {
    }
}
