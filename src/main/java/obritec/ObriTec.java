/*
 * Forge mod entry class that holds the mod id and logger, then runs Config.init before
 * EventHandler.init.
 */
package obritec;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(ObriTec.MOD_ID)
public class ObriTec {
    public static final String MOD_ID = "obritec";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ObriTec() {
        Config.init();
        EventHandler.init();
    }
}
