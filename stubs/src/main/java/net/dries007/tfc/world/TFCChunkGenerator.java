// Stand-in for TFC's chunk generator.
package net.dries007.tfc.world;

import net.dries007.tfc.world.settings.Settings;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Keeps only the settings it is given and generates no chunks, unlike TFC's.
 */
public class TFCChunkGenerator extends ChunkGenerator implements ChunkGeneratorExtension {
    private final Settings settings;

    public TFCChunkGenerator(Settings settings) {
        this.settings = settings;
    }

    @Override
    public Settings settings() {
        return settings;
    }
}
