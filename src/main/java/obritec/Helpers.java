/*
 * Sky helpers driven by the TFC calendar and the mod's config: static math methods turn calendar
 * ticks into moon inclination, supermoon scale, orbit fractions and eclipse or blood-moon
 * strength, and the three render methods use those values to draw planets, a rainbow and an
 * eclipsed moon as textured quads. Overloads that take a level read its calendar, and those
 * without one read Calendars.CLIENT. The only state kept between calls is the rainbowTicker and
 * oldGameTime pair, which renderRainbow reads and updates on every call. Because both fields are
 * static, that state is shared across levels.
 */
package obritec;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import nuparu.caelum.client.MoonController;
import nuparu.caelum.client.SkyUtils;

import org.joml.Matrix4f;

public class Helpers {
     /**
      * Rainbow countdown. renderRainbow sets it to 5000 when rain starts easing off in the morning
      * and lowers it by one each time game time moves forward. Zero means there is no rainbow, and
      * only then can a new one start.
      */
     public static int rainbowTicker = 0;
     /**
      * Game time seen on the previous renderRainbow call. The countdown drops once per game-time
      * step however many frames render in that step.
      */
     public static long oldGameTime = 0;


     /**
      * Builds a location in this mod's namespace, e.g. "sky/rainbow.png" becomes
      * obritec:sky/rainbow.png.
      */
     public static ResourceLocation identifier(String name) {
          return new ResourceLocation(ObriTec.MOD_ID, name);
     }

     /**
      * yearTime is elapsed years: ticks over 12 months times days per month times 24000, offset by
      * 1000 years. This gives the configured average plus a 5.15 swing with an 18.6-year period.
      * With an average of 20, the result ranges from 14.85 to 25.15.
      */
     public static double moonInclinationOscillation(LevelAccessor level) {
          double yearTime =  1000 + Calendars.get(level).getTicks() / (12 * Calendars.get(level).getCalendarDaysInMonth() * 24000D);
          double yearPeriod = 18.6;
          double avgInclination = Config.COMMON.moonEarthEquatorInclination.get();
          return 5.15 * Math.sin(2 * Math.PI / yearPeriod * (yearTime)) + avgInclination;
     }

     public static double moonInclinationAngle(LevelAccessor level) {
          // Scales the current maximum by cos(2π × year fraction). It is full positive at fraction
          // 0, zero at 0.25 and 0.75, and full negative at 0.5.
          double yearFraction = Math.cos(2 * Math.PI * Calendars.get(level).getCalendarFractionOfYear());
          return moonInclinationOscillation(level) * yearFraction;
     }
     /**
      * Dividing by the same maximum cancels it, leaving |cos(2π × year fraction)| in 0..1. Zero
      * marks the crossings at fractions 0.25 and 0.75.
      */
     public static double moonInclinationFactor(LevelAccessor level) {
          double maxValue = moonInclinationOscillation(level);
          return Math.abs(moonInclinationAngle(level) / maxValue);
     }
     public static double moonInclinationEclipseFactor(LevelAccessor level) {
          // Computes 1 - (1 - factor)^100, which stays near 1 except very close to factor 0. For
          // example, factor 0.01 gives about 0.63 and factor 0.05 gives about 0.994.
          return Mth.m_14008_(-Math.pow(1 - moonInclinationFactor(level), 100) + 1, 0, 1);
     }

     public static double moonInclinationBloodmoonFactor(LevelAccessor level) {
          // Computes 1 - (1.075 - factor)^20 with bounds 0 and 1. Factor 0 gives a raw value of
          // about -3.25, factor 0.075 gives 0, and factor 0.2 gives about 0.93, so only small
          // factors leave room for a blood moon.
          return Mth.m_14008_(-Math.pow(1.075 - moonInclinationFactor(level), 20) + 1, 0, 1);
     }

