/*
 * Dialog-style screen for picking one of three levels. It shows one of three guide pages cut from
 * a single strip image, bobbing arrows on either side, the page's wrapped hint text and the chosen
 * level number. Two keys step the level and the page together and start a slide that update
 * advances each tick and paint draws. The start command switches screens and then releases the
 * play and map images, which the constructor loads itself.
 */
package com.mg.sms.tunghung;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Callback;
import unnamed.Config;
import unnamed.ConfirmDialog;
import unnamed.Dialogs;
import unnamed.DrawUtil;
import unnamed.GameFont;
import unnamed.ImageLoader;
import unnamed.MenuItem;
import unnamed.TextRenderer;

public class LevelSelectScreen extends ConfirmDialog implements Callback {
	Image guideImage;
	Image shopBackground;
	Image arrowImage;
	private int[] frameOffsets; // hoành độ của vùng cần in.
	private int frameIndex;
	private int slideRemain; // Vùng còn lại của frame.
	private String[][] pageTexts; // Đoạn hướng dẫn.
	private GameFont textFont;
	private int frameWidth;
	private int frameHeight;
	private int textX;
	private boolean slidingLeft;
	private boolean slidingRight;
	private int slideSpeed;
	private int prevFrameIndex;
	private int[] arrowOffsetsX;
	private int[] arrowOffsetsBack;
	private int arrowFrame;
	private int tickCount;
	private int selectedLevel;
	ScoreBoard levelIndicator;
	private int offsetY;

	public LevelSelectScreen() {
		super(2000);
		// Fixed x offsets of the three pages in the guide strip; they line up with frameWidth only
		// when the image is 462 pixels wide, which is 154 per page.
		this.frameOffsets = new int[] {0, 154, 308};
		this.frameIndex = 0;
		this.slideSpeed = 5;
		this.arrowOffsetsX = new int[] {-1, 1};
		this.arrowOffsetsBack = new int[] {1, -1};
		this.arrowFrame = 0;
		GameImages.loadGameImages();
		// Centers a 320-pixel-tall layout vertically. Example: a height of 240 gives -40, which is
		// below -20 and becomes -10; a height of 280 gives -20 and stays as it is.
		this.offsetY = (Config.screenHeight - 320) / 2;
		if (this.offsetY < -20)
			this.offsetY += 30;
		this.guideImage = ImageLoader.load("/guide");
		this.shopBackground = ImageLoader.load("/bgshop");
		this.arrowImage = ImageLoader.load("/arrow");
		this.frameWidth = this.guideImage.getWidth() / 3;
		this.frameHeight = this.guideImage.getHeight();
		this.slideRemain = this.frameWidth;
		this.textFont = new GameFont(Font.STYLE_PLAIN);
		this.pageTexts = new String[3][];
		this.pageTexts[0] = TextRenderer.wrap(GameTexts.girlHints[0], 220);
		this.pageTexts[1] = TextRenderer.wrap(GameTexts.girlHints[1], 220);
		this.pageTexts[2] = TextRenderer.wrap(GameTexts.girlHints[2], 220);
		setLeftCommand(new MenuItem("Bắt đầu", 1));
		setListener(this);
		if (Config.screenWidth < 240)
			this.textX = 20;
		else
			this.textX = 50;
		selectedLevel = 1;
		levelIndicator = new ScoreBoard();
		levelIndicator.setTarget(3);
		// GameImages.numGoal is set by loadGameImages above; moving that call below this line
		// would pass null.
		levelIndicator.scoreDigits.setImage(GameImages.numGoal);
		System.out.println(selectedLevel);
		levelIndicator.setScore(selectedLevel);
	}

