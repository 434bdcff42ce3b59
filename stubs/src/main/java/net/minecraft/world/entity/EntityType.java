// Stand-in for Minecraft's EntityType: the two monsters that TFC's VANILLA_MONSTERS tag holds here.
package net.minecraft.world.entity;

public class EntityType {
    /** ZOMBIE */
    public static final EntityType f_20501_ = new EntityType("zombie");
    /** SLIME */
    public static final EntityType f_20526_ = new EntityType("slime");

    private final String name;

    private EntityType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
