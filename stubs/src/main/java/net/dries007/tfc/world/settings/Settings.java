// Stand-in for TFC's world settings: only the temperature scale.
package net.dries007.tfc.world.settings;

public record Settings(int temperatureScale) {}
