// Stand-in for Mojang's Tesselator: each finished quad is recorded, with the render state it was
// drawn with, where the start and the tests read it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    public static final List<Quad> DRAWN = new ArrayList<>();
    private final BufferBuilder builder = new BufferBuilder();

    /** getInstance */
    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    /** getBuilder */
    public BufferBuilder m_85915_() {
        return builder;
    }

    /** end */
    public void m_85914_() {
        DRAWN.add(new Quad(RenderSystem.getShaderTexture(0), RenderSystem.getShaderColor(), RenderSystem.isBlendEnabled(), List.copyOf(builder.vertices)));
    }

    public record Quad(ResourceLocation texture, float[] color, boolean blend, List<Vector3f> corners) {
        public float alpha() {
            return color[3];
        }

        /** The unit direction from the camera to the quad's centre. */
        public Vector3f direction() {
            Vector3f centre = new Vector3f();
            corners.forEach(centre::add);
            return centre.normalize();
        }
    }
}
