package unnamed;

import java.util.Random;

/**
 * The game's random numbers.
 */
public class Geometry {
    private static Random generator = new Random();

    /**
     * A random number from 0 to n - 1; 0 when n is not positive.
     */
    public static int random(int n) {
        return n > 0 ? generator.nextInt(n) : 0;
    }
}
