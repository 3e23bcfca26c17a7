package unnamed;

import com.mg.sms.tunghung.LevelProgress;

/**
 * Reads the saved data at start: the items, chest and options, then the level.
 */
public class Resources {

    public static void load() {
        Settings.load();
        LevelProgress.getInstance();
    }
}
