/*
 * Renders single sky frames with Host.frame and inspects the recorded quads, picked out by texture
 * path, to check the planets, the rainbow, the eclipse disc, the sun's size, debug logging and a
 * missing texture. Options and the static rainbow counters in Helpers persist between tests, so
 * they are reset both before and after each one.
 */
package obritec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.mojang.blaze3d.vertex.Tesselator.Quad;

import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkyRenderTest {
    private final ClientLevel clear = new ClientLevel(0, 0);
    private final ClientLevel rainStopping = new ClientLevel(0.4F, 0.3F);

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    @BeforeEach
    @AfterEach
    void defaults() throws Exception {
        Host.defaults();
        // Both counters carry rainbow timing from frame to frame; if they were left set, one
        // test's rainbow timing would carry into the next.
        Helpers.rainbowTicker = 0;
        Helpers.oldGameTime = 0;
    }

    private static List<Quad> drawn(List<Quad> quads, String folder) {
        // A prefix without a trailing slash, such as sky/rainbow, matches both textureRainbow and
        // textureRainbowOuter, as the rainbow test expects.
        return quads.stream().filter(quad -> quad.texture().path().startsWith(folder)).toList();
    }

    @Test
    void eightPlanetsAtNight() {
        Host.at(Host.BLOOD_MOON);
        List<Quad> planets = drawn(Host.frame(clear), "sky/planets/");
        assertEquals(8, planets.size());
        assertEquals(0.5F, planets.get(0).alpha(), 1e-3);
        // each planet turns on its own orbit: Mercury's period does not move Venus
        Config.COMMON.mercurySynodicPeriod.set(200.0);
        assertEquals(planets.get(1).corners(), drawn(Host.frame(clear), "sky/planets/").get(1).corners());
        Config.COMMON.enablePlanets.set(false);
        assertEquals(0, drawn(Host.frame(clear), "sky/planets/").size());
    }

    @Test
    void rainbowAfterMorningRainFadesOver5000Ticks() {
        Host.at(Host.PLAIN_DAY);
        List<Quad> rainbow = drawn(Host.frame(rainStopping), "sky/rainbow");
        assertEquals(List.of(Helpers.textureRainbow, Helpers.textureRainbowOuter), rainbow.stream().map(Quad::texture).toList());
        float brightest = 0;
        // Calendar ticks stay at PLAIN_DAY while only game ticks advance, from 1 to 5001, under a
        // clear sky. The loop keeps the peak alpha of the first rainbow quad, and by the last
        // frame the rainbow must be gone.
        for (long tick = 1; tick <= 5001; tick++) {
            Calendars.CLIENT.set(tick, Host.PLAIN_DAY, 8);
            rainbow = drawn(Host.frame(clear), "sky/rainbow");
            if (!rainbow.isEmpty()) brightest = Math.max(brightest, rainbow.get(0).alpha());
        }
        assertEquals(0.6F, brightest, 0.01);
        assertTrue(rainbow.isEmpty());
    }

    @Test
    void noRainbowWhenOffOrWithoutRainStopping() {
        Host.at(Host.PLAIN_DAY);
        assertTrue(drawn(Host.frame(clear), "sky/rainbow").isEmpty());
        Config.COMMON.enableRainbow.set(false);
        assertTrue(drawn(Host.frame(rainStopping), "sky/rainbow").isEmpty());
    }

    @Test
    void eclipseDiscAtNewMoonNearTheNode() {
        Host.at(Host.ECLIPSE);
        List<Quad> eclipse = drawn(Host.frame(clear), "sky/eclipse/");
        assertEquals(1, eclipse.size());
        // Rounding brightness × 7 gives the expected texture index; a brightness of 0.5, for
        // example, gives 3.5, which rounds to 4.
        int phase = (int) Math.round(Helpers.eclipseBrightness(clear, 128, 4, 0, 32) * 7);
        assertEquals(Helpers.eclipseTextures[phase], eclipse.get(0).texture());
        // The disc's alpha is expected to be one minus the brightness computed with 16 as the last
        // argument instead of 32.
        assertEquals(1 - Helpers.eclipseBrightness(clear, 128, 4, 0, 16), eclipse.get(0).alpha(), 1e-6);
        Host.at(Host.PLAIN_DAY);
        assertTrue(drawn(Host.frame(clear), "sky/eclipse/").isEmpty());
    }

    @Test
    void debugLinesOnlyWhenEnabled() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is captured into a buffer, and System.err is restored in finally so that a
        // failing assertion does not leave later output redirected.
        System.setErr(new PrintStream(log, true));
        try {
            Host.frame(clear);
            assertFalse(log.toString().contains("Inclination angle is"));
            Config.COMMON.enableDebug.set(true);
            Host.frame(clear);
            assertTrue(log.toString().contains("Inclination angle is"));
        } finally {
            System.setErr(err);
        }
    }

    @Test
    void sunSizeIsScaledBySunScale() {
        Quad sun = Host.frame(clear).get(0);
        assertEquals("textures/environment/sun.png", sun.texture().path());
        // The first two corners lie one edge apart: 2 × 30 × 0.725 = 43.5, which is the sky pass's
        // size of 30 times the scale the test expects by default.
        assertEquals(2 * 30 * 0.725, sun.corners().get(0).distance(sun.corners().get(1)), 1e-3);
    }

    @Test
    void missingTextureFailsTheFrame() {
        Host.at(Host.BLOOD_MOON);
        ResourceLocation mercury = Helpers.planetTextures[0];
        // The array is static and shared, so the swapped entry is put back in finally whether or
        // not the frame throws.
        Helpers.planetTextures[0] = Helpers.identifier("sky/planets/vulcan.png");
        try {
            assertThrows(IllegalStateException.class, () -> Host.frame(clear));
        } finally {
            Helpers.planetTextures[0] = mercury;
        }
    }
}
