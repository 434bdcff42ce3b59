package obritec.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import obritec.Config;
import obritec.Helpers;

@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {
    @Shadow private ClientLevel f_109465_;

    /**
     * Planets are drawn where the sky draws its stars, on the pose already rotated by the time of
     * day, since renderPlanets applies no time rotation of its own.
     */
    @Inject(method = "renderSky", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;getStarBrightness(F)F"))
    private void inject$renderPlanets(PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Camera camera, boolean isFoggy, Runnable skyFogSetup, CallbackInfo ci) {
        if (Config.COMMON.enablePlanets.get()) {
            Helpers.renderPlanets(f_109465_, poseStack, partialTick);
        }
    }

    /**
     * The rainbow and the eclipse moon apply their own rotations, so both are drawn at the end of
     * the sky pass on the base pose.
     */
    @Inject(method = "renderSky", at = @At("TAIL"))
    private void inject$renderRainbowAndMoon(PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Camera camera, boolean isFoggy, Runnable skyFogSetup, CallbackInfo ci) {
        if (Config.COMMON.enableRainbow.get()) {
            Helpers.renderRainbow(f_109465_, poseStack, partialTick, camera);
        }
        Helpers.renderMoon(f_109465_, poseStack, partialTick, camera);
    }

    /**
     * Scales the sun's size, 30 in the sky pass, by sunScale.
     */
    @ModifyConstant(method = "renderSky", constant = @Constant(floatValue = 30.0F))
    private float modifyConstant$sunSize(float size) {
        return size * Config.COMMON.sunScale.get().floatValue();
    }
}
