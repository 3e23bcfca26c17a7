package unnamed;

import com.mg.sms.tunghung.LevelProgress;
import com.mg.smsgame.main.ConfirmAction;
import com.mg.smsgame.main.MGMIDlet;

/**
 * The player's saved data: the item counts, the item chest and the options, kept in the primary
 * store next to the level (998) and the best score (100). The running game is saved in the
 * secondary store (1001).
 */
public class Settings {
    public static String primaryStore = "hawaii_data";
    public static String secondaryStore = "hawaii_save";

    // 0..10; the music is played at volume * 10 percent
    public static int volume = 10;

    // 0 shield, 1 clock, 2 energy drink, 3 long carpet
    private static final int ITEM_COUNT = 4;
    private static final int CHEST_SIZE = 8;

    private static final int ITEMS_RECORD = 200;
    private static final int CHEST_RECORD = 201;
    private static final int OPTIONS_RECORD = 202;
    private static final int SCORE_RECORD = 100;
    private static final int LEVEL_RECORD = 998;
    private static final int SAVED_GAME_RECORD = 1001;

    private static int mode;
    private static boolean loaded;
    private static int[] itemCounts = new int[ITEM_COUNT];
    // one per chest cell: true once the item in it is opened
    private static boolean[] opened = new boolean[CHEST_SIZE];

    /**
     * Reads the item counts, the chest and the options from the store.
     */
    public static void load() {
        itemCounts = new int[ITEM_COUNT];
        byte[] data = RecordStore.read(primaryStore, ITEMS_RECORD);
        if (data != null) {
            for (int i = 0; i < ITEM_COUNT && i * 4 + 4 <= data.length; i++) {
                itemCounts[i] = ByteCodec.toInt(data, i * 4);
            }
        }
        opened = new boolean[CHEST_SIZE];
        data = RecordStore.read(primaryStore, CHEST_RECORD);
        if (data != null) {
            for (int i = 0; i < CHEST_SIZE && i < data.length; i++) {
                opened[i] = data[i] == 1;
            }
        }
        data = RecordStore.read(primaryStore, OPTIONS_RECORD);
        Config.soundEnabled = data == null || data.length == 0 || data[0] == 1;
        RecordStore.close(primaryStore);
        loaded = true;
    }

    /**
     * A copy of the four item counts.
     */
    public static int[] getItemCounts() {
        ensureLoaded();
        int[] counts = new int[ITEM_COUNT];
        System.arraycopy(itemCounts, 0, counts, 0, ITEM_COUNT);
        return counts;
    }

    /**
     * Adds n of the item, but never beyond max.
     */
    public static void addItem(int id, int n, int max) {
        ensureLoaded();
        int count = itemCounts[id] + n;
        if (count > max) {
            count = Math.max(max, itemCounts[id]);
        }
        itemCounts[id] = count;
        saveItems();
    }

    /**
     * Takes one of the item; false when there is none.
     */
    public static boolean useItem(int id) {
        ensureLoaded();
        if (itemCounts[id] <= 0) {
            return false;
        }
        itemCounts[id]--;
        saveItems();
        return true;
    }

    /**
     * Asks the payment service to charge for the item; the action runs only when it is paid.
     */
    public static void buyItem(int index, ConfirmAction action) {
        if (MGMIDlet.getInstance().sendPurchaseSms()) {
            action.onConfirm();
        }
    }

    /**
     * The coins shown on the map: the best score kept in record 100.
     */
    public static int getCoins() {
        byte[] data = RecordStore.read(primaryStore, SCORE_RECORD);
        if (data == null || data.length < 4) {
            return 0;
        }
        return ByteCodec.toInt(data, 0);
    }

    /**
     * The chest cell the player receives next, or -1 when every cell is opened.
     */
    public static int nextItemId() {
        ensureLoaded();
        for (int i = 0; i < CHEST_SIZE; i++) {
            if (!opened[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks the chest cell id as opened and saves the chest.
     */
    public static void openItem(int id) {
        ensureLoaded();
        opened[id] = true;
        saveChest();
    }

    /**
     * One entry per chest cell: true when its item is opened.
     */
    public static boolean[] getOpenedItems() {
        ensureLoaded();
        boolean[] cells = new boolean[CHEST_SIZE];
        System.arraycopy(opened, 0, cells, 0, CHEST_SIZE);
        return cells;
    }

    /**
     * Forgets the progress: the level goes back to 1 and the saved game is deleted.
     */
    public static void clearPlayerData() {
        RecordStore.delete(primaryStore, LEVEL_RECORD);
        RecordStore.close(primaryStore);
        RecordStore.delete(secondaryStore, SAVED_GAME_RECORD);
        RecordStore.close(secondaryStore);
        LevelProgress.getInstance().setLevel(1);
        mode = 0;
    }

    /**
     * Empties the item counts and closes every chest cell.
     */
    public static void clearInventory() {
        itemCounts = new int[ITEM_COUNT];
        opened = new boolean[CHEST_SIZE];
        RecordStore.delete(primaryStore, ITEMS_RECORD);
        RecordStore.delete(primaryStore, CHEST_RECORD);
        RecordStore.close(primaryStore);
    }

    public static void clearScores() {
        RecordStore.delete(primaryStore, SCORE_RECORD);
        RecordStore.close(primaryStore);
    }

    /**
     * Puts the options back to their defaults (sound on).
     */
    public static void clearOptions() {
        Config.soundEnabled = true;
        RecordStore.delete(primaryStore, OPTIONS_RECORD);
        RecordStore.close(primaryStore);
    }

    /**
     * Turns the sound on or off and saves the choice; turning it off stops the music.
     */
    public static boolean toggleSound() {
        Config.soundEnabled = !Config.soundEnabled;
        byte[] data = new byte[1];
        data[0] = (byte) (Config.soundEnabled ? 1 : 0);
        RecordStore.write(primaryStore, OPTIONS_RECORD, data);
        RecordStore.close(primaryStore);
        if (!Config.soundEnabled) {
            MusicPlayer.getInstance().stop();
        }
        return Config.soundEnabled;
    }

    public static void setMode(int m) {
        mode = m;
    }

    public static void reset() {
        mode = 0;
    }

    private static void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    private static void saveItems() {
        byte[] data = new byte[ITEM_COUNT * 4];
        for (int i = 0; i < ITEM_COUNT; i++) {
            System.arraycopy(ByteCodec.toBytes(itemCounts[i]), 0, data, i * 4, 4);
        }
        RecordStore.write(primaryStore, ITEMS_RECORD, data);
        RecordStore.close(primaryStore);
    }

    private static void saveChest() {
        byte[] data = new byte[CHEST_SIZE];
        for (int i = 0; i < CHEST_SIZE; i++) {
            data[i] = (byte) (opened[i] ? 1 : 0);
        }
        RecordStore.write(primaryStore, CHEST_RECORD, data);
        RecordStore.close(primaryStore);
    }
}