     /**
      * Moon size multiplier of 1 ± 0.07 over one unscaled orbital period. A quarter of the way
      * into an orbit it reaches 1.07.
      */
     public static double supermoonCycle(LevelAccessor level) {
          double time = Calendars.get(level).getCalendarTicks();
          double orbit = moonOrbitInTicks();
          return 1 + 0.07*Math.sin(2*Math.PI*time / orbit);
     }
     public static double moonOrbitInTicks(){
          // Configured orbital period in days times 24000 ticks per day, not scaled to the
          // calendar's month length.
          return Config.COMMON.moonOrbitalPeriod.get() * 24000;
     }

     /**
      * Scales the orbital period to the calendar's month length, e.g. 29.5 days with an average
      * month of 30 and 8-day months gives 8 * 29.5 / 30, about 7.87 days.
      */
     public static double moonOrbitScaled() {
          return Calendars.CLIENT.getCalendarDaysInMonth() * (Config.COMMON.moonOrbitalPeriod.get() / Config.COMMON.averageDaysPerMonth.get());
     }

     public static double moonOrbitScaledInTicks() {
          return moonOrbitScaled() * 24000;
     }
     /**
      * Same month scaling as the client version above, but it reads the given level's calendar.
      */
     public static double moonOrbitScaled(LevelAccessor  level) {
          return Calendars.get(level).getCalendarDaysInMonth() * (Config.COMMON.moonOrbitalPeriod.get() / Config.COMMON.averageDaysPerMonth.get());
     }

     public static double moonOrbitScaledInTicks(LevelAccessor level) {
          return moonOrbitScaled(level) * 24000;
     }

     /**
      * Applies the month scaling to any period in days. For example, 116 days with an average
      * month of 30 and 8-day months gives about 30.93 days.
      */
     public static double synodicOrbitTime(LevelAccessor level, double daysToOrbit) {
          return Calendars.get(level).getCalendarDaysInMonth() * (daysToOrbit / Config.COMMON.averageDaysPerMonth.get());
     }
     public static double synodicOrbitTimeInTicks(LevelAccessor level, double daysToOrbit){
          return synodicOrbitTime(level, daysToOrbit) * 24000;
     }
     /**
      * Fraction of the scaled period already elapsed, in 0..1. With the 30.93-day example (742,400
      * ticks), tick 371,200 gives 0.5.
      */
     public static double synodicOrbitPosition(LevelAccessor level, double daysToOrbit) {
          return (Calendars.get(level).getCalendarTicks() % synodicOrbitTimeInTicks(level, daysToOrbit)) / synodicOrbitTimeInTicks(level, daysToOrbit);
     }

     public static double sunPosition(LevelAccessor level, float partialTicks) {
          return Mth.m_14089_(level.m_46942_(partialTicks) * ((float)Math.PI * 2F));
     }

     public static double moonPosition(LevelAccessor level) {
          // Computes -cos(2π × fraction of the scaled orbit). It is -1 at the start of each orbit,
          // +1 halfway through, and back to -1 at the end.
          return (-Math.cos(((Calendars.get(level).getCalendarTicks()) % moonOrbitScaledInTicks(level)) / moonOrbitScaledInTicks(level) * ((float)Math.PI * 2F)));
     }

     public static double solsticeFraction(Level level) {
          // Because -cos(x + π) equals cos(x), this is cos(2π × year fraction + 0.2). It peaks
          // near year fraction 0.968 and bottoms out near 0.468.
          return  -Math.cos((Calendars.get(level).getCalendarFractionOfYear() * 2.0F) * Math.PI + Math.PI + 0.2);

     }

     public static double timeOfDay(LevelAccessor level) {
          // Shifts day time back a quarter day before passing it to m_14185_. For example, day
          // time 6000 gives 0.
          double scaledTime = Mth.m_14185_(Calendars.get(level).getCalendarDayTime() / 24000.0 - 0.25);
          double easing = 0.5 - Math.cos(scaledTime * Math.PI) / 2.0;
          // Blends the linear value (weight 2) with a cosine ease (weight 1). Input 0 gives 0, 0.5
          // gives 0.5 and 1 gives 1. Input 0.25 gives (0.5 + 0.146) / 3, about 0.215.
          return (scaledTime * 2.0 + easing) / 3.0;
     }

