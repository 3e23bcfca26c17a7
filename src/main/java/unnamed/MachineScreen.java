/*
 * Sets up the machine screen with a return target, the cup name table and a count of 3, and clears
 * the in-game flag. It installs one background object as both background and overlay. loadImages
 * loads open and closed images plus four numbered frames. If any load throws, the trace is printed
 * and the remaining images stay null. initLayout builds an eight-cell grid of two columns by four
 * rows, with even indexes on the left and odd indexes on the right, plus a table of neighbours
 * used for directional moves.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MachineScreen extends MachineScreenBase {
    public MachineScreen(int returnTo) {
        super(returnTo, com.mg.sms.tunghung.GameTexts.cupNames, 3);
        Config._inGame = false;
        MachineBackground background = new MachineBackground(this);
        this.setBackground(background);
        this.setOverlay(null);
        this.setOverlay(background);
    }

    @Override
    protected void loadImages() {
        this.frameImages = new Image[4];
        try {
            this.closedImage = ImageLoader.load("/recordscreen/close");
            this.openImage = ImageLoader.load("/recordscreen/open");
            for (int i = 0; i < this.frameImages.length; i++) {
                this.frameImages[i] = ImageLoader.load("/recordscreen/" + (i + 1));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void paintContent(Graphics g, int x, int y) {
        super.paintContent(g, x, y);
    }

    @Override
    protected void initLayout() {
        // Neighbour cell per cell: up, right, down, left (-1 = none).
        this.neighbors = new int[8][4];
        // For example, cell 3 is in the right column, second row. Up leads to 1, down to 5 and
        // left to 2, and it has no right neighbour.
        this.neighbors[0] = new int[]{-1, 1, 2, -1};
        this.neighbors[1] = new int[]{-1, -1, 3, 0};
        this.neighbors[2] = new int[]{0, 3, 4, -1};
        this.neighbors[3] = new int[]{1, -1, 5, 2};
        this.neighbors[4] = new int[]{2, 5, 6, -1};
        this.neighbors[5] = new int[]{3, -1, 7, 4};
        this.neighbors[6] = new int[]{4, 7, -1, -1};
        this.neighbors[7] = new int[]{5, -1, -1, 6};

        // With origin 0 the columns sit at x 70 and 168, since 70 + 58 + 40 = 168. The rows sit at
        // y 80, 129, 178 and 227, starting at 70 + 10 and then adding 49 for each row.
        int absX = Config.originX + 70;
        int absY = Config.originY + 70;

        int dx = 10;
        int dy = 40;
        int frameW = 58;
        int frameH = 49;
        this.cellX = new int[]{
                absX, absX + frameW + dy, absX,
                absX + frameW + dy, absX, absX + frameW + dy, absX, absX + frameW + dy};
        cellY = new int[]{
                absY + dx, absY + dx, absY + frameH + dx,
                absY + frameH + dx, absY + frameH * 2 + dx, absY + frameH * 2 + dx, absY + frameH * 3 + dx,
                absY + frameH * 3 + dx};
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }
}
