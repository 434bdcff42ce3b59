// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    /** clamp */
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** cos */
    public static float m_14089_(float value) {
        // Exact cosine, where Minecraft's reads a sine lookup table.
        return (float) Math.cos(value);
    }

    /** frac */
    public static double m_14185_(double value) {
        return value - Math.floor(value);
    }
}
