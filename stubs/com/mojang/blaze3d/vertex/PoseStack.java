// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack: a stack of transforms (here translation and scale).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose());
    }

    public Pose last() {
        return poses.peek();
    }

    public void pushPose() {
        poses.push(last().copy());
    }

    public void popPose() {
        if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poses.pop();
    }

    public void translate(float x, float y, float z) {
        Pose pose = last();
        pose.offsetX += pose.scaleX * x;
        pose.offsetY += pose.scaleY * y;
        pose.offsetZ += pose.scaleZ * z;
    }

    public void scale(float x, float y, float z) {
        Pose pose = last();
        pose.scaleX *= x;
        pose.scaleY *= y;
        pose.scaleZ *= z;
    }

    /** One transform: a point p goes to offset + scale * p. */
    public static final class Pose {
        private float offsetX, offsetY, offsetZ;
        private float scaleX = 1.0f, scaleY = 1.0f, scaleZ = 1.0f;

        public float[] transformPosition(float x, float y, float z) {
            return new float[] {offsetX + scaleX * x, offsetY + scaleY * y, offsetZ + scaleZ * z};
        }

        public float[] transformNormal(float x, float y, float z) {
            float nx = x / scaleX, ny = y / scaleY, nz = z / scaleZ;
            float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            return length == 0.0f ? new float[] {0.0f, 0.0f, 0.0f} : new float[] {nx / length, ny / length, nz / length};
        }

        public Pose copy() {
            Pose copy = new Pose();
            copy.offsetX = offsetX;
            copy.offsetY = offsetY;
            copy.offsetZ = offsetZ;
            copy.scaleX = scaleX;
            copy.scaleY = scaleY;
            copy.scaleZ = scaleZ;
            return copy;
        }
    }
}
