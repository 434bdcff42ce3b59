/*
 * Hooks a listener into Forge's main event bus that turns off TFC's calendar-sensitive moon phases
 * setting.
 */
package obritec;

import net.dries007.tfc.config.TFCConfig;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventHandler
{
    public static void init() {
        final IEventBus bus = MinecraftForge.EVENT_BUS;
        bus.addListener(EventHandler::onWorldLoad);
    }

    /**
     * Fires on each level load, so the server setting is set back to false even if changed since.
     */
    public static void onWorldLoad(LevelEvent.Load event) {
        // disable TFC's calendar-sensitive moon phases
        TFCConfig.SERVER.enableCalendarSensitiveMoonPhases.set(false);
    }
}
