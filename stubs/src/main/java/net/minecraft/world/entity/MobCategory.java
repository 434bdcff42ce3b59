// Stand-in for Minecraft's MobCategory.
package net.minecraft.world.entity;

/**
 * Holds only MONSTER.
 */
public enum MobCategory {
    MONSTER(70);

    private final int max;

    MobCategory(int max) {
        this.max = max;
    }

    /** getMaxInstancesPerChunk */
    public int m_21608_() {
        return max;
    }
}
