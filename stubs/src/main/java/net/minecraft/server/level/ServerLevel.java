// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final ServerChunkCache chunkSource;

    /**
     * Built from rain levels and a generator alone, unlike the game's.
     */
    public ServerLevel(float rainBefore, float rain, ChunkGenerator generator) {
        super(rainBefore, rain);
        this.chunkSource = new ServerChunkCache(generator);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** getChunkSource */
    public ServerChunkCache m_7726_() {
        return chunkSource;
    }
}
