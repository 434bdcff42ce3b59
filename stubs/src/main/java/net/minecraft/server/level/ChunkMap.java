// Stand-in for Minecraft's ChunkMap: only the level it belongs to.
package net.minecraft.server.level;

public class ChunkMap {
    final ServerLevel f_140133_;

    public ChunkMap(ServerLevel level) {
        this.f_140133_ = level;
    }
}
