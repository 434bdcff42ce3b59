// Stand-in for Minecraft's LevelRenderer: the plain shape of the sky pass.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * Draws only the sun and moon; the game's sky pass also draws the sky colour, sunrise glow and
 * stars.
 */
public class LevelRenderer {
    private static final ResourceLocation SUN_LOCATION = new ResourceLocation("minecraft", "textures/environment/sun.png");
    private static final ResourceLocation MOON_LOCATION = new ResourceLocation("minecraft", "textures/environment/moon_phases.png");
    private ClientLevel f_109465_;

    public LevelRenderer(ClientLevel level) {
        this.f_109465_ = level;
    }

    /** renderSky */
    public void m_202423_(PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Camera camera, boolean isFoggy, Runnable skyFogSetup) {
        float rain = 1.0F - f_109465_.m_46722_(partialTick);
        RenderSystem.enableBlend();
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(f_109465_.m_46942_(partialTick) * 360.0F));
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, rain);
        float size = 30.0F;
        drawQuad(poseStack, SUN_LOCATION, size, 100.0F);
        size = 20.0F;
        drawQuad(poseStack, MOON_LOCATION, size, -100.0F);
        // The stars would be drawn here with this brightness.
        float starBrightness = f_109465_.m_104811_(partialTick) * rain;
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }

    private static void drawQuad(PoseStack poseStack, ResourceLocation texture, float size, float distance) {
        RenderSystem.setShaderTexture(0, texture);
        Matrix4f mat = poseStack.m_85850_().m_252922_();
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // Vertices carry positions only, whereas the game gives the moon texture coordinates that
        // pick its current phase.
        builder.m_252986_(mat, -size, distance, -size).m_5752_();
        builder.m_252986_(mat, size, distance, -size).m_5752_();
        builder.m_252986_(mat, size, distance, size).m_5752_();
        builder.m_252986_(mat, -size, distance, size).m_5752_();
        Tesselator.m_85913_().m_85914_();
    }
}
