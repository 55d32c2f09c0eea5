// Stand-in for blaze3d's PoseStack: keeps only the scale that renderers apply.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public class PoseStack {

    public final Vector3f scale = new Vector3f(1.0f);

    public void scale(float x, float y, float z) {
        scale.mul(x, y, z);
    }
}
