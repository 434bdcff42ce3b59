// Stand-in for the game's main: loads the mod as FML does, builds the world from its arguments and
// prints what the mod makes of it.
package net.minecraft.client.main;

import java.lang.reflect.Method;
import java.nio.file.Path;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.dries007.tfc.config.TFCConfig;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.world.TFCChunkGenerator;
import net.dries007.tfc.world.settings.Settings;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LocalMobCapCalculator;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import nuparu.caelum.client.MoonController;
import nuparu.caelum.client.SkyUtils;

import org.joml.Matrix4f;

public class Main {
    /** Arguments: calendar ticks, days in month, player x y z, rain now, rain a tick before, monsters counted near the player, game dir. */
    public static void main(String[] args) throws Exception {
        // Arguments are read by position, whereas the game's main parses named options and keeps
        // the client running; this one returns once it has printed.
        long calendarTicks = Long.parseLong(args[0]);
        int daysInMonth = Integer.parseInt(args[1]);
        int x = Integer.parseInt(args[2]), y = Integer.parseInt(args[3]), z = Integer.parseInt(args[4]);
        float rain = Float.parseFloat(args[5]), rainBefore = Float.parseFloat(args[6]);
        int monsters = Integer.parseInt(args[7]);
        // A world just loaded: no game ticks yet, the calendar where the arguments put it.
        Calendars.SERVER.set(0, calendarTicks, daysInMonth);
        Calendars.CLIENT.set(0, calendarTicks, daysInMonth);
        ModLoader.load(Path.of(args[8]));
        for (ModConfig config : ModLoadingContext.get().configs)
            System.out.print("== options from config/" + config.getFileName() + "\n" + config.spec());

        ServerLevel level = new ServerLevel(rainBefore, rain, new TFCChunkGenerator(new Settings(20000)));
        ClientLevel client = new ClientLevel(rainBefore, rain);
        System.out.println("== level load");
        System.out.println("TFC enableCalendarSensitiveMoonPhases before: " + TFCConfig.SERVER.enableCalendarSensitiveMoonPhases.get());
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        System.out.println("TFC enableCalendarSensitiveMoonPhases after: " + TFCConfig.SERVER.enableCalendarSensitiveMoonPhases.get());

        System.out.println("== spawning");
        System.out.println("blood moon: " + helper("bloodmoonValue", level));
        BlockPos surface = new BlockPos(x, Level.SURFACE, z), underground = new BlockPos(x, Level.SURFACE - 24, z);
        System.out.println("zombie on the surface: " + spawn(level, surface));
        System.out.println("zombie underground: " + spawn(level, underground));
        System.out.println("dark enough on the surface: " + Monster.m_219009_(level, surface, RandomSource.m_216327_()));
        ChunkPos chunk = new ChunkPos(x >> 4, z >> 4);
        LocalMobCapCalculator calculator = new LocalMobCapCalculator(new ChunkMap(level), chunk);
        for (int i = 0; i < monsters; i++) calculator.m_186512_(chunk, MobCategory.MONSTER);
        System.out.println("one more monster beside " + monsters + ": " + calculator.m_186504_(MobCategory.MONSTER, chunk));

        System.out.println("== sky");
        System.out.println("moon orbit position: " + MoonController.MOON.getMoonOrbitPosition(client.m_46468_()) + ", phase " + client.m_46941_());
        System.out.println("star latitude (client): " + SkyUtils.calculateStarLatitudeRotation(client, z));
        System.out.println("star latitude (server level): " + SkyUtils.calculateStarLatitudeRotation(level, z));
        System.out.println("year rotation: " + SkyUtils.yearRotation(client));
        System.out.println("apparent time of day: " + SkyUtils.apparentTimeOfDay(client, z, 1));
        for (String value : new String[] {"bloodmoonValue", "eclipseBrightness", "supermoonCycle", "moonPosition", "moonInclinationAngle", "moonInclinationFactor", "timeOfDay"})
            System.out.println(value + ": " + helper(value, client));
        System.out.println("eclipseBrightness(128, 4, 0, 16): " + helper("eclipseBrightness", client, 128D, 4D, 0D, 16D));
        System.out.println("supermoon cycle (client): " + helper("supermoonCycle") + ", isSupermoonEvent(0.05): " + helper("isSupermoonEvent", 0.05D));

        System.out.println("== one sky frame");
        // A single call to the sky pass takes the place of the game's per-frame rendering.
        new LevelRenderer(client).m_202423_(new PoseStack(), new Matrix4f(), 1, new Camera(new Vec3(x, y, z)), false, () -> {});
        for (Tesselator.Quad quad : Tesselator.DRAWN)
            System.out.printf("quad %s alpha %.3f blend %s towards %s%n", quad.texture(), quad.alpha(), quad.blend() ? "on" : "off", quad.direction().toString(java.text.NumberFormat.getInstance()));
    }

    private static String spawn(ServerLevel level, BlockPos pos) {
        MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(new Monster(EntityType.f_20501_, pos), level, MobSpawnType.NATURAL);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isSpawnCancelled() ? "cancelled" : "allowed";
    }

    /** The mod's sky values, from its public statics. */
    private static Object helper(String name, Object... args) throws Exception {
        for (Method method : Class.forName("obritec.Helpers").getMethods())
            if (method.getName().equals(name) && method.getParameterCount() == args.length) return method.invoke(null, args);
        throw new NoSuchMethodException(name);
    }
}
