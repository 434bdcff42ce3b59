/*
 * Ties MoonController to the TFC client calendar. The shared MOON instance is built with a period
 * of moonOrbitScaledInTicks() rounded. The orbit position becomes calendar ticks modulo that
 * period, divided by the period, which gives a fraction from 0 up to 1 for non-negative ticks;
 * gameTime is ignored.
 */
package obritec.mixin;

import net.dries007.tfc.util.calendar.Calendars;

import nuparu.caelum.client.MoonController;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import obritec.Helpers;

@Mixin(MoonController.class)
public abstract class MoonControllerMixin {
    @Mutable @Shadow public static MoonController MOON = new MoonController(0, Math.round(Helpers.moonOrbitScaledInTicks()), 8);

    @Overwrite(remap = false)
    public float getMoonOrbitPosition(long gameTime) {
        return (float) ((Calendars.CLIENT.getCalendarTicks() % Helpers.moonOrbitScaledInTicks()) / Helpers.moonOrbitScaledInTicks());
    }
}
