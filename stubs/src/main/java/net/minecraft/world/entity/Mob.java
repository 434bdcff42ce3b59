// Stand-in for Minecraft's Mob: a type at a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Mob {
    private final EntityType type;
    private final BlockPos position;

    public Mob(EntityType type, BlockPos position) {
        this.type = type;
        this.position = position;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return position;
    }

    /** getType */
    public EntityType m_6095_() {
        return type;
    }
}
