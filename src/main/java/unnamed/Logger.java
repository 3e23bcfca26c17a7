package unnamed;

/**
 * Writes messages and exceptions to the console.
 */
public class Logger {
    public static void log(String message) {
        System.out.println(message);
    }

    public static void log(Exception e) {
        System.out.println(e.toString());
        e.printStackTrace();
    }
}
