/*
 * Loads the mod once per class through Host.load and checks start-up: the built mod instance and
 * the common config it writes, options read back from an edited config file, bad values falling
 * back to defaults, and a level-load event switching a TFC server option off. Config values are
 * static and shared, so Host.defaults runs after each test to restore them.
 */
package obritec;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.dries007.tfc.config.TFCConfig;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest {
    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    @AfterEach
    void defaults() throws Exception {
        Host.defaults();
    }

    @Test
    void forgeBuildsTheModAndWritesItsCommonConfig() throws Exception {
        assertInstanceOf(ObriTec.class, Host.mod);
        String file = Files.readString(Host.gameDir.resolve("config/obritec-common.toml"));
        // The file's text is the failure message, so a missing section or key shows what was
        // actually written.
        assertTrue(file.contains("[general]") && file.contains("[debug]") && file.contains("enableBloodmoonSurfaceMonsters = true"), file);
    }

    /**
     * Makes a fresh game directory whose config folder holds only the given text as the mod's
     * common config, for ModLoader.loadConfigs to read.
     */
    private static Path configWith(String toml) throws Exception {
        Path dir = Files.createTempDirectory("game");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/obritec-common.toml"), toml);
        return dir;
    }

    @Test
    void editedOptionsTakeEffect() throws Exception {
        ModLoader.loadConfigs(configWith("[general]\nenableRainbow = false\nsunScale = 2.0\n[debug]\nenableDebug = true\n"));
        assertFalse(Config.COMMON.enableRainbow.get());
        assertEquals(2.0, Config.COMMON.sunScale.get());
        assertTrue(Config.COMMON.enableDebug.get());
    }

    @Test
    void valuesOutOfRangeOrOfTheWrongTypeFallBackToTheirDefaults() throws Exception {
        // Two doubles get values below their range and a third gets a string where a number
        // belongs; each is expected back at its default.
        ModLoader.loadConfigs(configWith("[general]\naverageDaysPerMonth = -5.0\nmoonOrbitalPeriod = -1\nmoonScale = \"large\"\n"));
        assertEquals(30.436875, Config.COMMON.averageDaysPerMonth.get());
        assertEquals(29.530588, Config.COMMON.moonOrbitalPeriod.get());
        assertEquals(1.0, Config.COMMON.moonScale.get());
    }

    @Test
    void levelLoadSwitchesOffTfcCalendarSensitiveMoonPhases() {
        TFCConfig.SERVER.enableCalendarSensitiveMoonPhases.set(true);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(Host.serverLevel()));
        assertFalse(TFCConfig.SERVER.enableCalendarSensitiveMoonPhases.get());
    }
}
