package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads the PNG images of the jar, keeping them for the next request while cacheEnabled is set.
 */
public class ImageLoader {
    public static boolean cacheEnabled = true;
    private static Hashtable cache = new Hashtable();

    /**
     * Loads path + ".png" ("/girl" reads "/girl.png"). A missing or broken image is logged and
     * thrown as a RuntimeException.
     */
    public static Image load(String path) {
        if (cacheEnabled) {
            Image image = (Image) cache.get(path);
            if (image != null)
                return image;
        }
        Image image;
        try {
            image = Image.createImage(path + ".png");
        } catch (IOException e) {
            Logger.log("cannot load image " + path + ".png");
            throw new RuntimeException("cannot load image " + path + ".png: " + e.getMessage());
        }
        if (cacheEnabled)
            cache.put(path, image);
        return image;
    }
}
