package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * A short sound read from /name.wav. The player is created on the first play; when that fails the
 * effect stays silent.
 */
public class SoundEffect {

    private String name;
    private int id;
    private int priority;
    private Player player;
    private boolean failed;

    public SoundEffect(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.getState() == Player.STARTED;
    }

    /**
     * Starts the sound from its beginning, unless the sound is off.
     */
    public synchronized void play() {
        if (!Config.soundEnabled || failed) {
            return;
        }
        try {
            if (player == null) {
                player = createPlayer(name);
                player.prefetch();
            } else {
                if (player.getState() == Player.STARTED) {
                    player.stop();
                }
                rewind();
            }
            player.start();
        } catch (Exception e) {
            System.out.println("SoundEffect " + name + ": " + e);
            failed = true;
            close();
        }
    }

    /**
     * A realized player of /name.wav.
     */
    static Player createPlayer(String name) throws Exception {
        InputStream in = SoundEffect.class.getResourceAsStream("/" + name + ".wav");
        if (in == null) {
            throw new Exception("no /" + name + ".wav");
        }
        Player player = Manager.createPlayer(in, "audio/x-wav");
        player.realize();
        return player;
    }

    private void rewind() {
        try {
            player.setMediaTime(0);
        } catch (MediaException e) {
            // A player that cannot seek starts again where it stopped.
            System.out.println("SoundEffect " + name + ": " + e);
        }
    }

    /**
     * Releases the player.
     */
    synchronized void close() {
        if (player != null) {
            player.close();
            player = null;
        }
    }
}
