/*
 * Checks the sky maths against the calendar that Host.at sets: the moon's orbit position and
 * period, star latitude across seasons and across the world, year rotation, daylight dimmed by an
 * eclipse, and helper values that other code reads. Setup runs once for the whole class with no
 * reset between tests, so a test that changes an option restores it itself.
 */
package obritec;

import static org.junit.jupiter.api.Assertions.*;

import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.world.TFCChunkGenerator;
import net.dries007.tfc.world.settings.Settings;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;

import nuparu.caelum.client.MoonController;
import nuparu.caelum.client.SkyUtils;
import nuparu.caelum.config.ClientConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SkyTest {
    /**
     * Twelve months of 8 days at 24000 ticks a day is 2,304,000 ticks, matching the 8 days a month
     * that Host.at sets.
     */
    private static final long YEAR = 12 * 8 * 24000L;
    private final ClientLevel client = new ClientLevel(0, 0);

    @BeforeAll
    static void load() throws Exception {
        Host.load();
        Host.defaults();
    }

    private static double orbitTicks(int daysInMonth) {
        // Days in the month are scaled by 29.530588 / 30.436875 ≈ 0.9702; for 8 days that is about
        // 7.762 days, or roughly 186,283 ticks.
        return daysInMonth * 29.530588 / 30.436875 * 24000;
    }

    @Test
    void moonOrbitFollowsTfcCalendarNotGameTime() {
        Host.at(Host.ECLIPSE);
        // The position is calendar ticks modulo the orbit, divided by the orbit, so the game-time
        // argument (123456 or 0) must not change it.
        float expected = (float) (Host.ECLIPSE % orbitTicks(8) / orbitTicks(8));
        assertEquals(expected, MoonController.MOON.getMoonOrbitPosition(123456L), 1e-6);
        assertEquals(expected, MoonController.MOON.getMoonOrbitPosition(0L), 1e-6);
        assertEquals(4, client.m_46941_());
    }

    @Test
    void moonOrbitIsScaledByTfcDaysInMonth() {
        assertEquals(Math.round(orbitTicks(8)), MoonController.MOON.orbitPeriod());
        // Doubling the month to 16 days doubles the orbit to about 372,566 ticks.
        Calendars.CLIENT.set(0, Host.ECLIPSE, 16);
        assertEquals(Host.ECLIPSE % orbitTicks(16) / orbitTicks(16), MoonController.MOON.getMoonOrbitPosition(0L), 1e-6);
    }

    @Test
    void starLatitudeShiftsWithTheSeasons() {
        Host.at(0);
        double winter = SkyUtils.calculateStarLatitudeRotation(client, 0);
        Host.at(YEAR / 2);
        double summer = SkyUtils.calculateStarLatitudeRotation(client, 0);
        assertTrue(Math.abs(summer - winter) > 0.1, summer + " " + winter);
    }

    @Test
    void starLatitudeIsClampedAtThePolesWhichTheTemperatureScaleMoves() {
        Host.at(YEAR / 2);
        assertEquals(-0.5, SkyUtils.calculateStarLatitudeRotation(client, -1e6));
        assertEquals(0.5, SkyUtils.calculateStarLatitudeRotation(client, 1e6));
        // the middle between the poles, whatever the season
        assertEquals(0, SkyUtils.calculateStarLatitudeRotation(client, 10000), 1e-9);
        // With Settings(40000) the middle moves to 20000, while the client level, whose middle is
        // at 10000, is already past 0.2 at that point.
        ServerLevel wide = new ServerLevel(0, 0, new TFCChunkGenerator(new Settings(40000)));
        assertEquals(0, SkyUtils.calculateStarLatitudeRotation(wide, 20000), 1e-9);
        assertTrue(SkyUtils.calculateStarLatitudeRotation(client, 20000) > 0.2);
    }

    @Test
    void yearRotationComesFromTfcCalendar() {
        Host.at(YEAR * 3 + YEAR / 4);
        assertEquals(0.25, SkyUtils.yearRotation(client), 1e-6);
        // An orbit period of 0 is expected to give no rotation; the value restored afterwards, 96,
        // is 12 × 8 days.
        ClientConfig.earthOrbitPeriod.set(0);
        try {
            assertEquals(0, SkyUtils.yearRotation(client));
        } finally {
            ClientConfig.earthOrbitPeriod.set(96);
        }
    }

    @Test
    void solarEclipseDimsDaylight() {
        Host.at(Host.ECLIPSE);
        double eclipse = SkyUtils.apparentTimeOfDay(client, 0, 1);
        Host.at(Host.PLAIN_DAY);
        assertTrue(eclipse < SkyUtils.apparentTimeOfDay(client, 0, 1) - 0.05);
    }

    @Test
    void newMoonAwayFromTheNodeLeavesDaylightAsItIs() {
        // new moon at 8 in the morning, year fraction far from 0.25 and 0.75
        Host.at(14810000L);
        // This time and ECLIPSE both fall at day time 2000, but here the year fraction is about
        // 0.428, against about 0.751 for ECLIPSE.
        assertEquals(0.75 + SkyUtils.sunHeight(client, 0, 1) / 4, SkyUtils.apparentTimeOfDay(client, 0, 1), 1e-3);
    }

    @Test
    void skyValuesForCallers() {
        Host.at(Host.BLOOD_MOON);
        assertEquals(1, Helpers.bloodmoonValue(client), 1e-3);
        assertEquals(-1, Helpers.moonPosition(client), 1e-3);
        assertEquals(1, Helpers.eclipseBrightness(client));
        assertEquals(0.5, Helpers.timeOfDay(client), 1e-9);
        // The year fraction of BLOOD_MOON is 570000 / 2,304,000 ≈ 0.247, so the expected factor is
        // close to 0.016.
        assertEquals(Math.abs(Math.cos(2 * Math.PI * (Host.BLOOD_MOON % YEAR) / YEAR)), Helpers.moonInclinationFactor(client), 1e-5);
        Host.at(Host.ECLIPSE);
        assertEquals(1, Helpers.moonPosition(), 1e-3);
        assertTrue(Helpers.eclipseBrightness(client) < 0.01);
        assertTrue(Helpers.eclipseBrightness(client, 128, 4, 0, 16) < 0.5);
        assertEquals(0, Helpers.bloodmoonValue(client));
        double cycle = Helpers.supermoonCycle(client);
        assertTrue(cycle >= 0.93 && cycle <= 1.07);
        assertEquals(cycle > 1.05, Helpers.isSupermoonEvent(0.05));
    }
}
