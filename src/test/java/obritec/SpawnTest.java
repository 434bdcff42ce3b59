/*
 * Posts FinalizeSpawn events for mobs at chosen heights and calendar times and checks which of
 * them the spawn rule cancels. It then checks the monster cap through LocalMobCapCalculator and
 * Monster.m_219009_, both at blood moon and at ordinary times. Each test gets a new level, and the
 * options and TFC's enableVanillaMonsters are put back after each test because they are static.
 */
package obritec;

import static org.junit.jupiter.api.Assertions.*;

import net.dries007.tfc.config.TFCConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LocalMobCapCalculator;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpawnTest {
    private static final int UNDERGROUND = Level.SURFACE - 24;
    private final ServerLevel level = Host.serverLevel();

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    @AfterEach
    void defaults() throws Exception {
        Host.defaults();
        TFCConfig.SERVER.enableVanillaMonsters.set(true);
    }

    private static boolean cancelled(ServerLevel level, EntityType type, int y, MobSpawnType spawnType) {
        MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(new Monster(type, new BlockPos(0, y, 0)), level, spawnType);
        MinecraftForge.EVENT_BUS.post(event);
        // The rule must set both cancel flags together; the value returned is the spawn-cancelled
        // flag.
        assertEquals(event.isSpawnCancelled(), event.isCanceled());
        return event.isSpawnCancelled();
    }

    private boolean zombieCancelled(int y) {
        return cancelled(level, EntityType.f_20501_, y, MobSpawnType.NATURAL);
    }

    @Test
    void bloodMoonLetsMonstersSpawnOnTheSurface() {
        Host.at(Host.BLOOD_MOON);
        assertFalse(zombieCancelled(Level.SURFACE));
    }

    @Test
    void withoutBloodMoonTfcLightHeightAndBlockRulesHold() {
        Host.at(Host.PLAIN_DAY);
        assertTrue(zombieCancelled(Level.SURFACE));
        // At PLAIN_DAY a spawn on the surface is refused while one 24 blocks down is allowed, and
        // a SPAWNER-type spawn on the surface is let through.
        assertFalse(zombieCancelled(UNDERGROUND));
        // on bedrock, which MONSTER_SPAWNS_ON does not hold
        assertTrue(zombieCancelled(0));
        assertFalse(cancelled(level, EntityType.f_20501_, Level.SURFACE, MobSpawnType.SPAWNER));
    }

    @Test
    void bloodMoonSurfaceSpawnsNeedTheOptionAndTfcVanillaMonsters() {
        Host.at(Host.BLOOD_MOON);
        // With the option off, even a blood moon leaves the surface refused; with TFC's vanilla
        // monsters off, spawns are refused underground as well.
        Config.COMMON.enableBloodmoonSurfaceMonsters.set(false);
        assertTrue(zombieCancelled(Level.SURFACE));
        Config.COMMON.enableBloodmoonSurfaceMonsters.set(true);
        TFCConfig.SERVER.enableVanillaMonsters.set(false);
        assertTrue(zombieCancelled(Level.SURFACE));
        assertTrue(zombieCancelled(UNDERGROUND));
    }

    @Test
    void slimesSkipTheLightCheck() {
        Host.at(Host.PLAIN_DAY);
        // m_45524_ answers 7 at every position, so only a type that skips the light check, as
        // f_20526_ is expected to, can spawn here.
        ServerLevel litCave = new ServerLevel(0, 0, null) {
            @Override
            public int m_45524_(BlockPos pos, int amount) {
                return 7;
            }
        };
        assertFalse(cancelled(litCave, EntityType.f_20526_, UNDERGROUND, MobSpawnType.NATURAL));
        assertTrue(cancelled(litCave, EntityType.f_20501_, UNDERGROUND, MobSpawnType.NATURAL));
    }

    private boolean oneMoreMonsterBeside(int monsters) {
        // Records the given number of monster spawns in chunk 0,0, then asks whether one more may
        // spawn there.
        ChunkPos chunk = new ChunkPos(0, 0);
        LocalMobCapCalculator calculator = new LocalMobCapCalculator(new ChunkMap(level), chunk);
        for (int i = 0; i < monsters; i++) calculator.m_186512_(chunk, MobCategory.MONSTER);
        return calculator.m_186504_(MobCategory.MONSTER, chunk);
    }

    @Test
    void bloodMoonRaisesTheMobCap() {
        Host.at(Host.BLOOD_MOON);
        assertTrue(oneMoreMonsterBeside(100));
        Host.at(Host.PLAIN_DAY);
        // The ordinary cap is 70: with 69 monsters one more fits, with 70 it does not.
        assertTrue(oneMoreMonsterBeside(69));
        assertFalse(oneMoreMonsterBeside(70));
    }

    @Test
    void raisedCapFollowsMultiplierSupermoonAndEclipse() {
        Host.at(Host.BLOOD_MOON);
        Config.COMMON.bloodmoonSpawnCountMultiplier.set(2.0);
        // This is the expected cap at blood moon with a multiplier of 2, and first is the smallest
        // count that must refuse another; a limit of 100.2, for example, allows 100 and refuses
        // from 101.
        double limit = 70 * (1 + Helpers.bloodmoonValue(level)) * 2 * 1.5 * Helpers.supermoonCycle() * 2.5 * (2 - Helpers.eclipseBrightness(level, 16, 2, 0, 0.75));
        int first = (int) Math.ceil(limit);
        assertTrue(oneMoreMonsterBeside(first - 1));
        assertFalse(oneMoreMonsterBeside(first));
    }

    @Test
    void bloodMoonNightIsDarkEnough() {
        BlockPos surface = new BlockPos(0, Level.SURFACE, 0);
        // Every roll returns bound − 1, the top of its range, so the check does not depend on
        // chance.
        RandomSource random = bound -> bound - 1;
        Host.at(Host.BLOOD_MOON);
        assertTrue(Monster.m_219009_(level, surface, random));
        // dusk: the blood moon has risen but night has not begun
        Host.at(Host.BLOOD_MOON - 6000);
        assertTrue(Helpers.bloodmoonValue(level) > 0.2);
        assertFalse(Monster.m_219009_(level, surface, random));
        // the next midnight, past the full moon
        Host.at(Host.BLOOD_MOON + 4 * 24000);
        assertFalse(Monster.m_219009_(level, surface, random));
    }
}
