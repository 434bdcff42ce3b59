// Stand-in for Minecraft's Level: a flat ground whose day time and game time come from TFC's calendar.
package net.minecraft.world.level;

import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

import nuparu.caelum.client.MoonController;

public class Level implements LevelAccessor {
    public static final int SURFACE = 64;
    /** The ground down to height 0, which TFC's MONSTER_SPAWNS_ON holds. */
    public static final BlockState GROUND = new BlockState("tfc:rock/raw/granite");
    /** Below height 0, not in MONSTER_SPAWNS_ON. */
    public static final BlockState BEDROCK = new BlockState("minecraft:bedrock");
    public static final BlockState AIR = new BlockState("minecraft:air");

    private final float rainBefore;
    private final float rain;

    /** Rain one tick before and now. */
    public Level(float rainBefore, float rain) {
        this.rainBefore = rainBefore;
        this.rain = rain;
    }

    /** getDayTime */
    public long m_46468_() {
        return Calendars.get(this).getCalendarTicks();
    }

    /** getGameTime */
    public long m_46467_() {
        return Calendars.get(this).getTicks();
    }

    /** getTimeOfDay: 0 at noon, 0.5 at midnight. */
    @Override
    public float m_46942_(float partialTicks) {
        return (float) Mth.m_14185_((m_46468_() % 24000 + partialTicks) / 24000.0 - 0.25);
    }

    /** isNight */
    public boolean m_46462_() {
        long time = m_46468_() % 24000;
        return time >= 13000 && time < 23000;
    }

    /** getMoonPhase, as Caelum makes it: from the moon's orbit position, 4 at the new moon. */
    public int m_46941_() {
        MoonController moon = MoonController.MOON;
        return Math.round(moon.getMoonOrbitPosition(m_46468_()) * moon.phases()) % moon.phases();
    }

    /** getRainLevel */
    public float m_46722_(float partialTicks) {
        return rainBefore + partialTicks * (rain - rainBefore);
    }

    /** Sky light 15 in the open, 0 underground. */
    @Override
    public int m_45524_(BlockPos pos, int amount) {
        return pos.m_123342_() >= SURFACE ? 15 - amount : 0;
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return SURFACE;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return pos.m_123342_() >= SURFACE ? AIR : pos.m_123342_() >= 0 ? GROUND : BEDROCK;
    }
}
