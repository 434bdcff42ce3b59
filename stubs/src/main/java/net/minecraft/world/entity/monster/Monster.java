// Stand-in for Minecraft's Monster.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;

public class Monster extends Mob {
    public Monster(EntityType type, BlockPos position) {
        super(type, position);
    }

    /** isDarkEnoughToSpawn: the light at the place may not exceed a random level up to 7. */
    public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        return level.m_45524_(pos, 0) <= random.m_188503_(8);
    }
}
