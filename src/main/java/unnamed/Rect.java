/*
 * Holds an integer rectangle's position and size and tests it for overlap with another one.
 */
package unnamed;

public class Rect {
    public int x, y, width, height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean intersects(Rect r) {
        // Rectangles that only share an edge do not intersect.
        return x < r.x + r.width && r.x < x + width && y < r.y + r.height && r.y < y + height;
    }
}
