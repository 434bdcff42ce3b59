// Stand-in for Caelum's MoonController: the moon's orbit, in ticks.
package nuparu.caelum.client;

public record MoonController(long initialPosition, long orbitPeriod, int phases) {
    public static final MoonController MOON = new MoonController(0, 8 * 24000L, 8);

    /** The fraction of the orbit done at the given time. */
    public float getMoonOrbitPosition(long gameTime) {
        return (float) ((gameTime + initialPosition) % orbitPeriod) / orbitPeriod;
    }
}
