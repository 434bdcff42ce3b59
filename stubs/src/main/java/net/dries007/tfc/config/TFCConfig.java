// Stand-in for TFC's TFCConfig: the two server options the mod reads and sets.
package net.dries007.tfc.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class TFCConfig {
    public static final TFCConfig SERVER = new ForgeConfigSpec.Builder().configure(TFCConfig::new).getLeft();

    public final ForgeConfigSpec.BooleanValue enableVanillaMonsters;
    public final ForgeConfigSpec.BooleanValue enableCalendarSensitiveMoonPhases;

    private TFCConfig(ForgeConfigSpec.Builder builder) {
        enableVanillaMonsters = builder.define("enableVanillaMonsters", true);
        enableCalendarSensitiveMoonPhases = builder.define("enableCalendarSensitiveMoonPhases", true);
    }
}
