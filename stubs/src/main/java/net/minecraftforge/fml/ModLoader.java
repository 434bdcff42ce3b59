// Stand-in for FML's mod loading: reads META-INF/mods.toml, builds the class whose @Mod value is its
// modId, then loads each config that the mod registered from <game dir>/config.
package net.minecraftforge.fml;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.dries007.tfc.ForgeEventHandler;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoader {
    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";

    /** Loads the mod found on the class path and returns its @Mod instance. */
    public static Object load(Path gameDir) throws Exception {
        // TFC's part of start-up that the mod relies on.
        ForgeEventHandler.init();
        URL descriptor = ClassLoader.getSystemResource("META-INF/mods.toml");
        Config mods;
        try (InputStreamReader reader = new InputStreamReader(descriptor.openStream(), StandardCharsets.UTF_8)) {
            mods = new TomlParser().parse(reader);
        }
        String modId = mods.<List<Config>>get("mods").get(0).get("modId");
        Path root = Path.of(descriptor.toURI()).getParent().getParent();
        ModLoadingContext.get().activeModId = modId;
        Object mod = Class.forName(findModClass(root, modId)).getConstructor().newInstance();
        loadConfigs(gameDir);
        return mod;
    }

    /** Loads every registered config from <game dir>/config/<modid>-<type>.toml. */
    public static void loadConfigs(Path gameDir) throws Exception {
        for (ModConfig config : ModLoadingContext.get().configs)
            config.spec().load(gameDir.resolve("config").resolve(config.getFileName()));
    }

    /** Scans the mod's classes with ASM, so that no class (and no mixin) is loaded to find it. */
    private static String findModClass(Path root, String modId) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Iterator<Path> it = files.filter(f -> f.toString().endsWith(".class")).iterator(); it.hasNext(); ) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(it.next())).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null) continue;
                for (AnnotationNode annotation : node.visibleAnnotations)
                    if (annotation.desc.equals(MOD_DESCRIPTOR) && modId.equals(annotation.values.get(1)))
                        return node.name.replace('/', '.');
            }
        }
        throw new ClassNotFoundException("No @Mod(\"" + modId + "\") class");
    }
}
