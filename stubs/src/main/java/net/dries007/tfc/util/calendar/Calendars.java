// Stand-in for TFC's Calendars: one calendar on each side.
package net.dries007.tfc.util.calendar;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.LevelAccessor;

public final class Calendars {
    public static final Calendar SERVER = new Calendar();
    public static final Calendar CLIENT = new Calendar();

    public static ICalendar get(LevelAccessor level) {
        return level instanceof ClientLevel ? CLIENT : SERVER;
    }
}
