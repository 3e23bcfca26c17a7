/*
 * Runs a lucky-draw wheel: eight gift slots on a ring, a highlight that steps round them, and a
 * prize that is fixed at construction. state drives both paint and update. In state 1 the wheel
 * waits to start, in state 2 it steps fast until the stop key, in state 4 it keeps stepping slowly
 * for targetSteps more steps, and in state 3 it shows the slot where it landed. On reaching state
 * 3, showPrize grants the prize through Settings or ItemPrompt and shows a notice. The continue
 * key leaves for screen 5 and frees the wheel images.
 */
package unnamed;

import com.mg.sms.tunghung.GameImages;
import com.mg.sms.tunghung.ItemPrompt;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LuckyMachineScreen extends BaseScreen implements Callback {
	private int offsetX, offsetY;

	int frameWidth, frameHeight;

	/**
	 * Selects one of the two frames of timeRotation and toggles with each highlight step.
	 */
	int frameIndex = 0; 

	/**
	 * Update counter, reset to 0 each time the highlight steps.
	 */
	int frameTick = 0; 

	private int state;

	// State: states for roulette
	// 1: not started yet
	// 2: spinning, can be stopped
	// 3: stopped, prize shown
	// 4: stop pressed, roulette still moving

	private static final int positionsX[] = { 100, 145, 170, 145, 100, 55, 30,
			55 };

	/**
	 * Paired with positionsX by index; the eight slots form a ring around roughly (100, 125) in
	 * the 240x320 layout.
	 */
	private static final int positionsY[] = { 65, 85, 125, 170, 190, 165, 125, 85 };

	int positionIndex = 0;

	/**
	 * Slow steps still taken after stop is pressed.
	 */
	private int targetSteps; 

	/**
	 * Slow steps done since stop; reset to 0 on landing.
	 */
	private int stepCount; 

	/**
	 * Values 0 to 4 pick a prize in paint and showPrize; any other value is a miss.
	 */
	private int prizeType;

	ConfirmDialog dialog;

	public LuckyMachineScreen() {
		GameImages.loadLuckyMachineImages();
		GameImages.loadShopImages();
		offsetX = (Config.screenWidth - 240) / 2;
		offsetY = (Config.screenHeight - 320) / 2;
		// Small screens move the layout 10 px down.
		if (offsetY < -20) {
			offsetY += 10;
		}
		state = 1;
		// The prize is decided before the spin starts, so the landing slot doesn't change it.
		prizeType = Geometry.random(20);
		// Guarantees at least 8 slow steps after stop, which is one full lap of the eight slots.
		targetSteps = 8 + Geometry.random(8);
		setOverlay(null);
		setLeftCommand(new MenuItem("B.Đầu", 1));
		setCenterCommand(new MenuItem("T.Tin", 4));
		setListener(this);

		// timeRotation holds two frames side by side, each half the image width.
		frameWidth = GameImages.timeRotation.getWidth() / 2;
		frameHeight = GameImages.timeRotation.getHeight(); 
	}

	public void paint(Graphics g) {
		g.drawImage(GameImages.luckyMachineScreen, 0 + offsetX, 0 + offsetY,
				0);
		DrawUtil.drawRegion(g, GameImages.timeRotation,
				frameIndex * frameWidth, 0, frameWidth, frameHeight, 105 + offsetX,
				130 + offsetY, 0);

		switch (state) {
		case 1:
			for (int i = 0; i < positionsX.length; i++) {
				g.drawImage(GameImages.gift, positionsX[i] + offsetX,
						positionsY[i] + offsetY, 0);
			}
			g.drawImage(GameImages.rotation2, positionsX[0] + offsetX,
					positionsY[0] + offsetY, 0);
			break;
		case 2:
		case 4:
			for (int i = 0; i < positionsX.length; i++) {
				g.drawImage(GameImages.gift, positionsX[i] + offsetX,
						positionsY[i] + offsetY, 0);
			}
			g.drawImage(GameImages.rotation2, positionsX[positionIndex]
					+ offsetX, positionsY[positionIndex] + offsetY, 0);

			break;
		// The landed slot's gift is replaced by the prize picture drawn 3 px inside it, or by
		// rotation3 for a miss.
		case 3: 
			for (int i = 0; i < positionsX.length; i++) {
				if (i != positionIndex) {
					g.drawImage(GameImages.gift, positionsX[i] + offsetX,
							positionsY[i] + offsetY, 0);
				}
			}
			if (prizeType == 0)
				g.drawImage(GameImages.shopItem4, positionsX[positionIndex]
						+ 3 + offsetX, positionsY[positionIndex] + 3 + offsetY,
						0);
			else if (prizeType == 1)
				g.drawImage(GameImages.shopItem2, positionsX[positionIndex]
						+ 3 + offsetX, positionsY[positionIndex] + 3 + offsetY,
						0);
			else if (prizeType == 2)
				g.drawImage(GameImages.shopItem1, positionsX[positionIndex]
						+ 3 + offsetX, positionsY[positionIndex] + 3 + offsetY,
						0);
			else if (prizeType== 3)
				g.drawImage(GameImages.shopItem3, positionsX[positionIndex]
						+ 3 + offsetX, positionsY[positionIndex] + 3 + offsetY,
						0); 
			else if (prizeType== 4)
				g.drawImage(GameImages.shopOpen, positionsX[positionIndex] + 3
						+ offsetX, positionsY[positionIndex] + 3 + offsetY,
						0);

			if (prizeType > 4) {
				g.drawImage(GameImages.rotation3, positionsX[positionIndex]
						+ offsetX, positionsY[positionIndex] + offsetY,
						0);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Also swaps soft keys: state 2 turns the left key into stop, and state 3 adds continue and
	 * info; other states leave the keys as they are.
	 */
	public void setState(int state) {
		this.state = state;
		switch (state) {
		case 2:
			setLeftCommand(new MenuItem("Dừng", 5));
			setListener(this);
			break;
		case 3:
			setRightCommand(new MenuItem("Tiếp tục",3));
			setCenterCommand(new MenuItem("T.Tin", 4));
			setListener(this);
			break;
		default:
			break;
		}
	}

	public void update() {
		switch (state) {
		case 2:
			frameTick++;
			// Fast phase: the highlight moves one slot every 4 updates until stop is pressed.
			if (frameTick == 4) {
				frameIndex++;
				if (frameIndex > 1) {
					frameIndex = 0;
				}
				positionIndex++;
				if (positionIndex >= positionsX.length) {
					positionIndex = 0;
				}
				frameTick = 0;
			}
			break;
		case 4:
			frameTick++;
			// frameTick carries over from state 2 with a value of 0 to 3, so the first slow step
			// can come sooner than 10 updates.
			if (frameTick == 10) {
				frameIndex++;
				if (frameIndex > 1) {
					frameIndex = 0;
				}
				stepCount++;
				positionIndex++;
				if (positionIndex >= positionsX.length) {
					positionIndex = 0;
				}
				frameTick = 0;
			}
			// Checked on every update, so landing happens on the final step; with targetSteps 10,
			// the wheel stops 10 slots on from where stop was pressed.
			if (stepCount == targetSteps) {
				stepCount = 0;
				setState(3);
				showPrize();
			} 
			break;
		default:
			break;
		}
	}

	public void showPrize() {
		// Each item prize adds one of ShopScreen.itemIds at the prize index, and the notice is
		// shown before the item is added.
		if (prizeType == 0) { 
			
			dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã trúng thưởng được vật phẩm vòng bảo vệ"
					,  "Đóng", 2, 1);    
			Dialogs.getInstance().show(dialog);
			dialog.setListener(this);
			Settings.addItem(ShopScreen.itemIds[0], 1, 4);
		} else if (prizeType == 1) {
			dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã trúng thưởng được vật phẩm đồng hồ"
					,  "Đóng", 2, 1);    
			Dialogs.getInstance().show(dialog);
			dialog.setListener(this);
			Settings.addItem(ShopScreen.itemIds[1], 1, 4);
		} else if (prizeType == 2) {
			dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã trúng thưởng được vật phẩm nước tăng lực"
					,  "Đóng", 2, 1);    
			Dialogs.getInstance().show(dialog);
			dialog.setListener(this);
			Settings.addItem(ShopScreen.itemIds[2], 1, 4);
		} else if (prizeType == 3) {
			dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã trúng thưởng được vật phẩm tấm thảm"
					,  "Đóng", 2, 1);    
			Dialogs.getInstance().show(dialog);
			dialog.setListener(this); 
			Settings.addItem(ShopScreen.itemIds[3], 1, 4);
		} else if (prizeType == 4) {
			// Chest prize: the prompt appears only if acquireItem succeeds, and accepting it opens
			// MachineScreen through LuckyMachineAction.
			ItemPrompt itemPrompt = new ItemPrompt();
			if (itemPrompt.acquireItem()) {
				itemPrompt.showItemPrompt();
				itemPrompt.setAcceptListener(new LuckyMachineAction(this));
			}
		} else{ 
			dialog = Dialogs.createNotice(" ", " Chúc bạn may mắn lần sau" , "Đóng", 2, 1);    
			Dialogs.getInstance().show(dialog);
			dialog.setListener(this); 
		}
	}

	/**
	 * Receives this screen's soft keys and the Close button (2) of the dialogs that list this
	 * screen as listener.
	 */
	public void onCommand(int id, int cmd) {
		if (cmd == 1) {
			setState(2); 
			setRightCommand(null);
			setCenterCommand(null);
		}
		// stop the roulette
		if (cmd == 5) {    
			// Removing the left key prevents a second stop while the wheel keeps moving in state
			// 4.
			setState(4);
			setLeftCommand(null);
		}
		if (cmd == 2) {
			 // Closes whichever dialog is on top, the prize notice or the intro.
			 Dialogs.getInstance().close();
		}
		if (cmd == 3) { 
			 Dialogs.getInstance().switchScreen(10,5, false); 
			 GameImages.releaseLuckyMachineImages();
		}
		if (cmd == 4) {
			showIntro();

		}
	}

	/**
	 * Five images are added, one for each {i} marker in the text, in the order the markers appear.
	 */
	private void showIntro() {
		ItemList list = new ItemList();
		try {
			list.add(new ImageItem("/screenshop/4"));
			list.add(new ImageItem("/screenshop/2"));
			list.add(new ImageItem("/screenshop/1"));
			list.add(new ImageItem("/screenshop/3"));
			list.add(new ImageItem("/luckymachinescreen/5"));
		} catch (Exception e) {
		}
		Image bg = ImageLoader.load("/luckymachinescreen/screenluckymachine");
		InfoDialog dialog = InfoDialog.create("Chú ý",
				"Bạn có cơ hội trúng những tặng phẩm hấp dẫn dưới đây khi tham gia vòng quay may mắn: @Vòng bảo vệ:@{i}@Đồng hồ:@{i}@Nước tăng lực:@{i}@Tấm thảm:@{i}@Rương vật phẩm:@{i}",
				null, list, null, new MenuItem("Đóng", 2));
		dialog.setBackground(new BackgroundImage(bg, Config.screenWidth >> 1, Config.screenHeight >> 1, 3));
		dialog.setListener(this);
		dialog.setOverlay(null);
		Dialogs.getInstance().show(dialog);
	}
}