     public static double bloodmoonValue(LevelAccessor level) {
          // Sun term of -1.5 × sin(sunPosition × π/2) + 0.2 with bounds 0 and 1. The moon term
          // below is applied only when this term is above zero.
          double sunPosition = Mth.m_14008_(-1.5*Math.sin(sunPosition(level, 1f) * 0.5 * Math.PI) + 0.2, 0, 1);
          if(sunPosition > 0) {
               //y = clamp(64 sin(-moon_position * 0.5 * pi) - 63, 0, 1)
               double moonInclinationFactor = 1 - moonInclinationBloodmoonFactor(level);
               // The moon term is positive only when sin(-moonPosition × π/2) is above 63/64. Moon
               // position -1 gives 1, and -0.9 gives about 0.21. It is then scaled by one minus
               // the inclination blood-moon factor.
               return Mth.m_14008_(64*Math.sin(-moonPosition(level) * 0.5 * Math.PI) - 63, 0, 1) * moonInclinationFactor;
          } else
               return 0;
     }
     public static double bloodmoonValue(LevelAccessor level, float partials) {
          // Returns only the sun term of the overload above, with the moon and inclination parts
          // left out.
          return Mth.m_14008_(-1.5*Math.sin(sunPosition(level, partials) * 0.5 * Math.PI) + 0.2, 0, 1);
     }
     public static double eclipseBrightness(LevelAccessor level) {
          double moonPosition = moonPosition(level);
          // Negative moon positions are raised to 0, so the first half of each orbit is treated
          // like position 0.
          moonPosition = moonPosition < 0 ? 0 : moonPosition;
          //Calculates supermoon scale, must be included in eclipse brightness due to its relation to eclipsebrightness and inversely proportional relation to moon scale
          double moonScale= Helpers.supermoonCycle(level) * Config.COMMON.moonScale.get().floatValue();
          // The cosine term falls from 1 at position 0 to 0 at position 1, and the multiplier 500
          // / moonScale keeps it large. With moon scale 1, the raw value drops below 1 only within
          // about 0.028 of position 1.
          return Mth.m_14008_((0.5*Math.cos(moonPosition * Math.PI) + 0.5) * (500 / moonScale), 0, 1);
     }

     /**
      * Same as {@link #supermoonCycle(LevelAccessor)} but without level context because client sided
      */
     public static double supermoonCycle(){
          double time = Calendars.CLIENT.getCalendarTicks();
          double orbit = moonOrbitInTicks();
          return 1 + 0.07*Math.sin(2*Math.PI*time / orbit);
     }
     /**
      * Method to determine if the moon is substantially larger to the observer than its average size. If the super moon size is the average supermoon size, the max super moon size is approximately 1.07
      * @param minSizePercent the desired size for an event to be counted as a supermoon
      */
     public static boolean isSupermoonEvent(double minSizePercent){
          // With minSizePercent 0.05, this is true while the sine term of supermoonCycle is above
          // about 0.714.
          return supermoonCycle() > (1 + minSizePercent);
     }

     public static double moonPosition(){
          // Client-calendar counterpart of moonPosition(LevelAccessor), using the scaled orbit
          // from moonOrbitScaledInTicks().
          return (-Math.cos(((Calendars.CLIENT.getCalendarTicks()) % moonOrbitScaledInTicks()) / moonOrbitScaledInTicks() * ((float)Math.PI * 2F)));
     }

