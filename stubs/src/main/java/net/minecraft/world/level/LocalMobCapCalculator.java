// Stand-in for Minecraft's LocalMobCapCalculator, with the one player of the stand-in world.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.world.entity.MobCategory;

public class LocalMobCapCalculator {
    private final ChunkMap f_186499_;
    private final ChunkPos playerChunk;
    private final MobCounts playerCounts = new MobCounts();

    public LocalMobCapCalculator(ChunkMap chunkMap, ChunkPos playerChunk) {
        this.f_186499_ = chunkMap;
        this.playerChunk = playerChunk;
    }

    /** addMob: counts the mob for each player near its chunk. */
    public void m_186512_(ChunkPos pos, MobCategory category) {
        if (pos.equals(playerChunk)) playerCounts.f_186515_.mergeInt(category, 1, Integer::sum);
    }

    /** canSpawn: true when a player near the chunk has room for one more mob of the category. */
    public boolean m_186504_(MobCategory category, ChunkPos pos) {
        return pos.equals(playerChunk) && playerCounts.m_186522_(category);
    }

    public static class MobCounts {
        private final Object2IntMap<MobCategory> f_186515_ = new Object2IntOpenHashMap<>();

        /** canSpawn */
        public boolean m_186522_(MobCategory category) {
            return f_186515_.getOrDefault(category, 0) < category.m_21608_();
        }
    }
}
