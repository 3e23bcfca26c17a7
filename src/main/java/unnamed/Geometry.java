package unnamed;

import java.util.Random;

/**
 * The game's random numbers.
 */
public class Geometry {
    private static Random generator = new Random();

    /**
     * A random number from 0 to n - 1.
     */
    public static int random(int n) {
        return generator.nextInt(n);
    }
}