     public static double eclipseBrightness(LevelAccessor level, double constant, double power, double minValue, double spread) {
          double moonInclinationFactor = Helpers.moonInclinationEclipseFactor(level);
          // Moving the position down by 0.001 makes the peak x equal 0.999 rather than 1, as in
          // the example below. A position below zero becomes x = 0, where the base is -a and the
          // term grows very large.
          double moonPosition = moonPosition(level) - 0.001;
          moonPosition = moonPosition < 0 ? 0 : moonPosition;
          //ax - a where a = c / moonScale, moonPosition is the x value
          double moonScaleValue = constant / (Helpers.supermoonCycle(level) * Config.COMMON.moonScale.get().floatValue() * 1.5);
          // a * (x - 1) is never positive here. With constant 128, moon scale 1 and cycle 1, a is
          // about 85.3, and power 4 with spread 16 gives about 0.00085 at x = 0.999. The last term
          // adds nearly 0 when the inclination factor is near 0 (the moon at its node, where the
          // eclipse darkens) and nearly 1 once it passes a few hundredths.
          return Mth.m_14008_(Math.pow((moonPosition * moonScaleValue) - moonScaleValue, power) * spread + minValue + moonInclinationFactor, 0, 1);
     }

     public static final ResourceLocation textureRainbow = identifier("sky/rainbow.png");
     public static final ResourceLocation textureRainbowOuter = identifier("sky/rainbow_outer.png");
     /**
      * Indexed by the phase value computed in renderMoon, which is 0..7 when the eclipse value
      * stays within 0 and 1.
      */
     public static final ResourceLocation[] eclipseTextures = {
             identifier("sky/eclipse/new_moon_0.png"),
             identifier("sky/eclipse/new_moon_1.png"),
             identifier("sky/eclipse/new_moon_2.png"),
             identifier("sky/eclipse/new_moon_3.png"),
             identifier("sky/eclipse/new_moon_4.png"),
             identifier("sky/eclipse/new_moon_5.png"),
             identifier("sky/eclipse/new_moon_6.png"),
             identifier("sky/eclipse/new_moon_7.png")
     };

     /**
      * The order matches the switch cases in renderPlanets, and the loop runs over this array's
      * length. An entry without a matching case gets no rotation and reuses the previous planet's
      * scale and distance.
      */
     public static final ResourceLocation[] planetTextures = {
             identifier("sky/planets/mercury.png"),
             identifier("sky/planets/venus.png"),
             identifier("sky/planets/mars.png"),
             identifier("sky/planets/jupiter.png"),
             identifier("sky/planets/saturn.png"),
             identifier("sky/planets/uranus.png"),
             identifier("sky/planets/neptune.png"),
             identifier("sky/planets/pluto.png"),
     };

