// Stand-in for TFC's ForgeEventHandler: the spawn check that the mod overwrites, registered as TFC
// registers it at start-up.
package net.dries007.tfc;

import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.util.Helpers;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public final class ForgeEventHandler {
    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(ForgeEventHandler::onLivingSpawnCheck);
    }

    /** Vanilla monsters spawn only where no sky light reaches. */
    public static void onLivingSpawnCheck(MobSpawnEvent.FinalizeSpawn event) {
        if (Helpers.isEntity(event.getEntity(), TFCTags.Entities.VANILLA_MONSTERS) && event.getLevel().m_45524_(event.getEntity().m_20183_(), 0) != 0) {
            event.setSpawnCancelled(true);
            event.setCanceled(true);
        }
    }
}
