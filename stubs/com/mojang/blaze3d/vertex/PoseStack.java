// Stand-in for Minecraft's pose stack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {

    /**
     * Holds scale factors only; Minecraft's stacks full matrices.
     */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {1, 1, 1});
    }

    public void pushPose() {
        poses.push(last().clone());
    }

    public void popPose() {
        poses.pop();
    }

    public void scale(float x, float y, float z) {
        float[] scale = last();
        scale[0] *= x;
        scale[1] *= y;
        scale[2] *= z;
    }

    public float[] last() {
        return poses.peek();
    }
}
