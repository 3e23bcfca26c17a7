package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The item chest: eight cells, each closed until the item the player receives in it is opened
 * (Settings.openItem, which the item prompt calls), so the chest shows what the record store
 * keeps. A cursor moves between neighbouring cells with the game keys; the open command shows
 * the item of the open cell under it, its picture and its name. Back closes the chest: shown on
 * top of a screen it returns to that screen, as the current scene it switches to returnTo.
 */
public abstract class MachineScreenBase extends Scene implements Callback {
    protected Image[] frameImages;
    protected String[] names;
    protected Image closedImage, openImage;
    // per cell, the cell reached by up, right, down and left (-1: none)
    protected int[][] neighbors;
    // top-left corner of each cell on the screen
    protected int[] cellX, cellY;
    // the scene the chest was opened from
    private int returnTo;
    // the last index of frameImages and names: cell i holds item i % (last + 1)
    private int last;
    private boolean[] opened;
    private int cursor;
    // the cell whose item is shown, -1 when none
    private int shown = -1;

    public MachineScreenBase(int returnTo, String[] names, int last) {
        screenId = -100004;
        this.returnTo = returnTo;
        this.names = names;
        this.last = last;
        loadImages();
        initLayout();
        opened = Settings.getOpenedItems();
        // The cursor starts on the last open cell: the item the prompt has just opened.
        for (int i = 0; i < cellX.length; i++) {
            if (isOpen(i))
                cursor = i;
        }
        setCenterCommand(new MenuItem("Mở", 1));
        setRightCommand(new MenuItem("Trở về", 2));
        setListener(this);
        setCancelable(false);
    }

    protected abstract void loadImages();

    protected abstract void initLayout();

    public void paint(Graphics g) {
        paintContent(g, Config.originX, Config.originY);
    }

    /**
     * Paints the cells, closed or open with their item, the cursor and the item shown. (x, y) is
     * the top-left corner of the 240x320 layout; the cells are at cellX/cellY.
     */
    protected void paintContent(Graphics g, int x, int y) {
        int w = closedImage != null ? closedImage.getWidth() : 0;
        int h = closedImage != null ? closedImage.getHeight() : 0;
        for (int i = 0; i < cellX.length; i++) {
            Image box = isOpen(i) ? openImage : closedImage;
            if (box != null)
                g.drawImage(box, cellX[i], cellY[i], 0);
            Image item = isOpen(i) ? itemImage(i) : null;
            if (item != null)
                g.drawImage(item, cellX[i] + (w - item.getWidth()) / 2, cellY[i] + (h - item.getHeight()) / 2, 0);
        }
        g.setColor(0xFFFF00);
        g.drawRect(cellX[cursor] - 2, cellY[cursor] - 2, w + 3, h + 3);
        g.drawRect(cellX[cursor] - 1, cellY[cursor] - 1, w + 1, h + 1);

        if (shown >= 0) {
            BitmapFont font = Fonts.main;
            Image item = itemImage(shown);
            String name = itemName(shown);
            int itemH = item != null ? item.getHeight() : 0;
            int boxW = Math.max(font.stringWidth(name), item != null ? item.getWidth() : 0) + 40;
            int boxH = itemH + font.getHeight() + 30;
            int boxX = x + (240 - boxW) / 2;
            int boxY = y + (320 - boxH) / 2;
            DrawUtil.fillRect(g, 0xFFF3C0, boxX, boxY, boxW, boxH);
            g.setColor(0x7A3E00);
            g.drawRect(boxX, boxY, boxW - 1, boxH - 1);
            if (item != null)
                g.drawImage(item, boxX + (boxW - item.getWidth()) / 2, boxY + 10, 0);
            font.drawString(g, name, boxX + (boxW - font.stringWidth(name)) / 2, boxY + 20 + itemH, 0);
        }
    }

    /**
     * Moves the cursor to the neighbour in the direction of the key (99 up, 96 right, 98 down,
     * 97 left), if there is one.
     */
    public void keyPressed(int key) {
        int direction;
        switch (key) {
        case 99:
            direction = 0;
            break;
        case 96:
            direction = 1;
            break;
        case 98:
            direction = 2;
            break;
        case 97:
            direction = 3;
            break;
        default:
            return;
        }
        int next = neighbors[cursor][direction];
        if (next >= 0) {
            cursor = next;
            showItem(-1);
        }
    }

    /**
     * Commands: 1 open (shows the item of an open cell, hides the item shown, or tells that the
     * cell's item is not received yet), 2 back, 3 closes that notice.
     */
    public void onCommand(int id, int cmd) {
        if (cmd == 1) {
            if (shown >= 0) {
                showItem(-1);
            } else if (isOpen(cursor)) {
                showItem(cursor);
            } else {
                ConfirmDialog notice = Dialogs.createNotice("Chú ý", "Bạn chưa nhận được vật phẩm này", "Đóng", 3, 1);
                notice.setListener(this);
                Dialogs.getInstance().show(notice);
            }
        } else if (cmd == 2) {
            leave();
        } else if (cmd == 3) {
            Dialogs.getInstance().close();
        }
    }

    private void showItem(int cell) {
        shown = cell;
        setCenterCommand(new MenuItem(cell >= 0 ? "Đóng" : "Mở", 1));
    }

    private void leave() {
        if (Dialogs.getInstance().isOnTop(this))
            Dialogs.getInstance().close();
        else
            Dialogs.getInstance().switchScreen(-100004, returnTo, false);
    }

    private boolean isOpen(int cell) {
        return cell < opened.length && opened[cell];
    }

    private Image itemImage(int cell) {
        int kind = cell % (last + 1);
        return frameImages != null && kind < frameImages.length ? frameImages[kind] : null;
    }

    private String itemName(int cell) {
        int kind = cell % (last + 1);
        return names != null && kind < names.length ? names[kind] : "";
    }
}
