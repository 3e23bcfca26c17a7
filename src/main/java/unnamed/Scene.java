package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen the manager shows: the current scene or one shown on top of it. It owns up to three
 * soft-key commands and the listener that receives them.
 */
public abstract class Scene implements Panel {
    protected int screenId;
    protected int nextScreenId = -1;
    protected Overlay overlay = new BackgroundImage(null, 0, 0, 0);
    protected Overlay background;
    protected MenuItem leftCommand, centerCommand, rightCommand;
    protected Callback listener;
    protected boolean cancelable = true;

    public int getId() {
        return screenId;
    }

    public int getNextScreenId() {
        return nextScreenId;
    }

    /**
     * One frame of the scene; here only its overlay plays.
     */
    protected void update() {
        if (overlay != null)
            overlay.update();
    }

    public abstract void paint(Graphics g);

    public void keyPressed(int key) {
    }

    public void keyReleased(int key) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void onPause() {
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    /**
     * The picture painted over the overlay, behind the scene's own content.
     */
    public void setBackground(Overlay background) {
        this.background = background;
    }

    public void setLeftCommand(MenuItem item) {
        leftCommand = item;
    }

    public void setCenterCommand(MenuItem item) {
        centerCommand = item;
    }

    public void setRightCommand(MenuItem item) {
        rightCommand = item;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Runs a soft key: -6 left, -7 right, -5 fire (the centre command, or the left one when there is
     * no centre). A key without a command closes a cancelable screen shown on top.
     */
    public void softKey(int key) {
        MenuItem item = key == -6 ? leftCommand : key == -7 ? rightCommand
                : centerCommand != null ? centerCommand : leftCommand;
        if (item != null) {
            if (listener != null)
                listener.onCommand(getId(), item.id);
        } else if (key != -5 && cancelable && Dialogs.getInstance().isOnTop(this)) {
            Dialogs.getInstance().close();
        }
    }

    void paintScene(Graphics g) {
        if (overlay != null)
            overlay.paint(g);
        if (background != null)
            background.paint(g);
        paint(g);
    }

    void paintCommands(Graphics g) {
        BitmapFont font = Fonts.main;
        int y = Config.screenHeight - font.getHeight() - 2;
        if (leftCommand != null)
            font.drawString(g, leftCommand.label, 2, y, 0);
        if (centerCommand != null)
            font.drawString(g, centerCommand.label, (Config.screenWidth - font.stringWidth(centerCommand.label)) / 2, y, 0);
        if (rightCommand != null)
            font.drawString(g, rightCommand.label, Config.screenWidth - font.stringWidth(rightCommand.label) - 2, y, 0);
    }
}
