package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A box with a title and a wrapped text, shown on top of the current scene; its soft keys answer it.
 */
public class ConfirmDialog extends Scene {
    protected int posX, posY;
    protected boolean drawFrame = true;
    protected String title = "";
    private String[] lines = new String[0];

    public ConfirmDialog(int id) {
        screenId = id;
        overlay = null;
    }

    public void setText(String title, String text) {
        this.title = title;
        this.lines = TextRenderer.wrap(text, Config.screenWidth - 40);
    }

    public void paint(Graphics g) {
        int lineHeight = Fonts.main.getHeight();
        int h = (lines.length + 1) * lineHeight + 20;
        int y = paintBox(g, h);
        TextRenderer.drawLines(g, Fonts.main, lines, posX + 20, y + 10 + lineHeight, Config.screenWidth - 40, h - 15 - lineHeight, 0);
    }

    /**
     * Draws the box h high, centred on the screen, with the title on top; returns the box's top.
     */
    protected int paintBox(Graphics g, int h) {
        BitmapFont font = Fonts.main;
        int w = Config.screenWidth - 20;
        int x = posX + 10;
        int y = posY + (Config.screenHeight - h) / 2;
        if (drawFrame) {
            DrawUtil.fillRect(g, 0xFFF3C0, x, y, w, h);
            g.setColor(0x7A3E00);
            g.drawRect(x, y, w - 1, h - 1);
        }
        font.drawString(g, title, x + (w - font.stringWidth(title)) / 2, y + 5, 0);
        return y;
    }
}