	public void paint(Graphics graphics) {
		graphics.drawImage(this.shopBackground,
				Config.screenWidth >> 1, Config.screenHeight >> 1, 3);
		DrawUtil.drawRegion(graphics, this.guideImage,
				this.frameOffsets[this.frameIndex], 0, this.frameWidth, this.frameHeight,
				(Config.screenWidth - this.frameWidth) / 2, 50 + offsetY, 0);
		// During a left slide, the previous page's leftmost slideRemain columns are drawn over the
		// new page, shifted right by the width already consumed, so the old page leaves to the
		// right as slideRemain shrinks.
		if (this.slidingLeft)
			DrawUtil.drawRegion(graphics, this.guideImage,
					this.frameOffsets[this.prevFrameIndex], 0, this.slideRemain, this.frameHeight,
					(Config.screenWidth - this.frameWidth) / 2 + (this.frameWidth - this.slideRemain),
					50 + offsetY, 0);
		// During a right slide, the previous page's rightmost slideRemain columns are drawn at the
		// page's left edge, so the old page leaves to the left.
		if (this.slidingRight)
			DrawUtil.drawRegion(graphics, this.guideImage,
					this.frameOffsets[this.prevFrameIndex] + (this.frameWidth - this.slideRemain), 0, this.slideRemain, this.frameHeight,
					(Config.screenWidth - this.frameWidth) / 2, 50 + offsetY, 0);

		// Vẽ mũi tên dẫn đường.
		if (Config.screenWidth < 240) {
			// Narrow screens place the arrows 5 pixels inside the page edges and wider screens 10
			// pixels outside them; the left arrow is the same image, mirrored.
			graphics.drawImage(arrowImage, (Config.screenWidth - frameWidth) / 2 + frameWidth - 5 +
					arrowOffsetsX[arrowFrame], 95 + offsetY, 0);
			graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(),
					Sprite.TRANS_MIRROR,
					(Config.screenWidth - frameWidth) / 2 - arrowImage.getWidth() + 5 +
					arrowOffsetsBack[arrowFrame], 95 + offsetY, 0);
		} else {
			graphics.drawImage(arrowImage, (Config.screenWidth - frameWidth) / 2 + frameWidth + 10 +
					arrowOffsetsX[arrowFrame], 95 + offsetY, 0);
			graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(),
					Sprite.TRANS_MIRROR,
					(Config.screenWidth - frameWidth) / 2 - arrowImage.getWidth() - 10 +
					arrowOffsetsBack[arrowFrame], 95 + offsetY, 0);
		}

		// Vẽ đoạn hướng dẫn.
		TextRenderer.drawLines(graphics, this.textFont, this.pageTexts[this.frameIndex], this.textX, 155 + offsetY, 180, 100, 0);
		levelIndicator.draw(graphics, Config.screenWidth / 2 - 15, 205 + offsetY);
	}

	protected void update() {
		super.update();
		// arrowFrame advances once tickCount passes 5, so on every sixth update, alternating
		// between 0 and 1. The two offset tables have opposite signs, so the arrows move outward
		// and inward together.
		this.tickCount++;
		if (this.tickCount > 5) {
			this.arrowFrame++;
			this.tickCount = 0;
			if (this.arrowFrame >= this.arrowOffsetsX.length)
				this.arrowFrame = 0;
		}
		if (this.slidingLeft) {
			// The slide speeds up by 5 each tick. Example with frameWidth 154: speeds 10 to 40
			// leave 144, 129, 109, 84, 54, 19 and then -21, so the slide ends on the seventh
			// update and resets the speed and the remaining width.
			this.slideSpeed += 5;
			this.slideRemain -= this.slideSpeed;
			if (this.slideRemain <= 0) {
				this.slidingLeft = false;
				this.slideSpeed = 5;
				this.slideRemain = this.frameWidth;
			}
		}
		if (this.slidingRight) {
			this.slideSpeed += 5;
			this.slideRemain -= this.slideSpeed;
			if (this.slideRemain <= 0) {
				this.slidingRight = false;
				this.slideSpeed = 5;
				this.slideRemain = this.frameWidth;
			}
		}
	}

	public void keyPressed(int key) {
		switch (key) {
			// Moves forward: the level wraps from 3 to 1 and the page from 2 to 0, together.
			case 96:
				selectedLevel++;
				if (selectedLevel > 3)
					selectedLevel = 1;
				levelIndicator.setScore(selectedLevel);
				// prevFrameIndex must be saved before frameIndex changes, because paint draws the
				// outgoing page from it.
				this.prevFrameIndex = this.frameIndex;
				this.frameIndex++;
				if (this.frameIndex >= this.frameOffsets.length)
					this.frameIndex = 0;
				this.slidingLeft = true;
				break;
			// The reverse step: the level wraps from 1 to 3 and the page from 0 to 2.
			case 97:
				this.prevFrameIndex = this.frameIndex;
				this.frameIndex--;
				if (this.frameIndex < 0)
					this.frameIndex = this.frameOffsets.length - 1;
				this.slidingRight = true;
				selectedLevel--;
				if (selectedLevel < 1)
					selectedLevel = 3;
				levelIndicator.setScore(selectedLevel);
				break;
			default:
				break;
		}
	}

	/**
	 * Type 1 is the "Bắt đầu" command added in the constructor. Game images, and the map's behind
	 * this screen, are released only after the screen switch.
	 */
	public void onCommand(int what, int type) {
		switch (type) {
			case 1:
				Dialogs.getInstance().close();
				Dialogs.getInstance().switchScreen(6, 5, false);
				GameImages.releaseGameImages();
				GameImages.releaseMapImages();
				break;
			default:
				break;
		}
	}
}
