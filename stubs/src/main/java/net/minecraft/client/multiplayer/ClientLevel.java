// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(float rainBefore, float rain) {
        super(rainBefore, rain);
    }

    /** getStarBrightness: 0 by day, up to 0.5 at midnight. */
    public float m_104811_(float partialTicks) {
        float night = -Mth.m_14089_(m_46942_(partialTicks) * ((float) Math.PI * 2F));
        return (float) Mth.m_14008_(night, 0, 1) * 0.5F;
    }
}
