// Stand-in for Caelum's ClientConfig: only the earth's orbit period, in days.
package nuparu.caelum.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {
    public static final ForgeConfigSpec.IntValue earthOrbitPeriod = new ForgeConfigSpec.Builder().defineInRange("earthOrbitPeriod", 96, 0, Integer.MAX_VALUE);
}
