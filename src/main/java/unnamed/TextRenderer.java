package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Breaks texts into lines that fit a width and draws them in a box.
 */
public class TextRenderer {
    // measures the lines that wrap makes
    public static BitmapFont defaultFont = Fonts.main;

    /**
     * Breaks text into lines no wider than width, measured with defaultFont. Lines break at spaces;
     * a word wider than the width is cut. '@' always starts a new line.
     */
    public static String[] wrap(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (true) {
            int end = text.indexOf('@', start);
            wrapParagraph(text.substring(start, end < 0 ? text.length() : end), width, lines);
            if (end < 0)
                break;
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    // Adds the lines of one paragraph; an empty paragraph gives one empty line.
    private static void wrapParagraph(String text, int width, Vector lines) {
        BitmapFont font = defaultFont;
        int n = text.length();
        int start = 0;
        boolean added = false;
        while (start < n && font.stringWidth(text.substring(start)) > width) {
            // text[start, end) is the longest piece that fits, at least one character
            int end = start + 1;
            while (end < n && font.stringWidth(text.substring(start, end + 1)) <= width)
                end++;
            int space = text.lastIndexOf(' ', end);
            if (space > start && text.substring(start, space).trim().length() > 0) {
                int last = space;
                while (text.charAt(last - 1) == ' ')
                    last--;
                lines.addElement(text.substring(start, last));
                start = space;
                while (start < n && text.charAt(start) == ' ')
                    start++;
            } else {
                lines.addElement(text.substring(start, end));
                start = end;
            }
            added = true;
        }
        if (start < n || !added)
            lines.addElement(text.substring(start));
    }

    /**
     * Draws the lines top-down from (x, y) with font, one font height apart, leaving out those that
     * would pass the bottom of the w x h box. anchor 0 is left-aligned; Graphics.HCENTER centres
     * each line in the box and Graphics.RIGHT aligns it to the right edge.
     */
    public static void drawLines(Graphics g, BitmapFont font, String[] lines, int x, int y, int w, int h, int anchor) {
        int lineHeight = font.getHeight();
        for (int i = 0; i < lines.length && (i + 1) * lineHeight <= h; i++) {
            int lineX = x;
            if ((anchor & Graphics.HCENTER) != 0)
                lineX = x + (w - font.stringWidth(lines[i])) / 2;
            else if ((anchor & Graphics.RIGHT) != 0)
                lineX = x + w - font.stringWidth(lines[i]);
            font.drawString(g, lines[i], lineX, y + i * lineHeight, 0);
        }
    }
}
