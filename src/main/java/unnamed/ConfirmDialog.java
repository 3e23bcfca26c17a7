package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A box with a title and a wrapped text, shown on top of the current scene; its soft keys answer it.
 */
public class ConfirmDialog extends Scene {
    protected int posX, posY;
    protected boolean drawFrame = true;
    private String title = "";
    private String[] lines = new String[0];

    public ConfirmDialog(int id) {
        screenId = id;
        overlay = null;
    }

    public void setText(String title, String text) {
        this.title = title;
        this.lines = TextRenderer.wrap(text, Config.screenWidth - 40);
    }

    protected void update() {
        if (overlay != null)
            overlay.update();
    }

    public void paint(Graphics g) {
        BitmapFont font = Fonts.main;
        int lineHeight = font.getHeight();
        int w = Config.screenWidth - 20;
        int h = (lines.length + 1) * lineHeight + 20;
        int x = posX + 10;
        int y = posY + (Config.screenHeight - h) / 2;
        if (drawFrame) {
            DrawUtil.fillRect(g, 0xFFF3C0, x, y, w, h);
            g.setColor(0x7A3E00);
            g.drawRect(x, y, w - 1, h - 1);
        }
        font.drawString(g, title, x + (w - font.stringWidth(title)) / 2, y + 5, 0);
        TextRenderer.drawLines(g, font, lines, x + 10, y + 10 + lineHeight, w - 20, h - 15 - lineHeight, 0);
    }
}
