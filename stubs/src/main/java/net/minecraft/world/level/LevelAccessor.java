// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Holds only four of the game's level queries.
 */
public interface LevelAccessor {
    /** getTimeOfDay */
    float m_46942_(float partialTicks);

    /** getRawBrightness */
    int m_45524_(BlockPos pos, int amount);

    /** getHeight */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** getBlockState */
    BlockState m_8055_(BlockPos pos);
}
