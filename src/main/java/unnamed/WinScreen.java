/*
 * Plays the victory ending: fireworks, a menu button and a ball in uiGroup, with a bouncing banner
 * that hands over to a second banner once it finishes. Each update moves the group and the banners
 * and wakes four extra fireworks once the first one swings. When the ball passes the button's
 * right edge, a one-time confirm dialog asks whether to play another game. Both answers reset
 * saved progress and return to the main menu, and yes also asks the midlet to open a web page.
 */
package unnamed;

import com.mg.sms.tunghung.BounceSprite;
import com.mg.sms.tunghung.GameFlow;
import com.mg.sms.tunghung.GameImages;
import com.mg.sms.tunghung.LevelProgress;
import com.mg.sms.tunghung.MenuButton;
import com.mg.smsgame.main.MGMIDlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

public class WinScreen extends BaseScreen implements Callback {
	BounceSprite wheel;

	PauseScreen indicator;

	com.mg.sms.tunghung.BaseScreen player;

	Ball ball;

	public SpriteGroup uiGroup = new SpriteGroup();

	private int offsetX, offsetY;

	Swing cardA, cardB, cardC, cardD, cardE, cardF, cardG, cardH;

	public WinScreen() {
		GameImages.loadEndingImages();
		offsetX = (Config.screenWidth - 240) / 2;
		offsetY = (Config.screenHeight - 320) / 2;
		// Small screens shift the scene 35 px down and 30 px left.
		if (offsetY < -20) {
			offsetY += 35;
			offsetX -= 30;
		}
		player = new MenuButton();
		uiGroup.add(player);
		setOverlay(null);

		wheel = new BounceSprite(GameImages.victoryAlt);

		indicator = new PauseScreen(GameImages.victory);

		cardA = new Swing(GameImages.fireworks1);
		cardA.setHitBox(new Rect(10 + offsetX, 10 + offsetY, 100, 100));

		cardB = new Swing(GameImages.fireworks2);
		cardB.setHitBox(new Rect(80 + offsetX, 10 + offsetY, 100, 100));

		cardC = new Swing(GameImages.fireworks1);
		cardC.setHitBox(new Rect(10 + offsetX, 50 + offsetY, 100, 100));

		cardD = new Swing(GameImages.fireworks2);
		cardD.setHitBox(new Rect(100 + offsetX, 50 + offsetY, 100, 100));

		uiGroup.add(cardA);
		uiGroup.add(cardB);
		uiGroup.add(cardC);
		uiGroup.add(cardD);

		// Four more fireworks share cardD's hit box and stay hidden and inactive until cardA
		// swings.
		cardE = new Swing(GameImages.fireworks2);
		cardE.setHitBox(new Rect(100 + offsetX, 50 + offsetY, 100, 100));
		uiGroup.add(cardE);
		cardE.setActive(false);
		cardE.setVisible(false);

		cardF = new Swing(GameImages.fireworks2);
		cardF.setHitBox(new Rect(100 + offsetX, 50 + offsetY, 100, 100));
		uiGroup.add(cardF);
		cardF.setActive(false);
		cardF.setVisible(false);

		cardG = new Swing(GameImages.fireworks1);
		cardG.setHitBox(new Rect(100 + offsetX, 50 + offsetY, 100, 100));
		uiGroup.add(cardG);
		cardG.setActive(false);
		cardG.setVisible(false);

		cardH = new Swing(GameImages.fireworks1);
		cardH.setHitBox(new Rect(100 + offsetX, 50 + offsetY, 100, 100));
		uiGroup.add(cardH);
		cardH.setActive(false);
		cardH.setVisible(false);

		ball = new Ball(); 
		// The ball's position is not shifted by the offsets.
		ball.setPosition(105, 150);
		uiGroup.add(ball);
		// Sound
		GameFlow.getInstance().playVictoryMusic();
		GameFlow.getInstance().stopMusic();
	}

	public void paint(Graphics g) {
		uiGroup.paint(g);
		// The wheel banner is drawn while it bounces, and the indicator takes its place once it
		// has finished.
		if (!wheel.isFinished()) {
			wheel.paint(g);
		} else {
			indicator.paint(g);
		}
	}

	public void update() {
		uiGroup.update(); 
		wheel.update();
		indicator.update();
		// Repeats on every update after the finish, keeping the indicator on the wheel's last
		// position.
		if (wheel.isFinished()) {
			indicator.setPosition(wheel.getX(), wheel.getY());
			indicator.setState(2); 
		}
		
		if (cardA.isSwinging()) { 
			cardE.setActive(true);
			cardE.setVisible(true);
			cardF.setActive(true);
			cardF.setVisible(true);
			cardG.setActive(true);
			cardG.setVisible(true);
			cardH.setActive(true);
			cardH.setVisible(true);
		}
		
		// Deactivating the ball makes this condition false from then on, so the dialog appears
		// only once.
		if (ball.getX() > player.x + player.width && ball.isActive()) {
			//dialog screen
			ball.setActive(false);
			ConfirmDialog  dialog = Dialogs.createConfirm(" ", " Chúc mừng bạn đã chiến thắng trò chơi, bạn có muốn chơi game khác không?",
					"Có", 1, "Không", 2, 1);
			Dialogs.getInstance().show(dialog);
			dialog.setListener(this);
		}
	}

	/**
	 * Progress is saved as level 1 before the store record is deleted and the store closed; the
	 * images are released after switching away, and the confirm dialog is closed last.
	 */
	private void restartGame() { 
		Settings.clearPlayerData();
		Settings.clearInventory();
		LevelProgress.getInstance().setLevel(1);
		LevelProgress.getInstance().saveProgress();
		RecordStore.delete(Settings.primaryStore, 100);
		RecordStore.close(Settings.primaryStore);
		Dialogs.getInstance().switchScreen(9, Config.mainMenuId, false); 
		GameImages.releaseEndingImages();
		Dialogs.getInstance().close();
	}

	/**
	 * Both answers restart the game; answer 1 then also opens a web page and prints the error if
	 * the connection is not supported.
	 */
	public void onCommand(int id, int cmd) {
		if (cmd == 2)
			restartGame();
		if (cmd == 1) {
			restartGame();
			try {
				MGMIDlet.getInstance().openUrl("http://portal.example");
			} catch (ConnectionNotFoundException e) { 
				e.printStackTrace();
			}
		}
	}

}
