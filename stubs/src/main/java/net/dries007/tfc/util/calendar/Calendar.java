// Stand-in for TFC's Calendar: game ticks, calendar ticks and the days in a month.
package net.dries007.tfc.util.calendar;

public class Calendar implements ICalendar {
    private long ticks;
    private long calendarTicks;
    private int daysInMonth = 8;

    public void set(long ticks, long calendarTicks, int daysInMonth) {
        this.ticks = ticks;
        this.calendarTicks = calendarTicks;
        this.daysInMonth = daysInMonth;
    }

    @Override
    public long getTicks() {
        return ticks;
    }

    @Override
    public long getCalendarTicks() {
        return calendarTicks;
    }

    @Override
    public int getCalendarDaysInMonth() {
        return daysInMonth;
    }
}
