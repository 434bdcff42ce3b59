// Stand-in for Minecraft's EntityType: the two monsters that TFC's VANILLA_MONSTERS tag holds here.
package net.minecraft.world.entity;

public class EntityType {
    /** ZOMBIE */
    public static final EntityType f_20501_ = new EntityType();
    /** SLIME */
    public static final EntityType f_20526_ = new EntityType();
}
