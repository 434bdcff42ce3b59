package obritec;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.world.TFCChunkGenerator;
import net.dries007.tfc.world.settings.Settings;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.joml.Matrix4f;

/**
 * Loads the mod once through the host stand-in's loader, as the start does, and sets the world's
 * time. Calendar ticks at TFC's 8 days a month.
 */
final class Host {
    /** Midnight, full moon, the moon at its node (year fraction near 0.25). */
    static final long BLOOD_MOON = 62778000L;
    /** 8 in the morning, new moon, the moon near its node. */
    static final long ECLIPSE = 15554000L;
    /** The same hour four days before ECLIPSE. */
    static final long PLAIN_DAY = 15458000L;
    static Object mod;
    static Path gameDir;

    static synchronized void load() throws Exception {
        if (mod == null) {
            gameDir = Files.createTempDirectory("game");
            mod = ModLoader.load(gameDir);
        }
    }

    /** Puts every option back to its default. */
    static void defaults() throws Exception {
        ModLoader.loadConfigs(Files.createTempDirectory("game"));
    }

    static void at(long calendarTicks) {
        Calendars.SERVER.set(0, calendarTicks, 8);
        Calendars.CLIENT.set(0, calendarTicks, 8);
    }

    static ServerLevel serverLevel() {
        return new ServerLevel(0, 0, new TFCChunkGenerator(new Settings(20000)));
    }

    /** The quads drawn by one sky frame. */
    static List<Tesselator.Quad> frame(ClientLevel level) {
        Tesselator.DRAWN.clear();
        new LevelRenderer(level).m_202423_(new PoseStack(), new Matrix4f(), 1, new Camera(new Vec3(0, 70, 0)), false, () -> {});
        return List.copyOf(Tesselator.DRAWN);
    }
}
