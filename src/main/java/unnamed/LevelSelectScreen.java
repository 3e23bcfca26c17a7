/*
 * Shows the level map: a checkmark on each reached node, a bobbing arrow with the current level's
 * label over the furthest node, and the coin count. The constructor loads the map images and works
 * out the reached node from LevelProgress, and paint and update read that state on each frame.
 * Select on level 1 opens another level screen. On later levels it may first show an item dialog;
 * its Start command, like the path with no items, switches to screen 5 and releases the map
 * images. Back and the centre key also release the map images before switching away.
 */
package unnamed;

import com.mg.sms.tunghung.GameFlow;
import com.mg.sms.tunghung.GameImages;
import com.mg.sms.tunghung.GameTexts;
import com.mg.sms.tunghung.LevelProgress;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LevelSelectScreen extends BaseScreen implements Callback {
	/**
	 * Node centres in the 240x320 layout, one per pair of levels: node i covers levels 2i+1 and
	 * 2i+2, so nine nodes serve the eighteen level names.
	 */
	public static final int markerX[] = { 163, 126, 76, 115, 159, 96, 117, 58,
			99 };

	public static final int markerY[] = { 234, 219, 206, 183, 172, 159, 132,
			112, 92 };

	/**
	 * Indexed by level minus one, so level 5 reads index 4, which is 3-1.
	 */
	public static final String levelNames[] = { ("1-1"), ("1-2"), ("2-1"),
			("2-2"), ("3-1"), ("3-2"), ("4-1"), ("4-2"), ("5-1"), ("5-2"),
			("6-1"), ("6-2"), ("7-1"), ("7-2"), ("8-1"), ("8-2"), ("9-1"),
			("9-2") };

	private int maxLevel;

	Image arrowImage;

	private int offsetX, offsetY;

	HelpScreen pointer;

	private int coins;

	private int bobOffsets[] = { -1, 1 };

	private int bobIndex = 0;

	private int bobTimer;

	public LevelSelectScreen() {
		GameImages.loadMapImages();

		// Centres the 240x320 layout on the screen; a 320-wide screen gives offsetX 40, and a
		// narrower one gives a negative shift.
		offsetX = (Config.screenWidth - 240) / 2;
		offsetY = (Config.screenHeight - 320) / 2;
		// Only screens more than 40 px shorter than 320 raise the layout a further 15 px; for
		// example, height 240 gives -40 and then -55.
		if (offsetY < -20) {
			offsetY -= 15;
		}
		// Node of the current level: levels 1 and 2 give 0, level 5 gives (5-1)/2 = 2, and level
		// 18 gives 8, the last marker.
		maxLevel = (LevelProgress.getInstance().getLevel() - 1) / 2;
		setOverlay(null);
		setLeftCommand(new MenuItem("Chọn", 1));
		setRightCommand(new MenuItem("Trở về", 2));
		setCenterCommand(new MenuItem("V.Phẩm", 3));
		setListener(this);

		pointer = new HelpScreen();
		pointer.setPosition(0 + offsetX, 0 + offsetY);
		arrowImage = ImageLoader.load("/arrow");
		// Coins are read once here, so paint shows the count as it was when the screen was built.
		coins = Settings.getCoins();
		// Sound
		GameFlow.getInstance().playMapMusic();
		GameFlow.getInstance().stopMusic();
	}

	public void paint(Graphics g) {
		pointer.paint(g);

		try {
			// Checks every node up to and including the current one; an exception from the loop is
			// printed and painting goes on.
			for (int i = 0; i < maxLevel + 1; i++) {
				g.drawImage(GameImages.nodeCheck, markerX[i]
						- GameImages.nodeCheck.getWidth() / 2 + offsetX,
						markerY[i] - GameImages.nodeCheck.getHeight() / 2
								+ offsetY, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The arrow is centred on the current node and 13 px above it; bobOffsets then moves it by
		// -1 or +1 px.
		int titleX = markerX[maxLevel] - arrowImage.getWidth() / 2;
		int titleY = markerY[maxLevel] - arrowImage.getHeight() / 2 - 13;

		g.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(),
				arrowImage.getHeight(), Sprite.TRANS_MIRROR_ROT270, titleX + offsetX,
				titleY + offsetY + bobOffsets[bobIndex], 0);

		// The label sits 16 px right of the arrow's left edge and uses the level name, not the
		// node number.
		BitmapFont.levelFont.drawString(g, "" + levelNames[LevelProgress.getInstance().getLevel() - 1],
				titleX + 16 + offsetX, titleY + offsetY, 0);
		// The lives icon and the coins are drawn at fixed screen coordinates, outside the centred
		// layout.
		g.drawImage(GameImages.girlLife, 0, 0, 0);
		BitmapFont.coinFont.drawString(g, "" + coins, 18, 2, 0);
	}

	public void update() {
		pointer.update();

		bobTimer++;
		// Fires when the timer passes 5, which is every sixth update, so the arrow moves between
		// -1 and +1 px.
		if (bobTimer > 5) {
			bobIndex++;
			bobTimer = 0;
			if (bobIndex >= bobOffsets.length) {
				bobIndex = 0;
			}
		}
	}

	private void openLevelMap() {
		// Uses the class of the same name from the other package and shows it as a dialog over
		// this screen.
		com.mg.sms.tunghung.LevelSelectScreen screen = new com.mg.sms.tunghung.LevelSelectScreen();
		Dialogs.getInstance().show(screen);
	}

	private void showItemShop() {
		Image img = ImageLoader.load("/itemsupport");
		Image tool = ImageLoader.load("/item");
		String prompt = "";
		// The description at index level-1 is used only when level is below the array length; with
		// a length of 18, level 18 keeps the empty prompt.
		if (LevelProgress.getInstance().getLevel() < GameTexts.bonusDescriptions.length) {
			prompt = GameTexts.bonusDescriptions[LevelProgress.getInstance()
					.getLevel() - 1];
		}
		ItemList merchantPanel = new ItemList();
		// Only level 2 and the odd levels from 3 to 17 add items; every other level leaves the
		// panel empty.
		switch (LevelProgress.getInstance().getLevel()) {
		case 2:
			merchantPanel.add(new FrameItem(img, 1, 11, 0, 9));
			break;
		case 3:
			merchantPanel.add(new FrameItem(tool, 1, 14, 0, 5));
			break;
		case 5:
			merchantPanel.add(new FrameItem(tool, 1, 14, 0, 9));
			try {
				merchantPanel.add(new ImageItem("/diamond"));
			} catch (Exception e) {
			}
			break;
		case 7:
			merchantPanel.add(new FrameItem(tool, 1, 14, 0, 6));
			merchantPanel.add(new FrameItem(img, 1, 11, 0, 8));
			merchantPanel.add(new FrameItem(img, 1, 11, 0, 5));

			break;
		case 9:
			merchantPanel.add(new FrameItem(tool, 1, 14, 0, 10));
			merchantPanel.add(new FrameItem(img, 1, 11, 0, 4));
			break;
		case 11:
			merchantPanel.add(new FrameItem(tool, 1, 14, 0, 7));
			merchantPanel.add(new FrameItem(img, 1, 11, 0, 6));
			break;
		case 13:
			merchantPanel.add(new FrameItem(tool, 1, 14, 0, 11));
			break;
		case 15:
		merchantPanel.add(new FrameItem(tool, 1, 14, 0, 8));
		merchantPanel.add(new FrameItem(img, 1, 11, 0, 7));
		break;
		case 17:
			merchantPanel.add(new FrameItem(tool, 1, 14, 0, 12));
			break;
		default:
			break;
		}
		// The dialog needs both a non-empty panel and a prompt other than the initial literal;
		// otherwise the game screen opens directly.
		if (merchantPanel.size() > 0 && prompt != "") {
			Image bg = ImageLoader.load("/bgshop");
			InfoDialog dialog = InfoDialog.create("Chú ý", prompt,
					null, merchantPanel, null, new MenuItem("Bắt đầu", 4));
			dialog.setBackground(new BackgroundImage(bg, Config.screenWidth >> 1, Config.screenHeight >> 1, 3));
			dialog.setListener(this);
			dialog.setOverlay(null);
			Dialogs.getInstance().show(dialog);
		} else {
			Dialogs.getInstance().switchScreen(6, 5, false);
			GameImages.releaseMapImages();
		}
	}

	/**
	 * Commands 1 to 3 come from this screen's soft keys, and 4 comes from the shop dialog's Start
	 * button.
	 */
	public void onCommand(int id, int cmd) {
		if (cmd == 1) {
			if (LevelProgress.getInstance().getLevel() == 1)
				openLevelMap();
			else
				showItemShop();
		}
		if (cmd == 2) {
			GameImages.releaseMapImages();
			Dialogs.getInstance().switchScreen(6, Config.mainMenuId, false);
		}
		if (cmd == 3) {
			GameImages.releaseMapImages();
			Dialogs.getInstance().switchScreen(6, -100004, false);
		}
		if (cmd == 4) {
			// Closes the shop dialog before switching screens, then frees the map images.
			Dialogs.getInstance().close();
			Dialogs.getInstance().switchScreen(6, 5, false);
			GameImages.releaseMapImages();
		}
	}
}
