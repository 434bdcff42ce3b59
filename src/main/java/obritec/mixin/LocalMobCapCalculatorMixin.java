/*
 * Redirects the per-category cap test inside LocalMobCapCalculator.canSpawn. While the bloodmoon
 * value of the chunk map's level exceeds 0.2, a raised cap replaces the normal one. The level is
 * read through ChunkMapAccessor and the current count through MobCountsAccessor. At or below the
 * threshold, the original MobCounts method decides.
 */
package obritec.mixin;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LocalMobCapCalculator;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import obritec.Config;
import obritec.Helpers;
import obritec.mixin.accessor.ChunkMapAccessor;
import obritec.mixin.accessor.MobCountsAccessor;

@Mixin(LocalMobCapCalculator.class)
public abstract class LocalMobCapCalculatorMixin {
    @Shadow @Final private ChunkMap f_186499_;

    @Redirect(method = "canSpawn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/LocalMobCapCalculator$MobCounts;canSpawn(Lnet/minecraft/world/entity/MobCategory;)Z"))
    private boolean redirect$canSpawn(LocalMobCapCalculator.MobCounts instance, MobCategory mobCategory) {
        ServerLevel level = ((ChunkMapAccessor)f_186499_).getLevel();
        double bloodmoonValue = Helpers.bloodmoonValue(level);
        if (bloodmoonValue > 0.2) {
            Object2IntMap<MobCategory> counts = ((MobCountsAccessor)instance).getCounts();
            int currentCount = counts.getOrDefault(mobCategory, 0);
            double supermoonMultiplier = 1.5 * Helpers.supermoonCycle();
            double eclipseMultiplier = 2.5 * (1 + (1 - Helpers.eclipseBrightness(level,16D,2D,0D,0.75D)));
            // The cap is m_21608_() × (1 + bloodmoon) × config multiplier × 1.5 × supermoon cycle
            // × 2.5 × (2 − eclipse brightness). Example: 70, bloodmoon 0.5, multiplier 1, cycle 1
            // and brightness 1 give 70·1.5·1.5·2.5 = 393.75. A supermoon cycle of 0 makes the cap
            // 0, which blocks that category.
            return currentCount < mobCategory.m_21608_() * ((1 + bloodmoonValue) * Config.COMMON.bloodmoonSpawnCountMultiplier.get()) * supermoonMultiplier * eclipseMultiplier;
        }
        return instance.m_186522_(mobCategory);
    }
}
