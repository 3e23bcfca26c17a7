/*
 * Runs one level of the game: the constructor loads images, builds every sprite, gauge and board
 * through buildWorld, then either restores a saved game into a resume countdown or waits for the
 * first launch. update is called once per frame and drives an integer state machine; during play
 * it ticks the gauges, tests the visible hitters against reels, boards, prizes, paddle and fruits,
 * and applies the level rules that refill pieces, spawn prizes and end the round. The gauges and
 * the hitter, fruit, reel and prize arrays are shared by update, the rules, the prize handlers,
 * useItem and the save code. saveGame and loadGame serialize all of these in one fixed order into
 * record 1001, and onCommand maps menu and dialog command ids to screen switches and state
 * changes.
 */
package unnamed;

import com.mg.sms.tunghung.BounceSprite;
import com.mg.sms.tunghung.FloatingScore;
import com.mg.sms.tunghung.GameEngine;
import com.mg.sms.tunghung.GameFlow;
import com.mg.sms.tunghung.GameImages;
import com.mg.sms.tunghung.GameView;
import com.mg.sms.tunghung.Gauge;
import com.mg.sms.tunghung.ItemPrompt;
import com.mg.sms.tunghung.KeyFilter;
import com.mg.sms.tunghung.LevelData;
import com.mg.sms.tunghung.LevelData2;
import com.mg.sms.tunghung.LevelProgress;
import com.mg.sms.tunghung.MapScreen;
import com.mg.sms.tunghung.NumberDisplay;
import com.mg.sms.tunghung.PulsingGauge;
import com.mg.sms.tunghung.ScoreBoard;
import com.mg.sms.tunghung.StageScreen;
import javax.microedition.lcdui.Graphics;

/**
 * Registers itself through setListener as the handler for its own menu commands and dialogs, and
 * is handed to the bag through setCatalog, where useItem and acceptsItems apply.
 */
