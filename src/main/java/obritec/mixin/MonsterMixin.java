/*
 * Makes Monster.isDarkEnoughToSpawn answer true at once when the level's m_46462_() holds and its
 * bloodmoon value is above 0.2; in every other case the original method runs unchanged.
 */
package obritec.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import obritec.Helpers;

@Mixin(Monster.class)
public abstract class MonsterMixin {

    @Mutable
    @Inject(method = "isDarkEnoughToSpawn", at = @At("HEAD"), cancellable = true)
    private static void inject$isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random, CallbackInfoReturnable<Boolean> cir) {
        if (level.m_6018_().m_46462_() && Helpers.bloodmoonValue(level) > 0.2D) {
            // Setting a return value in this cancellable HEAD injection ends the call before the
            // original body runs.
            cir.setReturnValue(true);
        }

    }
}
