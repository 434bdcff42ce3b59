// Stand-in for Minecraft's GameRenderer: shaders are named, not compiled.
package net.minecraft.client.renderer;

public class GameRenderer {
    /** getPositionTexShader */
    public static String m_172817_() {
        return "position_tex";
    }
}
