/*
 * Draws and animates a tile-matching board as a scene2d Group over a Board model, on a 72-pixel
 * grid where column 0 is the top row and screen y is (height - 1 - column) * 72. buildBoard lays
 * out background cells, borders, five stacked layers and one BoosterTile per filled cell. The
 * per-frame act method runs a state machine: Match removes the matched cells, and Effect waits for
 * the special and action layers to empty before it resets cells, runs the model's gravity and
 * animates the falls. Fall waits for fallingCount to reach zero, then collects bottom-row
 * specials, rates the combo and returns to Wait or AutoMove. removeCookie and damageCrate null the
 * actor slot and clear the model cell together, and boosters add effect actors that hold the
 * machine in Effect until they remove themselves.
 */
package app.board;

import app.orbit.OrbitAction;
import app.game.util.ActionRunner;
import app.game.util.Assets;
import app.assets.Tuning;
import app.audio.SoundManager;
import app.audio.SoundManager.SoundEffect;
import app.effects.AnimationEffect;
import app.effects.LeftThunderEffect;
import app.effects.RightThunderEffect;
import app.effects.WaveClearEffect;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import game.grid.Board;
import game.grid.LevelConfig.GameMode;
import game.grid.GameListener.UiCallbacks;
import game.grid.MatchList;
import game.grid.Point;
import game.grid.Square;
import java.util.ArrayList;
import java.util.Collections;

public class GameBoard extends Group {
  Point touchPoint;

  /**
   * Points to be cleared when act is in Match. The Special booster also reads it, so cells already
   * listed are not added to the color-pop list.
   */
  MatchList matches;

  /**
   * Number of fall animations still running. dropCookies sets it and CounterDecrementRunnable is
   * queued at the end of each one; act leaves Fall only when it reads 0.
   */
  int fallingCount;

  /**
   * Returned by getCookie when existing is false. Allocated in buildBoard at width by height.
   */
  private PlaceholderButton[][] cellViews;

  /**
   * Tile actors indexed [row][column], matching level.getCell. An entry is null where the cell is
   * a Hole or sqEmpty, or where the tile has been removed.
   */
  private BoosterTile[][] cookies;

  /**
   * Scratch grid for dropCookies. Destinations are written here first, so that a tile landing in a
   * cell cannot be read again as the source of another tile in the same pass.
   */
  private BoosterTile[][] newCookies;

  /**
   * Particle backdrop in the effect layer. It is hidden while a help dialog is shown.
   */
  ParticleEffectActor starSky;

  TextureImage blurOverlay;

  Group helpDialog;

  /**
   * Pulsing icon placed above the board. It is visible only while the Power booster's double score
   * runs in Puzzle mode.
   */
  private TextureActor powerIcon;

  /**
   * Layers are added in this order, so later ones draw on top: tiles, then effects, then specials,
   * then labels, then actions. act waits for both specialLayer and actionLayer to be empty before
   * it moves on from Effect.
   */
  private Group boardLayer;

  private Group effectLayer;

  private Group specialLayer;

  private Group labelLayer;

  private Group actionLayer;

  /**
   * Points of the current hint or help group. clearHighlight resets their actors and empties the
   * list.
   */
  MatchList highlighted = new MatchList();

  UiCallbacks listener = null;

  /**
   * Count of basic tiles removed since the last reset. Each removal scores combo * 5 *
   * scoreMultiplier, and showScoreRating turns the total into a rating.
   */
  private int combo = 0;

  private boolean autoPlay = false;

  /**
   * While true, AutoMove fires one remaining special per tick. It turns false when activateSpecial
   * finds none.
   */
  private boolean autoMoveReady = false;

  /**
   * Ticks that AutoMove waits before it re-arms autoMoveReady. When it is 0 and nothing is ready,
   * AutoMove goes to Finish.
   */
  private int autoMoveSteps = 0;

  /**
   * Either 1 or 2. The Power booster sets 2, and act drops it back to 1 when boostTimer runs out.
   */
  private int scoreMultiplier = 1;

  /**
   * Seconds of double score left. It counts down in act in every state.
   */
  private double boostTimer = 0.0d;

  /**
   * Time since the last boost jiggle. shakeCookies runs each time it passes 0.1 s.
   */
  private double boostShakeTimer = 0.0d;

  private State defaultState = State.None;

  /**
   * Running count of match rounds, used only to pick among four match sounds.
   */
  private int matchCount = 0;

  /**
   * Final landing cell of the first CookieStar that drops in while helpCookieMan is set. Once set,
   * it makes act show the Cookie Man help after each fall.
   */
  Point starPos = null;

  Board level;

  /**
   * Seconds spent in the current state. Each transition resets it to 0.
   */
  double stateTimer;

  /**
   * Idle seconds in Wait. A hint is shown each time it reaches 7.
   */
  private double waitTimer;

  State state;

  /**
   * Read from the shared preferences key IsHelpPlay, default true. While set, the first-play match
   * help is shown and the idle hints are suppressed.
   */
  boolean helpPlay;

  /**
   * Vertical position of the help dialog in board pixels. It is computed from the highlighted
   * group or from starPos.
   */
  private float helpY;

  boolean helpCookieMan;

  /**
   * Places the first-play help dialog near a group of three. It repeats the search while the group
   * spans both the top row (minColumn 0) and the bottom row. When the group does not start at the
   * top, the dialog sits 10 px above it; for example, with height 9 and minColumn 3, helpY = (8 -
   * 2) * 72 + 10 = 442. Otherwise it sits 232 px below the bottom edge of the lowest cell; for
   * example, maxColumn 2 gives 6 * 72 - 232 = 200.
   */
  public GameBoard(Board board) {
    this.level = board;
    this.matchCount = 0;
    this.stateTimer = 0.0d;
    this.waitTimer = 0.0d;
    this.state = this.defaultState;
    this.helpPlay = com.galravo.cookieblast.CookieBlastGame.prefs.getBoolean("IsHelpPlay", true);
    if (this.helpPlay) {
      int maxColumn;
      do {
        this.highlighted = this.level.findGroupOfSize(3);
        // minColumn starts at the bottom index and maxColumn at 0, so each point in the group can
        // only pull them outward. An empty group leaves minColumn at height - 1, which ends the
        // loop.
        int minColumn = this.level.height - 1;
        maxColumn = 0;
        for (int index = 0; index < this.highlighted.size(); index++) {
          if (this.highlighted.get(index).column > maxColumn) {
            maxColumn = this.highlighted.get(index).column;
          }
          if (this.highlighted.get(index).column < minColumn) {
            minColumn = this.highlighted.get(index).column;
          }
        }
        // A minimum column of at least 1 means there is a row above the group, so the dialog can
        // go there.
        if (minColumn >= 1) {
          this.helpY = ((this.level.height - 1) - (minColumn - 1)) * 72.0f;
          this.helpY += 10.0f;
          this.helpCookieMan = com.galravo.cookieblast.CookieBlastGame.prefs.getBoolean("IsHelpCookieMan", true);
          return;
        }
      } while (maxColumn >= this.level.height - 1);
      this.helpY = (this.level.height - 1) - maxColumn;
      this.helpY *= 72.0f;
      this.helpY -= 212.0f;
      this.helpY -= 20.0f;
    }
    // This is reached when helpPlay is false or the dialog goes below the group. The early return
    // above reads the same key itself.
    this.helpCookieMan = com.galravo.cookieblast.CookieBlastGame.prefs.getBoolean("IsHelpCookieMan", true);
  }

