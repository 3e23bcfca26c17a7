package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A dialog whose text shows pictures: each "{i}" marker of the text is replaced by the next item
 * of its list, drawn inline, and '@' starts a new line. Its one command is on the left soft key.
 */
public class InfoDialog extends ConfirmDialog {
    private String text;
    private ItemList items;
    // the laid-out text: each piece is a word (String) or an ImageItem, at the int[] {x, y} in
    // places of the same index, from the top-left of the text column
    private Vector pieces = new Vector();
    private Vector places = new Vector();
    private int textHeight;

    private InfoDialog(String title, String text, ItemList items) {
        super(0);
        this.title = title;
        this.text = text;
        this.items = items != null ? items : new ItemList();
    }

    public static InfoDialog create(String title, String text, Object unused1, ItemList items, Object unused2, MenuItem command) {
        InfoDialog dialog = new InfoDialog(title, text, items);
        dialog.setLeftCommand(command);
        dialog.layout(Config.screenWidth - 40);
        return dialog;
    }

    /**
     * Lays the text out in a column width pixels wide: words flow and wrap at spaces, '@' ends the
     * line, and each "{i}" places the next item of the list (markers past the end of the list are
     * left out). A line is as tall as its tallest piece (at least a font height) and each piece is
     * centred in it vertically. Keeps the layout for paint.
     */
    private void layout(int width) {
        BitmapFont font = Fonts.main;
        int space = font.stringWidth(" ");
        pieces.removeAllElements();
        places.removeAllElements();
        int next = 0;
        int x = 0, y = 0;
        int lineStart = 0;
        int i = 0, n = text.length();
        while (i < n) {
            char c = text.charAt(i);
            if (c == '@') {
                y = endLine(lineStart, y);
                lineStart = pieces.size();
                x = 0;
                i++;
                continue;
            }
            if (c == ' ') {
                i++;
                continue;
            }
            Object piece;
            if (text.startsWith("{i}", i)) {
                i += 3;
                if (next >= items.size())
                    continue;
                piece = items.get(next++);
            } else {
                int j = i;
                while (j < n && text.charAt(j) != ' ' && text.charAt(j) != '@' && !text.startsWith("{i}", j))
                    j++;
                piece = text.substring(i, j);
                i = j;
            }
            int w = widthOf(piece);
            if (x > 0 && x + w > width) {
                y = endLine(lineStart, y);
                lineStart = pieces.size();
                x = 0;
            }
            pieces.addElement(piece);
            places.addElement(new int[] { x, 0 });
            x += w + space;
        }
        if (lineStart < pieces.size())
            y = endLine(lineStart, y);
        textHeight = y;
    }

    // Sets the y of the pieces from first on, on the line at y; returns the y of the next line.
    private int endLine(int first, int y) {
        int height = Fonts.main.getHeight();
        for (int p = first; p < pieces.size(); p++)
            height = Math.max(height, heightOf(pieces.elementAt(p)));
        for (int p = first; p < pieces.size(); p++)
            ((int[]) places.elementAt(p))[1] = y + (height - heightOf(pieces.elementAt(p))) / 2;
        return y + height;
    }

    private static int widthOf(Object piece) {
        if (piece instanceof ImageItem)
            return ((ImageItem) piece).getWidth();
        return Fonts.main.stringWidth((String) piece);
    }

    private static int heightOf(Object piece) {
        if (piece instanceof ImageItem)
            return ((ImageItem) piece).getHeight();
        return Fonts.main.getHeight();
    }

    /**
     * A box as tall as the text (kept above the soft keys) with the title on top; pieces that
     * would pass the bottom of the box are left out.
     */
    public void paint(Graphics g) {
        BitmapFont font = Fonts.main;
        int lineHeight = font.getHeight();
        int h = Math.min(textHeight + lineHeight + 20, Config.screenHeight - 2 * lineHeight - 8);
        int y = paintBox(g, h);
        int left = posX + 20;
        int top = y + 10 + lineHeight;
        int bottom = y + h - 5;
        for (int p = 0; p < pieces.size(); p++) {
            Object piece = pieces.elementAt(p);
            int[] place = (int[]) places.elementAt(p);
            if (top + place[1] + heightOf(piece) > bottom)
                continue;
            if (piece instanceof ImageItem)
                ((ImageItem) piece).paint(g, left + place[0], top + place[1]);
            else
                font.drawString(g, (String) piece, left + place[0], top + place[1], 0);
        }
    }
}
