// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer: draws one kind of entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** Writes the entity's geometry, placed by the pose stack, into the buffer. */
    public abstract void render(T entity, PoseStack poseStack, VertexConsumer buffer);
}
