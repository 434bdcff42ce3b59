/*
 * Replaces three SkyUtils calculations. calculateStarLatitudeRotation maps z into −0.5..0.5
 * between two poles that are spread by the world's temperature scale and shifted by season, and it
 * also stores the result in starLatitudeRotation. yearRotation takes the year fraction from the
 * TFC calendar. apparentTimeOfDay scales sun height by eclipse brightness.
 */
package obritec.mixin;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.ICalendar;
import net.dries007.tfc.world.ChunkGeneratorExtension;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

import nuparu.caelum.client.SkyUtils;
import nuparu.caelum.config.ClientConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import obritec.Config;
import obritec.Helpers;

@Mixin(SkyUtils.class)
public abstract class SkyUtilsMixin {
    @Shadow private static Double starLatitudeRotation = null;

    @Overwrite(remap = false)
    public static double calculateStarLatitudeRotation(Level level, double z) {
        double solsticeFraction = Helpers.solsticeFraction(level);
        long scale = 20000L;

        // Outside a ServerLevel the 20000 scale stays for the margin and the poles.
        if (level instanceof ServerLevel server) {
            ChunkGeneratorExtension extension = (ChunkGeneratorExtension) server.m_7726_().m_8481_();
            scale = extension.settings().temperatureScale();
        }
        // Example: scale 20000, solstice fraction 1, tilt 23 gives −4600.
        double seasonalMargin = -(scale * (solsticeFraction * Config.COMMON.earthSeasonalTilt.get()) * 0.01D);

        double northPole = -(scale * 0.5D);
        double southPole = scale + (scale * 0.5D);

        // Position of z between the seasonally shifted poles, as a fraction
        BigDecimal minZ = BigDecimal.valueOf(northPole).subtract(BigDecimal.valueOf(seasonalMargin));
        // maxZ holds the span between the shifted poles, not a coordinate. With scale 20000 and no
        // margin, the poles are −10000 and 30000, so the span is 40000; z 10000 then gives
        // 20000/40000 = 0.5, and after the shift the result is 0.
        BigDecimal maxZ = BigDecimal.valueOf(southPole).add(BigDecimal.valueOf(seasonalMargin)).subtract(minZ);
        BigDecimal bigZ = BigDecimal.valueOf(z).subtract(minZ);

        // Clamping to 0..1 before subtracting 0.5 keeps any z beyond either pole at ±0.5.
        starLatitudeRotation = Mth.m_14008_(bigZ.divide(maxZ, 16, RoundingMode.HALF_DOWN).doubleValue(), 0.0D, 1.0D) - 0.5D;

        return starLatitudeRotation;
    }

    @Overwrite(remap = false)
    public static double yearRotation(Level level) {
        ICalendar calendar = Calendars.get(level);
        // An orbit period of 0 turns year rotation off; any other value returns the TFC calendar's
        // fraction of the year.
        return ClientConfig.earthOrbitPeriod.get() == 0 ? 0 : ICalendar.getFractionOfYear(calendar.getCalendarTicks(), calendar.getCalendarDaysInMonth());
    }

    @Overwrite(remap = false)
    public static double apparentTimeOfDay(Level level, double z, float partialTicks) {
        double eclipseBrightness = Helpers.eclipseBrightness(level,128D,4D,0D,16D);
        double sunHeight = SkyUtils.sunHeight(level,z,partialTicks);
        // With brightness 1 and sun height 1 this gives 1.0, while brightness 0 pins it at 0.75.
        return 0.75D + ((sunHeight * eclipseBrightness) / 4D);
    }
}
