/*
 * Declares the mod's common configuration with Forge's config spec builder and exposes each option
 * as a public final handle on one shared instance, COMMON. Loading the class runs register, which
 * hands the package-private constructor to the builder, gets back both the filled-in Config and
 * the built spec, and registers the spec with the mod loading context unless TFC's bootstrap flag
 * is set. The constructor defines options in two sections, general and debug, each with a
 * translation key derived from its name. Other code reads settings through COMMON's fields.
 */
package obritec;

import java.util.function.Function;

import net.dries007.tfc.util.Helpers;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

public class Config
{
    /**
     * Has no body; calling it only forces this class to initialise, which runs the COMMON
     * initializer and so builds and registers the spec at a point the caller chooses rather than
     * on first field access.
     */
    public static void init() {}

    /**
     * Built once per class load; the constructor reference is the factory register passes to the
     * builder, so every option handle below is assigned during this initializer.
     */
    public static final Config COMMON = register(ModConfig.Type.COMMON, Config::new);

    /**
     * Generic over the returned type so one helper can build any config holder; the factory
     * receives the builder and must define all its options on it before returning.
     */
    private static <C> C register(ModConfig.Type type, Function<ForgeConfigSpec.Builder, C> factory)
    {
        // configure calls the factory with this builder, then builds the spec from everything it
        // defined, returning the factory's result on the left and the spec on the right.
        final Pair<C, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(factory);
        // When Helpers.BOOTSTRAP_ENVIRONMENT is true the spec is built but not registered with the
        // loader here; the returned object still carries the option handles.
        if (!Helpers.BOOTSTRAP_ENVIRONMENT)
            ModLoadingContext.get().registerConfig(type, specPair.getRight());
        return specPair.getLeft();
    }

    /**
     * Toggles read through COMMON; each is defined in the constructor, enableDebug in the debug
     * section and the rest in general.
     */
    public final ForgeConfigSpec.BooleanValue enableDebug;
    public final ForgeConfigSpec.BooleanValue enableRainbow;
    public final ForgeConfigSpec.BooleanValue enablePlanets;
    public final ForgeConfigSpec.BooleanValue enableBloodmoonSurfaceMonsters;

    /**
     * Numeric settings of the general section. Only averageDaysPerMonth and moonOrbitalPeriod
     * reject negative values; the others accept anything from -Double.MAX_VALUE to
     * Double.MAX_VALUE.
     */
    public final ForgeConfigSpec.DoubleValue averageDaysPerMonth;
    public final ForgeConfigSpec.DoubleValue moonOrbitalPeriod;
    public final ForgeConfigSpec.DoubleValue moonScale;
    public final ForgeConfigSpec.DoubleValue sunScale;
    public final ForgeConfigSpec.DoubleValue planetScale;
    public final ForgeConfigSpec.DoubleValue planetDistance;
    public final ForgeConfigSpec.DoubleValue planetOrbit;
    public final ForgeConfigSpec.DoubleValue earthSeasonalTilt;
    public final ForgeConfigSpec.DoubleValue bloodmoonSpawnCountMultiplier;
    public final ForgeConfigSpec.DoubleValue moonEarthEquatorInclination;

    // Synodic periods
    public final ForgeConfigSpec.DoubleValue mercurySynodicPeriod;
    /**
     * Venus through Pluto follow the same pattern as Mercury: one day count per planet, all in the
     * general section with the full double range.
     */
    public final ForgeConfigSpec.DoubleValue venusSynodicPeriod;
    public final ForgeConfigSpec.DoubleValue marsSynodicPeriod;
    public final ForgeConfigSpec.DoubleValue jupiterSynodicPeriod;
    public final ForgeConfigSpec.DoubleValue saturnSynodicPeriod;
    public final ForgeConfigSpec.DoubleValue uranusSynodicPeriod;
    public final ForgeConfigSpec.DoubleValue neptuneSynodicPeriod;
    public final ForgeConfigSpec.DoubleValue plutoSynodicPeriod;

    // Ecliptic planes
    public final ForgeConfigSpec.DoubleValue mercuryEclipticPlane;
    /**
     * One angle in degrees per planet, in the same planet order as the synodic list above.
     */
    public final ForgeConfigSpec.DoubleValue venusEclipticPlane;
    public final ForgeConfigSpec.DoubleValue marsEclipticPlane;
    public final ForgeConfigSpec.DoubleValue jupiterEclipticPlane;
    public final ForgeConfigSpec.DoubleValue saturnEclipticPlane;
    public final ForgeConfigSpec.DoubleValue uranusEclipticPlane;
    public final ForgeConfigSpec.DoubleValue neptuneEclipticPlane;
    public final ForgeConfigSpec.DoubleValue plutoEclipticPlane;

