/*
 * Base MIDlet that owns a full-screen canvas and a frame loop thread. The first startApp builds
 * the canvas, stores its size in Config, runs initGame and shows the menu; later starts resume the
 * manager that Dialogs returns. Each frame, the loop hands the queued input to that manager,
 * updates it, repaints and waits for the paint to finish, then passes tick the milliseconds since
 * the last frame. Frames aim for 40 ms and sleep at least 5 ms. The canvas queues events on the UI
 * thread and the loop thread handles them, so a command runs between two frames.
 */
package com.mg.smsgame.main;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Config;
import unnamed.Dialogs;
import unnamed.GameManager;
import unnamed.MusicPlayer;

/**
 * The MIDlet: a full-screen canvas, the frame loop at 25 frames a second and the MIDlet's life. It
 * keeps the values of its purchase SMS (the flag is not used by this game).
 */
public abstract class MGMIDlet extends MIDlet implements Runnable {
    /**
     * Set by the constructor; getInstance returns null before a subclass is built.
     */
    private static MGMIDlet instance;
    private final String game, keyword, number, price;
    private GameCanvas canvas;
    private Thread loop;
    /**
     * Written by startApp and quit, read by the loop thread on each pass.
     */
    private volatile boolean running;

    public MGMIDlet(boolean flag, String game, String keyword, String number, String price) {
        instance = this;
        this.game = game;
        this.keyword = keyword;
        this.number = number;
        this.price = price;
    }

    public static MGMIDlet getInstance() {
        return instance;
    }

    protected abstract void initGame();

    protected abstract void pauseGame();

    protected abstract void tick(long elapsedTime);

    protected abstract void showMenu(boolean isResume);

    protected void startApp() {
        // The canvas is null only on the first start; the screen size is stored before initGame
        // runs.
        if (canvas == null) {
            canvas = new GameCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            Config.setScreenSize(canvas.getWidth(), canvas.getHeight());
            initGame();
            showMenu(false);
        } else if (Dialogs.getInstance() != null) {
            Dialogs.getInstance().resumeGame();
        }
        // Keeps a later startApp from starting a second loop while one is running.
        if (!running) {
            running = true;
            loop = new Thread(this);
            loop.start();
        }
    }

    protected void pauseApp() {
        pauseGame();
        if (Dialogs.getInstance() != null)
            Dialogs.getInstance().pauseGame();
    }

    public void run() {
        long last = System.currentTimeMillis();
        while (running) {
            long now = System.currentTimeMillis();
            // Until a manager exists, a frame only repaints and ticks.
            GameManager manager = Dialogs.getInstance();
            if (manager != null) {
                canvas.dispatchInput(manager);
                manager.update();
            }
            canvas.repaint();
            canvas.serviceRepaints();
            // On schedule this is about 40, since last holds the previous frame's start.
            tick(now - last);
            last = now;
            // A frame that took 12 ms sleeps 28; one that took 38 ms gives 2 and one that took 50
            // ms gives -10, and both sleep 5.
            long wait = 40 - (System.currentTimeMillis() - now);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
                // An interrupt ends the loop thread.
                return;
            }
        }
    }

    /**
     * Leaves the game from the next frame; without a running frame loop at once.
     */
    public void exitGame() {
        // With the loop running, the manager switches to mode 5 and ExitState calls quit on the
        // next frame; otherwise quit runs at once.
        if (running && Dialogs.getInstance() != null)
            Dialogs.getInstance().exit();
        else
            quit();
    }

    public void quit() {
        running = false;
        MusicPlayer.getInstance().stop();
        try {
            destroyApp(true);
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
        notifyDestroyed();
    }

    /**
     * Asks the phone to put the game in the background; the canvas being hidden pauses it.
     */
    public void minimize() {
        Display.getDisplay(this).setCurrent(null);
    }

    public void openUrl(String url) throws ConnectionNotFoundException {
        platformRequest(url);
    }

    /**
     * Sends the purchase SMS; true only when the payment service answers that it is paid.
     */
    public boolean sendPurchaseSms() {
        // The text is keyword, game and price joined by single spaces, sent to number.
        return SmsBilling.send(number, keyword + " " + game + " " + price);
    }

    /**
     * Turns the phone's keys into the game's and hands them to the manager at the start of a frame,
     * so a command runs between two frames.
     */
    class GameCanvas extends Canvas {
        /**
         * Each entry is int[]{type, a, b}: type 0 key press, 1 key release, 2 pointer press, 3
         * pointer release; a is the key code or x, b is y (0 for keys).
         */
        private final Vector input = new Vector();

        GameCanvas() {
            setFullScreenMode(true);
        }

        protected void paint(Graphics g) {
            GameManager manager = Dialogs.getInstance();
            if (manager != null)
                manager.paint(g);
        }

        protected void sizeChanged(int w, int h) {
            Config.setScreenSize(w, h);
        }

        protected void keyPressed(int keyCode) {
            post(0, keyCode, 0);
        }

        protected void keyReleased(int keyCode) {
            post(1, keyCode, 0);
        }

        protected void pointerPressed(int x, int y) {
            post(2, x, y);
        }

        protected void pointerReleased(int x, int y) {
            post(3, x, y);
        }

        protected void hideNotify() {
            if (Dialogs.getInstance() != null)
                Dialogs.getInstance().pauseGame();
        }

        protected void showNotify() {
            if (Dialogs.getInstance() != null)
                Dialogs.getInstance().resumeGame();
        }

        private void post(int type, int a, int b) {
            // The UI thread adds entries and the loop thread removes them, so both lock the same
            // Vector.
            synchronized (input) {
                input.addElement(new int[] {type, a, b});
            }
        }

        void dispatchInput(GameManager manager) {
            while (true) {
                int[] e;
                // One event is taken under the lock and handled outside it, so new events can be
                // posted while a handler runs.
                synchronized (input) {
                    if (input.isEmpty())
                        return;
                    e = (int[]) input.elementAt(0);
                    input.removeElementAt(0);
                }
                if (e[0] == 2)
                    manager.pointerPressed(e[1], e[2]);
                else if (e[0] == 3)
                    manager.pointerReleased(e[1], e[2]);
                else if (e[1] == -6 || e[1] == -7 || gameAction(e[1]) == FIRE) {
                    // Soft keys keep their codes (-6, -7) and fire is sent as -5, on press only;
                    // their releases are dropped.
                    if (e[0] == 0)
                        manager.softKey(e[1] == -6 || e[1] == -7 ? e[1] : -5);
                } else if (e[0] == 0)
                    manager.keyPressed(gameKey(e[1]));
                else
                    manager.keyReleased(gameKey(e[1]));
            }
        }

        private int gameAction(int keyCode) {
            try {
                return getGameAction(keyCode);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }

        private int gameKey(int keyCode) {
            switch (gameAction(keyCode)) {
                case RIGHT:
                    return 96;
                case LEFT:
                    return 97;
                case DOWN:
                    return 98;
                case UP:
                    return 99;
                default:
                    // Key code 53 with no direction maps to 153.
                    return 100 + keyCode;
            }
        }
    }
}