  /**
   * Does nothing if the screen is touched or the board is not waiting, and then restarts the idle
   * timer. Otherwise it replaces highlighted with a fresh group of three and adds a blink action
   * to each tile. An empty group leaves highlighted as it was.
   */
  private void showHint() {
    if (Gdx.input.isTouched() || this.state != State.Wait) {
      this.waitTimer = 0.0d;
      return;
    }
    MatchList group = this.level.findGroupOfSize(3);
    if (!group.isEmpty()) {
      this.highlighted = group;
      for (int i = 0; i < this.highlighted.size(); i++) {
        Actor cookie = getCookie(this.highlighted.get(i).row, this.highlighted.get(i).column, true);
        if (cookie instanceof BoosterTile) {
          cookie.addAction(ActionRunner.blink(0.4f, 3));
        }
      }
    }
  }

  /**
   * Scans columns of cells in order and removes the first unlocked basic tile that is icon_special
   * or has a multiplier above 1, which fires its booster through removeCookie. Firing one per call
   * lets AutoMove pass through Effect and Fall between boosters. It returns false when none is
   * left.
   */
  private boolean activateSpecial() {
    Square square;
    for (int row = 0; row < this.level.width; row++) {
      for (int column = 0; column < this.level.height; column++) {
        square = this.level.getCell(row, column);
        if (Square.isBasicType(square.getType()) && !square.locked
            && (square.isType(Square.TileType.icon_special) || square.multiplier > 1)) {
          removeCookie(row, column, false, true);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Each tile moves 3 px and back within 0.1 s. Half the time the move is horizontal, left or
   * right; otherwise it is vertical, and a second coin toss picks up (+3) or down (-3).
   */
  private void shakeCookies() {
    for (int row = 0; row < this.level.width; row++) {
      for (int column = 0; column < this.level.height; column++) {
        if (this.cookies[row][column] != null) {
          float dx = 0.0f;
          float dy = -3.0f;
          if (MathUtils.randomBoolean()) {
            dx = MathUtils.randomBoolean() ? -3.0f : 3.0f;
            dy = 0.0f;
          } else if (!MathUtils.randomBoolean()) {
            dy = 3.0f;
          }
          this.cookies[row][column].addAction(Actions.sequence(Actions.moveBy(dx, dy, 0.05f), Actions.moveBy(-dx, -dy, 0.05f)));
        }
      }
    }
  }

  /**
   * Undoes the blink on every highlighted tile by clearing its actions, rotation and tint, then
   * empties the list. It also restarts the idle timer, so the next hint waits another 7 s.
   */
  final void clearHighlight() {
    this.waitTimer = 0.0d;
    for (int i = 0; i < this.highlighted.size(); i++) {
      Actor cookie = getCookie(this.highlighted.get(i).row, this.highlighted.get(i).column, true);
      if (cookie instanceof BoosterTile) {
        cookie.clearActions();
        cookie.setRotation(0.0f);
        cookie.setColor(1.0f, 1.0f, 1.0f, 1.0f);
      }
    }
    this.highlighted.clear();
  }

  /**
   * Boards with fewer tile types are easier, so each type fewer than 5 takes 2 from the combo. For
   * example, a combo of 12 with typeCount 4 rates 12 - 2 = 10, which shows Perfect with a bonus of
   * 3. Ratings of 8 and 6 give Awesome (bonus 2) and Good (bonus 1); below 6 only the listener is
   * told.
   */
  private void showScoreRating() {
    int rating = this.combo - ((5 - this.level.level.typeCount) * 2);
    if (this.listener != null) {
      this.listener.onComboRating(rating);
    }
    if (rating >= 10) {
      SoundManager.getInstance().playSound(SoundEffect.Perfect);
      showBanner(Assets.atlas.findRegion("txt_perfect"), (this.level.height / 2) * 72.0f);
      if (this.listener != null) {
        this.listener.onBonus((this.level.width / 2) * 72.0f, (this.level.height / 2) * 72.0f, 3.0f);
      }
      return;
    }
    if (rating >= 8) {
      SoundManager.getInstance().playSound(SoundEffect.Awesome);
      showBanner(Assets.atlas.findRegion("txt_awesome"), (this.level.height / 2) * 72.0f);
      if (this.listener != null) {
        this.listener.onBonus((this.level.width / 2) * 72.0f, (this.level.height / 2) * 72.0f, 2.0f);
      }
      return;
    }
    if (rating >= 6) {
      SoundManager.getInstance().playSound(SoundEffect.Good);
      showBanner(Assets.atlas.findRegion("txt_good"), (this.level.height / 2) * 72.0f);
      if (this.listener != null) {
        this.listener.onBonus((this.level.width / 2) * 72.0f, (this.level.height / 2) * 72.0f, 1.0f);
      }
    }
  }

  /**
   * Moves tile actors to match the gravity result. Each busy cell carries its fall path in
   * fallPath: the entry at index 0 is the start and the last entry is the destination.
   * fallingCount counts the running animations, and CounterDecrementRunnable is queued at the end
   * of each one.
   */
  private void dropCookies() {
    // Clears the destination buffer so that no tile from an earlier drop carries over.
    this.fallingCount = 0;
    for (int row = 0; row < this.level.width; row++) {
      for (int column = this.level.height - 1; column >= 0; column--) {
        this.newCookies[row][column] = null;
      }
    }
    ParallelAction fadeIn = null;
    for (int row = 0; row < this.level.width; row++) {
      // Counts the new tiles in this board column. Each one waits 0.1 s longer before it appears,
      // so tiles entering from the top come in one after another.
      int enteringCount = 0;
      for (int column = this.level.height - 1; column >= 0; column--) {
        Square cell = this.level.getCell(row, column);
        if (cell.busy) {
          this.fallingCount++;
          Point point = cell.fallPath.get(0);
          Actor cookie;
          if (cell.marked) {
            // New cookie entering from above the board
            cookie = createCookie(row, column, point.row * 72.0f, (this.level.height - 1 - point.column) * 72.0f);
            this.boardLayer.addActor(cookie);
            if (this.helpCookieMan && cell.isType(Square.TileType.CookieStar) && this.starPos == null) {
              ArrayList<Point> path = cell.fallPath;
              this.starPos = path.get(path.size() - 1);
            }
          } else {
            cookie = getCookie(point.row, point.column, true);
            // The source slot is vacated at once. Destinations go into newCookies, and the merge
            // after the loop fills the slots again.
            this.cookies[point.row][point.column] = null;
          }
          if (cookie instanceof BoosterTile) {
            SequenceAction fall = Actions.sequence();
            if (cell.marked) {
              fall.addAction(Actions.alpha(0.0f));
              fall.addAction(Actions.delay(enteringCount * 0.1f));
              enteringCount++;
              fadeIn = Actions.parallel(Actions.alpha(1.0f, 0.05f));
            }
            for (int step = 1; step < cell.fallPath.size(); step++) {
              // A straight vertical step takes 0.1 s per cell, so a step from column 2 to 5 takes
              // 0.3 s. A sideways or diagonal step always takes 0.1 s.
              float duration = cell.fallPath.get(step).row == cell.fallPath.get(step - 1).row
                  ? (cell.fallPath.get(step).column - cell.fallPath.get(step - 1).column) * 0.1f
                  : 0.1f;
              // For a new tile, the first step is wrapped together with the fade-in. This works
              // because fadeIn was built in the marked branch above it.
              if (step == 1 && cell.marked) {
                fadeIn.addAction(Actions.moveTo(cell.fallPath.get(step).row * 72.0f,
                    (this.level.height - 1 - cell.fallPath.get(step).column) * 72.0f, duration));
                fall.addAction(fadeIn);
              } else {
                fall.addAction(Actions.moveTo(cell.fallPath.get(step).row * 72.0f,
                    (this.level.height - 1 - cell.fallPath.get(step).column) * 72.0f, duration));
              }
            }
            // Small landing bounce: 3 px up, then back down.
            fall.addAction(Actions.moveBy(0.0f, 3.0f, 0.03f, Interpolation.sineOut));
            fall.addAction(Actions.moveBy(0.0f, -3.0f, 0.03f, Interpolation.sineIn));
            this.newCookies[cell.fallPath.get(cell.fallPath.size() - 1).row][cell.fallPath.get(cell.fallPath.size() - 1).column] = (BoosterTile) cookie;
            fall.addAction(Actions.run(new CounterDecrementRunnable(this)));
            cookie.addAction(fall);
          }
        }
      }
    }
    // Only non-null destinations are copied in. Tiles that did not move keep their slots, and
    // vacated sources stay null.
    for (int row = 0; row < this.level.width; row++) {
      for (int column = this.level.height - 1; column >= 0; column--) {
        if (this.newCookies[row][column] != null) {
          this.cookies[row][column] = this.newCookies[row][column];
        }
      }
    }
  }

  /**
   * The first pass lays a checkerboard under each playable cell: white when row and column have
   * the same parity, black otherwise. Holes get no background. The second pass reaches one cell
   * beyond each side so that it can frame the board.
   */
  private void drawBoard() {
    for (int row = 0; row < this.level.width; row++) {
      for (int column = 0; column < this.level.height; column++) {
        float x = row * 72.0f;
        float y = ((this.level.height - 1) - column) * 72.0f;
        if (isInBoard(row, column)) {
          Actor textureImage;
          if ((row % 2 == 0 && column % 2 == 0) || (row % 2 == 1 && column % 2 == 1)) {
            textureImage = new TextureImage(Assets.atlas.findRegion("cell_white"));
          } else {
            textureImage = new TextureImage(Assets.atlas.findRegion("cell_black"));
          }
          textureImage.setPosition(x, y);
          textureImage.setSize(72.0f, 72.0f);
          addActor(textureImage);
        }
      }
    }
    // Borders and corners are drawn on the cells just outside the playable area
    for (int row = -1; row <= this.level.width; row++) {
      for (int column = -1; column <= this.level.height; column++) {
        float x = row * 72.0f;
        float y = ((this.level.height - 1) - column) * 72.0f;
        // For a cell outside the board or a hole, its eight neighbours decide the frame. An outer
        // corner is drawn where only a diagonal neighbour is playable. An inner corner is drawn
        // where two orthogonal neighbours meet, and otherwise edge strips cover each
        // orthogonal-and-diagonal pair.
        if (!isInBoard(row, column)) {
          boolean topLeft = isInBoard((row - 1), (column - 1));
          boolean top = isInBoard(row, (column - 1));
          boolean topRight = isInBoard((row + 1), (column - 1));
          boolean right = isInBoard((row + 1), column);
          boolean bottomRight = isInBoard((row + 1), (column + 1));
          boolean bottom = isInBoard(row, (column + 1));
          boolean bottomLeft = isInBoard((row - 1), (column + 1));
          boolean left = isInBoard((row - 1), column);
          Actor textureImage;
          if (!left && topLeft && !top) {
            textureImage = new TextureImage(Assets.atlas.findRegion("border_corner3"));
            textureImage.setPosition(x - 36.0f, y + 72.0f - 5.0f);
            addActor(textureImage);
          }
          if (!top && topRight && !right) {
            textureImage = new TextureImage(Assets.atlas.findRegion("border_corner4"));
            textureImage.setPosition(x + 72.0f - 5.0f, y + 72.0f - 5.0f);
            addActor(textureImage);
          }
          if (!right && bottomRight && !bottom) {
            textureImage = new TextureImage(Assets.atlas.findRegion("border_corner1"));
            textureImage.setPosition(x - 5.0f + 72.0f, y - 36.0f);
            addActor(textureImage);
          }
          if (!bottom && bottomLeft && !left) {
            textureImage = new TextureImage(Assets.atlas.findRegion("border_corner2"));
            textureImage.setPosition(x - 36.0f, y - 36.0f);
            addActor(textureImage);
          }
          if (left && top) {
            textureImage = new TextureImage(Assets.atlas.findRegion("corner3"));
            textureImage.setPosition(x - 1.0f, y + 36.0f);
            addActor(textureImage);
          } else {
            if (topLeft && top) {
              textureImage = new TextureImage(Assets.atlas.findRegion("border_bottom2"));
              textureImage.setPosition(x, y + 72.0f - 5.0f);
              addActor(textureImage);
            }
            if (left && topLeft) {
              textureImage = new TextureImage(Assets.atlas.findRegion("border_right2"));
              textureImage.setPosition(x - 1.0f, y + 36.0f);
              addActor(textureImage);
            }
          }
          if (top && right) {
            textureImage = new TextureImage(Assets.atlas.findRegion("corner4"));
            textureImage.setPosition(x + 36.0f, y + 36.0f);
            addActor(textureImage);
          } else {
            if (top && topRight) {
              textureImage = new TextureImage(Assets.atlas.findRegion("border_bottom2"));
              textureImage.setPosition(x + 36.0f, y + 72.0f - 5.0f);
              addActor(textureImage);
            }
            if (topRight && right) {
              textureImage = new TextureImage(Assets.atlas.findRegion("border_left2"));
              textureImage.setPosition(x + 72.0f - 5.0f, y + 36.0f);
              addActor(textureImage);
            }
          }
          if (right && bottom) {
            textureImage = new TextureImage(Assets.atlas.findRegion("corner1"));
            textureImage.setPosition(x + 36.0f, y - 1.0f);
            addActor(textureImage);
          } else {
            if (right && bottomRight) {
              textureImage = new TextureImage(Assets.atlas.findRegion("border_left2"));
              textureImage.setPosition(x + 72.0f - 5.0f, y);
              addActor(textureImage);
            }
            if (bottomRight && bottom) {
              textureImage = new TextureImage(Assets.atlas.findRegion("border_top2"));
              textureImage.setPosition(x + 36.0f, y - 1.0f);
              addActor(textureImage);
            }
          }
          if (bottom && left) {
            textureImage = new TextureImage(Assets.atlas.findRegion("corner2"));
            textureImage.setPosition(x - 1.0f, y - 1.0f);
            addActor(textureImage);
          } else {
            if (bottom && bottomLeft) {
              textureImage = new TextureImage(Assets.atlas.findRegion("border_top2"));
              textureImage.setPosition(x, y - 1.0f);
              addActor(textureImage);
            }
            if (bottomLeft && left) {
              textureImage = new TextureImage(Assets.atlas.findRegion("border_right2"));
              textureImage.setPosition(x - 1.0f, y);
              addActor(textureImage);
            }
          }
        } else {
          // For a playable cell, a grid line is centred on the bottom edge when the cell below is
          // playable, and on the left edge when the cell to the left is playable. Each inner edge
          // is therefore drawn once.
          Actor gridLine;
          if (isInBoard(row, column + 1)) {
            gridLine = new TextureImage(Assets.atlas.findRegion("line_horizon"));
            gridLine.setPosition(x, y - 1.5f);
            gridLine.setSize(72.0f, 3.0f);
            addActor(gridLine);
          }
          if (isInBoard(row - 1, column)) {
            gridLine = new TextureImage(Assets.atlas.findRegion("line_vertical"));
            gridLine.setPosition(x - 1.5f, y);
            gridLine.setSize(3.0f, 72.0f);
            addActor(gridLine);
          }
        }
      }
    }
  }

  /**
   * Needs starPos set and a tile in that slot. The blur is placed at the parent's origin to cover
   * the screen around the board. The star tile is moved in front of the blur, and the dialog is
   * added last so it draws over both.
   */
  private void showHelpDialog() {
    this.starSky.setVisible(false);
    this.blurOverlay = new TextureImage(Assets.atlas.findRegion("blur"));
    this.blurOverlay.setSize(760.0f, 1150.0f);
    this.blurOverlay.setPosition(-getX(), -getY());
    this.blurOverlay.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.alpha(1.0f, 0.2f)));
    this.boardLayer.addActor(this.blurOverlay);
    getCookie(this.starPos.row, this.starPos.column, true).toFront();
    this.helpDialog = new Group();
    this.helpDialog.setPosition(95.0f, this.helpY);
    this.helpDialog.addActor(new TextureImage(Assets.atlas.findRegion("help_dialog")));
    BitmapFont font = com.galravo.cookieblast.CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class);
    // The scale is set on the font instance held by the asset manager, so it stays on that font
    // after this dialog is built.
    font.getData().setScale(0.62f);
    Actor line = new TextLabel("Move the Cookie Man", font, TextLabel.Alignment.Center);
    line.setPosition(225.0f, 115.0f);
    this.helpDialog.addActor(line);
    line = new TextLabel("to the bottom to pass level.", font, TextLabel.Alignment.Center);
    line.setPosition(225.0f, 70.0f);
    this.helpDialog.addActor(line);
    this.helpDialog.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.alpha(1.0f, 0.2f)));
    this.boardLayer.addActor(this.helpDialog);
  }

  /**
   * Same layout as showHelpDialog, but every tile of the highlighted group blinks for
   * Integer.MAX_VALUE repeats and is brought above the blur.
   */
  private void showMatchHelp() {
    this.starSky.setVisible(false);
    this.blurOverlay = new TextureImage(Assets.atlas.findRegion("blur"));
    this.blurOverlay.setSize(760.0f, 1150.0f);
    this.blurOverlay.setPosition(-getX(), -getY());
    this.blurOverlay.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.alpha(1.0f, 0.2f)));
    this.boardLayer.addActor(this.blurOverlay);
    for (int i = 0; i < this.highlighted.size(); i++) {
      Actor cookie = getCookie(this.highlighted.get(i).row, this.highlighted.get(i).column, true);
      if (cookie instanceof BoosterTile) {
        cookie.addAction(ActionRunner.blink(0.4f, Integer.MAX_VALUE));
        cookie.toFront();
      }
    }
    this.helpDialog = new Group();
    this.helpDialog.setPosition(95.0f, this.helpY);
    this.helpDialog.addActor(new TextureImage(Assets.atlas.findRegion("help_dialog")));
    BitmapFont font = com.galravo.cookieblast.CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class);
    font.getData().setScale(0.56f);
    Actor line = new TextLabel("Tab 3 or more connected", font, TextLabel.Alignment.Center);
    line.setPosition(225.0f, 115.0f);
    this.helpDialog.addActor(line);
    line = new TextLabel("identical Cookie to remove them.", font, TextLabel.Alignment.Center);
    line.setPosition(225.0f, 70.0f);
    this.helpDialog.addActor(line);
    this.helpDialog.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.alpha(1.0f, 0.2f)));
    this.boardLayer.addActor(this.helpDialog);
  }

  /**
   * Looks for special tiles in the bottom row (column height - 1). When a listener exists, it
   * passes each one to the listener with its type and clears the model cell. A true result sends
   * act back to Effect so the gap is refilled.
   */
  private boolean collectBottomRow() {
    boolean collected = false;
    for (int i = 0; i < this.level.width; i++) {
      if (this.level.getCell(i, this.level.height - 1).isSpecial()) {
        if (this.listener != null) {
          this.listener.onCookieCollected(this.cookies[i][this.level.height - 1],
              this.level.getCell(i, this.level.height - 1).getType());
          this.level.clearCell(i, this.level.height - 1);
        }
        collected = true;
      }
    }
    return collected;
  }

  private void removeMatches() {
    // Cycles through four sounds: rounds 1, 5, 9 play Match1, and rounds 4, 8 play Match4.
    this.matchCount++;
    if (this.matchCount % 4 == 1) {
      SoundManager.getInstance().playSound(SoundEffect.Match1);
    } else if (this.matchCount % 4 == 2) {
      SoundManager.getInstance().playSound(SoundEffect.Match2);
    } else if (this.matchCount % 4 == 3) {
      SoundManager.getInstance().playSound(SoundEffect.Match3);
    } else {
      SoundManager.getInstance().playSound(SoundEffect.Match4);
    }
    // Restarting the combo makes the first tile of this round score 5 * multiplier, the next 10,
    // and so on.
    this.combo = 0;
    Collections.sort(this.matches, new CellOrderComparator(this));
    int size = this.matches.size();
    for (int i = 0; i < size; i++) {
      Point point = this.matches.get(i);
      removeCookie(point.row, point.column, false, true);
    }
  }

  /**
   * Each tile starts 640 px to the left and slides back into place over 1.5 s. Init waits the same
   * 1.5 s before it switches to Wait.
   */
  public void animateIn() {
    // -1080 degrees: three full turns while sliding in from the left
    float angle = -Math.round(2.8294212105225838d) * 360L;
    for (int row = 0; row < this.level.width; row++) {
      for (int column = 0; column < this.level.height; column++) {
        Actor cookie = getCookie(row, column, true);
        if (cookie != null) {
          cookie.setPosition(cookie.getX() - 640.0f, cookie.getY());
          cookie.addAction(Actions.parallel(Actions.rotateBy(angle, 1.5f),
              Actions.moveBy(640.0f, 0.0f, 1.5f, Interpolation.linear)));
        }
      }
    }
    this.stateTimer = 0.0d;
    this.state = State.Init;
  }

  /**
   * If the board is idle, AutoMove starts at once. Otherwise the next completed fall goes to
   * AutoMove because autoPlay is now set.
   */
  public void enableAutoPlay() {
    this.autoMoveReady = true;
    this.autoMoveSteps = 0;
    this.autoPlay = true;
    if (this.state == State.Wait) {
      this.stateTimer = 0.0d;
      this.state = State.AutoMove;
    }
  }

  /**
   * Must run before act or any removal, because it creates the layers and the tile arrays that
   * they use. drawBoard goes first so the background and frame sit under every layer.
   */
  public void buildBoard() {
    Square square;
    BoosterTile cookie;
    drawBoard();
    this.boardLayer = new Group();
    addActor(this.boardLayer);
    this.effectLayer = new Group();
    addActor(this.effectLayer);
    this.specialLayer = new Group();
    addActor(this.specialLayer);
    this.labelLayer = new Group();
    addActor(this.labelLayer);
    this.actionLayer = new Group();
    addActor(this.actionLayer);
    starSky = new ParticleEffectActor("effects/starSky.p", Assets.atlas);
    effectLayer.addActor(starSky);
    starSky.reset();
    cellViews = new PlaceholderButton[level.width][level.height];
    cookies = new BoosterTile[level.width][level.height];
    newCookies = new BoosterTile[level.width][level.height];
    for (int row = 0; row < this.level.width; row++) {
      for (int column = 0; column < this.level.height; column++) {
        float x = row * 72.0f;
        float y = ((this.level.height - 1) - column) * 72.0f;
        square = this.level.getCell(row, column);
        // Holes and sqEmpty cells get no tile, so their cookies entries stay null.
        if (!square.isType(Square.TileType.Hole) && !this.level.getCell(row, column).isType(Square.TileType.sqEmpty)) {
          cookie = createCookie(row, column, x, y);
          this.cookies[row][column] = cookie;
          this.boardLayer.addActor(cookie);
        }
      }
    }
    setTouchable(Touchable.enabled);
    addListener(new BoardTouchListener(this));
    this.powerIcon = new TextureActor(Assets.atlas.findRegion("power2"));
    // The icon sits just above the top row of tiles.
    this.powerIcon.setPosition(88.0f, this.level.height * 72.0f - 5.0f);
    this.powerIcon.setVisible(false);
    ActionRunner.pulse(this.powerIcon);
    addActor(this.powerIcon);
  }

  /**
   * Each hit takes one ice level. The connected flag limits a cell to one hit until
   * resetCells runs. The cell unlocks only when both the ice and the chain reach 0.
   */
  private void damageIce(int row, int column) {
    // Skips cells with no ice and cells already hit since the last resetCells.
    Square cell = this.level.getCell(row, column);
    if (cell.iceLevel > 0 && !cell.connected) {
      cell.connected = true;
      cell.iceLevel--;
      Actor cookie = getCookie(row, column, true);
      if (cookie instanceof BoosterTile) {
        ((BoosterTile) cookie).addIce(cell);
      }
      SoundManager.getInstance().playSound(SoundEffect.Break);
      if (cell.iceLevel != 0 || cell.chainLevel != 0) {
        return;
      }
      cell.locked = false;
    }
  }

  private void damageCrate(int row, int column) {
    // A crate loses one level per hit and accepts at most one hit per cell until resetCells runs.
    // At level 0 its tile fades out and both the slot and the cell are cleared, so gravity fills
    // it. Clearing happens only when the slot holds a BoosterTile.
    Square cell = this.level.getCell(row, column);
    if (cell.lockLevel > 0 && !cell.connected) {
      cell.connected = true;
      cell.lockLevel -= 1;
      Actor cookie = getCookie(row, column, true);
      if (cookie instanceof BoosterTile) {
        BoosterTile boosterTile = (BoosterTile) cookie;
        if (cell.lockLevel == 0) {
          cell.locked = false;
          boosterTile.fadeOutAndRemove();
          this.cookies[row][column] = null;
          this.level.clearCell(row, column);
        }
      }
    }
  }

  /**
   * The effect lives in actionLayer, so the board stays in Effect until the effect removes itself.
   */
  private void addThunderV(Point point) {
    this.actionLayer.addActor(new RightThunderEffect(point, this.level.width, this.level.height,
        new CellDragListener(this, point), new NoOpCallback(this)));
    SoundManager.getInstance().playSound(SoundEffect.Thunder);
  }

  /**
   * Inverse of the board layout. With height 9, (150, 100) gives row 2 and column 8 - 1 = 7. The
   * int cast truncates toward zero, so x between -72 and 0 still gives row 0.
   */
  public Point toBoardPos(float x, float y) {
    return new Point((int) (x / 72), this.level.height - 1 - ((int) (y / 72)));
  }

  /**
   * Unlike ice and crates, chains have no connected check, so several hits in one turn each
   * remove a layer.
   */
  private void damageChain(int row, int column) {
    // Removes a chain layer and updates the tile. The cell unlocks and the listener is told only
    // when the last layer goes.
    Square cell = this.level.getCell(row, column);
    if (cell.chainLevel > 0) {
      cell.chainLevel--;
      Actor cookie = getCookie(row, column, true);
      if (cookie instanceof BoosterTile) {
        ((BoosterTile) cookie).addChain(cell);
      }
      SoundManager.getInstance().playSound(SoundEffect.Break);
      if (cell.chainLevel != 0) {
        return;
      }
      cell.locked = false;
      if (this.listener != null) {
        this.listener.onChainCleared((BoosterTile) cookie);
      }
    }
  }

  /**
   * Fires the cell's booster after its tile is removed. Time gives a bonus of 5 at the cell's
   * position. Boom and the two thunders add effects to actionLayer. Special clears every tile of
   * the same type not already in matches. Power doubles the score for Tuning.boostStep seconds,
   * and each further Power adds to the time left.
   */
  private void activateSpecialAt(int row, int column) {
    Square cell = this.level.getCell(row, column);
    switch (cell.booster) {
    case Time:
      float x = row * 72.0f;
      float y = (this.level.height - 1 - column) * 72.0f;
      if (this.listener != null) {
        this.listener.onBonus(x, y, 5.0f);
      }
      break;
    case Boom:
      addBoomEffect(new Point(row, column));
      break;
    case ThunderH:
      addThunderH(new Point(row, column));
      break;
    case ThunderV:
      addThunderV(new Point(row, column));
      break;
    case Special:
      SoundManager.getInstance().playSound(SoundEffect.ColorPop);
      MatchList matchList = new MatchList();
      for (int otherRow = 0; otherRow < this.level.width; otherRow++) {
        for (int otherColumn = 0; otherColumn < this.level.height; otherColumn++) {
          // Cells already queued in matches are skipped so that no tile is removed twice.
          if (this.level.getCell(otherRow, otherColumn).sameTypeAs(cell) && !this.matches.hasMatch(new Point(otherRow, otherColumn))) {
            matchList.add(new Point(otherRow, otherColumn));
          }
        }
      }
      explodeColorPop(new Point(row, column), matchList);
      break;
    case Power:
      SoundManager.getInstance().playSound(SoundEffect.Awesome);
      if (this.scoreMultiplier > 1) {
        this.boostTimer += Tuning.boostStep;
      } else {
        this.boostTimer = Tuning.boostStep;
        // The banner is shown only when the boost starts. With height 9 its y is (648 - 366) / 2 =
        // 141.
        showBanner(Assets.atlas.findRegion("txt_doublescore"), ((this.level.height * 72.0f) - 366.0f) / 2.0f);
      }
      // Restarting the shake timer makes the first jiggle come 0.1 s after activation.
      this.boostShakeTimer = 0.0d;
      this.scoreMultiplier = 2;
      if (this.level.level.mode == GameMode.Puzzle) {
        this.powerIcon.setVisible(true);
      }
      break;
    default:
      break;
    }
  }

  private BoosterTile createCookie(int row, int column, float x, float y) {
    BoosterTile boosterTile = new BoosterTile(this.level.getCell(row, column));
    boosterTile.setPosition(x, y);
    return boosterTile;
  }

  /**
   * Advances the board state machine one frame. Only Init, Wait, Match, Effect, Fall, AutoMove,
   * Finish and RefreshFail are handled; any other state leaves the board idle apart from the boost
   * countdown.
   */
  @Override
  public void act(float deltaTime) {
    super.act(deltaTime);
    if (this.state == State.Wait) {
      this.waitTimer += deltaTime;
      // Idle hints appear every 7 s, but only once the first-play help is off.
      if (this.waitTimer >= 7.0d && !this.helpPlay) {
        this.waitTimer = 0.0d;
        showHint();
      }
    } else if (this.state == State.Match) {
      this.stateTimer += deltaTime;
      // The threshold is 0, so the step runs on the first frame spent in this state.
      if (this.stateTimer >= 0.0d) {
        removeMatches();
        this.stateTimer = 0.0d;
        this.state = State.Effect;
      }
    } else if (this.state == State.Effect && !this.specialLayer.hasChildren() && !this.actionLayer.hasChildren()) {
      this.stateTimer += deltaTime;
      if (this.stateTimer >= 0.0d) {
        // Cell flags are reset before gravity runs, because dropCells sets busy, marked and
        // fallPath, and dropCookies reads those fields.
        this.level.resetCells();
        this.level.dropCells();
        dropCookies();
        this.stateTimer = 0.0d;
        this.state = State.Fall;
      }
    } else if (this.state == State.Fall && this.fallingCount == 0) {
      this.stateTimer += deltaTime;
      if (this.stateTimer >= 0.0d) {
        // Places the Cookie Man help below the star's landing cell, or above it when the star is
        // on the bottom row. The offsets are the same as in the constructor.
        if (this.helpCookieMan && this.starPos != null) {
          if (this.starPos.column < this.level.height - 1) {
            this.helpY = (this.level.height - 1) - (this.starPos.column);
            this.helpY *= 72.0f;
            this.helpY -= 212.0f;
            this.helpY -= 20.0f;
          } else {
            this.helpY = (this.level.height - 1) - (this.starPos.column - 1);
            this.helpY *= 72.0f;
            this.helpY += 10.0f;
          }
          showHelpDialog();
        }
        // Specials that reached the bottom row are collected first. Returning to Effect lets the
        // board refill before any rating.
        if (collectBottomRow()) {
          this.stateTimer = 0.0d;
          this.state = State.Effect;
        } else {
          boolean pairsGrown = false;
          // When the search for a group of three returns fewer than 3 points, pairs are grown in
          // the model and their tiles redrawn. A hint is then shown at once in Wait.
          if (this.level.findGroupOfSize(3).size() < 3) {
            MatchList pairs = this.level.findGroupOfSize(2);
            this.level.growSelection(pairs);
            for (int i = 0; i < pairs.size(); i++) {
              Actor cookie = getCookie(pairs.get(i).row, pairs.get(i).column, true);
              if (cookie instanceof BoosterTile) {
                ((BoosterTile) cookie).addMain(this.level.getCell(pairs.get(i).row, pairs.get(i).column));
              }
            }
            pairsGrown = true;
          }
          showScoreRating();
          this.stateTimer = 0.0d;
          if (!this.autoPlay) {
            this.combo = 0;
            this.level.resetCells();
            this.state = State.Wait;
            if (pairsGrown) {
              showHint();
            }
          } else {
            this.state = State.AutoMove;
          }
        }
      }
    } else if (this.state == State.AutoMove) {
      // Ticks every 0.2 s. Setting combo to 1 makes the first auto-fired tile score 10 *
      // multiplier, since removeCookie increments combo before scoring.
      this.stateTimer += deltaTime;
      if (this.stateTimer >= 0.2f) {
        this.combo = 1;
        if (this.autoMoveReady) {
          this.autoMoveReady = activateSpecial();
          if (this.autoMoveReady) {
            this.stateTimer = 0.0d;
            this.state = State.Effect;
          }
        } else if (this.autoMoveSteps > 0) {
          this.autoMoveSteps--;
          if (this.autoMoveSteps == 0) {
            this.autoMoveReady = true;
          }
          this.stateTimer = 0.0d;
        } else {
          this.stateTimer = 0.0d;
          this.state = State.Finish;
        }
      }
    } else if (this.state == State.Finish) {
      this.stateTimer += deltaTime;
      // Without a listener the board stays in Finish and keeps counting. The same holds for
      // RefreshFail below.
      if (this.stateTimer >= 1.0d && this.listener != null) {
        this.listener.onFinish();
        this.state = State.None;
      }
    } else if (this.state == State.RefreshFail) {
      this.stateTimer += deltaTime;
      if (this.stateTimer >= 0.3f && this.listener != null) {
        this.listener.onRefreshFailed();
        this.state = State.None;
      }
    } else if (this.state == State.Init) {
      this.stateTimer += deltaTime;
      if (this.stateTimer >= 1.5d) {
        this.state = State.Wait;
        if (this.listener != null) {
          this.listener.onBoardReady();
        }
        if (this.helpPlay) {
          showMatchHelp();
        }
      }
    }
    // The boost runs in every state. Expiry restores single score and hides the icon, and while it
    // lasts the tiles jiggle every 0.1 s.
    if (this.scoreMultiplier > 1) {
      this.boostTimer -= deltaTime;
      if (this.boostTimer <= 0.0d) {
        this.scoreMultiplier = 1;
        this.powerIcon.setVisible(false);
      }
      this.boostShakeTimer += deltaTime;
      if (this.boostShakeTimer > 0.1f) {
        this.boostShakeTimer = 0.0d;
        shakeCookies();
      }
    }
  }

  /**
   * Centres a 532 by 461 blast on the cell's centre; for cell (2, 3) with height 9, that is (180,
   * 396). The blast is added to actionLayer and the nearby tiles are knocked outward.
   */
  private void addBoomEffect(Point point) {
    Point origin = new Point(point);
    float centerX = (origin.row + 0.5f) * 72.0f;
    float centerY = (this.level.height - 1 - origin.column + 0.5f) * 72.0f;
    WaveClearEffect waveClearEffect = new WaveClearEffect(Assets.animations.createSprites("boom"), origin,
        new CellDragListener(this, origin), new NoOpCallback(this));
    waveClearEffect.setSize(532.0f, 461.0f);
    waveClearEffect.setPosition(centerX - (waveClearEffect.getWidth() / 2.0f), centerY - (waveClearEffect.getHeight() / 2.0f)
      );
    this.actionLayer.addActor(waveClearEffect);
    SoundManager.getInstance().playSound(SoundEffect.Explostion);
    shakeAround(point);
  }

  private void addThunderH(Point point) {
    this.actionLayer.addActor(new LeftThunderEffect(point, this.level.width, this.level.height,
        new CellDragListener(this, point), new NoOpCallback(this)));
    SoundManager.getInstance().playSound(SoundEffect.Thunder);
  }

  /**
   * Covers rows from 4 before to 4 after the centre and columns from 4 before to 3 after, skipping
   * the 3 by 3 block around it. The push is 72 divided by the distance and points away from the
   * centre: 36 px at distance 2 and 18 px at distance 4. Because a higher column is lower on
   * screen, dy is negated.
   */
  private void shakeAround(Point point) {
    for (int row = point.row - 4; row <= point.row + 4; row++) {
      for (int column = point.column - 4; column < point.column + 4; column++) {
        if ((row < point.row - 1 || row > point.row + 1 || column < point.column - 1 || column > point.column + 1)
            && this.level.inBounds(row, column)
            && this.cookies[row][column] != null) {
          float dy = 0.0f;
          float dx = 0.0f;
          if (row != point.row) {
            dx = 72.0f / (row - point.row);
          }
          if (column != point.column) {
            dy = -72.0f / (column - point.column);
          }
          this.cookies[row][column].addAction(Actions.sequence(Actions.moveBy(dx, dy, 0.3f, Interpolation.bounceOut),
              Actions.delay(0.15f), Actions.moveBy(-dx, -dy, 0.3f, Interpolation.bounceOut)));
        }
      }
    }
  }

  /**
   * Centres the banner horizontally within 576 px and pops it into labelLayer.
   */
  private void showBanner(TextureRegion banner, float y) {
    Actor textureActor = new TextureActor(banner);
    textureActor.setPosition((576.0f - textureActor.getWidth()) / 2.0f, y);
    ActionRunner.popIn(textureActor);
    this.labelLayer.addActor(textureActor);
  }

  /**
   * Locked cells with a lock level other than 1 absorb the hit in this order: ice, then
   * chain, then crate. Otherwise a basic tile scores combo * 5 * multiplier. For example, the
   * third tile under a 2x boost scores 30. A basic tile then loses a jelly layer if it has one, or
   * else is removed and its booster fires.
   */
  void removeCookie(int row, int column, boolean fromColorPop, boolean addScore) {
    Square cell = this.level.getCell(row, column);
    // Locked cells with lock level 1 fall through and are treated as unlocked. A locked cell with
    // no ice, chain or crate left takes no effect at all.
    if (cell.locked && cell.lockLevel != 1) {
      if (cell.iceLevel > 0) {
        damageIce(row, column);
        return;
      } else if (cell.chainLevel > 0) {
        damageChain(row, column);
        return;
      } else {
        if (cell.lockLevel > 0) {
          damageCrate(row, column);
          return;
        }
        return;
      }
    }
    if (Square.isBasicType(cell.getType())) {
      this.combo++;
      showScorePopup(this.combo * 5 * this.scoreMultiplier, row, column, cell.getType());
      if (cell.layers > 0) {
        cell.layers--;
        // Each jelly layer removed lowers the level's target count.
        this.level.target--;
        Actor cookie = getCookie(row, column, true);
        if (cookie instanceof BoosterTile) {
          ((BoosterTile) cookie).addMain(cell);
        }
        if (this.listener != null) {
          this.listener.onJellyCleared(cookie);
        }
        SoundManager.getInstance().playSound(SoundEffect.GetJelly);
        return;
      }
      // Past this point the jelly is gone, so the tile itself leaves.
      Actor cookie = getCookie(row, column, true);
      if (cookie instanceof BoosterTile) {
        // Specials already matched this turn are only flagged, not removed yet
        if ((cell.multiplier > 1 || cell.isType(Square.TileType.icon_special)) && cell.matched) {
          cell.processed = true;
          return;
        }
        if (this.listener != null) {
          this.listener.onCookieRemoved((BoosterTile) cookie, cell.getType(),
              this.scoreMultiplier == 2);
        }
        // Tiles of a goal type are passed to the listener instead of being faded out here.
        if (this.level.activeTypes.contains(cell.getType())) {
          if (this.listener != null) {
            this.listener.onTargetCollected((BoosterTile) cookie, cell.getType());
          }
        } else {
          if (!cell.isType(Square.TileType.icon_special)) {
            // Tiles removed by a color bomb get a smaller burst at two-thirds size. Other tiles
            // get a dissolve plus a burst named after their type, each centred on the 72-pixel
            // cell.
            if (fromColorPop) {
              AnimationEffect specialEffect = new AnimationEffect(Assets.animations.createSprites("special"), 0.03f,
                  1);
              specialEffect.setSize((specialEffect.getWidth() * 2.0f) / 3.0f, (specialEffect.getHeight() * 2.0f) / 3.0f);
              specialEffect.setPosition(cookie.getX() - ((specialEffect.getWidth() - 72.0f) / 2.0f),
                  cookie.getY() - ((specialEffect.getHeight() - 72.0f) / 2.0f));
              this.specialLayer.addActor(specialEffect);
            } else {
              AnimationEffect specialEffect = new AnimationEffect(Assets.animations.createSprites("dis"), 0.057f, 1);
              specialEffect.setPosition(cookie.getX() - ((specialEffect.getWidth() - 72.0f) / 2.0f),
                  cookie.getY() - ((specialEffect.getHeight() - 72.0f) / 2.0f));
              specialEffect.setEndFade(0.3f, 0.042f);
              this.effectLayer.addActor(specialEffect);
              specialEffect = new AnimationEffect(Assets.animations.createSprites(cell.getType().toString()), 0.07f, 1);
              specialEffect.setSize(100.0f, 91.0f);
              specialEffect.setPosition(cookie.getX() - ((specialEffect.getWidth() - 72.0f) / 2.0f),
                  cookie.getY() - ((specialEffect.getHeight() - 72.0f) / 2.0f));
              specialEffect.setEndFade(0.3f, 0.14f);
              this.specialLayer.addActor(specialEffect);
            }
          }
          ((BoosterTile) cookie).fadeOutAndRemove();
        }
      }
      // The booster fires before the slot and cell are cleared. Its effects use the cell's
      // position, and the Special case reads the cell's type.
      activateSpecialAt(row, column);
      this.cookies[row][column] = null;
      this.level.clearCell(row, column);
    } else {
      // Non-basic cells only take crate damage and are never scored.
      damageCrate(row, column);
    }
  }

  /**
   * Playable means inside the grid and not a Hole; sqEmpty cells count as playable.
   */
  private boolean isInBoard(int row, int column) {
    return row >= 0 && row < this.level.width && column >= 0 && column < this.level.height
        && !this.level.getCell(row, column).isType(Square.TileType.Hole);
  }

  /**
   * Plays the bomb animation on the bomb's centre, nudged 10 px right, and sends a 36-pixel spark
   * to each target. The sparks live in specialLayer, so act stays in Effect until the last spark
   * has removed itself.
   */
  private void explodeColorPop(Point point, MatchList matchList) {
    float bombX = point.row + 0.5f;
    bombX *= 72.0f;
    float bombY = (this.level.height - 1 - point.column) + 0.5f;
    bombY *= 72.0f;
    AnimationEffect specialEffect = new AnimationEffect(Assets.animations.createSprites("special"), 0.08f, 1);
    specialEffect.setPosition(bombX - specialEffect.getWidth() / 2.0f + 10.0f, bombY - (specialEffect.getHeight() / 2.0f));
    specialEffect.setCallback(new NoOpCallback(this));
    this.specialLayer.addActor(specialEffect);
    for (int i = 0; i < matchList.size(); i++) {
      point = matchList.get(i);
      float x = point.row + 0.5f;
      x *= 72.0f;
      float y = (this.level.height - 1 - point.column) + 0.5f;
      y *= 72.0f;
      Actor textureActor = new TextureActor(
          Assets.animations.findRegions("special").get(3));
      textureActor.setSize(36.0f, 36.0f);
      textureActor.setPosition(x, y);
      CellShakeRunnable shake = new CellShakeRunnable(this, point);
      // Each target spark circles the color bomb, flies back to its cell, then removes it
      textureActor.addAction(Actions.sequence(Actions.alpha(0.0f),
          Actions.parallel(Actions.alpha(1.0f, 0.05f),
              Actions.repeat(1,
                  OrbitAction.create(bombX - 12.0f, bombY - 13.0f, 43.2f, 1.0f,
                      false, 0.3f))),
          Actions.moveTo(x, y, 0.25f),
          Actions.alpha(0.0f, 0.1f),
          Actions.run(shake), Actions.delay(0.25f, Actions.run(new ExplodeRunnable(shake))), Actions.delay(0.05f), Actions.removeActor()));
      this.specialLayer.addActor(textureActor);
    }
  }

  /**
   * With existing true it returns the tile actor, otherwise the cellViews entry. Either may be
   * null, and callers check the type before they cast.
   */
  public Actor getCookie(int row, int column, boolean existing) {
    if (existing) {
      return this.cookies[row][column];
    }
    return this.cellViews[row][column];
  }

  public void setListener(UiCallbacks listener) {
    this.listener = listener;
  }

  /**
   * Tells the listener, then floats a label centred over the cell, starting at the cell's bottom
   * edge. The label uses a font named after the tile type.
   */
  private void showScorePopup(int score, int row, int column, Square.TileType tileType) {
    if (this.listener != null) {
      this.listener.onScore(row, column, score);
    }
    float x = row + 0.5f;
    x *= 72.0f;
    float y = (((this.level.height - 1) - column)) * 72.0f;
    TextLabel textLabel = new TextLabel("" + score, com.galravo.cookieblast.CookieBlastGame.assetManager.get(
        "fonts/" + tileType.toString() + ".fnt", BitmapFont.class));
    textLabel.setPosition(x - (textLabel.getWidth() / 2.0f), y);
    ActionRunner.floatUp(textLabel,
        Actions.run(new ResetRunnable(this, textLabel)));
    this.labelLayer.addActor(textLabel);
  }

  /**
   * Gives the cell chosen by randomCellPosition the booster. The tile actor is updated only when
   * updateCookie is called.
   */
  public Point placeSpecialCookie(Square.Booster booster) {
    Point placeCell = this.level.randomCellPosition();
    this.level.getCell(placeCell.row, placeCell.column).booster = booster;
    return placeCell;
  }

  /**
   * Redraws a booster only on a normal cell that has one, and shakes the tile to draw attention.
   * Empty slots are ignored.
   */
  public void updateCookie(Point point) {
    Actor cookie = getCookie(point.row, point.column, true);
    if (cookie != null) {
      BoosterTile boosterTile = (BoosterTile) cookie;
      Square cell = this.level.getCell(point.row, point.column);
      if (cell.isNormal() && cell.booster != Square.Booster.None) {
        boosterTile.addBooster(cell);
        ActionRunner.shake(boosterTile, 0.17f, 0.15f, 2);
      }
    }
  }

  /**
   * act drives Init, Wait, Match, Effect, Fall, AutoMove, Finish and RefreshFail; the board rests
   * in None after Finish or RefreshFail.
   */
  enum State {
    None,
    Init,
    Wait,
    Swap,
    Match,
    Effect,
    Fall,
    MatchFail,
    RefreshBoard,
    RefreshBoardFinish,
    RefreshFail,
    AutoMove,
    Finish,
    ExcuteAfterFall
  }
}