     public static void renderPlanets(ClientLevel level, PoseStack poseStack, float partialTicks){
         Tesselator tessellator = Tesselator.m_85913_();
         // One minus m_46722_, so the planets dim as this value rises.
         float rain = 1.0F - level.m_46722_(partialTicks);
         // Used as the shader alpha for every planet quad.
         float starBrightness = level.m_104811_(partialTicks) * rain;
         float planetScaleFactor = Config.COMMON.planetScale.get().floatValue();
         float planetDistanceFactor = Config.COMMON.planetDistance.get().floatValue();
         float scale = 1f;
         float distance = 1f;

         //TODO RenderType
         RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
         // Outer pose, matched by the m_85849_ call after the loop.
         poseStack.m_85836_();
         RenderSystem.setShaderColor(1, 1, 1, starBrightness);

         // The pose is pushed and popped around each planet, so each planet turns by its own
         // rotations only.
         for (int p = 0; p < planetTextures.length; p++) {
              poseStack.m_85836_();
              switch(p) {
                   case 0:
                        //Mercury
                        poseStack.m_252781_(Axis.f_252403_.m_252961_((float)(synodicOrbitPosition(level, Config.COMMON.mercurySynodicPeriod.get().floatValue()) * 2 * Math.PI)));
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(Config.COMMON.mercuryEclipticPlane.get().floatValue()));
                        scale = 1.0f * planetScaleFactor;
                        distance = 250f * planetDistanceFactor;
                        break;
                   case 1:
                        //Venus
                        poseStack.m_252781_(Axis.f_252403_.m_252961_((float)(synodicOrbitPosition(level, Config.COMMON.venusSynodicPeriod.get().floatValue()) * 2 * Math.PI)));
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(Config.COMMON.venusEclipticPlane.get().floatValue()));
                        scale = 1.0f * planetScaleFactor;
                        distance = 200f * planetDistanceFactor;
                        break;
                   case 2:
                        //Mars
                        poseStack.m_252781_(Axis.f_252403_.m_252961_((float)(synodicOrbitPosition(level, Config.COMMON.marsSynodicPeriod.get().floatValue()) * 2 * Math.PI)));
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(Config.COMMON.marsEclipticPlane.get().floatValue()));
                        scale = 1.0f * planetScaleFactor;
                        distance = 100f * planetDistanceFactor;
                        break;
                   case 3:
                        //Jupiter (Big)
                        poseStack.m_252781_(Axis.f_252403_.m_252961_((float)(synodicOrbitPosition(level, Config.COMMON.jupiterSynodicPeriod.get().floatValue()) * 2 * Math.PI)));
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(Config.COMMON.jupiterEclipticPlane.get().floatValue()));
                        // Jupiter's quad is twice the base size.
                        scale = 2.0f * planetScaleFactor;
                        distance = 180f * planetDistanceFactor;
                        break;
                   case 4:
                        //Saturn
                        poseStack.m_252781_(Axis.f_252403_.m_252961_((float)(synodicOrbitPosition(level, Config.COMMON.saturnSynodicPeriod.get().floatValue()) * 2 * Math.PI)));
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(Config.COMMON.saturnEclipticPlane.get().floatValue()));
                        scale = 1.0f * planetScaleFactor;
                        distance = 180f * planetDistanceFactor;
                        break;
                   case 5:
                        //Uranus
                        poseStack.m_252781_(Axis.f_252403_.m_252961_((float)(synodicOrbitPosition(level, Config.COMMON.uranusSynodicPeriod.get().floatValue()) * 2 * Math.PI)));
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(Config.COMMON.uranusEclipticPlane.get().floatValue()));
                        scale = 1.0f * planetScaleFactor;
                        distance = 380f * planetDistanceFactor;
                        break;
                   case 6:
                        //Neptune
                        poseStack.m_252781_(Axis.f_252403_.m_252961_((float)(synodicOrbitPosition(level, Config.COMMON.neptuneSynodicPeriod.get().floatValue()) * 2 * Math.PI)));
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(Config.COMMON.neptuneEclipticPlane.get().floatValue()));
                        scale = 1.0f * planetScaleFactor;
                        distance = 400f * planetDistanceFactor;
                        break;
                   case 7:
                        //Pluto
                        poseStack.m_252781_(Axis.f_252403_.m_252961_((float)(synodicOrbitPosition(level, Config.COMMON.plutoSynodicPeriod.get().floatValue()) * 2 * Math.PI)));
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(Config.COMMON.plutoEclipticPlane.get().floatValue()));
                        // Pluto's quad is 0.6 of the base size.
                        scale = 0.6f * planetScaleFactor;
                        distance = 400f * planetDistanceFactor;
                        break;
              }
              RenderSystem.setShader(GameRenderer::m_172817_);
              //TODO RenderType
              RenderSystem.setShaderTexture(0, planetTextures[p]);
              // Matrix read after this planet's rotations, so the quad below is placed by them.
              Matrix4f mat = poseStack.m_85850_().m_252922_();
              //TODO VertexFormat
              BufferBuilder bufferbuilder = tessellator.m_85915_();
              bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
              // Square quad from -scale to scale in both flat axes, at height distance, with UVs
              // covering the whole texture. At the same scale, a larger distance places it farther
              // out.
              bufferbuilder.m_252986_(mat, -scale, distance, -scale).m_7421_(0.0F, 0.0F).m_5752_();
              bufferbuilder.m_252986_(mat, scale, distance, -scale).m_7421_(1.0F, 0.0F).m_5752_();
              bufferbuilder.m_252986_(mat, scale, distance, scale).m_7421_(1.0F, 1.0F).m_5752_();
              bufferbuilder.m_252986_(mat, -scale, distance, scale).m_7421_(0.0F, 1.0F).m_5752_();
              // m_85914_ issues the draw for this planet's quad before the pose is restored.
              tessellator.m_85914_();
              poseStack.m_85849_();
         }
         //TODO RenderType
         RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
         poseStack.m_85849_();

     }

     public static void renderRainbow(ClientLevel level, PoseStack poseStack, float partialTicks, Camera camera){
          long dayTime = Calendars.get(level).getCalendarDayTime();
          final int rainbowCycle = 5000;
          float rain = level.m_46722_(partialTicks);
          // Samples m_46722_ 100 ticks back and 100 ticks ahead to see which way the value is
          // moving.
          float rainPast = level.m_46722_(partialTicks - 100.0F);
          float rainFuture = level.m_46722_(partialTicks + 100.0F);

          // A rainbow starts when the value is below 0.5 and falling, between day time 0 and 9000,
          // and no rainbow is already counting down.
          if (rain < 0.5f && rainPast > rain && rainFuture < rain && (dayTime >= 0 && dayTime <= 9000) && rainbowTicker == 0) {
               rainbowTicker = rainbowCycle;
          }

          // After day time 13000 the countdown pauses instead of ending, and it resumes the next
          // day.
          if(rainbowTicker > 0 && dayTime < 13000) {
               if(oldGameTime < level.m_46467_()) {
                    --rainbowTicker;
               }
               float eclipseValue = (float) Helpers.eclipseBrightness(level, 128, 4, 0, 16);
               //Rainbow alpha rises from 0 to 1 and falls back to 0 along a sine curve over the rainbow cycle
               float rainTransparency = (float) Math.sin(Math.pow(rainbowTicker * 0.0003544658838845707, 2)) * eclipseValue;
               Tesselator tessellator = Tesselator.m_85913_();
               float distance = 200f;
               float time = level.m_46942_(partialTicks);
               RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
               poseStack.m_85836_();
               // 90 is alignment of perpendicular plane to MC world
               poseStack.m_252781_(Axis.f_252436_.m_252977_(-90F));
               // Aligning rainbow against sun
               poseStack.m_252781_(Axis.f_252529_.m_252977_(time * 360.0F - (180.0F - (time <= 0.5F ? 40.0F : -40.0F))));
               for(int i = 1; i <= 2; i++) {
                    // Computes 35 × 0.8i × 5, giving 140 for the inner quad and 280 for the outer.
                    float scale = 35.0f * (i * 0.8f) * 5f;
                    // The inner quad gets alpha 0.6 and the outer 0.05, both scaled by the fade
                    // value, with colour at half.
                    RenderSystem.setShaderColor(0.5f, 0.5f, 0.5f, (i == 1 ? 0.6f : 0.05f) * rainTransparency);
                    //TODO RenderType
                    RenderSystem.setShader(GameRenderer::m_172817_);
                    RenderSystem.setShaderTexture(0, i == 1 ? textureRainbow : textureRainbowOuter);
                    Matrix4f mat = poseStack.m_85850_().m_252922_();
                    BufferBuilder bufferbuilder = tessellator.m_85915_();
                    bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
                    // Heights of distance + 1 and distance + 2 keep the two quads on separate
                    // planes.
                    bufferbuilder.m_252986_(mat, -scale, distance + i, -scale).m_7421_(0.0F, 0.0F).m_5752_();
                    bufferbuilder.m_252986_(mat, scale, distance + i, -scale).m_7421_(1.0F, 0.0F).m_5752_();
                    bufferbuilder.m_252986_(mat, scale, distance + i, scale).m_7421_(1.0F, 1.0F).m_5752_();
                    bufferbuilder.m_252986_(mat, -scale, distance + i, scale).m_7421_(0.0F, 1.0F).m_5752_();
                    tessellator.m_85914_();
               }
               poseStack.m_85849_();
          }
          // Updated on every call, even when nothing is drawn, so the next call compares against
          // the current game time.
          oldGameTime = level.m_46467_();
     }

     public static void renderMoon(ClientLevel level, PoseStack poseStack, float partialTicks, Camera camera){
          // When debug is on, logs the inclination values on every call.
          if (Config.COMMON.enableDebug.get()) {
               ObriTec.LOGGER.info("Inclination angle is " + Helpers.moonInclinationAngle(level));
               ObriTec.LOGGER.info("Inclination factor is " + Helpers.moonInclinationFactor(level));
               ObriTec.LOGGER.info("Inclination eclipse factor is " + Helpers.moonInclinationEclipseFactor(level));
          }
          double proximity = Helpers.moonInclinationFactor(level);
          // Draws only when m_46941_ returns 4 and the inclination factor is below 0.15. That
          // factor is |cos(2π × year fraction)|, so the year fraction must be within about 0.024
          // of 0.25 or 0.75.
          if(level.m_46941_() == 4 && proximity < 0.15) {
               Tesselator tessellator = Tesselator.m_85913_();
               float distance = 100f;
               // Base size 20 times the supermoon cycle and configured moon scale. For example, 20
               // × 1.07 × 1 gives 21.4.
               float scale = 20f * (float) Helpers.supermoonCycle(level) * Config.COMMON.moonScale.get().floatValue();
               //Eclipse texture alpha
               float eclipseValue = (float) Helpers.eclipseBrightness(level, 128, 4, 0, 16);
               //Eclipse brightness based texture selector
               int phase = (int)Math.round(Helpers.eclipseBrightness(level, 128, 4, 0, 32) * 7);
               // At phase 0 blending is turned off and the texture draws opaque. Other phases use
               // normal alpha blending, set on the next call.
               if(phase == 0) {
                    RenderSystem.disableBlend();
               } else {
                    RenderSystem.enableBlend();
               }
               RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
               poseStack.m_85836_();
               // Tilts by -180 times the SkyUtils latitude rotation, taken from the camera
               // position.
               poseStack.m_252781_(Axis.f_252529_.m_252977_((float) (-180 * SkyUtils.starLatitudeRotation(level, camera.m_90583_().m_7094_()))));
               //90 is alignment of perpendicular plane to MC world
               poseStack.m_252781_(Axis.f_252436_.m_252977_(-90F));
               //time aligning x axis of moon to the sun
               poseStack.m_252781_(Axis.f_252529_.m_252977_(level.m_46942_(partialTicks) * 360.0F - 180.0f));
               //cycle
               poseStack.m_252781_(Axis.f_252529_.m_252961_(-MoonController.MOON.getMoonOrbitPosition(level.m_46468_()) * 2F * (float)Math.PI));
               // Undoes the earlier -90 turn, so the inclination tilt below is made in the orbit
               // frame.
               poseStack.m_252781_(Axis.f_252436_.m_252977_(90F));
//TODO MAKE INCLINATION WORK RIGHT WITH THE DIFFERENT DAY LENGTHS - DIFFERENT YEAR LENGTHS?
               //Moon inclination angle to equator
               poseStack.m_252781_(Axis.f_252529_.m_252977_((float)-moonInclinationAngle(level)));

               // Alpha is 1 minus the eclipse value, so the eclipse texture is fully opaque where
               // that value is 0.
               RenderSystem.setShaderColor(1,1,1, 1.0F - eclipseValue);
               RenderSystem.setShader(GameRenderer::m_172817_);
               Matrix4f mat = poseStack.m_85850_().m_252922_();
               BufferBuilder bufferbuilder = tessellator.m_85915_();
               bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
               // The texture is picked by phase, so the dark disc changes as the eclipse deepens.
               RenderSystem.setShaderTexture(0, eclipseTextures[phase]);
               bufferbuilder.m_252986_(mat, -scale, distance, -scale).m_7421_(0, 0).m_5752_();
               bufferbuilder.m_252986_(mat, scale, distance, -scale).m_7421_(1, 0).m_5752_();
               bufferbuilder.m_252986_(mat, scale, distance, scale).m_7421_(1, 1).m_5752_();
               bufferbuilder.m_252986_(mat, -scale, distance, scale).m_7421_(0, 1).m_5752_();
               tessellator.m_85914_();
               poseStack.m_85849_();
          }
     }


}
