/*
 * Replaces the whole body of ForgeEventHandler.onLivingSpawnCheck, so that only monsters in the
 * vanilla-monster tag that spawn naturally, during chunk generation or as reinforcements are
 * filtered here. If the TFC config turns vanilla monsters off, every such spawn is cancelled.
 * Otherwise, a bloodmoon value above 0.2 with the bloodmoon surface option on lets the spawn
 * through untouched. Failing that, the spawn must pass three position checks in turn.
 */
package obritec.mixin;

import net.dries007.tfc.ForgeEventHandler;
import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.config.TFCConfig;
import net.dries007.tfc.util.Helpers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

import obritec.Config;

@Mixin(ForgeEventHandler.class)
public abstract class ForgeEventHandlerMixin {
    @Overwrite(remap = false)
    public static void onLivingSpawnCheck(MobSpawnEvent.FinalizeSpawn event) {
        // Disable all vanilla monster spawning, unless it is derived from a spawner
        final Mob entity = event.getEntity();
        final LevelAccessor level = event.getLevel();
        final MobSpawnType spawn = event.getSpawnType();
        // Any other spawn type, and any entity outside the tag, skips every check, and the event
        // is left as it arrived.
        if ((spawn == MobSpawnType.NATURAL || spawn == MobSpawnType.CHUNK_GENERATION || spawn == MobSpawnType.REINFORCEMENT) && Helpers.isEntity(entity, TFCTags.Entities.VANILLA_MONSTERS)) {
            if (TFCConfig.SERVER.enableVanillaMonsters.get()) {
                double bloodmoonValue = obritec.Helpers.bloodmoonValue(level);
                // Returning here leaves the event alone, so the position checks below are never
                // applied during a strong enough bloodmoon.
                if(bloodmoonValue > 0.2d && Config.COMMON.enableBloodmoonSurfaceMonsters.get()) {
                    return;
                }
                final BlockPos pos = entity.m_20183_();
                // The checks are tried in order and stop at the first one that fails; each
                // rejection sets both cancel flags. The entity type EntityType.f_20526_ always
                // skips this first test.
                if (entity.m_6095_() != EntityType.f_20526_ && level.m_45524_(pos, 0) != 0) // Never check skylight for slimes
                {
                    event.setSpawnCancelled(true);
                    event.setCanceled(true);
                } else if (level.m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) <= pos.m_123342_()) {
                    event.setSpawnCancelled(true);
                    event.setCanceled(true);
                } else if (!Helpers.isBlock(level.m_8055_(pos.m_7495_()), TFCTags.Blocks.MONSTER_SPAWNS_ON)) {
                    event.setSpawnCancelled(true);
                    event.setCanceled(true);
                }
            } else {
                event.setSpawnCancelled(true);
                event.setCanceled(true);
            }
        }

    }
}
