// Stand-in for Mojang's BufferBuilder: keeps each vertex's position, transformed by the pose.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    final List<Vector3f> vertices = new ArrayList<>();

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
    }

    /** vertex */
    public BufferBuilder m_252986_(Matrix4f pose, float x, float y, float z) {
        vertices.add(pose.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    /** uv */
    public BufferBuilder m_7421_(float u, float v) {
        return this;
    }

    /** endVertex */
    public void m_5752_() {}
}
