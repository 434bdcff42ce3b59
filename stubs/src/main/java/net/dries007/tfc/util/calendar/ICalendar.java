// Stand-in for TFC's ICalendar: 24000 ticks a day, 12 months a year.
package net.dries007.tfc.util.calendar;

public interface ICalendar {
    long getTicks();

    long getCalendarTicks();

    int getCalendarDaysInMonth();

    default long getCalendarDayTime() {
        return getCalendarTicks() % 24000;
    }

    default float getCalendarFractionOfYear() {
        return getFractionOfYear(getCalendarTicks(), getCalendarDaysInMonth());
    }

    static float getFractionOfYear(long ticks, long daysInMonth) {
        long year = 12 * daysInMonth * 24000;
        return (float) (ticks % year) / year;
    }
}
