// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack: the current transform (always the identity here).
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private final Pose pose = new Pose();

    public Pose last() {
        return pose;
    }

    /** One transform; the stand-in draws items where they are, so positions pass through and normals are normalised. */
    public static final class Pose {
        public float[] transformPosition(float x, float y, float z) {
            return new float[] {x, y, z};
        }

        public float[] transformNormal(float x, float y, float z) {
            float length = (float) Math.sqrt(x * x + y * y + z * z);
            return length == 0.0f ? new float[] {0.0f, 0.0f, 0.0f} : new float[] {x / length, y / length, z / length};
        }
    }
}
