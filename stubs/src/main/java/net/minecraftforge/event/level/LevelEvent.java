// Stand-in for Forge's LevelEvent.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
    /** Posted when a level loads; its listeners here read nothing of the level. */
    public static class Load extends LevelEvent {
        public Load(LevelAccessor level) {}
    }
}
