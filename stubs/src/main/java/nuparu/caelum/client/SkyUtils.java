// Stand-in for Caelum's SkyUtils: the sky values its renderer reads, in plain form.
package nuparu.caelum.client;

import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

import nuparu.caelum.config.ClientConfig;

public class SkyUtils {
    /** The latitude rotation last calculated. */
    private static Double starLatitudeRotation = null;

    public static double starLatitudeRotation(Level level, double z) {
        return calculateStarLatitudeRotation(level, z);
    }

    /** From -0.5 at the north pole (z 0) to 0.5 at the south pole (z 20000). */
    public static double calculateStarLatitudeRotation(Level level, double z) {
        starLatitudeRotation = Mth.m_14008_(z / 20000.0, 0, 1) - 0.5;
        return starLatitudeRotation;
    }

    /** 1 with the sun at its highest, -1 at its lowest. */
    public static double sunHeight(Level level, double z, float partialTicks) {
        return Mth.m_14089_(level.m_46942_(partialTicks) * (float) Math.PI * 2F);
    }

    /** The fraction of Caelum's orbit period done at the level's day time. */
    public static double yearRotation(Level level) {
        long period = ClientConfig.earthOrbitPeriod.get() * 24000L;
        return period == 0 ? 0 : (double) (level.m_46468_() % period) / period;
    }

    public static double apparentTimeOfDay(Level level, double z, float partialTicks) {
        return 0.75 + sunHeight(level, z, partialTicks) / 4;
    }
}
