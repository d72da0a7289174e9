// Stand-in for Minecraft's net.minecraft.client.resources.model.geometry.BakedQuad: four vertices with one sprite.
package net.minecraft.client.resources.model.geometry;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record BakedQuad(List<Vertex> vertices, MaterialInfo materialInfo) {
    public BakedQuad {
        if (vertices.size() != 4) throw new IllegalArgumentException("A quad has 4 vertices, got " + vertices.size());
        vertices = List.copyOf(vertices);
    }

    /** The face normal, from the first three vertices (counter-clockwise seen from the front). */
    public float[] normal() {
        Vertex a = vertices.get(0), b = vertices.get(1), c = vertices.get(2);
        float ux = b.x() - a.x(), uy = b.y() - a.y(), uz = b.z() - a.z();
        float vx = c.x() - a.x(), vy = c.y() - a.y(), vz = c.z() - a.z();
        float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        return new float[] {nx / length, ny / length, nz / length};
    }

    public record Vertex(float x, float y, float z, float u, float v) {
    }

    public record MaterialInfo(TextureAtlasSprite sprite) {
    }
}
