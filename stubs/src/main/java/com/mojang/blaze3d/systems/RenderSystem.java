// Stand-in for Mojang's RenderSystem: no renderer, only the state that a drawn quad records.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static boolean blend;
    private static ResourceLocation shaderTexture;

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    /**
     * Empty here; the game's version sets the GL blend factors, which no recorded quad keeps.
     */
    public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor, GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {}

    public static void setShader(Supplier<?> shader) {}

    /** Fails when assets/<namespace>/<path> is not on the class path. */
    public static void setShaderTexture(int unit, ResourceLocation texture) {
        // The game draws a placeholder texture for a missing one instead of throwing.
        if (RenderSystem.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null)
            throw new IllegalStateException("Missing texture " + texture);
        shaderTexture = texture;
    }

    public static ResourceLocation getShaderTexture(int unit) {
        return shaderTexture;
    }
}