    /**
     * Debug-section values with defaults 1, 0 and 1; like most numeric options they have no bound
     * beyond the double range.
     */
    public final ForgeConfigSpec.DoubleValue xFactor;
    public final ForgeConfigSpec.DoubleValue yFactor;
    public final ForgeConfigSpec.DoubleValue zFactor;
    /**
     * Debug-section toggle, off by default, defined last in the constructor.
     */
    public final ForgeConfigSpec.BooleanValue enableBlend;

    /**
     * Invoked through register's factory; Java requires every final field to be assigned here, so
     * each new option needs both a field and a define call.
     */
    Config(ForgeConfigSpec.Builder innerBuilder)
    {
        // Gives each option the translation key "obritec.config.common." plus its name. Keep the
        // name passed here equal to the define key so the two stay paired.
        Function<String, ForgeConfigSpec.Builder> builder = name -> innerBuilder.translation(ObriTec.MOD_ID + ".config.common." + name);
        // Everything defined until the pop below is nested under the general section, so its full
        // path is general followed by its key.
        innerBuilder.push("general");

        // Pattern for each option: builder.apply sets the translation key, comment attaches the
        // text written above the entry in the file, and define or defineInRange fixes the key,
        // default and, for numbers, the accepted range.
        enableRainbow = builder.apply("enableRainbow")
                .comment("Enable rainbows.")
                .define("enableRainbow", true);

        enablePlanets = builder.apply("enablePlanets")
                .comment("Enable planets.")
                .define("enablePlanets", true);

        enableBloodmoonSurfaceMonsters = builder.apply("enableBloodmoonSurfaceMonsters")
                .comment("Enable monsters spawning on the surface during a blood moon event? Overwrites TFC's config for surface monsters.")
                .define("enableBloodmoonSurfaceMonsters", true);

        // With a lower bound of 0, a negative value in the file is out of range and is corrected
        // back to the default of 30.436875.
        averageDaysPerMonth = builder.apply("averageDaysPerMonth")
                .comment("Amount of days per real Earth month.")
                .defineInRange("averageDaysPerMonth", 30.436875d, 0d, Double.MAX_VALUE);

        moonOrbitalPeriod = builder.apply("moonOrbitalPeriod")
                .comment("Synodic period of the moon in days.")
                .defineInRange("moonOrbitalPeriod", 29.530588d, 0d, Double.MAX_VALUE);

        // -Double.MAX_VALUE, not Double.MIN_VALUE, is the lower bound because Double.MIN_VALUE is
        // the smallest positive double and would reject zero and every negative value.
        moonScale = builder.apply("moonScale")
                .comment("Moon scale factor.")
                .defineInRange("moonScale", 1d, -Double.MAX_VALUE, Double.MAX_VALUE);

        sunScale = builder.apply("sunScale")
                .comment("Sun scale factor.")
                .defineInRange("sunScale", 0.725d, -Double.MAX_VALUE, Double.MAX_VALUE);

        planetScale = builder.apply("planetScale")
                .comment("Planet scale factor.")
                .defineInRange("planetScale", 1.5d, -Double.MAX_VALUE, Double.MAX_VALUE);

        planetDistance = builder.apply("planetDistance")
                .comment("Planet distance factor.")
                .defineInRange("planetDistance", 1d, -Double.MAX_VALUE, Double.MAX_VALUE);

        planetOrbit = builder.apply("planetOrbit")
                .comment("Planet orbit time factor.")
                .defineInRange("planetOrbit", 1d, -Double.MAX_VALUE, Double.MAX_VALUE);

        earthSeasonalTilt = builder.apply("earthSeasonalTilt")
                .comment("Seasonal tilt of Earth.")
                .defineInRange("earthSeasonalTilt", 23.44d, -Double.MAX_VALUE, Double.MAX_VALUE);

        bloodmoonSpawnCountMultiplier = builder.apply("bloodmoonSpawnCountMultiplier")
                .comment("Bloodmoon spawn count multiplier.")
                .defineInRange("bloodmoonSpawnCountMultiplier", 3d, -Double.MAX_VALUE, Double.MAX_VALUE);

        // The embedded newline makes this comment span two lines in the generated file.
        moonEarthEquatorInclination = builder.apply("moonEarthEquatorInclination")
                .comment("Average inclination to Earth equator for the Moon (in degrees).\n" +
                        "The closer to 0 this value is, the more frequent lunar and solar eclipses will be.")
                .defineInRange("moonEarthEquatorInclination", 23.43d, -Double.MAX_VALUE, Double.MAX_VALUE);

        // Synodic periods
        mercurySynodicPeriod = builder.apply("mercurySynodicPeriod")
                .comment("Synodic period for Mercury (in real Earth days).")
                .defineInRange("mercurySynodicPeriod", 115.88d, -Double.MAX_VALUE, Double.MAX_VALUE);

        venusSynodicPeriod = builder.apply("venusSynodicPeriod")
                .comment("Synodic period for Venus (in real Earth days).")
                .defineInRange("venusSynodicPeriod", 583.92d, -Double.MAX_VALUE, Double.MAX_VALUE);

        marsSynodicPeriod = builder.apply("marsSynodicPeriod")
                .comment("Synodic period for Mars (in real Earth days).")
                .defineInRange("marsSynodicPeriod", 779.94d, -Double.MAX_VALUE, Double.MAX_VALUE);

        jupiterSynodicPeriod = builder.apply("jupiterSynodicPeriod")
                .comment("Synodic period for Jupiter (in real Earth days).")
                .defineInRange("jupiterSynodicPeriod", 398.88d, -Double.MAX_VALUE, Double.MAX_VALUE);

        saturnSynodicPeriod = builder.apply("saturnSynodicPeriod")
                .comment("Synodic period for Saturn (in real Earth days).")
                .defineInRange("saturnSynodicPeriod", 378.09d, -Double.MAX_VALUE, Double.MAX_VALUE);

        uranusSynodicPeriod = builder.apply("uranusSynodicPeriod")
                .comment("Synodic period for Uranus (in real Earth days).")
                .defineInRange("uranusSynodicPeriod", 369.66d, -Double.MAX_VALUE, Double.MAX_VALUE);

        neptuneSynodicPeriod = builder.apply("neptuneSynodicPeriod")
                .comment("Synodic period for Neptune (in real Earth days).")
                .defineInRange("neptuneSynodicPeriod", 367.49d, -Double.MAX_VALUE, Double.MAX_VALUE);

        plutoSynodicPeriod = builder.apply("plutoSynodicPeriod")
                .comment("Synodic period for Pluto (in real Earth days).")
                .defineInRange("plutoSynodicPeriod", 366.73d, -Double.MAX_VALUE, Double.MAX_VALUE);

        // Ecliptic planes
        mercuryEclipticPlane = builder.apply("mercuryEclipticPlane")
                .comment("Ecliptic plane for Mercury (in degrees).")
                .defineInRange("mercuryEclipticPlane", 7.01d, -Double.MAX_VALUE, Double.MAX_VALUE);

        venusEclipticPlane = builder.apply("venusEclipticPlane")
                .comment("Ecliptic plane for Venus (in degrees).")
                .defineInRange("venusEclipticPlane", 3.39d, -Double.MAX_VALUE, Double.MAX_VALUE);

        marsEclipticPlane = builder.apply("marsEclipticPlane")
                .comment("Ecliptic plane for Mars (in degrees).")
                .defineInRange("marsEclipticPlane", 1.85d, -Double.MAX_VALUE, Double.MAX_VALUE);

        jupiterEclipticPlane = builder.apply("jupiterEclipticPlane")
                .comment("Ecliptic plane for Jupiter (in degrees).")
                .defineInRange("jupiterEclipticPlane", 1.31d, -Double.MAX_VALUE, Double.MAX_VALUE);

        saturnEclipticPlane = builder.apply("saturnEclipticPlane")
                .comment("Ecliptic plane for Saturn (in degrees).")
                .defineInRange("saturnEclipticPlane", 2.49d, -Double.MAX_VALUE, Double.MAX_VALUE);

        uranusEclipticPlane = builder.apply("uranusEclipticPlane")
                .comment("Ecliptic plane for Uranus (in degrees).")
                .defineInRange("uranusEclipticPlane", 0.77d, -Double.MAX_VALUE, Double.MAX_VALUE);

        neptuneEclipticPlane = builder.apply("neptuneEclipticPlane")
                .comment("Ecliptic plane for Neptune (in degrees).")
                .defineInRange("neptuneEclipticPlane", 1.77d, -Double.MAX_VALUE, Double.MAX_VALUE);

        plutoEclipticPlane = builder.apply("plutoEclipticPlane")
                .comment("Ecliptic plane for Pluto (in degrees).")
                .defineInRange("plutoEclipticPlane", 17.16d, -Double.MAX_VALUE, Double.MAX_VALUE);

        // pop closes the general section and push opens debug, so the options after this line live
        // under debug; the enableDebug field, though declared first, is defined here.
        innerBuilder.pop().push("debug");

        // Defaults to false, unlike the three toggles in general, which all default to true.
        enableDebug = builder.apply("enableDebug")
                .comment("When enabled, prints debug values to console.")
                .define("enableDebug", false);

        xFactor = builder.apply("xFactor")
                .comment("x value factor.")
                .defineInRange("xFactor", 1d, -Double.MAX_VALUE, Double.MAX_VALUE);

        yFactor = builder.apply("yFactor")
                .comment("y value factor.")
                .defineInRange("yFactor", 0d, -Double.MAX_VALUE, Double.MAX_VALUE);

        zFactor = builder.apply("zFactor")
                .comment("z value factor.")
                .defineInRange("zFactor", 1d, -Double.MAX_VALUE, Double.MAX_VALUE);

        // Last definition in the spec; configure builds the spec only after this constructor
        // returns.
        enableBlend = builder.apply("enableBlend")
                .comment("Toggle blend.")
                .define("enableBlend", false);
    }
}
