package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Runs the game's scenes: the current one, the dialogs and screens shown on top of it, the switch
 * from one scene to the next and the mode the frame runs in (an index into states: 0 running,
 * 1 loading, 2 paused, 4 a screen on top, 5 leaving).
 */
public abstract class GameManager {
    public GameState[] states;
    public MainView mainView;
    public OverlayView overlayView;
    public Scene currentScene;
    Vector screens = new Vector();
    int mode;
    private int pausedMode;
    boolean pending;
    int pendingFrom, pendingTo;

    public GameManager(boolean running) {
        initStates();
        initViews();
        mode = running ? 0 : 2;
    }

    public abstract void initStates();

    public abstract void initViews();

    protected abstract Scene createScene(int from, int to);

    public abstract MachineScreenBase checkTransition();

    /**
     * Makes s the current scene; a loading screen holds back the switches asked for while it shows.
     */
    public void setActiveScreen(Scene s) {
        if (currentScene != null)
            currentScene.onExit();
        currentScene = s;
        mode = s instanceof Screen ? 1 : 0;
        s.onEnter();
    }

    /**
     * Asks for scene to at the start of the next frame, so the caller's own work ends first. An
     * animated switch leaves a running game: the scene is paused (a level keeps its game for
     * later) and the loading screen shows meanwhile.
     */
    public void switchScreen(int from, int to, boolean animated) {
        pending = true;
        pendingFrom = from;
        pendingTo = to;
        if (animated) {
            currentScene.onPause();
            setActiveScreen(new com.mg.sms.tunghung.LoadingScreen());
        } else if (mode != 1 && mode != 2)
            mode = 1;
    }

    /**
     * Builds scene to now and makes it current; every screen on top is closed. The scene is built
     * as behind a pause (its music is started paused), and the game then resumes.
     */
    public void open(int from, int to) {
        pending = false;
        screens.removeAllElements();
        ImageSprite.viewX = ImageSprite.viewY = 0;
        Scene scene = createScene(from, to);
        if (scene != null)
            setActiveScreen(scene);
        else
            mode = 0;
        pausedMode = mode;
        mode = 2;
        resumeGame();
    }

    public void show(Scene s) {
        screens.addElement(s);
        mode = 4;
    }

    public void close() {
        if (!screens.isEmpty())
            screens.removeElementAt(screens.size() - 1);
        if (screens.isEmpty())
            mode = pending || currentScene instanceof Screen ? 1 : 0;
    }

    public boolean isOnTop(Scene s) {
        return !screens.isEmpty() && screens.lastElement() == s;
    }

    Scene top() {
        return screens.isEmpty() ? currentScene : (Scene) screens.lastElement();
    }

    /**
     * Drops the screens on top and the camera before a scene is left for a new one.
     */
    public void reset() {
        screens.removeAllElements();
        ImageSprite.viewX = ImageSprite.viewY = 0;
        mode = 0;
    }

    public void exit() {
        mode = 5;
    }

    public void pauseGame() {
        if (mode == 2)
            return;
        pausedMode = mode;
        mode = 2;
        if (currentScene != null)
            currentScene.onPause();
    }

    public void resumeGame() {
        if (mode == 2)
            mode = pausedMode;
    }

    public void update() {
        states[mode].update(this);
    }

    public void paint(Graphics g) {
        mainView.paint(g);
        overlayView.paint(g);
    }

    /**
     * Keys arrive as game codes: 96 right, 97 left, 98 down, 99 up, others 100 + key code.
     */
    public void keyPressed(int key) {
        if (mode != 2 && mode != 5)
            top().keyPressed(key);
    }

    public void keyReleased(int key) {
        if (mode != 2 && mode != 5)
            top().keyReleased(key);
    }

    /**
     * -6 left soft key, -7 right soft key, -5 fire.
     */
    public void softKey(int key) {
        if (mode != 2 && mode != 5)
            top().softKey(key);
    }

    public void pointerPressed(int x, int y) {
        if (mode != 2 && mode != 5)
            top().pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        if (mode != 2 && mode != 5)
            top().pointerReleased(x, y);
    }
}
