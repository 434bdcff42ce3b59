// Stand-in for Minecraft's BlockState: a named block.
package net.minecraft.world.level.block.state;

public record BlockState(String name) {}
