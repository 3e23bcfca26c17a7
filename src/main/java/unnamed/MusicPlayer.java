package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The background music, one track at a time, read from /name.wav. When the track cannot be played
 * the game goes on silent. A time limit set with setDuration restarts a looping track (or stops
 * any other) once it has played that long.
 */
public class MusicPlayer {

    private static MusicPlayer instance;

    private Player player;
    private String name;
    private int loops;
    // set by pause when the track was playing, so that resume starts it again
    private boolean wasPlaying;
    // the time limit in ms, 0 for none
    private int duration;
    // ms played before the last start, and when that start was
    private long playedTime;
    private long startTime;
    private Timer limitTimer;
    private TimerTask limitTask;

    private MusicPlayer() {
    }

    public static synchronized MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    /**
     * Plays the track loops times (-1 for ever), unless the sound is off.
     */
    public synchronized void play(String name, int loops) {
        stop();
        this.name = name;
        this.loops = loops;
        duration = 0;
        if (!Config.soundEnabled) {
            return;
        }
        try {
            player = SoundEffect.createPlayer(name);
            if (loops != 0) {
                player.setLoopCount(loops);
            }
            VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
            if (control != null) {
                control.setLevel(Math.min(100, Math.max(0, Settings.volume * 10)));
            }
            player.prefetch();
            start();
        } catch (Exception e) {
            System.out.println("MusicPlayer " + name + ": " + e);
            stop();
        }
    }

    public synchronized void pause() {
        cancelLimit();
        wasPlaying = player != null && player.getState() == Player.STARTED;
        if (!wasPlaying) {
            return;
        }
        playedTime += System.currentTimeMillis() - startTime;
        try {
            player.stop();
        } catch (MediaException e) {
            System.out.println("MusicPlayer " + name + ": " + e);
        }
    }

    /**
     * Goes on with the track only when it was playing before pause.
     */
    public synchronized void resume() {
        if (!wasPlaying) {
            return;
        }
        wasPlaying = false;
        if (player == null || !Config.soundEnabled) {
            return;
        }
        try {
            start();
        } catch (MediaException e) {
            System.out.println("MusicPlayer " + name + ": " + e);
            stop();
        }
    }

    public synchronized void stop() {
        cancelLimit();
        wasPlaying = false;
        playedTime = 0;
        if (player != null) {
            player.close();
            player = null;
        }
    }

    /**
     * The time limit in ms when one is set, else the track's own length (0 when unknown).
     */
    public synchronized int getDuration() {
        if (duration > 0) {
            return duration;
        }
        if (player != null) {
            long micros = player.getDuration();
            if (micros > 0) {
                return (int) (micros / 1000);
            }
        }
        return 0;
    }

    public synchronized void setDuration(int ms) {
        duration = ms;
        cancelLimit();
        if (player != null && player.getState() == Player.STARTED) {
            scheduleLimit();
        }
    }

    private void start() throws MediaException {
        player.start();
        startTime = System.currentTimeMillis();
        scheduleLimit();
    }

    private void scheduleLimit() {
        if (duration <= 0) {
            return;
        }
        long left = duration - playedTime;
        if (left < 1) {
            left = 1;
        }
        limitTask = new TimerTask() {
            public void run() {
                limitReached(this);
            }
        };
        limitTimer = new Timer();
        limitTimer.schedule(limitTask, left);
    }

    private void cancelLimit() {
        if (limitTimer != null) {
            limitTimer.cancel();
            limitTimer = null;
        }
        limitTask = null;
    }

    private synchronized void limitReached(TimerTask task) {
        if (task != limitTask || player == null) {
            return;
        }
        cancelLimit();
        if (loops >= 0) {
            stop();
            return;
        }
        try {
            player.stop();
            player.setMediaTime(0);
            playedTime = 0;
            start();
        } catch (MediaException e) {
            System.out.println("MusicPlayer " + name + ": " + e);
            stop();
        }
    }
}
