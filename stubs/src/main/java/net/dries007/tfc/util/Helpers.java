// Stand-in for TFC's Helpers.
package net.dries007.tfc.util;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;

public final class Helpers {
    /** True only while TFC bootstraps data outside the game; the stand-in is always the game. */
    public static final boolean BOOTSTRAP_ENVIRONMENT = false;

    public static boolean isEntity(Mob entity, TagKey<EntityType> tag) {
        return tag.members().contains(entity.m_6095_());
    }

    public static boolean isBlock(BlockState state, TagKey<BlockState> tag) {
        return tag.members().contains(state);
    }
}
