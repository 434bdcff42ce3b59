/*
 * Exposes ChunkMap's level so LocalMobCapCalculatorMixin can find the level a chunk map serves.
 */
package obritec.mixin.accessor;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChunkMap.class)
public interface ChunkMapAccessor {
    @Accessor
    ServerLevel getLevel();
}
