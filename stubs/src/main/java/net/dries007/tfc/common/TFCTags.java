// Stand-in for TFC's TFCTags: the two tags the spawn rule reads, with their members here.
package net.dries007.tfc.common;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TFCTags {
    public static class Entities {
        public static final TagKey<EntityType> VANILLA_MONSTERS = new TagKey<>("tfc:vanilla_monsters", Set.of(EntityType.f_20501_, EntityType.f_20526_));
    }

    public static class Blocks {
        public static final TagKey<BlockState> MONSTER_SPAWNS_ON = new TagKey<>("tfc:monster_spawns_on", Set.of(Level.GROUND));
    }
}