public class GameScreen
    extends BaseScreen
    implements KeyFilter, Callback {
  /**
   * Updated as one group by sprites.update() in states 1 and 4 and painted on every frame, so a
   * sprite added here takes part in both.
   */
  public SpriteGroup sprites;
  Raft paddle;
  /**
   * Values used: 1 play, 2 round failed, 3 round cleared, 4 waiting for a hitter to launch, 6
   * resume countdown. Other values, such as 5, do nothing in update.
   */
  private int state;
  /**
   * A MapScreen on odd levels and a StageScreen on even ones; update calls follow on it each
   * frame.
   */
  com.mg.sms.tunghung.BaseScreen camera;
  MainMenuScreen board;
  MainMenuScreen boardRight;
  /**
   * Nine slots; only the first getStageItems(level).length are launched, the rest stay hidden.
   */
  ModeSprite[] reels;
  /**
   * Twenty pieces; cells holds one floating score for each.
   */
  Coin[] fruits;
  /**
   * Six slots, hidden until LevelData.placeTiles shows them.
   */
  CountdownSprite[] prizes;
  PulsingGauge roundTimer;
  Bonus meter;
  Ball panel;
  /**
   * Two slots; the second starts hidden and inactive until addHitter revives it.
   */
  Girl[] hitters;
  /**
   * Starts at 6, resumed by a reel hit in checkCollisions and reset and paused by updateRules when
   * empty.
   */
  Gauge fruitKindTimer;
  /**
   * Starts at 7 and runs only while the paddle is reversed by prize 5.
   */
  Gauge reversedTimer;
  /**
   * Starts at 3 and is resumed when fruitKindTimer runs out; when empty, the reels are launched
   * again.
   */
  Gauge reelTimer;
  /**
   * Starts at 4; counts the state-6 resume and is drawn by countdownDigits.
   */
  Gauge resumeTimer;
  ScoreBoard scoreBar;
  NumberDisplay countdownDigits;
  /**
   * Set true when the round timer ran out below the threshold and false when both hitters left
   * play.
   */
  boolean lost;
  FloatingScore[] cells;
  FloatingScore specialCell;
  FloatingScore bonusCell;
  ShopScreen bag;
  RecordScreen bonusBadge;
  /**
   * Shift that centres the 240x320 layout on the real screen; used only to place the countdown
   * digits.
   */
  private int offsetX;
  private int offsetY;
  /**
   * Set once a prize with direction 2 has bounced; it is saved and passed to placeTiles.
   */
  boolean wheelOffered;
  private int targetScore;
  Crate marker;
  PauseScreen pointerLeft, pointerRight;
  /**
   * Created only on entering state 2 or 3, and read by paint and update only in those states.
   */
  private BounceSprite overlay;

  public GameScreen() {
    this.sprites = new SpriteGroup();
    // Any exception during setup is caught here and only logged through Logger.
    try {
      GameImages.loadGameImages();
      // Example: a 320x480 screen gives offsetX 40 and offsetY 80; a 240x260 screen gives offsetY
      // -30, which the next step raises to -15, while -20 itself is left unchanged.
      this.offsetX = (Config.screenWidth - 240) / 2;
      this.offsetY = (Config.screenHeight - 320) / 2;
      if (this.offsetY < -20) {
        this.offsetY = this.offsetY + 15;
      }
      // buildWorld must come before loadGame, because loadGame writes into the objects it creates.
      this.buildWorld();
      this.setListener(null);
      // True only when record 1001 existed; loadGame deletes that record after reading it.
      boolean restored = this.loadGame();
      Config.initialized = true;
      Config.ready = true;
      if (restored) {
        // A restored game starts in the countdown instead of waiting for a launch; setState(6)
        // resumes resumeTimer and removes the right command.
        this.setState(6);
      }
      else {
        this.setState(4);
        // Settings are reset only for a fresh game, so a restored one keeps them.
        Settings.reset();
      }

      this.screenId = -100006;
    }
    catch (Exception e) {
      Logger.log("initgame" + e.toString());
    }
  }

  public void buildWorld() {
    // State 4 is the only value here whose setState branch touches no gauge, menu or overlay,
    // which matters because the gauges are not yet created.
    this.setState(4);
    // Level parity picks the camera type, e.g. level 3 a MapScreen and level 4 a StageScreen.
    if (LevelProgress.getInstance().getLevel() % 2 == 1) {
      this.camera = new MapScreen();
    }
    else {
      this.camera = new StageScreen();
    }

    this.sprites.add(this.camera);
    this.bag = new ShopScreen();
    int duration;
    // Levels come in pairs with the same duration, e.g. level 7 or 8 gives 75; level 17 and above,
    // and any level below 1, fall to 150.
    switch (LevelProgress.getInstance().getLevel()) {
      case 1:
      case 2:
        duration = 60;
        break;
      case 3:
      case 4:
        duration = 65;
        break;
      case 5:
      case 6:
        duration = 70;
        break;
      case 7:
      case 8:
        duration = 75;
        break;
      case 9:
      case 10:
        duration = 80;
        break;
      case 11:
      case 12:
        duration = 90;
        break;
      case 13:
      case 14:
        duration = 100;
        break;
      case 15:
      case 16:
        duration = 120;
        break;
      default:
        duration = 150;
    }

    this.roundTimer = new PulsingGauge(duration);
    this.fruitKindTimer = new Gauge(6);
    this.reversedTimer = new Gauge(7);
    this.reelTimer = new Gauge(3);
    this.resumeTimer = new Gauge(4);
    this.board = new MainMenuScreen();
    // The Rect is a one-pixel-wide strip the height of the board, e.g. a board at (30, 20) gets a
    // strip at (104, 70).
    this.board.setPosition(30, 20);
    this.board.setItem(new Rect(this.board.getX() + 74, this.board.getY() + 50, 1, this.board.getFrameHeight()));
    this.sprites.add(this.board);
    this.boardRight = new MainMenuScreen();
    this.boardRight.setPosition(320, 20);
    // For the right board at (320, 20) the strip is at (390, 70); its height is taken from the
    // left board's frame.
    this.boardRight.setItem(new Rect(this.boardRight.getX() + 70, this.boardRight.getY() + 50, 1, this.board.getFrameHeight()));
    this.sprites.add(this.boardRight);
    this.paddle = new Raft();
    // 208 and 254 are the paddle's starting coordinates in the level layout.
    this.paddle.setPosition(208, 254);
    this.fruits = new Coin[20];

    int index;
    // Each fruit and its effect sprite join the group, so both are updated and painted with the
    // rest.
    for (index = 0; index < this.fruits.length; ++index) {
      this.fruits[index] = new Coin();
      this.sprites.add(this.fruits[index]);
      this.sprites.add(this.fruits[index].getEffect());
    }

    // One floating score per fruit; hitCoins receives both arrays together.
    this.cells = new FloatingScore[this.fruits.length];

    for (index = 0; index < this.cells.length; ++index) {
      this.cells[index] = new FloatingScore();
    }

    this.specialCell = new FloatingScore();
    this.bonusCell = new FloatingScore();
    this.reels = new ModeSprite[9];

    for (index = 0; index < this.reels.length; ++index) {
      this.reels[index] = new ModeSprite();
      this.sprites.add(this.reels[index]);
      this.sprites.add(this.reels[index].getEffect());
    }

    // The first layout uses the fixed arrow pattern with fruit type 1; later refills use
    // randomLayout.
    LevelData.placePieces(this.fruits, LevelData.layoutArrow, 1);
    // The list length must not exceed the nine reel slots, or indexing reels[slot] throws.
    int[] reelTypes = LevelData2.getStageItems(LevelProgress.getInstance().getLevel());

    int slot;
    for (slot = 0; slot < reelTypes.length; ++slot) {
      LevelData.launchPiece(this.reels[slot], reelTypes[slot]);
      this.reels[slot].finish(true);
    }

    // Reels beyond the level's list stay hidden
    for (; slot < this.reels.length; ++slot) {
      this.reels[slot].setVisible(false);
    }

    // Prizes and their effects are in the group from the start but hidden until placeTiles places
    // them.
    this.prizes = new CountdownSprite[6];

    for (slot = 0; slot < this.prizes.length; ++slot) {
      this.prizes[slot] = new CountdownSprite();
      this.sprites.add(this.prizes[slot]);
      this.sprites.add(this.prizes[slot].getEffect());
      this.prizes[slot].setVisible(false);
    }

    // The paddle's two button sprites and their sound sprites join the group before the paddle
    // itself.
    this.sprites.add(this.paddle.getLeftButton());
    this.sprites.add(this.paddle.getLeftButton().getSound());
    this.sprites.add(this.paddle.getRightButton());
    this.sprites.add(this.paddle.getRightButton().getSound());
    this.sprites.add(this.paddle);
    this.hitters = new Girl[2];

    // Both hitters start at the launch point (288, 48), each with its crate and indicator sprites
    // in the group.
    for (slot = 0; slot < this.hitters.length; ++slot) {
      this.hitters[slot] = new Girl(this.paddle);
      this.hitters[slot].setPosition(288, 48);
      this.sprites.add(this.hitters[slot]);
      this.sprites.add(this.hitters[slot].getCrate());
      this.sprites.add(this.hitters[slot].getIndicator());
    }

    this.hitters[1].setVisible(false);
    this.hitters[1].setActive(false);
    // The bonus meter and the ball are added hidden and inactive; showBonus and showBall bring
    // them in.
    this.meter = new Bonus();
    this.meter.setPosition(100, 30);
    this.sprites.add(this.meter);
    this.meter.setVisible(false);
    this.meter.setActive(false);
    this.panel = new Ball();
    this.panel.setPosition(100, 60);
    this.sprites.add(this.panel);
    this.panel.setVisible(false);
    this.panel.setActive(false);
    this.scoreBar = new ScoreBoard();
    // Read again by updateRules when the round timer runs out, so both use the same per-level
    // threshold.
    this.targetScore = LevelData2.getScoreThreshold(LevelProgress.getInstance().getLevel());
    this.scoreBar.setTarget(this.targetScore);
    // Draws the resumeTimer count during state 6.
    this.countdownDigits = new NumberDisplay(GameImages.number1);
    // The explosion marker stays hidden until a bomb prize hits a hitter without a shield.
    this.marker = new Crate(GameImages.explosionBomb);
    this.sprites.add(this.marker);
    this.marker.setState(2);
    this.marker.setActive(false);
    this.marker.setVisible(false);
    // pointerLeft uses the win image and is shown in state 3; pointerRight uses the lose image and
    // is shown in state 2.
    this.pointerLeft = new PauseScreen(GameImages.win);
    this.pointerRight = new PauseScreen(GameImages.lose);
    GameFlow.getInstance().prepareLevel();
    GameFlow.getInstance().stopMusic();
  }

  public void paint(Graphics g) {
    // The sprite group is painted first, then the round timer at the top right, the score bar at
    // the top left and the floating scores over both.
    this.sprites.paint(g);
    this.roundTimer.draw(g, Config.screenWidth - 25, 5);
    this.scoreBar.draw(g, 0, 5);

    for (int i = 0; i < this.cells.length; ++i) {
      this.cells[i].draw(g);
    }

    this.specialCell.draw(g);
    this.bonusCell.draw(g);
    // In states 2 and 3 the overlay plays until finished and is then replaced by the matching
    // pointer sprite.
    switch (this.state) {
      case 2:
        if (!this.overlay.isFinished()) {
          this.overlay.paint(g);
        }
        else {
          this.pointerRight.paint(g);
        }
        break;
      case 3:
        if (!this.overlay.isFinished()) {
          this.overlay.paint(g);
        }
        else {
          this.pointerLeft.paint(g);
        }
        break;
      case 6:
        // While resuming, the remaining resumeTimer count is drawn near the centre of the 240x320
        // layout.
        this.countdownDigits.draw(g, this.resumeTimer.getLevel(), 120 + this.offsetX, 160 + this.offsetY);
    }

  }

  public void update() {
    // Drained on every frame before the state switch; setState(1) rewinds and pauses it and
    // setState(6) resumes it.
    this.resumeTimer.drain();
    // The camera follows the highest visible hitter, or the paddle when none is left
    int focusY = 0;
    // With both hitters visible the smaller Y, the one higher on screen, is taken, e.g. 200 and
    // 150 give 150.
    if (this.hitters[0].isVisible() && !this.hitters[1].isVisible()) {
      focusY = this.hitters[0].getY();
    }
    else if (!this.hitters[0].isVisible() && this.hitters[1].isVisible()) {
      focusY = this.hitters[1].getY();
    }
    else if (this.hitters[0].isVisible() && this.hitters[1].isVisible()) {
      focusY = this.hitters[0].getY();
      if (focusY > this.hitters[1].getY()) {
        focusY = this.hitters[1].getY();
      }
    }
    else if (!this.hitters[0].isVisible() && !this.hitters[1].isVisible()) {
      focusY = this.paddle.getY() + this.paddle.getFrameHeight() / 2;
    }

    // The focus never goes above Y 144, e.g. a hitter at Y 100 still gives 144.
    if (focusY < 144) {
      focusY = 144;
    }

    // Horizontally the camera tracks the paddle centre; vertically the focus plus half a hitter
    // height.
    this.camera.follow(this.paddle.getX() + this.paddle.getFrameWidth() / 2, focusY + this.hitters[0].getFrameHeight() / 2);
    switch (this.state) {
      case 1:
        // Order matters: sprites move first, then the gauges tick, collisions score, and
        // updateRules may switch to state 2 or 3; the rest of this case still runs in that same
        // frame.
        this.sprites.update();
        this.tickTimers();
        this.checkCollisions();
        this.updateRules();
        this.scoreBar.animateScore();
        // The score digits switch to the goal image once the score reaches the target.
        if (this.scoreBar.getScore() >= this.scoreBar.target) {
          this.scoreBar.scoreDigits.setImage(GameImages.numGoal);
        }
        else {
          this.scoreBar.scoreDigits.setImage(GameImages.number);
        }

        for (int i = 0; i < this.cells.length; ++i) {
          this.cells[i].update();
        }

        this.specialCell.update();
        this.bonusCell.update();
        int prizeCount = this.prizes.length;

        for (int i = 0; i < prizeCount; ++i) {
          // A prize with direction 2 whose effect is bouncing opens a confirm dialog whose two
          // buttons send commands 8 and 9, and the engine is paused; the break leaves the loop
          // after the first such prize.
          if (this.prizes[i].getDirection() == 2 && this.prizes[i].getEffect().isBouncing()) {
            // wheelOffered is passed to placeTiles and saved with the game, so it outlives this
            // dialog.
            this.wheelOffered = true;
            ConfirmDialog dialog = Dialogs.createConfirm(" ",
                                           " Bạn được tham gia vào trò chơi vòng quay may mắn, có cơ hội trúng được nhiều vật phẩm", "Có",
                                           8, "Không", 9, 1);
            Dialogs.getInstance().show(dialog);
            dialog.setListener(this);
            GameEngine.getInstance().pause();
            break;
          }
        }
        break;
      case 2:
        // While failed, only the overlay, pointer, camera and pieces move; hitters and paddle stay
        // frozen.
        this.overlay.update();
        this.pointerRight.update();
        if (this.overlay.isFinished()) {
          // Once the overlay finishes, the pointer takes its place and position.
          this.pointerRight.setState(2);
          this.pointerRight.setPosition(this.overlay.getX(), this.overlay.getY());
        }

        this.camera.update();

        for (int i = 0; i < this.fruits.length; ++i) {
          this.fruits[i].update();
        }

        for (int i = 0; i < this.reels.length; ++i) {
          this.reels[i].update();
        }

        for (int i = 0; i < this.prizes.length; ++i) {
          this.prizes[i].update();
        }

        break;
      case 3:
        this.overlay.update();
        this.pointerLeft.update();
        for (int i = 0; i < this.fruits.length; ++i) {
          this.fruits[i].update();
        }

        if (this.overlay.isFinished()) {
          this.pointerLeft.setState(2);
          this.pointerLeft.setPosition(this.overlay.getX(), this.overlay.getY());
        }

        // setActive(false) is called straight away so this block runs once per cleared round.
        if (this.overlay.isFinished() && this.overlay.isActive()) {
          this.overlay.setActive(false);
          // A stage flag of 1 offers an item; ScreenAction is set as the accept listener only when
          // acquireItem succeeds.
          if (LevelData2.getStageFlag(LevelProgress.getInstance().getLevel()) == 1) {
            ItemPrompt prompt = new ItemPrompt();
            if (prompt.acquireItem()) {
              prompt.showItemPrompt();
              prompt.setAcceptListener(new ScreenAction(this));
            }
          }

          ConfirmDialog dialog = null;
          // Even levels 2 to 16 show a notice whose button sends command 7, which only closes it.
          if (LevelProgress.getInstance().getLevel() == 2) {
            dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã mở được khóa trái đào", "Đóng",
                                                    7, 1);
            Dialogs.getInstance().show(dialog);
            dialog.setListener(this);
          }
          else if (LevelProgress.getInstance().getLevel() == 4) {
            dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã mở được khóa trái táo",
                                                    "Đóng", 7, 1);
            Dialogs.getInstance().show(dialog);
            dialog.setListener(this);
          }
          else if (LevelProgress.getInstance().getLevel() == 6) {
            dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã mở được khóa trái cam",
                                                    "Đóng", 7, 1);
            Dialogs.getInstance().show(dialog);
            dialog.setListener(this);
          }
          else if (LevelProgress.getInstance().getLevel() == 8) {
            dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã mở được khóa trái lê",
                                                    "Đóng", 7, 1);
            Dialogs.getInstance().show(dialog);
            dialog.setListener(this);
          }
          else if (LevelProgress.getInstance().getLevel() == 10) {
            dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã mở được khóa trái dưa hấu",
                                                    "Đóng", 7, 1);
            Dialogs.getInstance().show(dialog);
            dialog.setListener(this);
          }
          else if (LevelProgress.getInstance().getLevel() == 12) {
            dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã mở được khóa trái nho",
                                                    "Đóng", 7, 1);
            Dialogs.getInstance().show(dialog);
            dialog.setListener(this);
          }
          else if (LevelProgress.getInstance().getLevel() == 14) {
            dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã mở được khóa trái dâu",
                                                    "Đóng", 7, 1);
            Dialogs.getInstance().show(dialog);
            dialog.setListener(this);
          }
          else if (LevelProgress.getInstance().getLevel() == 16) {
            dialog = Dialogs.createNotice(" ", " Chúc mừng bạn đã mở được khóa trái chery",
                                                    "Đóng", 7, 1);
            Dialogs.getInstance().show(dialog);
            dialog.setListener(this);
          }

          // The notice cannot be dismissed without its button.
          if (dialog != null) {
            dialog.setCancelable(false);
          }

          // saveBestScore returns true only for a new best; bonusBadge was built from the score in
          // setState(3).
          if (this.saveBestScore(this.scoreBar.getScore())) {
            Dialogs.getInstance().show(this.bonusBadge);
            this.bonusBadge.setCancelable(false);
          }

          // Command 1 goes to onCommand, which moves on to the next level.
          this.setCenterCommand(new MenuItem("Chơi tiếp", 1));
          this.setListener(this);
          // The level advances here, before the player presses the centre item, so onCommand reads
          // the new level.
          LevelProgress.getInstance().setLevel(LevelProgress.getInstance().getLevel() + 1);
          LevelProgress.getInstance().saveProgress();
          // Past level 18 the right item is removed; onCommand sends level 19 and beyond to screen
          // 9.
          if (LevelProgress.getInstance().getLevel() > 18) {
            this.setRightCommand(null);
          }
        }

        this.camera.update();
        // Only the paddle's button sprites animate here, with the win frames set in setState(3).
        this.paddle.getLeftButton().update();
        this.paddle.getRightButton().update();
        break;
      case 4:
        // Gauges are not ticked in this state, so the round clock stands still; play starts once
        // any hitter reaches state 2.
        this.sprites.update();
        this.updateRules();
        for (int i = 0; i < this.hitters.length; ++i) {
          if (this.hitters[i].getState() == 2) {
            this.setState(1);
            break;
          }
        }
        break;
      case 5:
      default:
        break;
      case 6:
        // State 6 ends either here, when resumeTimer runs out, or earlier on key 96 or 97.
        if (this.resumeTimer.isEmpty()) {
          this.setState(1);
          // Rewound and paused so the next countdown starts full.
          this.resumeTimer.setValue(4);
          this.resumeTimer.pause();
        }
    }

    // Ticked once per frame in every state.
    Ticker.getInstance().tick();
  }

  public void setState(int newState) {
    // Runs its side effects on every call, even when the value does not change, so calling
    // setState(1) again resets the commands and listener.
    this.state = newState;
    // a game that has ended, won or lost, is not resumed later
    if (newState == 2 || newState == 3) {
      this.deleteSavedGame();
    }
    if (this.state == 1) {
      // resumeTimer is rewound and stopped so the next state-6 countdown starts full.
      this.resumeTimer.setValue(4);
      this.resumeTimer.pause();
      // Left command 4 opens the bag; right command 2 asks to return to the menu.
      this.setLeftCommand(new MenuItem("Túi đồ", 4));
      this.setRightCommand(new MenuItem("Trở về", 2));
      this.setListener(this);
      // The only place the round timer is resumed.
      this.roundTimer.resume();
    }

    if (this.state == 6) {
      this.resumeTimer.resume();
      this.setRightCommand(null);
      System.out.println("load game");
    }

    if (this.state == 3) {
      // Winning swaps the paddle's buttons to win frames and hides the paddle and both hitters;
      // the record badge captures the score at this moment.
      this.overlay = new BounceSprite(GameImages.winAlt);
      this.setLeftCommand(null);
      this.paddle.getLeftButton().setFrames(GameImages.boyLeftWin, 1, 2);
      this.paddle.getLeftButton().setState(8);
      this.paddle.getRightButton().setFrames(GameImages.boyRightWin, 1, 2);
      this.paddle.getRightButton().setState(8);
      this.paddle.setVisible(false);

      for (int i = 0; i < this.hitters.length; ++i) {
        this.hitters[i].setVisible(false);
      }

      this.bonusBadge = new RecordScreen(this.scoreBar.getScore());
      GameFlow.getInstance().showWinScreen();
      Settings.setMode(1);
    }

    if (this.state == 2) {
      for (int i = 0; i < this.hitters.length; ++i) {
        this.hitters[i].setVisible(false);
      }

      // Failing offers command 3 to replay and command 2 to return.
      this.overlay = new BounceSprite(GameImages.loseAlt);
      this.setLeftCommand(null);
      GameFlow.getInstance().showLoseScreen();
      this.setCenterCommand(new MenuItem("Chơi lại", 3));
      this.setRightCommand(new MenuItem("Trở về", 2));
      this.setListener(this);
      return;
    }
  }

  private void tickTimers() {
    // Called only in state 1; resumeTimer is drained separately in update on every frame.
    this.fruitKindTimer.drain();
    this.reelTimer.drain();
    this.roundTimer.drain();
    this.reversedTimer.drain();
  }

  /**
   * Tests visibility only, not the active flag; an empty array gives true, since 0 equals its
   * length.
   */
  private boolean allInactive(GameActor[] actors) {
    int hidden = 0;

    for (int i = 0; i < actors.length; ++i) {
      if (!actors[i].isVisible()) {
        ++hidden;
      }
    }

    if (hidden == actors.length) {
      return true;
    }
    else {
      return false;
    }
  }

  private void updateRules() {
    // When all fruits are hidden, a random layout of type 1 is placed, and fruits overlapping
    // reels are removed.
    if (this.allInactive(this.fruits)) {
      LevelData.placePieces(this.fruits, LevelData.randomLayout(), 1);
      LevelData.removeCollidingPieces(this.fruits, this.reels);
    }

    int index;
    // fruitKindTimer starts on a reel hit. With 50 ticks left, every fruit not of type 1 gets state
    // 7 and type-1 fruits get state 1. When it finishes, visible fruits revert to type 1 and
    // reelTimer starts.
    if (this.fruitKindTimer.isEmpty()) {
      // fruitKindTimer is rewound and paused so the next reel hit, which resumes it in
      // checkCollisions, starts a full count.
      this.reelTimer.resume();
      this.fruitKindTimer.setValue(6);
      this.fruitKindTimer.pause();

      for (index = 0; index < this.fruits.length; ++index) {
        if (this.fruits[index].isVisible() && this.fruits[index].getDirection() != 1) {
          this.fruits[index].setDirection(1);
          this.fruits[index].setState(5);
        }
      }
    }
    else if (this.fruitKindTimer.getValue() == 50) {
      for (index = 0; index < this.fruits.length; ++index) {
        if (this.fruits[index].getDirection() != 1) {
          this.fruits[index].setState(7);
        }
        else {
          this.fruits[index].setState(1);
        }
      }
    }

    if (this.reelTimer.isEmpty()) {
      // The reels are launched again from the stage list, the same way buildWorld does it, and the
      // timer is rewound for its next run.
      this.reelTimer.setValue(3);
      this.reelTimer.pause();
      int[] reelTypes = LevelData2.getStageItems(LevelProgress.getInstance().getLevel());

      int slot;
      for (slot = 0; slot < reelTypes.length; ++slot) {
        LevelData.launchPiece(this.reels[slot], reelTypes[slot]);
        this.reels[slot].finish(true);
      }

      for (; slot < this.reels.length; ++slot) {
        this.reels[slot].setVisible(false);
      }
    }

    // fast is set for the last stretch of the reversed controls and cleared together with reversed
    // when the timer is done.
    if (this.reversedTimer.getLevel() < 1) {
      this.paddle.fast = true;
    }

    if (this.reversedTimer.isEmpty()) {
      // Rewound to 7 and paused so the next reversing prize gets a full count.
      this.reversedTimer.setValue(7);
      this.reversedTimer.pause();
      this.paddle.reversed = false;
      this.paddle.fast = false;
    }

    // Prizes spawn when the running clock's tick count is a multiple of 325, e.g. at 650 and 325;
    // in the launch wait (state 4) the clock stands still. bothActive tells placeTiles whether
    // both hitters are in play.
    if (this.state == 1 && this.roundTimer.getValue() % 325 == 0) {
      int[] prizeTypes = LevelData2.getStageExtraItems(LevelProgress.getInstance().getLevel());
      // A level whose extra-item list is empty never spawns prizes.
      if (prizeTypes.length > 0) {
        boolean bothActive = false;
        int activeCount = 0;

        for (int i = 0; i < this.hitters.length; ++i) {
          if (this.hitters[i].isVisible()) {
            ++activeCount;
          }
        }

        if (activeCount == 2) {
          bothActive = true;
        }

        LevelData.placeTiles(this.prizes, prizeTypes, prizeTypes.length, bothActive, this.meter.isVisible(), this.wheelOffered);
      }
    }

    // A hitter whose bottom edge passes Y 280 falls, e.g. Y 260 with height 30 gives 290. State 6
    // marks it as fallen so this fires once; the bag command is removed only when no other hitter
    // is still in play.
    if (this.hitters[0].getY() + this.hitters[0].getFrameHeight() > 280 && this.hitters[0].getState() != 6) {
      GameFlow.getInstance().triggerFall();
      this.hitters[0].setState(6);
      if (!this.hitters[1].isVisible() || this.hitters[1].getState() == 6) {
        this.setLeftCommand(null);
      }
    }

    if (this.hitters[1].getY() + this.hitters[1].getFrameHeight() > 280 && this.hitters[1].getState() != 6) {
      GameFlow.getInstance().triggerFall();
      this.hitters[1].setState(6);
      if (!this.hitters[0].isVisible() || this.hitters[0].getState() == 6) {
        this.setLeftCommand(null);
      }
    }

    int hitterCount = this.hitters.length;

    // Hitters leaving the screen sideways are taken out of play
    for (int i = 0; i < hitterCount; ++i) {
      if (this.hitters[i].getX() < 0) {
        this.hitters[i].setVisible(false);
        this.hitters[i].setActive(false);
        // Leaving play also drops the shield.
        this.hitters[i].rescued = false;
      }
      else if (this.hitters[i].getX() + this.hitters[i].getFrameWidth() > 480) {
        this.hitters[i].rescued = false;
        this.hitters[i].setVisible(false);
        this.hitters[i].setActive(false);
      }
    }

    // From level 5 on, the ball appears whenever the running clock's tick count is a multiple of 475.
    if (LevelProgress.getInstance().getLevel() >= 5) {
      if (this.state == 1 && this.roundTimer.getValue() % 475 == 0) {
        this.showBall();
      }
    }

    int missing = 0;

    for (int i = 0; i < this.hitters.length; ++i) {
      if (!this.hitters[i].isVisible()) {
        ++missing;
      }
    }

    // Both hitters out of play fails the round; lost stays false in this case.
    if (missing == 2) {
      this.setState(2);
      this.lost = false;
    }

    // When the round clock runs out, a score at or above the level threshold clears the round, and
    // a lower one fails it with lost set true.
    if (this.roundTimer.getLevel() == 0) {
      if (this.scoreBar.getScore() >= LevelData2.getScoreThreshold(LevelProgress.getInstance().getLevel())) {
        this.setState(3);
      }
      else {
        this.setState(2);
        this.lost = true;
      }
    }

  }

  private void checkCollisions() {
    int hitterCount = this.hitters.length;

    // Only hitters in state 2 that are visible are tested, in order: reels, boards, prizes,
    // paddle, fruits, bonus meter and ball.
    for (int i = 0; i < hitterCount; ++i) {
      if (this.hitters[i].getState() == 2 && this.hitters[i].isVisible()) {
        int reelHit = this.hitters[i].pickCage(this.reels);
        // pickCage returns the reel's effect or -1; a hit relays the fruits by that effect and
        // starts fruitKindTimer.
        if (reelHit != -1) {
          GameFlow.getInstance().triggerItem();
          this.applyReelEffect(reelHit);
          this.fruitKindTimer.resume();
        }

        this.hitters[i].hitEnemy(this.board);
        this.hitters[i].hitEnemy(this.boardRight);
        int prize = this.hitters[i].pickFruit(this.prizes);
        if (prize != -1) {
          this.applyPrize(prize, this.hitters[i]);
        }

        this.hitters[i].hitRaft(this.paddle);
        // The hit methods return points, which are added to the score bar.
        this.scoreBar.addScore(this.hitters[i].hitCoins(this.fruits, this.cells));
        this.scoreBar.addScore(this.hitters[i].hitBonus(this.meter));
        this.scoreBar.addScore(this.hitters[i].hitBall(this.panel, this.specialCell));
      }
    }

  }

  public void showBonus() {
    // The meter appears where it was left, unlike the ball, which is put back at (100, 60).
    this.meter.setVisible(true);
    this.meter.setActive(true);
    this.meter.setMoveState(2);
  }

  public void showBall() {
    this.panel.setVisible(true);
    this.panel.setActive(true);
    this.panel.setPosition(100, 60);
    this.panel.setMoveState(2);
  }

  public void addHitter() {
    // Revives the first hidden hitter at the launch point with a fresh arrow state; when both are
    // visible nothing happens.
    for (int i = 0; i < this.hitters.length; ++i) {
      if (!this.hitters[i].isVisible()) {
        this.hitters[i].setVisible(true);
        this.hitters[i].setState(1);
        this.hitters[i].setPosition(288, 48);
        this.hitters[i].getArrow().setState( -10, -50, 0, 4);
        this.hitters[i].setActive(true);
        break;
      }
    }

  }

  private void applyReelEffect(int effect) {
    // Effects 2 to 9 become the fruit type of a new random layout; effect 1 and any other value
    // leave the fruits unchanged.
    switch (effect) {
      case 2:
        LevelData.placePieces(this.fruits, LevelData.randomLayout(), 2);
        break;
      case 3:
        LevelData.placePieces(this.fruits, LevelData.randomLayout(), 3);
        break;
      case 4:
        LevelData.placePieces(this.fruits, LevelData.randomLayout(), 4);
        break;
      case 5:
        LevelData.placePieces(this.fruits, LevelData.randomLayout(), 5);
        break;
      case 6:
        LevelData.placePieces(this.fruits, LevelData.randomLayout(), 6);
        break;
      case 7:
        LevelData.placePieces(this.fruits, LevelData.randomLayout(), 7);
        break;
      case 8:
        LevelData.placePieces(this.fruits, LevelData.randomLayout(), 8);
        break;
      case 9:
        LevelData.placePieces(this.fruits, LevelData.randomLayout(), 9);
    }

  }

  private void applyPrize(int prize, Girl hitter) {
    // Prize 1 shows the bonus meter, 2 only plays the item sound, 3 adds a hitter, 4 collects the
    // fruits, 5 reverses the paddle and 6 is the bomb.
    switch (prize) {
      case 1:
        GameFlow.getInstance().triggerItem();
        this.showBonus();
        break;
      case 2:
        GameFlow.getInstance().triggerItem();
        break;
      case 3:
        GameFlow.getInstance().triggerItem();
        this.addHitter();
        break;
      case 4:
        // Collect every visible fruit, scored by the current fruit type
        int points = 0;
        // The first fruit's type prices every fruit: types 1 to 5 give 10 to 50 and 6 to 9 give 20
        // to 50; any other type gives 0. Example: 12 visible fruits of type 3 add 360.
        switch (this.fruits[0].getDirection()) {
          case 1:
            points = 10;
            break;
          case 2:
            points = 20;
            break;
          case 3:
            points = 30;
            break;
          case 4:
            points = 40;
            break;
          case 5:
            points = 50;
            break;
          case 6:
            points = 20;
            break;
          case 7:
            points = 30;
            break;
          case 8:
            points = 40;
            break;
          case 9:
            points = 50;
        }

        for (int i = 0; i < this.fruits.length; ++i) {
          if (this.fruits[i].isVisible()) {
            this.fruits[i].getEffect().setState(1);
            // Centres the effect on the fruit, e.g. a 40-wide effect over a 20-wide fruit starts
            // 10 pixels further left.
            this.fruits[i].getEffect().setPosition(this.fruits[i].getX() - (this.fruits[i].getEffect().getFrameWidth() - this.fruits[i].getFrameWidth()) / 2, this.fruits[i].getY() - (this.fruits[i].getEffect().getFrameHeight() - this.fruits[i].getFrameHeight()) / 2);
            this.fruits[i].setVisible(false);
            this.scoreBar.addScore(points);
          }
        }

        // Fresh fruits are laid out at once, clear of the reels.
        LevelData.placePieces(this.fruits, LevelData.randomLayout(), 1);
        LevelData.removeCollidingPieces(this.fruits, this.reels);
        break;
      case 5:
        GameFlow.getInstance().triggerItem();
        // A shielded hitter turns the prize into 100 points instead of the reversed controls.
        if (!hitter.rescued) {
          this.paddle.reversed = true;
          this.reversedTimer.resume();
        }
        else {
          this.scoreBar.addScore(100);
          this.bonusCell.show(100, hitter.getCenterX(), hitter.getCenterY());
        }
        break;
      case 6:
        // Without a shield, the bomb sounds, vibrates and shows the marker centred on the hitter,
        // then flips the arrow's vertical sign while setting speeds of 100 and 70 that keep its
        // horizontal sign.
        if (!hitter.rescued) {
          GameFlow.getInstance().triggerBomb();
          Dialogs.vibrate(500);
          this.marker.setPosition(hitter.getX() - (this.marker.getFrameWidth() - hitter.getFrameWidth()) / 2, hitter.getY() - (this.marker.getFrameHeight() - hitter.getFrameHeight()) / 2);
          this.marker.setActive(true);
          this.marker.setVisible(true);
          this.marker.setState(2);
          // An arrow with posY exactly 0 matches neither branch and keeps its state.
          if (hitter.getArrow().getPosY() > 0) {
            if (hitter.getArrow().getPosX() < 0) {
              hitter.getArrow().setState( -100, -70, 0, 4);
            }
            else {
              hitter.getArrow().setState(100, -70, 0, 4);
            }
          }
          else if (hitter.getArrow().getPosY() < 0) {
            if (hitter.getArrow().getPosX() < 0) {
              hitter.getArrow().setState( -100, 70, 0, 4);
            }
            else {
              hitter.getArrow().setState(100, 70, 0, 4);
            }
          }
        }
        else {
          // A shielded hitter turns the bomb into 100 points.
          GameFlow.getInstance().triggerItem();
          this.scoreBar.addScore(100);
          this.bonusCell.show(100, hitter.getCenterX(), hitter.getCenterY());
        }
    }

  }

  public void keyPressed(int key) {
    // Keys 97 and 96 end the resume countdown early; the key still goes to the paddle.
    if ( (key == 97 || key == 96) && this.state == 6) {
      this.setState(1);
    }

    this.paddle.onKeyPressed(key);
  }

  public void keyReleased(int key) {
    this.paddle.onKeyReleased(key);
  }

  public void pointerReleased(int x, int y) {
    // Any touch release is passed to the paddle as key 0.
    this.keyReleased(0);
  }

  public void pointerPressed(int x, int y) {
    // Touching the left half acts as key 97, the right half as key 96.
    if (x < Config.screenWidth / 2) {
      this.keyPressed(97);
    }
    else {
      this.keyPressed(96);
    }

  }

  public void onCommand(int sourceId, int command) {
    // Dialogs.getInstance() must be a GameView, or this cast throws for every command.
    GameView view = (GameView) Dialogs.getInstance();
    if (command == 1) {
      // The level was already raised in state 3, so 19 here means level 18 was just cleared.
      if (LevelProgress.getInstance().getLevel() >= 19) {
        Dialogs.getInstance().switchScreen(5, 9, false);
      }
      else {
        GameImages.releaseGameImages();
        view.reset();
        Dialogs.getInstance().switchScreen(5, 6, false);
      }
    }

    if (command == 2) {
      // During play, command 2 asks first: its buttons send 5 to leave and 6 to resume.
      if (this.state == 1) {
        ConfirmDialog dialog = Dialogs.createConfirm(" ", "Bạn có muốn trở về Menu không",
                                                           "Có", 5,
                                                           "Không", 6, 1);
        Dialogs.getInstance().show(dialog);
        dialog.setListener(this);
      }
      else {
        Dialogs.getInstance().switchScreen(5, Config.mainMenuId, false);
      }
    }

    if (command == 5) {
      // Leaving from play passes true to switchScreen; otherwise screen 6 is opened.
      if (this.state == 1) {
        Dialogs.getInstance().switchScreen(5, Config.mainMenuId, true);
      }
      else {
        Dialogs.getInstance().switchScreen(5, 6, false);
      }

      Dialogs.getInstance().close();
    }

    if (command == 6) {
      // Staying resumes through the countdown rather than at once.
      this.setState(6);
      Dialogs.getInstance().close();
    }

    if (command == 3) {
      view.reset();
      Dialogs.getInstance().switchScreen(5, 5, false);
    }

    if (command == 4) {
      // The bag gets this screen as its catalog, and play drops into the countdown state.
      this.bag.setCatalog(this);
      Dialogs.getInstance().show(this.bag);
      this.setState(6);
    }

    if (command == 7) {
      Dialogs.getInstance().close();
    }

    if (command == 9) {
      this.setState(6);
      Dialogs.getInstance().close();
    }

    // Accepting the wheel offer switches to screen 10.
    if (command == 8) {
      Dialogs.getInstance().switchScreen(5, 10, true);
      Dialogs.getInstance().close();
    }

  }

  public void onPause() {
    // saveGame writes only in states 1 and 6, so a paused game that has ended is not stored.
    this.saveGame();
  }

  private int readBestScore() {
    // The best score is record 100 of the primary store, read as an int from offset 0; a missing
    // record counts as 0.
    if (RecordStore.has(Settings.primaryStore, 100)) {
      return ByteCodec.toInt(RecordStore.read(Settings.primaryStore, 100), 0);
    }
    else {
      return 0;
    }
  }

  private boolean saveBestScore(int score) {
    // Only a strictly higher score is written, e.g. a best of 500 and a score of 500 return false;
    // the store is closed either way.
    if (this.readBestScore() < score) {
      byte[] data = ByteCodec.toBytes(score);
      RecordStore.write(Settings.primaryStore, 100, data);
      RecordStore.close(Settings.primaryStore);
      return true;
    }
    else {
      RecordStore.close(Settings.primaryStore);
      return false;
    }
  }

  public void saveGame() {
    System.out.println("----------- SAVE GAME ");
    System.out.println(this.state);
    // Ended rounds have already deleted the record in setState, so only play and the countdown are
    // saved.
    if (this.state == 1 || this.state == 6) {
      // Each writer returns the next free offset, so the write order here must match loadGame
      // exactly; only bytes 0 to offset are stored.
      byte[] data = new byte[3200];
      int offset = 0;
      data[offset++] = GameActor.toByte(this.wheelOffered);
      offset = this.board.saveState(data, offset);
      offset = this.boardRight.saveState(data, offset);
      offset = this.paddle.saveState(data, offset);
      offset = this.roundTimer.writeState(data, offset);
      offset = this.reelTimer.writeState(data, offset);
      offset = this.reversedTimer.writeState(data, offset);
      offset = this.fruitKindTimer.writeState(data, offset);
      offset = this.panel.saveState(data, offset);
      offset = this.meter.saveState(data, offset);
      offset = this.scoreBar.writeState(data, offset);
      offset = this.bonusCell.writeState(data, offset);
      // The special cell is written before the LevelData state, and loadGame reads them in the
      // same order.
      offset = LevelData.writeState(data, this.specialCell.writeState(data, offset));
      offset = this.marker.saveState(data, offset);
      offset = this.camera.writeState(data, offset);

      int i;
      for (i = 0; i < this.cells.length; ++i) {
        offset = this.cells[i].writeState(data, offset);
      }

      for (i = 0; i < this.hitters.length; ++i) {
        offset = this.hitters[i].saveState(data, offset);
      }

      for (i = 0; i < this.fruits.length; ++i) {
        offset = this.fruits[i].saveState(data, offset);
      }

      for (i = 0; i < this.reels.length; ++i) {
        offset = this.reels[i].saveState(data, offset);
      }

      for (i = 0; i < this.prizes.length; ++i) {
        offset = this.prizes[i].saveState(data, offset);
      }

      RecordStore.write(Settings.secondaryStore, 1001, data, 0, offset);
      RecordStore.close(Settings.secondaryStore);
    }
  }

  /**
   * Must run after buildWorld, since it fills the objects already built rather than creating them.
   */
  public boolean loadGame() {
    if (RecordStore.has(Settings.secondaryStore, 1001)) {
      System.out.println("------------ LOAD GAME");
      byte[] data = RecordStore.read(Settings.secondaryStore, 1001);
      int offset = 0;
      this.wheelOffered = GameActor.toBoolean(data[offset++]);
      offset = this.board.loadState(data, offset);
      offset = this.boardRight.loadState(data, offset);
      offset = this.paddle.loadState(data, offset);
      offset = this.roundTimer.readState(data, offset);
      offset = this.reelTimer.readState(data, offset);
      offset = this.reversedTimer.readState(data, offset);
      offset = this.fruitKindTimer.readState(data, offset);
      offset = this.panel.loadState(data, offset);
      offset = this.meter.loadState(data, offset);
      offset = this.scoreBar.readState(data, offset);
      offset = this.bonusCell.readState(data, offset);
      offset = LevelData.readState(data, this.specialCell.readState(data, offset));
      offset = this.marker.loadState(data, offset);
      offset = this.camera.readState(data, offset);

      int i;
      for (i = 0; i < this.cells.length; ++i) {
        offset = this.cells[i].readState(data, offset);
      }

      for (i = 0; i < this.hitters.length; ++i) {
        offset = this.hitters[i].loadState(data, offset);
      }

      for (i = 0; i < this.fruits.length; ++i) {
        offset = this.fruits[i].loadState(data, offset);
      }

      for (i = 0; i < this.reels.length; ++i) {
        offset = this.reels[i].loadState(data, offset);
      }

      for (i = 0; i < this.prizes.length; ++i) {
        offset = this.prizes[i].loadState(data, offset);
      }

      // The score digit image is set to match the restored score, as update does during play.
      if (this.scoreBar.getScore() >= this.scoreBar.target) {
        this.scoreBar.scoreDigits.setImage(GameImages.numGoal);
      }
      else {
        this.scoreBar.scoreDigits.setImage(GameImages.number);
      }

      // A saved game is resumed only once
      RecordStore.delete(Settings.secondaryStore, 1001);
      RecordStore.close(Settings.secondaryStore);
      return true;
    }
    else {
      return false;
    }
  }

  private void deleteSavedGame() {
    RecordStore.delete(Settings.secondaryStore, 1001);
    RecordStore.close(Settings.secondaryStore);
  }

  public boolean useItem(int item) {
    // Item 0 shields every hitter that is visible, not fallen and not already shielded; if none
    // qualifies, the method returns false.
    if (item == 0 && this.bag.itemCounts[item] > 0) {
      boolean secondReady = this.hitters[1].isVisible() && this.hitters[1].getState() != 6 && !
          this.hitters[1].rescued;
      boolean firstReady = this.hitters[0].isVisible() && this.hitters[0].getState() != 6 && !
          this.hitters[0].rescued;
      if (secondReady && firstReady) {
        this.hitters[0].beginRescue();
        this.hitters[1].beginRescue();
        return true;
      }

      if (secondReady) {
        this.hitters[1].beginRescue();
        return true;
      }

      if (firstReady) {
        this.hitters[0].beginRescue();
        return true;
      }
    }

    // Item 1 always returns true, but adds 30 to the round timer only when the bag holds one.
    if (item == 1) {
      if (this.bag.itemCounts[item] > 0) {
        this.roundTimer.addValue(30);
      }

      return true;
    }
    else if (item == 2 && this.bag.itemCounts[item] > 0 && this.paddle.getSpeed() != 8) {
      this.paddle.setSpeed(8);
      return true;
    }
    else if (item == 3 && this.bag.itemCounts[item] > 0 && !this.paddle.lengthened) {
      this.paddle.lengthen();
      return true;
    }
    else {
      return false;
    }
  }

  public boolean acceptsItems() {
    return true;
  }

  public void onExit() {
    // Leaving the screen sets the mode to the main menu id and resets the settings.
    Settings.setMode(Config.mainMenuId);
    Settings.reset();
  }

  public void backToMenu() {
    Dialogs.getInstance().switchScreen(5, Config.mainMenuId, false);
  }
}
