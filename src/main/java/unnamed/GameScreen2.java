/*
 * Runs one play session: it builds every sprite into the shared sprite group, then each update
 * points the camera at the raft and the girl and advances the state machine. During play the main
 * gauge drains, and when it empties the second gauge starts. When the second gauge empties, the
 * cages are relaunched. The main gauge only resumes when the girl picks a cage. Falling below the
 * field or leaving it makes the girl inactive, which opens the lose overlay; onCommand then
 * handles replay, back, and the confirm answers.
 */
package unnamed;

import com.mg.smsgame.main.MGMIDlet;

import javax.microedition.lcdui.Graphics;

/**
 * Game screen: state 4 is the intro, state 1 is play, state 2 is the lose overlay and menu; a
 * declined back prompt returns to state 1.
 */
public class GameScreen2
extends BaseScreen
implements Callback {
	public SpriteGroup spriteGroup=new SpriteGroup();
	Raft player;
	com.mg.sms.tunghung.BaseScreen camera;
	MainMenuScreen barLeft, barRight;
	ModeSprite[] slots;
	Girl paddle;
	private int state;
	Coin[] tiles;
	com.mg.sms.tunghung.Gauge secondTimer, timer;
	com.mg.sms.tunghung.ScoreBoard status;
	com.mg.sms.tunghung.FloatingScore[] effects;
	private int offsetX, offsetY;
	PauseScreen menu;
	private com.mg.sms.tunghung.BounceSprite overlay;
	
	
    
	/**
	 * The offsets centre a 240x320 layout on the real screen. A 240x400 screen gives 0 and 40. A
	 * 320x240 screen gives 40 and -40, and because -40 is below -20 they become 12 and -5.
	 */
	public GameScreen2() {
        com.mg.sms.tunghung.GameImages.loadGameImages();
        offsetX = (Config.screenWidth - 240) / 2;
		offsetY = (Config.screenHeight - 320) / 2;
		if (offsetY < -20) {
			offsetY += 35;
			offsetX -= 28;
		}
		initObjects();
		setOverlay(null);
        Config._inGame=true;
	}
	/**
	 * Layers are painted as sprites, then score, then floating scores. In the lose state the
	 * bouncing overlay shows until its animation finishes, and only then the menu.
	 */
	public void paint(Graphics g) {
		spriteGroup.paint(g);
		status.drawScore(g, 0, 05);
		for (int i = 0; i < effects.length; ++i) effects[i].draw(g);
		if (state == 2) {
			if (!overlay.isFinished()) overlay.paint(g);
			else menu.paint(g);
		}
	}
	/**
	 * State 4 is set first, so the screen starts in the intro and the back command is not yet
	 * installed.
	 */
	private void initObjects() {
		setState(4);
		camera = new com.mg.sms.tunghung.MapScreen();
		spriteGroup.add(camera);
		timer = new com.mg.sms.tunghung.Gauge(6);
		secondTimer = new com.mg.sms.tunghung.Gauge(3);
		barLeft = new MainMenuScreen();
		barLeft.setPosition(30, 20);
		menu = new PauseScreen(com.mg.sms.tunghung.GameImages.lose);
		// Each bar's hit area is a one-pixel-wide strip offset into the sprite, as tall as the
		// frame.
		barLeft.setItem(new Rect(barLeft.getX() + 74,
				barLeft.getY() + 50, 1, barLeft.getFrameHeight()));
		spriteGroup.add(barLeft);
		
		barRight= new MainMenuScreen();
		barRight.setPosition(320, 20);
		barRight.setItem(new Rect(barRight.getX() + 70,
				barRight.getY() + 50, 1, barLeft.getFrameHeight()));
		spriteGroup.add(barRight);
		
		player = new Raft();
		player.setPosition(208,254);
		tiles = new Coin[20];
		for(int i=0;i<tiles.length;i++){
				tiles[i] = new Coin();
				spriteGroup.add(tiles[i]);
				// Each tile's pick-up effect is a separate sprite and must be added as well.
				spriteGroup.add(tiles[i].getEffect());
		}
		effects = new com.mg.sms.tunghung.FloatingScore[tiles.length];
		for (int i = 0; i < effects.length; ++i) effects[i] = new com.mg.sms.tunghung.FloatingScore();
		slots = new ModeSprite[2];
		for (int i = 0; i < slots.length; ++i) {
			slots[i] = new ModeSprite();
			spriteGroup.add(slots[i]);
			spriteGroup.add(slots[i].getEffect());
		}
		// The first tile layout is fixed; later layouts come from randomLayout.
		com.mg.sms.tunghung.LevelData .placePieces(tiles, com.mg.sms.tunghung.LevelData.layoutArrow, 1);
		// Cages are filled in order from the stage items and the rest are hidden, so stageItems
		// must not hold more than the two slots.
		int[] stageItems = com.mg.sms.tunghung.LevelData2.getStageItems(6);
		int i = 0;
		while (i < stageItems.length) {
			com.mg.sms.tunghung.LevelData.launchPiece(slots[i], stageItems[i]);
			slots[i].finish(true);
			++i;
		}
		while (i < slots.length) {
			slots[i].setVisible(false);
			++i;
		}
		spriteGroup.add(player.getLeftButton());
		spriteGroup.add(player.getRightButton());
		spriteGroup.add(player);
		paddle = new Girl(player);
		paddle = new Girl(player);
		paddle.setPosition(288,48);
		spriteGroup.add(paddle);
		spriteGroup.add(paddle.getCrate());
		spriteGroup.add(paddle.getIndicator());
		status = new com.mg.sms.tunghung.ScoreBoard();
		com.mg.sms.tunghung.GameFlow.getInstance().prepareLevel();
		com.mg.sms.tunghung.GameFlow.getInstance().stopMusic();
	}
	
	/**
	 * The camera aims at the raft's horizontal centre and the girl's vertical centre, with her top
	 * clamped to at least 144. For example, a girl at y 100 is treated as y 144.
	 */
	public void update() {
		int i = 0;
		int dir = paddle.getY();
		if(dir < 144) dir = 144;
		camera.follow(player.getX() + player.getFrameWidth() / 2, dir + paddle.getFrameHeight() / 2);
		switch (state) {
		case 1: {
			spriteGroup.update();
			tickTimers();
			checkHit();
			updateLogic();
			status.animateScore();
			i = 0;
			while (i < effects.length) {
				effects[i].update();
				++i;
			}
			break;
		}
		// Only tiles and cages keep animating here; the rest of the sprite group stays frozen
		// behind the overlay.
		case 2: {
			overlay.update();
			menu.update();
			if (overlay.isFinished()) {
				menu.setState(2);
				menu.setPosition(overlay.getX(), overlay.getY());
			}
			i = 0;
			while (i < tiles.length) {
				tiles[i].update();
				++i;
			}
			i = 0;
			while (i < slots.length) {
				slots[i].update();
				++i;
			}
			break;
		}

		case 4: {
			spriteGroup.update();
			updateLogic();
			if (paddle.getState() == 2) {
				setState(1);
			}
		}
		}
		// The ticker advances in every state, including the lose state.
		Ticker.getInstance().tick();
	}
	
	/**
	 * Collisions count only while the girl is in state 2 and active. A cage pick, where -1 means
	 * none, reloads the tiles for that index and restarts the main gauge paused in updateLogic.
	 */
	private void checkHit() {
		if (paddle.getState() == 2 && paddle.isActive()) {
			int cageIndex = paddle.pickCage(slots);
			if (cageIndex != -1) {
				com.mg.sms.tunghung.GameFlow.getInstance().triggerItem();
				applyTileSet(cageIndex);
				timer.resume();
			}
			paddle.hitEnemy(barLeft);
			paddle.hitEnemy(barRight);
			paddle.hitRaft(player);
			status.addScore(paddle.hitCoins(tiles, effects));
		}
	}
	/**
	 * Indexes 2 to 9 reload the tiles with a random layout at the level of the same number; any
	 * other index leaves the tiles untouched.
	 */
	private void applyTileSet(int index) {
		switch (index) {
            case 2: {
                com.mg.sms.tunghung.LevelData.placePieces(tiles, com.mg.sms.tunghung.LevelData.randomLayout(), 2);
                break;
            }
            case 3: {
                com.mg.sms.tunghung.LevelData.placePieces(tiles, com.mg.sms.tunghung.LevelData.randomLayout(), 3);
                break;
            }
            case 4: {
                com.mg.sms.tunghung.LevelData.placePieces(tiles, com.mg.sms.tunghung.LevelData.randomLayout(), 4);
                break;
            }
            case 5: {
                com.mg.sms.tunghung.LevelData.placePieces(tiles, com.mg.sms.tunghung.LevelData.randomLayout(), 5);
                break;
            }
            case 6: {
                com.mg.sms.tunghung.LevelData.placePieces(tiles, com.mg.sms.tunghung.LevelData.randomLayout(), 6);
                break;
            }
            case 7: {
                com.mg.sms.tunghung.LevelData.placePieces(tiles, com.mg.sms.tunghung.LevelData.randomLayout(), 7);
                break;
            }
            case 8: {
                com.mg.sms.tunghung.LevelData.placePieces(tiles, com.mg.sms.tunghung.LevelData.randomLayout(), 8);
                break;
            }
            case 9: {
                com.mg.sms.tunghung.LevelData.placePieces(tiles, com.mg.sms.tunghung.LevelData.randomLayout(), 9);
            }
        }
	}
	private void tickTimers() {
		timer.drain();
		secondTimer.drain();
	}

	/**
	 * Entering state 2 creates a new bouncing overlay, so the lose animation restarts each time.
	 * State 4 installs no commands.
	 */
	public void setState(int valueChange) {
		this.state = valueChange;
		// The item ids 1 and 2 match the values handled in onCommand.
		if (this.state == 1) {
			setRightCommand(new MenuItem("Trở về", 1));
			setListener(this);
		}
		if (this.state == 2) {
			overlay = new com.mg.sms.tunghung.BounceSprite(com.mg.sms.tunghung.GameImages.loseAlt);
			com.mg.sms.tunghung.GameFlow.getInstance().showLoseScreen();
			setLeftCommand(new MenuItem("Chơi lại", 2));
			setRightCommand(new MenuItem("Trở về", 1));
			setListener(this);
		}
		if (this.state == 3) {
			setRightCommand(null);
			System.out.println("load game");
		}
	}
	
	/**
	 * Returns true only when every actor is inactive; an empty array also returns true, because 0
	 * equals its length.
	 */
	private boolean allDone(GameActor[] foes) {
		int done = 0;
		int i = 0;
		while (i < foes.length) {
			if (!foes[i].isActive()) {
				++done;
			}
			++i;
		}
		if (done == foes.length) {
			return true;
		}
		return false;
	}
	/**
	 * Also runs during the intro, so falls and edge exits are handled before play starts.
	 */
	private void updateLogic() {
		// When every tile has been collected, a fresh random layout is placed and any tile
		// overlapping a cage is removed.
		if (allDone(tiles)) {
			com.mg.sms.tunghung.LevelData.placePieces(tiles, com.mg.sms.tunghung.LevelData.randomLayout(), 1);
			com.mg.sms.tunghung.LevelData.removeCollidingPieces(tiles, slots);
		}
		// When the main gauge empties, it is reset to 6 and paused, and the second gauge takes
		// over. Active tiles not already moving in direction 1 are switched to it with state 5.
		if (timer.isEmpty()) {
			secondTimer.resume();
			timer.setValue(6);
			timer.pause();
			int i = 0;
			while (i < tiles.length) {
				if (tiles[i].isActive() && tiles[i].getDirection() != 1) {
					tiles[i].setDirection(1);
					tiles[i].setState(5);
				}
				++i;
			}
		} else if (timer.getValue() == 50) {
			int i = 0;
			while (i < tiles.length) {
				if (tiles[i].getDirection() != 1) {
					tiles[i].setState(7);
				} else tiles[i].setState(1);
                ++i;
			}

		}
		// When the second gauge empties, it is reset and paused and the cages are relaunched
		// exactly as in initObjects.
		if (secondTimer.isEmpty()) {
			secondTimer.setValue(3);
			secondTimer.pause();
			int[] stageItems = com.mg.sms.tunghung.LevelData2.getStageItems(6);
			int i = 0;
			while (i < stageItems.length) {
				com.mg.sms.tunghung.LevelData.launchPiece(slots[i], stageItems[i]);
				slots[i].finish(true);
				++i;
			}
			while (i < slots.length) {
				slots[i].setVisible(false);
                ++i;
			}
		}
		// The state 6 check makes the fall trigger fire once, not on every frame the girl stays
		// below 280.
		if (paddle.getY() + paddle.getFrameHeight() > 280
				&& paddle.getState() != 6) {
			com.mg.sms.tunghung.GameFlow.getInstance().triggerFall();
			paddle.setState(6);
           
        }
            if (!paddle.isActive()) {
                setState(2);
            }
            // Stop the girl at the left and right edges of the 480-wide field.
            if (paddle.getX() < 0) {
                paddle.setVisible(false);
                paddle.setActive(false);
                paddle.rescued = false;
            }
			else if (paddle.getX() + paddle.getFrameWidth() > 480) {
                paddle.rescued = false;
				paddle.setVisible(false);
				paddle.setActive(false);
            }
    }

    /**
     * Key 157 minimizes and returns, so the raft never sees it. Key 135 adds 500 points and is
     * still passed on to the raft.
     */
    public void keyPressed(int k) {
        if(k==157){
			MGMIDlet.getInstance().minimize();
            return;
        }
        if(k==135){
            status.addScore(500);
        }
        player.onKeyPressed(k);
    }
    public void keyReleased(int k){
        player.onKeyReleased(k);
    }
	public void pointerReleased(int x, int y) {
        keyReleased(0);
	}
    /**
     * A touch on the left half sends key 97 and a touch on the right half sends key 96; on a
     * 240-wide screen, x 119 sends 97. Releasing the touch sends a release for key 0.
     */
    public void pointerPressed(int x, int y) {
         if (x < Config.screenWidth / 2) {
            keyPressed(97);
        } else {
            keyPressed(96);
        }
    }
	/**
	 * The cast requires the dialog manager instance to be a GameView, and it runs on every call.
	 * The confirm dialog maps its two answers to 3 and 4, and because its listener is this screen,
	 * those answers return here.
	 */
	public void onCommand(int dialogId, int value) {
		com.mg.sms.tunghung.GameView view = (com.mg.sms.tunghung.GameView)Dialogs.getInstance();
		if (value == 2) {
			view.collectGarbage();
			Dialogs.getInstance().switchScreen(11, 11, false);
		}
		if (value == 1) {
			ConfirmDialog dialog = Dialogs.createConfirm(" ", "Bạn có muốn trở về Menu không", "Có", 3, "Không", 4, 1);
			Dialogs.getInstance().show(dialog);
			dialog.setListener(this);
		}
		if (value == 3) {
			Dialogs.getInstance().switchScreen(11, Config.mainMenuId, false);
            Dialogs.getInstance().close();
		}
		// Restoring state 1 reinstalls the back command and listener.
		if (value == 4) {
			Dialogs.getInstance().close();
			setState(1);
		}
	}
   
}
