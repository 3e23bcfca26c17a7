/*
 * Shop dialog that shows four items with their owned counts, a focus marker over the selected icon
 * and that item's wrapped description. Keys move selectedIndex through the nextIndex table, and
 * refreshFocus then centres the marker over the chosen icon. Commands buy through a yes/no confirm
 * whose yes hands the purchase to Settings with a BuyConfirmAction, close the shop, or use the
 * item through the KeyFilter given to setCatalog. Any exception during setup is logged and exits
 * the game.
 */
package unnamed;

import unnamed.Callback;
import com.mg.smsgame.main.MGMIDlet;
import com.mg.sms.tunghung.GameImages;
import com.mg.sms.tunghung.GameTexts;
import com.mg.sms.tunghung.KeyFilter;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ShopScreen extends ConfirmDialog implements Callback {

    public ShopScreen() {
        super(2000);
        try {
            font = new GameFont(Font.STYLE_PLAIN);
        } catch (Exception e) {
            Logger.log(" ... font");
            Logger.log(e);
            MGMIDlet.getInstance().exitGame();
        }
        // Example: on a 176x208 screen originX = -32 and originY = -56; since -56 < -20, they
        // become -27 and -66.
        originX = (Config.screenWidth - 240) / 2;
        originY = (Config.screenHeight - 320) / 2;
        if (originY < -20) {
            originY -= 10;
            originX += 5;
        }
        setListener(null);
        try {
            GameImages.loadShopImages();
        } catch (Exception e) {
            Logger.log(" ... image");
            Logger.log(e);
            MGMIDlet.getInstance().exitGame();
        }
        try {
            focus = new Pickup();
        } catch (Exception e) {
            Logger.log(" ... focus");
            Logger.log(e);
            MGMIDlet.getInstance().exitGame();
        }
        try {
            // Falls back to four zero counts so paint and the use command can index by
            // selectedIndex.
            itemCounts = Settings.getItemCounts();
            if (itemCounts == null) {
                itemCounts = new int[4];
            }
        } catch (Exception e) {
            Logger.log(" ... buyitems");
            Logger.log(e);
            MGMIDlet.getInstance().exitGame();
        }
        // Screens narrower than 240 get shorter labels; the ids 2, 1 and 3 are the keys that
        // onCommand switches on.
        if (Config.screenWidth < 240) {
            setLeftCommand(new MenuItem("C.Tiếp", 2));
            setCenterCommand(new MenuItem("Mua", 1));
            setRightCommand(new MenuItem("S.Dụng", 3));
            setListener(this);
        } else {
            setLeftCommand(new MenuItem("Chơi tiếp", 2));
            setCenterCommand(new MenuItem("Mua", 1));
            setRightCommand(new MenuItem("Sử dụng", 3));
            setListener(this);
        }
        drawFrame = false;
        // Must run after origin and focus are set, because it reads both.
        refreshFocus();
        try {
            // One wrapped page per item, indexed by selectedIndex; the 200 wrap width matches the
            // width passed to drawLines.
            pageTexts = new String[4][];

            pageTexts[0] = TextRenderer.wrap(GameTexts.powerUpDescriptions[0], 200);
            pageTexts[1] = TextRenderer.wrap(GameTexts.powerUpDescriptions[1], 200);
            pageTexts[2] = TextRenderer.wrap(GameTexts.powerUpDescriptions[2], 200);
            pageTexts[3] = TextRenderer.wrap(GameTexts.powerUpDescriptions[3], 200);
        } catch (Exception e) {
            Logger.log(" ... textShop");
            Logger.log(e);
            MGMIDlet.getInstance().exitGame();
        }
    }

    public void setCatalog(KeyFilter catalog) {
        this.catalog = catalog;
        // Counts are reloaded here as well, so reopening the shop shows current amounts.
        itemCounts = Settings.getItemCounts();
        if (itemCounts == null) {
            itemCounts = new int[4];
        }
    }

    protected void update() {
        focus.update();
    }

    public void paint(Graphics g) {
        // Clears an area the size of the background image to white before drawing the frame and
        // icons.
        DrawUtil.fillRect(g, 0xffffff, 0, 0, GameImages.background.getWidth(), GameImages.background.getHeight());
        g.drawImage(GameImages.frame, posX + 10 + originX, posY + 50 + originY, 0);
        // Slot i draws an icon chosen by itemIds[i] but shows itemCounts[i]; since itemIds is 0..3
        // in order, the two line up.
        for (int i = 0; i < itemIds.length; i++) {
            switch (itemIds[i]) {
                case 0:
                    g.drawImage(GameImages.shopItem4, iconX[i] + originX, 120 + originY, 0);
                    TextRenderer.defaultFont.drawString(g, "" + itemCounts[i], countX[i] + originX, 155 + originY, 0);
                    break;
                case 1:
                    g.drawImage(GameImages.shopItem2, iconX[i] + originX, 120 + originY, 0);
                    TextRenderer.defaultFont.drawString(g, "" + itemCounts[i], countX[i] + originX, 155 + originY, 0);
                    break;
                case 2:
                    g.drawImage(GameImages.shopItem1, iconX[i] + originX, 120 + originY, 0);
                    TextRenderer.defaultFont.drawString(g, "" + itemCounts[i], countX[i] + originX, 155 + originY, 0);
                    break;
                case 3:
                    g.drawImage(GameImages.shopItem3, iconX[i] + originX, 120 + originY, 0);
                    TextRenderer.defaultFont.drawString(g, "" + itemCounts[i], countX[i] + originX, 155 + originY, 0);
                    break;
                default:
                    break;
            }
        }
        // Only the selected item's description is drawn, starting 28 pixels right and 190 down
        // from the origin.
        TextRenderer.drawLines(g, font, pageTexts[selectedIndex], 30 - 2 + originX, 190 + originY, 200, 100, 0);
        focus.paint(g);
    }

    public void keyPressed(int key) {
        // key codes 96-99 step the selection through nextIndex
        switch (key) {
            case 96:
                selectedIndex = nextIndex[selectedIndex][1];
                break;
            case 97:
                selectedIndex = nextIndex[selectedIndex][3];
                break;
            case 98:
                selectedIndex = nextIndex[selectedIndex][2];
                break;
            case 99:
                selectedIndex = nextIndex[selectedIndex][0];
                break;
            default:
                break;
        }
        // Runs for every key, including those that leave the selection unchanged.
        refreshFocus();
    }

    /**
     * Centres the marker on the icon: offset = (marker size - icon size) / 2; for example, a
     * 40-wide marker over a 30-wide icon at slot 0 gives x = 35 - 5 + originX. Every valid index
     * sets focusY to 120.
     */
    private void refreshFocus() {
        int focusX = iconX[selectedIndex];
        int focusY = 0;
        int offsetX = 0;
        int offsetY = 0;
        switch (selectedIndex) {
            case 0:
                offsetX = (focus.getFrameWidth() - GameImages.shopItem4.getWidth()) / 2;
                offsetY = (focus.getFrameHeight() - GameImages.shopItem4.getHeight()) / 2;
                focusY = 120;
                break;
            case 1:
                offsetX = (focus.getFrameWidth() - GameImages.shopItem2.getWidth()) / 2;
                offsetY = (focus.getFrameHeight() - GameImages.shopItem2.getHeight()) / 2;
                focusY = 120;
                break;
            case 2:
                offsetX = (focus.getFrameWidth() - GameImages.shopItem1.getWidth()) / 2;
                offsetY = (focus.getFrameHeight() - GameImages.shopItem1.getHeight()) / 2;
                focusY = 120;
                break;
            case 3:
                offsetX = (focus.getFrameWidth() - GameImages.shopItem3.getWidth()) / 2;
                offsetY = (focus.getFrameHeight() - GameImages.shopItem3.getHeight()) / 2;
                focusY = 120;
                break;
            default:
                break;
        }
        focus.setPosition(focusX - offsetX + originX, focusY - offsetY + originY);
    }

    /**
     * Keys: 1 opens the buy confirm (yes 5, no 6), 2 closes the shop, 3 uses the item, 4 closes a
     * notice, 5 starts the purchase and 6 closes the confirm. Each child dialog gets this as
     * listener so its commands come back here.
     */
    public void onCommand(int id, int key) {
        ConfirmDialog dialog = null;
        switch (key) {
            case 1:
                dialog = Dialogs.createConfirm(" ", "Bạn có muốn mua vật phẩm này không", "Có", 5, "Không", 6, 1);
                Dialogs.getInstance().show(dialog);
                dialog.setListener(this);
                break;
            case 2:
                Dialogs.getInstance().close();
                break;
            case 3:
                // With none owned, a notice is shown and catalog is not consulted.
                if (itemCounts[selectedIndex] == 0) {
                    dialog = Dialogs.createNotice("Chú ý", " Bạn chưa có vật phẩm, bạn có thể mua vật phẩm tại cửa hàng", "Đóng", 4, 0);
                    Dialogs.getInstance().show(dialog);
                    dialog.setListener(this);
                } else {
                    // catalog must have been set by setCatalog; a false result means the item
                    // cannot be used again and leads to a notice.
                    if (catalog.useItem(selectedIndex)) {
                        Dialogs.getInstance().close();
                        // The shop closes before the use is recorded, so only a successful use
                        // lowers the stored count.
                        Settings.useItem(selectedIndex);
                    } else {
                        dialog = Dialogs.createNotice("Chú ý", " Vật phẩm đã được sử dụng, bạn không được sử dụng nữa", "Đóng", 4, 0);
                        Dialogs.getInstance().show(dialog);
                        dialog.setListener(this);
                    }
                }
                break;
            case 4:
                Dialogs.getInstance().close();
                break;
            case 5:
                // BuyConfirmAction reads selectedIndex through selectedOf at confirmation time,
                // not at this moment.
                Settings.buyItem(selectedIndex, new BuyConfirmAction(this));
                break;
            case 6:
                Dialogs.getInstance().close();
                break;
            default:
                break;
        }
    }

    /**
     * Gives BuyConfirmAction read access to the private selection.
     */
    static int selectedOf(ShopScreen screen) {
        return screen.selectedIndex;
    }

    private int selectedIndex = 0;
    private int originX;
    private int originY;
    private KeyFilter catalog;
    public int itemCounts[];
    /**
     * Identity mapping from slot to item id; slots also index itemCounts, pageTexts and nextIndex.
     */
    public final static int itemIds[] = new int[]{0, 1, 2, 3};
    private static final int iconX[] = new int[]{35, 79, 121, 167};
    /**
     * Count labels sit 9 pixels right of their icons, or 11 for the third.
     */
    private static final int countX[] = new int[]{35 + 9, 79 + 9, 121 + 11, 167 + 9};
    /**
     * Row i is {i, next, i, previous}, wrapping around: key 96 steps forward (3 goes to 0), 97
     * steps back (0 goes to 3), and 98 and 99 leave the selection in place.
     */
    private static final int nextIndex[][] = new int[][]{
                {0, 1, 0, 3},
                {1, 2, 1, 0},
                {2, 3, 2, 1},
                {3, 0, 3, 2}
            };
    /**
     * Marker that update animates and paint draws at the place refreshFocus sets.
     */
    Pickup focus;
    String[][] pageTexts;
    private GameFont font;
}
