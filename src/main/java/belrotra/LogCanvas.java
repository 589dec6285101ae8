/*
 * Runs a full-screen game canvas that either plays the match or shows one of several numbered
 * screens, chosen by the fields mode and state. In game mode (mode 0), keyPressed and keyReleased
 * only set and clear static hit flags on GameScene, and paint advances and draws the GameScene. In
 * any other mode, keyPressed moves the screen state machine, but only while slideOffset is above
 * half the screen width minus 5, and paint draws the matching screen through the same gate. The
 * first paint starts a 100 ms Timer. The title screen's key press starts a counter that paint uses
 * to run the image loading a few frames later. ScoreStore holds one best score per difficulty
 * slot, written when leaving the game-over screen and read on the high-score screen.
 */
package belrotra;

import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen ids held in state, as keyPressed and paint use them: 0 title, 1 pause, 2 game over, 3
 * round result, 4 main menu, 5 stage intro, 6 character select, 9 high scores, 12 splash, 13 to 16
 * the four instruction pages, and 17 a full-screen image. State 11 ignores keys and has no screen
 * of its own. Every line of text is drawn twice, first in a shadow color 1 px right and 1 px down,
 * then in its own color on top.
 */
final class LogCanvas extends FullCanvas {

    /**
     * Used only by the main menu's exit item, which calls destroyApp(false) on it.
     */
    private ww_Main midlet;
    /**
     * Refreshed from getWidth and getHeight at the start of every paint. Until the first paint it
     * is 0, so keyPressed's gate is then slideOffset > -5, and the starting slideOffset of 0
     * passes it.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * One-based cursor shared by the pause menu (1..2), the main menu (1..6) and character select
     * (1..6, where menuIndex - 1 is the character index). Because the field is shared, the quit
     * and stage-intro paths set it back to 1. Start game leaves it at 1, so character select opens
     * on the first character.
     */
    private int menuIndex = 1;
    /**
     * Starts at 12, the splash screen; keyPressed moves it from screen to screen and the loading
     * step in paint sets it to 4.
     */
    public int state = 12;
    /**
     * Each screen change sets slideActive to 1 and subtracts 2, 5, 65 or 120 from slideOffset.
     * Nothing in this class raises slideOffset again. Because slideOffset is a byte, each compound
     * subtraction is narrowed back into -128..127.
     */
    byte slideActive;
    byte slideOffset;
    byte introOffset;
    /**
     * Read only by paint: when it is above zero, game.backdropImage is drawn centered over the
     * water bands on every screen except 12 and 17.
     */
    byte backdropVisible;
    /**
     * waveOffset and waveDirection are static and animate the water bands and the bobbing title
     * image. Each menu paint moves waveOffset one step between -1 and 4.
     */
    private static int waveOffset = 0;
    private static int waveDirection = 0;
    /**
     * 1 means on and 0 off. Main menu item 3 flips it, and the menu shows "on" only for exactly 1.
     * It is public static so other classes can read it.
     */
    public static int soundEnabled = 1;
    /**
     * Rank from 1 to 3, cycled by main menu item 4. It also picks the ScoreStore slot that the
     * game-over screen writes to.
     */
    public static int difficulty = 1;
    /**
     * Static frame counter read here but never advanced in this class. The bottom hints wait until
     * it passes 20, and the score-table sprites divide it to pick animation frames.
     */
    public static int frameCount;
    /**
     * Created lazily by paint and dropped by stopTimer. The task is rebuilt along with it, because
     * a TimerTask that has already been scheduled cannot be scheduled on a new Timer.
     */
    private Timer timer;
    private TimerTask frameTask;
    /**
     * Zero means idle. The title screen sets it to 2, and paint then counts it up while showing
     * "Loading..." until it passes 10, when the game images are loaded and it goes back to 0.
     */
    private int loadingTicks = 0;
    /**
     * Set to 0 here, and lowered by 4 on each game-mode paint once the "get ready!" rise has
     * finished. It is never raised in this class.
     */
    int timeLeft;
    /**
     * Scratch string and its pixel width, overwritten by nearly every text draw. textWidth is used
     * to center text against a top-right anchor, so it must be measured after text is assigned.
     */
    private String text;
    private int textWidth;
    private Font font;
    /**
     * Scratch value reused by several screens: the difficulty on the main menu, the left character
     * on the stage intro, and the score or speed on screens 2 and 3. Screens 2 and 3 do not read
     * it afterwards.
     */
    private int scratchValue;
    /**
     * readyTicks rises by 2 per game-mode paint while the "get ready!" text climbs. readyFinished
     * turns to 1 once readyTicks passes 30, and only then do the per-frame game updates run. The
     * round-result and stage-intro keys set readyFinished back to 0.
     */
    private int readyTicks = 0;
    private int readyFinished = 0;
    /**
     * Set to 1 when the game-over screen is painted with level 12 or higher, on any difficulty.
     * Until then character select refuses menuIndex 4. The flag is held only in this field.
     */
    private int challengeUnlocked = 0;
    /**
     * Colors for the two-pass text: shadowColor under every line, titleShadowColor under the
     * splash lines, highlightColor for headings and selected rows, and textColor for plain rows.
     */
    private int shadowColor = 64;
    private int titleShadowColor = 4210752;
    private int highlightColor = 16777088;
    private int textColor = 16777215;
    /**
     * Row spacing for all text layout. The constructor replaces the 12 given here with the chosen
     * font's height plus 1.
     */
    private int lineHeight = 12;
    /**
     * 0 runs gameplay input and drawing. Any other value runs the screen state machine.
     * switchState sets it to ww_Main.menuMode.
     */
    public int mode;
    private ScoreStore scoreStore;
    private GameScene game;
    /**
     * play is called with 11 for cursor moves, 10 for selections and 6 when loading finishes.
     */
    public SoundPlayer sound;
    /**
     * Set to 5 by the character-select key handler, which lets menuIndex wrap over 1..menuSize +
     * 1, that is 1..6.
     */
    private int menuSize;

    /**
     * Builds the game scene, sound player and score store, with score slot 1 selected. legal.png
     * is loaded into game.backdropImage for the first screen; a failed load is ignored.
     */
    public LogCanvas(ww_Main parentMidlet) {
        midlet = parentMidlet;
        game = new GameScene(this);
        sound = new SoundPlayer(this);
        scoreStore = new ScoreStore();
        timeLeft = 0;
        // The store is opened before any select. Slot 1 is selected so that a readScore made
        // before any other select reads the easy slot.
        scoreStore.open();
        scoreStore.select(1);
        introOffset = -60;
        try {
            game.backdropImage = Image.createImage("/legal.png");
        } catch (Exception ex) {}
        font = Font.getDefaultFont();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        // Rows are one pixel taller than the font; a font height of 11 gives a lineHeight of 12.
        lineHeight = font.getHeight() + 1;
    }

    /**
     * Cancels the frame timer and clears the field, so the next paint creates a new Timer and a
     * new FrameTask.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Static, so it acts on ww_Main.canvas rather than on any particular instance. The mode is set
     * before the state, so the next paint draws the new state through the menu branch.
     */
    static void switchState(int newState) {
        ww_Main.canvas.mode = ww_Main.menuMode;
        ww_Main.canvas.state = newState;
    }

    /**
     * Clears only the held-key flags (*1, *2, *5, *9). The partner flags that keyPressed sets
     * alongside them (*3, *4, *6, *8) are left as they are. Raw codes and game actions are both
     * checked so a release is seen on whichever path the press was.
     */
    protected final void keyReleased(int keyCode) {
        // The game action is worked out once, and both switches run for every release. A key that
        // matches a raw code and also maps to a direction clears the same flag twice.
        int action = getGameAction(keyCode);
        // The raw codes -1 to -4 clear the same flags as the UP, DOWN, LEFT and RIGHT actions
        // below. Keys 2, 4, 6 and 8 clear their own *2 flags, and # and * clear hopHit5 and
        // hopHit9.
        switch (keyCode) {
            case -1:
                GameScene.hopHit1 = false;
                break;

            case -2:
                GameScene.duckHit1 = false;
                break;

            case -3:
                GameScene.backHit1 = false;
                break;

            case -4:
                GameScene.forwardHit1 = false;
                break;

            case KEY_POUND:
                GameScene.hopHit5 = false;
                break;

            case KEY_STAR:
                GameScene.hopHit9 = false;
                break;

            case KEY_NUM2:
                GameScene.hopHit2 = false;
                break;

            case KEY_NUM4:
                GameScene.backHit2 = false;
                break;

            case KEY_NUM6:
                GameScene.forwardHit2 = false;
                break;

            case KEY_NUM8:
                GameScene.duckHit2 = false;
                break;

            default:
                break;
        }
        switch (action) {
            case LEFT:
                GameScene.backHit1 = false;
                break;

            case RIGHT:
                GameScene.forwardHit1 = false;
                break;

            case DOWN:
                GameScene.duckHit1 = false;
                break;

            case UP:
                GameScene.hopHit1 = false;
                break;
        }
    }

    /**
     * A held key repeats as a fresh press. In game mode this re-sets the flags; on menus it keeps
     * moving the cursor and can trigger a screen change whenever the slide gate is open.
     */
    protected final void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    /**
     * In game mode only the hit flags change, and the method returns. Otherwise the current state
     * decides what the key does, and most branches start a slide by setting slideActive and
     * lowering slideOffset.
     */
    protected final void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        if (mode == 0) {
            // Each press sets a pair of flags. keyReleased clears the *1, *2, *5 and *9 flags
            // again, but this class never clears the *3, *4, *6 and *8 flags.
            switch (keyCode) {
                case KEY_SOFTKEY1:
                    // switchState moves the canvas to menu mode at state 1 (pause), and the
                    // cursor goes to "resume".
                    switchState(1);
                    menuIndex = 1;
                    break;

                // The raw codes -1, -2, -3 and -4 set the same flag pairs as the UP, DOWN, LEFT
                // and RIGHT actions handled in the second switch, so a press is seen on whichever
                // path reports it.
                case -1:
                    GameScene.hopHit1 = true;
                    GameScene.hopHit3 = true;
                    break;

                case -2:
                    GameScene.duckHit1 = true;
                    GameScene.duckHit3 = true;
                    break;

                case -3:
                    GameScene.backHit1 = true;
                    GameScene.backHit3 = true;
                    break;

                case -4:
                    GameScene.forwardHit1 = true;
                    GameScene.forwardHit3 = true;
                    break;

                case KEY_NUM8:
                    GameScene.duckHit2 = true;
                    GameScene.duckHit4 = true;
                    break;

                case KEY_NUM4:
                    GameScene.backHit2 = true;
                    GameScene.backHit4 = true;
                    break;

                case KEY_NUM6:
                    GameScene.forwardHit2 = true;
                    GameScene.forwardHit4 = true;
                    break;

                case KEY_NUM2:
                    GameScene.hopHit2 = true;
                    GameScene.hopHit4 = true;
                    break;

                // * sets hopHit9 with hopHit6, and # sets hopHit5 with hopHit8. Both are listed as
                // jump keys on the controls page, along with up and 2.
                case KEY_STAR:
                    GameScene.hopHit9 = true;
                    GameScene.hopHit6 = true;
                    break;

                case KEY_POUND:
                    GameScene.hopHit5 = true;
                    GameScene.hopHit8 = true;
                    break;
            }
            switch (action) {
                case LEFT:
                    GameScene.backHit1 = true;
                    GameScene.backHit3 = true;
                    break;

                case UP:
                    GameScene.hopHit1 = true;
                    GameScene.hopHit3 = true;
                    break;

                case RIGHT:
                    GameScene.forwardHit1 = true;
                    GameScene.forwardHit3 = true;
                    break;

                case DOWN:
                    GameScene.duckHit1 = true;
                    GameScene.duckHit3 = true;
                    break;
            }
            // Returning here keeps gameplay keys from reaching the screen state machine below.
            return;
        }
        // The gate shared with paint. On a 128 px wide screen the threshold is 128 / 2 - 5 = 59,
        // so keys count only while slideOffset is 60 or more. A 5-step change from 60 drops it to
        // 55, and input stays blocked until slideOffset climbs back above 59.
        if (slideOffset > screenWidth / 2 - 5) {
            // label0 lets the nested menu switches leave the whole state switch with break label0.
            label0:
            switch (state) {
                // Any key on the title screen starts the loading counter at 2, so the following
                // paints show "Loading..." and then load the game images.
                case 0:
                    slideActive = 1;
                    slideOffset -= 5;
                    loadingTicks = 2;
                    // Dropping the title image and calling System.gc lets that memory be reclaimed
                    // before the loading step fills the game's image fields.
                    if (game.backdropImage != null) {
                        game.backdropImage = null;
                        System.out.println("freed title!?!?");
                        System.gc();
                        return;
                    }
                    break;

                // Pause menu: UP and DOWN wrap the cursor over 1..2 (UP from 1 gives 2), and FIRE
                // acts on the selected row.
                case 1:
                    // *, # and the first soft key are treated as FIRE, which matches the "#
                    // select" hint shown on this screen.
                    if (keyCode == KEY_STAR || keyCode == KEY_POUND
                            || keyCode == KEY_SOFTKEY1) {
                        action = FIRE;
                    }
                    switch (action) {
                        case UP:
                            sound.play(11);
                            menuIndex--;
                            if (menuIndex < 1) {
                                menuIndex = 2;
                            }
                            break label0;

                        case DOWN:
                            sound.play(11);
                            menuIndex++;
                            if (menuIndex > 2) {
                                menuIndex = 1;
                            }
                            break label0;

                        case FIRE:
                            sound.play(10);
                            switch (menuIndex) {
                                // Resume returns the state to ww_Main.gameState with the short
                                // 2-step slide.
                                case 1:
                                    slideActive = 1;
                                    slideOffset -= 2;
                                    state = ww_Main.gameState;
                                    break label0;

                                // Quit goes to the main menu with the cursor back on its first
                                // row. The inner break then reaches the return below.
                                case 2:
                                    state = 4;
                                    slideActive = 1;
                                    slideOffset -= 5;
                                    menuIndex = 1;
                                    break;
                            }
                            // Both the quit path and a menuIndex outside 1..2 end the handler
                            // here.
                            return;
                    }
                    break;

                // Any key on the game-over screen saves the score in the current difficulty's slot
                // and opens the main menu.
                case 2:
                    scoreStore.select(difficulty);
                    int stored = scoreStore.readScore();
                    // A stored 800 with totalScore 1200 is replaced, and a stored 1500 is kept. A
                    // stored 0 is overwritten even when totalScore is also 0. The slot is cleared
                    // before the new score is written.
                    if (stored < GameScene.totalScore
                            || stored == 0) {
                        scoreStore.clear(difficulty);
                        scoreStore.write(GameScene.totalScore, 0);
                    }
                    slideActive = 1;
                    slideOffset -= 2;
                    state = 4;
                    break;

                // Any key on the round-result screen raises game.speedScale by one, resets the
                // round and clears readyFinished, so the next round starts again with the "get
                // ready!" rise.
                case 3:
                    slideActive = 1;
                    slideOffset -= 5;
                    readyFinished = 0;
                    game.speedScale++;
                    game.resetRound();
                    state = ww_Main.gameState;
                    break;

                // Main menu: UP and DOWN wrap the cursor over 1..6, and FIRE acts on the row. Rows
                // 3 and 4 change a setting in place; the others open a screen or exit.
                case 4:
                    if (keyCode == KEY_STAR || keyCode == KEY_POUND
                            || keyCode == KEY_SOFTKEY1) {
                        action = FIRE;
                    }
                    switch (action) {
                        case UP:
                            sound.play(11);
                            menuIndex--;
                            if (menuIndex < 1) {
                                menuIndex = 6;
                            }
                            break label0;

                        case DOWN:
                            sound.play(11);
                            menuIndex++;
                            if (menuIndex > 6) {
                                menuIndex = 1;
                            }
                            break label0;

                        case FIRE:
                            sound.play(10);
                            switch (menuIndex) {
                                // Start game calls game.initTables before opening character
                                // select, whose stat bars read game.characterMoves.
                                case 1:
                                    sound.play(10);
                                    state = 6;
                                    game.initTables();
                                    slideActive = 1;
                                    slideOffset -= 65;
                                    break label0;

                                // Instructions open page 13. Any key then steps through pages 14,
                                // 15 and 16 and back to the menu.
                                case 2:
                                    sound.play(10);
                                    state = 13;
                                    slideActive = 1;
                                    slideOffset -= 65;
                                    break label0;

                                // Only 0 turns into 1; any other value, including 1, turns into 0.
                                case 3:
                                    if (soundEnabled == 0) {
                                        soundEnabled = 1;
                                    } else {
                                        soundEnabled = 0;
                                    }
                                    break label0;

                                case 5:
                                    sound.play(10);
                                    state = 9;
                                    slideActive = 1;
                                    slideOffset -= 65;
                                    break label0;

                                case 6:
                                    midlet.destroyApp(false);
                                    return;

                                // Rank cycles 1 → 2 → 3 → 1. The value also picks the score slot
                                // used on game over.
                                case 4:
                                    difficulty++;
                                    if (difficulty > 3) {
                                        difficulty = 1;
                                    }
                                    break label0;
                            }
                            break;
                    }
                    break;

                // Any key on the stage intro restarts the level and the round, clears
                // readyFinished and moves the cursor back to 1 before returning to
                // ww_Main.gameState.
                case 5:
                    menuIndex = 1;
                    slideActive = 1;
                    slideOffset -= 5;
                    game.restartLevel();
                    game.resetRound();
                    readyFinished = 0;
                    state = ww_Main.gameState;
                    break;

                // Character select: LEFT and RIGHT move over six entries, and UP and DOWN do
                // nothing. ScoreStore is switched back to slot 1 on every key here.
                case 6:
                    scoreStore.select(1);
                    menuSize = 5;
                    if (keyCode == KEY_STAR || keyCode == KEY_POUND
                            || keyCode == KEY_SOFTKEY1) {
                        action = FIRE;
                    }
                    // With menuSize 5 the cursor wraps over 1..6: LEFT from 1 goes to 6, and RIGHT
                    // from 6 goes to 1.
                    switch (action) {
                        case LEFT:
                            menuIndex--;
                            if (menuIndex < 1) {
                                menuIndex = menuSize + 1;
                            }
                            break label0;

                        case RIGHT:
                            menuIndex++;
                            if (menuIndex > menuSize + 1) {
                                menuIndex = 1;
                            }
                            break label0;

                        case FIRE:
                            // locked characters cannot be picked
                            if (menuIndex == 4 && challengeUnlocked == 0
                                    || menuIndex == 5 || menuIndex == 2) {
                                return;
                            }
                            slideActive = 1;
                            slideOffset -= 5;
                            state = 5;
                            // The cursor picks the left character as menuIndex - 1 (0..5). The
                            // right character is always set to index 2.
                            game.leftCharacter = menuIndex - 1;
                            game.rightCharacter = 2;
                            break label0;
                    }
                    break;

                default:
                    break;

                // Any key leaves the high-score screen for the main menu.
                case 9:
                    slideActive = 1;
                    slideOffset -= 65;
                    state = 4;
                    break;

                // State 11 ignores keys.
                case 11:
                    break;

                // Splash (12) leads to the title (0) with the long 120 slide. titleheading.png
                // goes into game.backdropImage, the same field the backdrop and state 17 draw. A
                // failed load leaves that field as it was.
                case 12:
                    state = 0;
                    slideActive = 1;
                    slideOffset -= 120;
                    try {
                        game.backdropImage = Image.createImage("/titleheading.png");
                    } catch (Exception exception) {
                    }
                    break;

                // Pages 13, 14 and 15 each step to the next page on any key with the 65-step
                // slide, and page 16 returns to the menu.
                case 13:
                    slideActive = 1;
                    slideOffset -= 65;
                    state = 14;
                    break;

                case 14:
                    slideActive = 1;
                    slideOffset -= 65;
                    state = 15;
                    break;

                case 15:
                    slideActive = 1;
                    slideOffset -= 65;
                    state = 16;
                    break;

                case 16:
                    slideActive = 1;
                    slideOffset -= 65;
                    state = 4;
                    break;

                // Any key on the full-screen image goes to the splash, state 12, with the long
                // 120-step slide.
                case 17:
                    state = 12;
                    slideActive = 1;
                    slideOffset -= 120;
                    break;
            }
        }
    }

    /**
     * Each call works at one of two levels. In game mode it fills the background, runs the game
     * updates, and draws the scene, the HUD and the "get ready!" text. Otherwise it draws the
     * water backdrop and the current screen, then the bottom hint and the loading step. Layout
     * depends only on screenWidth, screenHeight and lineHeight.
     */
    protected final void paint(Graphics theGraphics) {
        // The timer starts on the first paint, calling FrameTask every 100 ms after a 100 ms
        // delay. After stopTimer the next paint starts it again.
        if (timer == null) {
            timer = new Timer();
            frameTask = new FrameTask(this);
            timer.schedule(frameTask, 100L, 100L);
        }
        // GameScene keeps its own static copy of the screen size, refreshed here before any game
        // drawing uses it.
        GameScene.screenWidth = getWidth();
        GameScene.screenHeight = getHeight();
        screenHeight = getHeight();
        screenWidth = getWidth();
        // The small font is set on every paint instead of being relied on from an earlier call.
        theGraphics.setFont(font);
        if (mode == 0) {
            // game.tick goes up by 1 per paint on even levels and by 4 on odd levels.
            game.tick++;
            if (GameScene.level % 2 == 1) {
                game.tick += 3;
            }
            // The lower half is filled with one color on every level. The upper half uses the
            // default color set next, unless a level from 1 to 12 replaces it.
            theGraphics.setColor(2134240);
            theGraphics.fillRect(0, screenHeight / 2, screenWidth,
                    screenHeight);
            theGraphics.setColor(5425407);
            if (GameScene.level == 1) {
                theGraphics.setColor(5947632);
            }
            if (GameScene.level == 2) {
                theGraphics.setColor(6469871);
            }
            if (GameScene.level == 3) {
                theGraphics.setColor(3042476);
            }
            if (GameScene.level == 4) {
                theGraphics.setColor(4873911);
            }
            if (GameScene.level == 5) {
                theGraphics.setColor(8804029);
            }
            if (GameScene.level == 6) {
                theGraphics.setColor(12408471);
            }
            if (GameScene.level == 7) {
                theGraphics.setColor(14040124);
            }
            if (GameScene.level == 8) {
                theGraphics.setColor(12408406);
            }
            if (GameScene.level == 9) {
                theGraphics.setColor(16673071);
            }
            if (GameScene.level == 10) {
                theGraphics.setColor(16270632);
            }
            if (GameScene.level == 11) {
                theGraphics.setColor(6820018);
            }
            if (GameScene.level == 12) {
                theGraphics.setColor(3898);
            }
            theGraphics.fillRect(0, 0, screenWidth, screenHeight / 2);
            // Game updates run only after the "get ready!" rise: the timer drops by 4, then the
            // input flags, the AI choice and the effects are updated, in that order, before
            // drawing. updateWorld runs after drawing.
            if (readyFinished == 1) {
                timeLeft -= 4;
                game.updateInputFlags();
                game.pickAiAction();
                game.updateEffects();
            }
            game.drawScene(theGraphics);
            game.drawEffects(theGraphics);
            game.drawHud(theGraphics);
            // The text is anchored top-right at the center plus half its width, so it appears
            // centered and rises 2 px per paint. It reaches 32 on the 16th paint, and 32 > 30 ends
            // the rise. updateWorld first runs on the following paint.
            if (readyFinished != 1) {
                readyTicks++;
                readyTicks++;
                String readyString = "get ready!";
                int readyWidth = font
                        .stringWidth(readyString);
                theGraphics.setColor(shadowColor);
                theGraphics.drawString(readyString, screenWidth / 2
                        + readyWidth / 2 + 1,
                        screenHeight / 2 - readyTicks + 1,
                        24);
                theGraphics.setColor(textColor);
                theGraphics.drawString(readyString, screenWidth / 2
                        + readyWidth / 2,
                        screenHeight / 2 - readyTicks, 24);
                if (readyTicks > 30) {
                    readyFinished = 1;
                    readyTicks = 0;
                }
            } else {
                game.updateWorld();
            }
        } else {
            // clGraphics and logCanvas are just local names for theGraphics and this.
            Graphics clGraphics = theGraphics;
            LogCanvas logCanvas = this;
            clGraphics.setColor(16777215);
            clGraphics.fillRect(0, 0, logCanvas.screenWidth,
                    logCanvas.screenHeight + 16);
            // Splash (12) and the full-screen image (17) get a plain fill with color 0. Every
            // other screen gets the blue fill with four water bands at the bottom.
            if (logCanvas.state != 12 && logCanvas.state != 17) {
                clGraphics.setColor(2333167);
                clGraphics.fillRect(0, 0, logCanvas.screenWidth,
                        logCanvas.screenHeight + 16);
                clGraphics.setColor(487605);
                // The bands move at different rates. With waveOffset 4 the lowest two rise by 4 /
                // 2 = 2 px, the third by 4 px and the thin top band by 8 px. At waveOffset -1,
                // integer division gives -1 / 2 = 0.
                clGraphics.fillRect(0, logCanvas.screenHeight - 16 - waveOffset / 2,
                        logCanvas.screenWidth, 18);
                clGraphics.fillRect(0, logCanvas.screenHeight - 28 - waveOffset / 2,
                        logCanvas.screenWidth, 10);
                clGraphics.fillRect(0, logCanvas.screenHeight - 38 - waveOffset,
                        logCanvas.screenWidth, 7);
                clGraphics.fillRect(0, logCanvas.screenHeight - 43 - (waveOffset << 1),
                        logCanvas.screenWidth, 2);
                // Because each step happens after the bands are drawn, waveOffset runs 0, 1, 2, 3,
                // 4, then 3, 2, 1, 0, -1, then back up. A full swing takes 10 paints, and the
                // title image bobs between y 19 and 24.
                if (waveDirection == 0) {
                    waveOffset++;
                    if (waveOffset > 3) {
                        waveDirection = 1;
                    }
                } else {
                    waveOffset--;
                    if (waveOffset < 0) {
                        waveDirection = 0;
                    }
                }
                // The backdrop is drawn centered on top of the water, and only when an image is
                // present.
                if (logCanvas.backdropVisible > 0) {
                    Graphics clGraphics2 = clGraphics;
                    LogCanvas clCanvas = logCanvas;
                    if (logCanvas.game.backdropImage != null) {
                        clGraphics2.drawImage(clCanvas.game.backdropImage,
                                clCanvas.screenWidth / 2, clCanvas.screenHeight / 2,
                                Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            } else {
                clGraphics.setColor(0);
                clGraphics.fillRect(0, 0, logCanvas.screenWidth,
                        logCanvas.screenHeight + 16);
            }
            if (logCanvas.state == 0) {
                clGraphics.setColor(15658734);
            }
            // The same gate as in keyPressed: a screen's contents are drawn only when its keys
            // would also be accepted. Otherwise only the background, the hint-free frame and any
            // loading text appear.
            if (logCanvas.slideOffset > logCanvas.screenWidth / 2 - 5) {
                switch (logCanvas.state) {
                    default:
                        break;

                    // Pause screen: the title image, a centered heading two rows above the middle,
                    // and two rows, "resume" and "quit game", left-anchored 20 px left of center.
                    case 1:
                        Graphics clGraphics3 = clGraphics;
                        LogCanvas clCanvas1 = logCanvas;
                        clGraphics3.drawImage(clCanvas1.game.titleImage,
                                clCanvas1.screenWidth / 2,
                                20 + waveOffset,
                                Graphics.HCENTER | Graphics.VCENTER);
                        // Centering with anchor 24 (Graphics.TOP | Graphics.RIGHT): on a 128 px
                        // screen, a 60 px wide string right-anchored at 64 + 30 = 94 spans x 34 to
                        // 94, centered on 64.
                        clCanvas1.text = "game paused";
                        clCanvas1.textWidth = clCanvas1.font
                                .stringWidth(clCanvas1.text);
                        clGraphics3.setColor(clCanvas1.shadowColor);
                        clGraphics3.drawString(clCanvas1.text,
                                clCanvas1.screenWidth / 2
                                + clCanvas1.textWidth / 2 + 1,
                                clCanvas1.screenHeight / 2
                                - (clCanvas1.lineHeight << 1) + 1,
                                24);
                        clGraphics3.setColor(clCanvas1.highlightColor);
                        clGraphics3.drawString(clCanvas1.text,
                                clCanvas1.screenWidth / 2
                                + clCanvas1.textWidth / 2,
                                clCanvas1.screenHeight / 2
                                - (clCanvas1.lineHeight << 1),
                                24);
                        clCanvas1.text = "resume";
                        clCanvas1.textWidth = clCanvas1.font
                                .stringWidth(clCanvas1.text);
                        // The selected row is drawn 1 px lower than an unselected one and in the
                        // highlight color, so the change of choice is shown by the color and the
                        // shift.
                        if (clCanvas1.menuIndex == 1) {
                            clGraphics3.setColor(clCanvas1.shadowColor);
                            clGraphics3.drawString(clCanvas1.text,
                                    clCanvas1.screenWidth / 2 - 20 + 1,
                                    clCanvas1.screenHeight / 2 + 2,
                                    20);
                            clGraphics3.setColor(clCanvas1.highlightColor);
                            clGraphics3.drawString(clCanvas1.text,
                                    clCanvas1.screenWidth / 2 - 20,
                                    clCanvas1.screenHeight / 2 + 1,
                                    20);
                        } else {
                            clGraphics3.setColor(clCanvas1.shadowColor);
                            clGraphics3.drawString(clCanvas1.text,
                                    clCanvas1.screenWidth / 2 - 20 + 1,
                                    clCanvas1.screenHeight / 2 + 1,
                                    20);
                            clGraphics3.setColor(clCanvas1.textColor);
                            clGraphics3.drawString(clCanvas1.text,
                                    clCanvas1.screenWidth / 2 - 20,
                                    clCanvas1.screenHeight / 2,
                                    20);
                        }
                        clCanvas1.text = "quit game";
                        clCanvas1.textWidth = clCanvas1.font
                                .stringWidth(clCanvas1.text);
                        if (clCanvas1.menuIndex == 2) {
                            clGraphics3.setColor(clCanvas1.shadowColor);
                            clGraphics3.drawString(clCanvas1.text,
                                    clCanvas1.screenWidth / 2 - 20 + 1,
                                    clCanvas1.screenHeight / 2
                                    + clCanvas1.lineHeight + 2,
                                    20);
                            clGraphics3.setColor(clCanvas1.highlightColor);
                            clGraphics3.drawString(clCanvas1.text,
                                    clCanvas1.screenWidth / 2 - 20,
                                    clCanvas1.screenHeight / 2
                                    + clCanvas1.lineHeight + 1,
                                    20);
                        } else {
                            clGraphics3.setColor(clCanvas1.shadowColor);
                            clGraphics3.drawString(clCanvas1.text,
                                    clCanvas1.screenWidth / 2 - 20 + 1,
                                    clCanvas1.screenHeight / 2
                                    + clCanvas1.lineHeight + 1,
                                    20);
                            clGraphics3.setColor(clCanvas1.textColor);
                            clGraphics3.drawString(clCanvas1.text,
                                    clCanvas1.screenWidth / 2 - 20,
                                    clCanvas1.screenHeight / 2
                                    + clCanvas1.lineHeight,
                                    20);
                        }
                        // The arrow is centered at y = screenHeight / 2 - 4 + menuIndex *
                        // lineHeight. With height 160 and lineHeight 12, row 1 puts it at y 88,
                        // inside the resume row that starts at y 81.
                        clGraphics3.drawImage(clCanvas1.game.arrowRightImage,
                                clCanvas1.screenWidth / 2 - 28,
                                (clCanvas1.screenHeight / 2 - 4)
                                + clCanvas1.menuIndex * clCanvas1.lineHeight,
                                Graphics.HCENTER | Graphics.VCENTER);
                        break;

                    // Game-over screen: the title image, then a heading, the score and a closing
                    // line. Level 12 or higher counts as finishing the game and shows the
                    // congratulation text.
                    case 2:
                        Graphics clGraphics4 = clGraphics;
                        LogCanvas clCanvas2 = logCanvas;
                        clGraphics4.drawImage(clCanvas2.game.titleImage,
                                clCanvas2.screenWidth / 2,
                                20 + waveOffset,
                                Graphics.HCENTER | Graphics.VCENTER);
                        if (GameScene.level < 12) {
                            clCanvas2.text = "game over";
                        } else {
                            clCanvas2.text = "CONGRATULATIONS!";
                        }
                        clCanvas2.textWidth = clCanvas2.font
                                .stringWidth(clCanvas2.text);
                        clGraphics4.setColor(clCanvas2.shadowColor);
                        clGraphics4.drawString(clCanvas2.text,
                                clCanvas2.screenWidth / 2
                                + clCanvas2.textWidth / 2 + 1,
                                (clCanvas2.screenHeight / 2)
                                - (clCanvas2.lineHeight << 1) + 1,
                                24);
                        clGraphics4.setColor(clCanvas2.highlightColor);
                        clGraphics4.drawString(clCanvas2.text,
                                clCanvas2.screenWidth / 2
                                + clCanvas2.textWidth / 2,
                                (clCanvas2.screenHeight / 2)
                                - (clCanvas2.lineHeight << 1),
                                24);
                        // The score is read from GameScene.totalScore on every paint; the save
                        // happens only when the key handler for state 2 runs.
                        clCanvas2.text = "your score : " + GameScene.totalScore;
                        clCanvas2.textWidth = clCanvas2.font
                                .stringWidth(clCanvas2.text);
                        clGraphics4.setColor(clCanvas2.shadowColor);
                        clGraphics4.drawString(clCanvas2.text,
                                clCanvas2.screenWidth / 2
                                + clCanvas2.textWidth / 2 + 1,
                                clCanvas2.screenHeight / 2 + 1, 24);
                        clGraphics4.setColor(clCanvas2.textColor);
                        clGraphics4.drawString(clCanvas2.text,
                                clCanvas2.screenWidth / 2
                                + clCanvas2.textWidth / 2,
                                clCanvas2.screenHeight / 2, 24);
                        // scratchValue is overwritten by other screens.
                        clCanvas2.scratchValue = GameScene.totalScore;
                        // On a finished game, each of the three difficulty values sets
                        // challengeUnlocked, with different closing text. The menu keeps
                        // difficulty within 1..3, so one of the cases applies.
                        if (GameScene.level < 12) {
                            clCanvas2.text = "please try again!";
                        } else {
                            switch (difficulty) {
                                case 1:
                                    clCanvas2.text = "try amateur";
                                    clCanvas2.challengeUnlocked = 1;
                                    break;

                                case 2:
                                    clCanvas2.text = "try pro";
                                    clCanvas2.challengeUnlocked = 1;
                                    break;

                                case 3:
                                    clCanvas2.text = "World Champion!";
                                    clCanvas2.challengeUnlocked = 1;
                                    break;
                            }
                        }
                        clCanvas2.textWidth = clCanvas2.font
                                .stringWidth(clCanvas2.text);
                        clGraphics4.setColor(clCanvas2.shadowColor);
                        clGraphics4.drawString(clCanvas2.text,
                                clCanvas2.screenWidth / 2
                                + clCanvas2.textWidth / 2 + 1,
                                clCanvas2.screenHeight / 2
                                + (clCanvas2.lineHeight << 1) + 1,
                                24);
                        clGraphics4.setColor(clCanvas2.textColor);
                        clGraphics4.drawString(clCanvas2.text,
                                clCanvas2.screenWidth / 2
                                + clCanvas2.textWidth / 2,
                                clCanvas2.screenHeight / 2
                                + (clCanvas2.lineHeight << 1),
                                24);
                        break;

                    // Round-result screen: the score at the top, a "points" label two rows below
                    // the middle, and each side's round wins 40 px to the left and right of
                    // center.
                    case 3:
                        Graphics clGraphics5 = clGraphics;
                        LogCanvas clCanvas3 = logCanvas;
                        clGraphics5.setColor(clCanvas3.highlightColor);
                        clCanvas3.scratchValue = clCanvas3.game.speedScale;
                        clCanvas3.text = "your score : " + GameScene.totalScore;
                        clCanvas3.textWidth = clCanvas3.font
                                .stringWidth(clCanvas3.text);
                        clGraphics5.setColor(clCanvas3.shadowColor);
                        clGraphics5.drawString(clCanvas3.text,
                                clCanvas3.screenWidth / 2
                                + clCanvas3.textWidth / 2 + 1,
                                (clCanvas3.screenHeight / 2)
                                - (clCanvas3.lineHeight << 2) + 1,
                                24);
                        clGraphics5.setColor(clCanvas3.highlightColor);
                        clGraphics5.drawString(clCanvas3.text,
                                clCanvas3.screenWidth / 2
                                + clCanvas3.textWidth / 2,
                                (clCanvas3.screenHeight / 2)
                                - (clCanvas3.lineHeight << 2),
                                24);
                        clCanvas3.textWidth = clCanvas3.font
                                .stringWidth(clCanvas3.text);
                        clCanvas3.text = "points";
                        clCanvas3.textWidth = clCanvas3.font
                                .stringWidth(clCanvas3.text);
                        clGraphics5.setColor(clCanvas3.shadowColor);
                        clGraphics5.drawString(clCanvas3.text,
                                clCanvas3.screenWidth / 2
                                + clCanvas3.textWidth / 2 + 1,
                                clCanvas3.screenHeight / 2
                                + (clCanvas3.lineHeight << 1) + 1,
                                24);
                        clGraphics5.setColor(clCanvas3.textColor);
                        clGraphics5.drawString(clCanvas3.text,
                                clCanvas3.screenWidth / 2
                                + clCanvas3.textWidth / 2,
                                clCanvas3.screenHeight / 2
                                + (clCanvas3.lineHeight << 1),
                                24);
                        // The left number is leftRoundWins and the right is rightRoundWins, both
                        // anchored top-left at their x.
                        clCanvas3.text = String.valueOf(GameScene.leftRoundWins);
                        clGraphics5.setColor(clCanvas3.shadowColor);
                        clGraphics5.drawString(clCanvas3.text,
                                clCanvas3.screenWidth / 2 - 40 + 1,
                                clCanvas3.screenHeight / 2
                                + (clCanvas3.lineHeight << 1) + 1,
                                20);
                        clGraphics5.setColor(clCanvas3.textColor);
                        clGraphics5.drawString(clCanvas3.text,
                                clCanvas3.screenWidth / 2 - 40,
                                clCanvas3.screenHeight / 2
                                + (clCanvas3.lineHeight << 1),
                                20);
                        clCanvas3.text = String.valueOf(GameScene.rightRoundWins);
                        clGraphics5.setColor(clCanvas3.shadowColor);
                        clGraphics5.drawString(clCanvas3.text,
                                clCanvas3.screenWidth / 2 + 40 + 1,
                                clCanvas3.screenHeight / 2
                                + (clCanvas3.lineHeight << 1) + 1,
                                20);
                        clGraphics5.setColor(clCanvas3.textColor);
                        clGraphics5.drawString(clCanvas3.text,
                                clCanvas3.screenWidth / 2 + 40,
                                clCanvas3.screenHeight / 2
                                + (clCanvas3.lineHeight << 1),
                                20);
                        // Each portrait depends on the opponent's wins: the left character shows
                        // frame 0 while rightRoundWins is 0 and frame 2 afterwards, and the same
                        // holds the other way for the right character. With 1 win on the left and
                        // 0 on the right, the left shows frame 0 and the right shows frame 2.
                        if (GameScene.rightRoundWins == 0) {
                            clGraphics5.drawImage(clCanvas3.game.characterFrames[clCanvas3.game.leftCharacter][0],
                                    clCanvas3.screenWidth / 2 - 35,
                                    clCanvas3.screenHeight / 2 - 2,
                                    Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            clGraphics5.drawImage(clCanvas3.game.characterFrames[clCanvas3.game.leftCharacter][2],
                                    clCanvas3.screenWidth / 2 - 35,
                                    clCanvas3.screenHeight / 2 - 2,
                                    Graphics.HCENTER | Graphics.VCENTER);
                        }
                        if (GameScene.leftRoundWins == 0) {
                            clGraphics5.drawImage(clCanvas3.game.characterFrames[clCanvas3.game.rightCharacter][0],
                                    clCanvas3.screenWidth / 2 + 35,
                                    clCanvas3.screenHeight / 2 - 2,
                                    Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            clGraphics5.drawImage(clCanvas3.game.characterFrames[clCanvas3.game.rightCharacter][2],
                                    clCanvas3.screenWidth / 2 + 35,
                                    clCanvas3.screenHeight / 2 - 2,
                                    Graphics.HCENTER | Graphics.VCENTER);
                        }
                        break;

                    // Main menu: six rows at -2, -1, 0, +1, +2 and +3 lineHeights from the middle,
                    // left-anchored 30 px left of center, in the order the key handler numbers
                    // them 1 to 6.
                    case 4:
                        Graphics clGraphics6 = clGraphics;
                        LogCanvas clCanvas4 = logCanvas;
                        clGraphics6.drawImage(clCanvas4.game.titleImage,
                                clCanvas4.screenWidth / 2,
                                20 + waveOffset,
                                Graphics.HCENTER | Graphics.VCENTER);
                        clCanvas4.text = "start game";
                        clCanvas4.textWidth = clCanvas4.font
                                .stringWidth(clCanvas4.text);
                        clGraphics6.setColor(clCanvas4.shadowColor);
                        // The shadow color is set once before the branch. Both branches draw the
                        // shadow first, and the selected branch draws both passes 1 px lower.
                        if (clCanvas4.menuIndex == 1) {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    (clCanvas4.screenHeight / 2)
                                    - (clCanvas4.lineHeight << 1) + 2,
                                    20);
                            clGraphics6.setColor(clCanvas4.highlightColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    (clCanvas4.screenHeight / 2)
                                    - (clCanvas4.lineHeight << 1) + 1,
                                    20);
                        } else {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    (clCanvas4.screenHeight / 2)
                                    - (clCanvas4.lineHeight << 1) + 1,
                                    20);
                            clGraphics6.setColor(clCanvas4.textColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    (clCanvas4.screenHeight / 2)
                                    - (clCanvas4.lineHeight << 1),
                                    20);
                        }
                        clCanvas4.text = "instructions";
                        clCanvas4.textWidth = clCanvas4.font
                                .stringWidth(clCanvas4.text);
                        clGraphics6.setColor(clCanvas4.shadowColor);
                        if (clCanvas4.menuIndex == 2) {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    (clCanvas4.screenHeight / 2)
                                    - clCanvas4.lineHeight + 2,
                                    20);
                            clGraphics6.setColor(clCanvas4.highlightColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    (clCanvas4.screenHeight / 2)
                                    - clCanvas4.lineHeight + 1,
                                    20);
                        } else {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    (clCanvas4.screenHeight / 2)
                                    - clCanvas4.lineHeight + 1,
                                    20);
                            clGraphics6.setColor(clCanvas4.textColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    (clCanvas4.screenHeight / 2)
                                    - clCanvas4.lineHeight,
                                    20);
                        }
                        // The sound row reads "on" only when soundEnabled is exactly 1, the same
                        // test the toggle uses.
                        String soundString;
                        if (soundEnabled == 1) {
                            soundString = "on";
                        } else {
                            soundString = "off";
                        }
                        clCanvas4.text = "sound/vib " + soundString;
                        clCanvas4.textWidth = clCanvas4.font
                                .stringWidth(clCanvas4.text);
                        clGraphics6.setColor(clCanvas4.shadowColor);
                        if (clCanvas4.menuIndex == 3) {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    clCanvas4.screenHeight / 2 + 2, 20);
                            clGraphics6.setColor(clCanvas4.highlightColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    clCanvas4.screenHeight / 2 + 1, 20);
                        } else {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    clCanvas4.screenHeight / 2 + 1, 20);
                            clGraphics6.setColor(clCanvas4.textColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    clCanvas4.screenHeight / 2, 20);
                        }
                        // scratchValue holds the difficulty here: 1 is easy, 2 medium, and anything
                        // else hard.
                        clCanvas4.scratchValue = difficulty;
                        String difficultyString;
                        if (clCanvas4.scratchValue == 1) {
                            difficultyString = "easy";
                        } else if (clCanvas4.scratchValue == 2) {
                            difficultyString = "medium";
                        } else {
                            difficultyString = "hard";
                        }
                        clCanvas4.text = "rank " + difficultyString;
                        clCanvas4.textWidth = clCanvas4.font
                                .stringWidth(clCanvas4.text);
                        clGraphics6.setColor(clCanvas4.shadowColor);
                        if (clCanvas4.menuIndex == 4) {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    clCanvas4.screenHeight / 2
                                    + clCanvas4.lineHeight + 2,
                                    20);
                            clGraphics6.setColor(clCanvas4.highlightColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    clCanvas4.screenHeight / 2
                                    + clCanvas4.lineHeight + 1,
                                    20);
                        } else {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    clCanvas4.screenHeight / 2
                                    + clCanvas4.lineHeight + 1,
                                    20);
                            clGraphics6.setColor(clCanvas4.textColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    clCanvas4.screenHeight / 2
                                    + clCanvas4.lineHeight,
                                    20);
                        }
                        clCanvas4.text = "high scores";
                        clCanvas4.textWidth = clCanvas4.font
                                .stringWidth(clCanvas4.text);
                        clGraphics6.setColor(clCanvas4.shadowColor);
                        if (clCanvas4.menuIndex == 5) {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    clCanvas4.screenHeight / 2
                                    + (clCanvas4.lineHeight << 1) + 2,
                                    20);
                            clGraphics6.setColor(clCanvas4.highlightColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    clCanvas4.screenHeight / 2
                                    + (clCanvas4.lineHeight << 1) + 1,
                                    20);
                        } else {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    clCanvas4.screenHeight / 2
                                    + (clCanvas4.lineHeight << 1) + 1,
                                    20);
                            clGraphics6.setColor(clCanvas4.textColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    clCanvas4.screenHeight / 2
                                    + (clCanvas4.lineHeight << 1),
                                    20);
                        }
                        clCanvas4.text = "exit game";
                        clCanvas4.textWidth = clCanvas4.font
                                .stringWidth(clCanvas4.text);
                        clGraphics6.setColor(clCanvas4.shadowColor);
                        if (clCanvas4.menuIndex == 6) {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    (clCanvas4.screenHeight / 2)
                                    + (clCanvas4.lineHeight << 1) + clCanvas4.lineHeight + 2,
                                    20);
                            clGraphics6.setColor(clCanvas4.highlightColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    (clCanvas4.screenHeight / 2)
                                    + (clCanvas4.lineHeight << 1) + clCanvas4.lineHeight + 1,
                                    20);
                        } else {
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30 + 1,
                                    (clCanvas4.screenHeight / 2)
                                    + (clCanvas4.lineHeight << 1) + clCanvas4.lineHeight + 1,
                                    20);
                            clGraphics6.setColor(clCanvas4.textColor);
                            clGraphics6.drawString(clCanvas4.text,
                                    clCanvas4.screenWidth / 2 - 30,
                                    (clCanvas4.screenHeight / 2)
                                    + (clCanvas4.lineHeight << 1) + clCanvas4.lineHeight,
                                    20);
                        }
                        // The arrow's y works out to screenHeight / 2 - 3 * lineHeight + 6 +
                        // menuIndex * lineHeight. With height 160 and lineHeight 12, row 1 puts it
                        // at y 62, inside the first row drawn from y 57 when selected.
                        clGraphics6.drawImage(clCanvas4.game.arrowRightImage,
                                (clCanvas4.screenWidth / 2 - 38),
                                ((clCanvas4.screenHeight / 2)
                                - (clCanvas4.lineHeight << 1) - clCanvas4.lineHeight + 5)
                                + clCanvas4.menuIndex * clCanvas4.lineHeight + 1,
                                Graphics.HCENTER | Graphics.VCENTER);
                        break;

                    // Stage intro: even levels show the two characters for a battle, and odd
                    // levels show the challenge-stage text and a scenery image. Odd levels are
                    // also the ones whose game tick runs four times as fast.
                    case 5:
                        Graphics clGraphics7 = clGraphics;
                        LogCanvas clCanvas5 = logCanvas;

                        clGraphics7.setColor(clCanvas5.highlightColor);
                        // The same character on both sides is labelled a mirror match; any other
                        // pair is a battle stage.
                        if (GameScene.level % 2 == 0) {
                            clCanvas5.scratchValue = clCanvas5.game.leftCharacter;
                            int characterIdx = clCanvas5.game.rightCharacter;
                            if (clCanvas5.game.leftCharacter == clCanvas5.game.rightCharacter) {
                                clCanvas5.text = "Mirror match!";
                            } else {
                                clCanvas5.text = "Battle stage!";
                            }
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2 + 1,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 5 + 1,
                                    24);
                            clGraphics7.setColor(clCanvas5.highlightColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 5,
                                    24);

                            // Both names sit three rows above the middle, around the width of
                            // "Vs". The left name is right-anchored just left of center; the right
                            // name is right-anchored at its own width past center, so its left
                            // edge starts near center plus half of "Vs".
                            clCanvas5.text = GameScene.characterName(clCanvas5.scratchValue);
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2 - clCanvas5.font
                                    .stringWidth("Vs") / 2 + 1 + 2,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 3 + 1,
                                    24);
                            clGraphics7.setColor(clCanvas5.textColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2 - clCanvas5.font
                                    .stringWidth("Vs") / 2 + 2,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 3,
                                    24);
                            clCanvas5.text = "vs";
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2 + 1,
                                    clCanvas5.screenHeight / 2 + 1, 24);
                            clGraphics7.setColor(clCanvas5.highlightColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2,
                                    clCanvas5.screenHeight / 2, 24);

                            clCanvas5.text = GameScene.characterName(characterIdx);
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth + clCanvas5.font
                                    .stringWidth("Vs") / 2 - 4 + 1,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 3 + 1,
                                    24);
                            clGraphics7.setColor(clCanvas5.textColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth + clCanvas5.font
                                    .stringWidth("Vs") / 2 - 4,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 3,
                                    24);
                            // The character index is cast to byte for drawCharacterAtRest;
                            // indices 0..5 fit.
                            clCanvas5.game.drawCharacterAtRest(clGraphics7,
                                    clCanvas5.screenWidth / 2 - 35,
                                    clCanvas5.screenHeight / 2 + 15,
                                    (byte) clCanvas5.game.leftCharacter);
                            clCanvas5.game.drawCharacterAtRest(clGraphics7,
                                    clCanvas5.screenWidth / 2 + 35,
                                    clCanvas5.screenHeight / 2 + 15,
                                    (byte) clCanvas5.game.rightCharacter);
                        } else {
                            // The challenge page is a fixed block of centered lines from five rows
                            // above the middle to two rows below it, followed by the scenery
                            // image.
                            clCanvas5.text = "Challenge stage!";
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2 + 1,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 5 + 1,
                                    24);
                            clGraphics7.setColor(clCanvas5.highlightColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 5,
                                    24);
                            clCanvas5.text = "Rocky River";
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2 + 1,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 3 + 1,
                                    24);
                            clGraphics7.setColor(clCanvas5.textColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight * 3,
                                    24);
                            clCanvas5.text = "Steer your log over";
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2 + 1,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight + 1,
                                    24);
                            clGraphics7.setColor(clCanvas5.textColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2,
                                    (clCanvas5.screenHeight / 2)
                                    - clCanvas5.lineHeight,
                                    24);
                            clCanvas5.text = "fish for bonus points.";
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2 + 1,
                                    clCanvas5.screenHeight / 2 + 1,
                                    24);
                            clGraphics7.setColor(clCanvas5.textColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2,
                                    clCanvas5.screenHeight / 2,
                                    24);
                            clCanvas5.text = "Hitting a rock will";
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2 + 1,
                                    (clCanvas5.screenHeight / 2)
                                    + clCanvas5.lineHeight + 1,
                                    24);
                            clGraphics7.setColor(clCanvas5.textColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2,
                                    (clCanvas5.screenHeight / 2)
                                    + clCanvas5.lineHeight,
                                    24);
                            clCanvas5.text = "end the bonus stage!";
                            clCanvas5.textWidth = clCanvas5.font
                                    .stringWidth(clCanvas5.text);
                            clGraphics7.setColor(clCanvas5.shadowColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2 + 1,
                                    clCanvas5.screenHeight / 2
                                    + (clCanvas5.lineHeight << 1) + 1,
                                    24);
                            clGraphics7.setColor(clCanvas5.textColor);
                            clGraphics7.drawString(clCanvas5.text,
                                    clCanvas5.screenWidth / 2
                                    + clCanvas5.textWidth / 2,
                                    clCanvas5.screenHeight / 2
                                    + (clCanvas5.lineHeight << 1),
                                    24);
                            // sceneryImages[7] is drawn four rows below the middle. The image
                            // array is filled by the loading step, so this screen needs that step
                            // to have run first.
                            GameScene.drawImage2(clGraphics7,
                                    clCanvas5.game.sceneryImages[7],
                                    clCanvas5.screenWidth / 2,
                                    clCanvas5.screenHeight / 2
                                    + (clCanvas5.lineHeight << 2),
                                    Graphics.HCENTER | Graphics.VCENTER);
                        }
                        break;

                    case 6:
                        logCanvas.drawCharacterSelect(clGraphics);
                        break;

                    // High-score screen: a heading, then the scores read from slots 1, 2 and 3,
                    // one row apart starting at the middle.
                    case 9:
                        Graphics clGraphics8 = clGraphics;
                        LogCanvas clCanvas6 = logCanvas;
                        clGraphics8.drawImage(clCanvas6.game.titleImage,
                                clCanvas6.screenWidth / 2,
                                20 + waveOffset,
                                Graphics.HCENTER | Graphics.VCENTER);
                        clCanvas6.text = "high scores :";
                        clCanvas6.textWidth = clCanvas6.font
                                .stringWidth(clCanvas6.text);
                        clGraphics8.setColor(clCanvas6.shadowColor);
                        clGraphics8.drawString(clCanvas6.text,
                                clCanvas6.screenWidth / 2
                                + clCanvas6.textWidth / 2 + 1,
                                (clCanvas6.screenHeight / 2)
                                - (clCanvas6.lineHeight << 1) + 1,
                                24);
                        clGraphics8.setColor(clCanvas6.highlightColor);
                        clGraphics8.drawString(clCanvas6.text,
                                clCanvas6.screenWidth / 2
                                + clCanvas6.textWidth / 2,
                                (clCanvas6.screenHeight / 2)
                                - (clCanvas6.lineHeight << 1),
                                24);
                        // The slots are read on every paint, in order 1, 2, 3, which leaves slot 3
                        // selected afterwards. The game-over and character-select key handlers
                        // select their own slot before using the store.
                        clCanvas6.scoreStore.select(1);
                        int hiScoreEasy = clCanvas6.scoreStore.readScore();
                        clCanvas6.text = "easy score " + hiScoreEasy;
                        clCanvas6.textWidth = clCanvas6.font
                                .stringWidth(clCanvas6.text);
                        clGraphics8.setColor(clCanvas6.shadowColor);
                        clGraphics8.drawString(clCanvas6.text,
                                clCanvas6.screenWidth / 2
                                + clCanvas6.textWidth / 2 + 1,
                                clCanvas6.screenHeight / 2 + 1, 24);
                        clGraphics8.setColor(clCanvas6.textColor);
                        clGraphics8.drawString(clCanvas6.text,
                                clCanvas6.screenWidth / 2
                                + clCanvas6.textWidth / 2,
                                clCanvas6.screenHeight / 2, 24);
                        clCanvas6.scoreStore.select(2);
                        int hiScoreMed = clCanvas6.scoreStore.readScore();
                        clCanvas6.text = "medium score " + hiScoreMed;
                        clCanvas6.textWidth = clCanvas6.font
                                .stringWidth(clCanvas6.text);
                        clGraphics8.setColor(clCanvas6.shadowColor);
                        clGraphics8.drawString(clCanvas6.text,
                                clCanvas6.screenWidth / 2
                                + clCanvas6.textWidth / 2 + 1,
                                clCanvas6.screenHeight / 2
                                + clCanvas6.lineHeight + 1,
                                24);
                        clGraphics8.setColor(clCanvas6.textColor);
                        clGraphics8.drawString(clCanvas6.text,
                                clCanvas6.screenWidth / 2
                                + clCanvas6.textWidth / 2,
                                clCanvas6.screenHeight / 2
                                + clCanvas6.lineHeight,
                                24);
                        clCanvas6.scoreStore.select(3);
                        int hiScoreHard = clCanvas6.scoreStore.readScore();
                        clCanvas6.text = "hard score " + hiScoreHard;
                        clCanvas6.textWidth = clCanvas6.font
                                .stringWidth(clCanvas6.text);
                        clGraphics8.setColor(clCanvas6.shadowColor);
                        clGraphics8.drawString(clCanvas6.text,
                                clCanvas6.screenWidth / 2
                                + clCanvas6.textWidth / 2 + 1,
                                clCanvas6.screenHeight / 2
                                + (clCanvas6.lineHeight << 1) + 1,
                                24);
                        clGraphics8.setColor(clCanvas6.textColor);
                        clGraphics8.drawString(clCanvas6.text,
                                clCanvas6.screenWidth / 2
                                + clCanvas6.textWidth / 2,
                                clCanvas6.screenHeight / 2
                                + (clCanvas6.lineHeight << 1),
                                24);
                        break;

                    // Splash screen: seven lines of credits, stacked at -6, -5, -3, -1, 0, +1 and
                    // +3 lineHeights from the middle, on the plain background drawn for state 12.
                    case 12:
                        Graphics clGraphics9 = clGraphics;
                        LogCanvas clCanvas7 = logCanvas;
                        clCanvas7.text = "presenting :";
                        clCanvas7.textWidth = clCanvas7.font
                                .stringWidth(clCanvas7.text);
                        // The splash uses titleShadowColor under a fixed light text color, unlike
                        // the shadowColor and textColor pair used on the other screens.
                        clGraphics9.setColor(clCanvas7.titleShadowColor);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2 + 1,
                                (clCanvas7.screenHeight / 2)
                                - clCanvas7.lineHeight * 6 + 1,
                                24);
                        clGraphics9.setColor(14737632);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2,
                                (clCanvas7.screenHeight / 2)
                                - clCanvas7.lineHeight * 6,
                                24);
                        clCanvas7.text = "LOG ROLLIN'";
                        clCanvas7.textWidth = clCanvas7.font
                                .stringWidth(clCanvas7.text);
                        clGraphics9.setColor(clCanvas7.titleShadowColor);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2 + 1,
                                (clCanvas7.screenHeight / 2)
                                - clCanvas7.lineHeight * 5 + 1,
                                24);
                        clGraphics9.setColor(14737632);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2,
                                (clCanvas7.screenHeight / 2)
                                - clCanvas7.lineHeight * 5,
                                24);
                        clCanvas7.text = "single player v1.02";
                        clCanvas7.textWidth = clCanvas7.font
                                .stringWidth(clCanvas7.text);
                        clGraphics9.setColor(clCanvas7.titleShadowColor);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2 + 1,
                                (clCanvas7.screenHeight / 2)
                                - clCanvas7.lineHeight * 3 + 1,
                                24);
                        clGraphics9.setColor(14737632);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2,
                                (clCanvas7.screenHeight / 2)
                                - clCanvas7.lineHeight * 3,
                                24);
                        clCanvas7.text = "(c) copyright 2004";
                        clCanvas7.textWidth = clCanvas7.font
                                .stringWidth(clCanvas7.text);
                        clGraphics9.setColor(clCanvas7.titleShadowColor);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2 + 1,
                                (clCanvas7.screenHeight / 2)
                                - clCanvas7.lineHeight + 1,
                                24);
                        clGraphics9.setColor(14737632);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2,
                                (clCanvas7.screenHeight / 2)
                                - clCanvas7.lineHeight,
                                24);
                        clCanvas7.text = "Riverbend Games";
                        clCanvas7.textWidth = clCanvas7.font
                                .stringWidth(clCanvas7.text);
                        clGraphics9.setColor(clCanvas7.titleShadowColor);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2 + 1,
                                clCanvas7.screenHeight / 2 + 1, 24);
                        clGraphics9.setColor(14737632);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2,
                                clCanvas7.screenHeight / 2, 24);
                        clCanvas7.text = "all rights reserved.";
                        clCanvas7.textWidth = clCanvas7.font
                                .stringWidth(clCanvas7.text);
                        clGraphics9.setColor(clCanvas7.titleShadowColor);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2 + 1,
                                clCanvas7.screenHeight / 2
                                + clCanvas7.lineHeight + 1,
                                24);
                        clGraphics9.setColor(14737632);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2,
                                clCanvas7.screenHeight / 2
                                + clCanvas7.lineHeight,
                                24);
                        clCanvas7.text = "www.riverbend.example";
                        clCanvas7.textWidth = clCanvas7.font
                                .stringWidth(clCanvas7.text);
                        clGraphics9.setColor(clCanvas7.titleShadowColor);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2 + 1,
                                clCanvas7.screenHeight / 2
                                + clCanvas7.lineHeight * 3 + 1,
                                24);
                        clGraphics9.setColor(14737632);
                        clGraphics9.drawString(clCanvas7.text,
                                clCanvas7.screenWidth / 2
                                + clCanvas7.textWidth / 2,
                                clCanvas7.screenHeight / 2
                                + clCanvas7.lineHeight * 3,
                                24);
                        break;

                    // Pages 13 to 16 share the bobbing title image at the top, and each page then
                    // draws its own text through a helper.
                    case 13:
                        clGraphics.drawImage(logCanvas.game.titleImage,
                                logCanvas.screenWidth / 2,
                                20 + waveOffset,
                                Graphics.HCENTER | Graphics.VCENTER);
                        logCanvas.drawInstructions(clGraphics);
                        break;

                    case 14:
                        clGraphics.drawImage(logCanvas.game.titleImage,
                                logCanvas.screenWidth / 2,
                                20 + waveOffset,
                                Graphics.HCENTER | Graphics.VCENTER);
                        logCanvas.drawControls(clGraphics);
                        break;

                    case 15:
                        clGraphics.drawImage(logCanvas.game.titleImage,
                                logCanvas.screenWidth / 2,
                                20 + waveOffset,
                                Graphics.HCENTER | Graphics.VCENTER);
                        logCanvas.drawScoreTable(clGraphics);
                        break;

                    case 16:
                        clGraphics.drawImage(logCanvas.game.titleImage,
                                logCanvas.screenWidth / 2,
                                20 + waveOffset,
                                Graphics.HCENTER | Graphics.VCENTER);
                        logCanvas.drawSupport(clGraphics);
                        break;

                    // Draws game.backdropImage centered and nothing else. The constructor loads
                    // legal.png into that field, and the splash key later replaces it with
                    // titleheading.png.
                    case 17:
                        Graphics clGraphics10 = clGraphics;
                        LogCanvas clCanvas8 = logCanvas;
                        clGraphics10.drawImage(clCanvas8.game.backdropImage,
                                clCanvas8.screenWidth / 2,
                                clCanvas8.screenHeight / 2,
                                Graphics.HCENTER | Graphics.VCENTER);
                        break;
                }
                // No hint appears on state 17. The pause menu, the main menu and character select
                // show the cursor hint; every other screen, the splash and title included, shows
                // "press any key".
                if (logCanvas.state != 17) {
                    if (logCanvas.state == 4 || logCanvas.state == 1
                            || logCanvas.state == 6) {
                        // Hints wait until frameCount passes 20. frameCount is static and never
                        // reset in this class, so once past 20 the hints show at once on later
                        // screens.
                        if (frameCount > 20) {
                            logCanvas.text = "(move arrow,# select)";
                            logCanvas.textWidth = logCanvas.font
                                    .stringWidth(logCanvas.text);
                            clGraphics.setColor(logCanvas.shadowColor);
                            // The hint sits at y = screenHeight + 8 - 2 * lineHeight; with height
                            // 160 and lineHeight 12 that is y 144, centered through the top-right
                            // anchor.
                            clGraphics.drawString(logCanvas.text,
                                    (logCanvas.screenWidth / 2) + logCanvas.textWidth / 2 + 1,
                                    8 + logCanvas.screenHeight
                                    - (logCanvas.lineHeight << 1) + 1,
                                    24);
                            clGraphics.setColor(logCanvas.highlightColor);
                            clGraphics.drawString(logCanvas.text,
                                    logCanvas.screenWidth / 2
                                    + logCanvas.textWidth / 2,
                                    8 + logCanvas.screenHeight
                                    - (logCanvas.lineHeight << 1),
                                    24);
                        }
                    } else if (frameCount > 20) {
                        logCanvas.text = "press any key";
                        logCanvas.textWidth = logCanvas.font
                                .stringWidth(logCanvas.text);
                        clGraphics.setColor(logCanvas.shadowColor);
                        clGraphics.drawString(logCanvas.text,
                                (logCanvas.screenWidth / 2) + logCanvas.textWidth / 2 + 1,
                                8 + logCanvas.screenHeight
                                - (logCanvas.lineHeight << 1) + 1,
                                24);
                        clGraphics.setColor(logCanvas.highlightColor);
                        clGraphics.drawString(logCanvas.text,
                                logCanvas.screenWidth / 2
                                + logCanvas.textWidth / 2,
                                8 + logCanvas.screenHeight
                                - (logCanvas.lineHeight << 1),
                                24);
                    }
                }
            }
            // The loading step sits outside the state switch and the slide gate, so it keeps
            // counting even while a slide blocks the screen contents.
            if (logCanvas.loadingTicks > 1) {
                logCanvas.loadingTicks++;
                logCanvas.text = "Loading...";
                logCanvas.textWidth = logCanvas.font
                        .stringWidth(logCanvas.text);
                clGraphics.setColor(logCanvas.shadowColor);
                clGraphics.drawString(logCanvas.text,
                        (logCanvas.screenWidth / 2) + logCanvas.textWidth / 2 + 1,
                        logCanvas.screenHeight / 2 - (logCanvas.lineHeight << 1) + 1 + 4,
                        24);
                clGraphics.setColor(logCanvas.highlightColor);
                clGraphics.drawString(logCanvas.text,
                        logCanvas.screenWidth / 2 + logCanvas.textWidth / 2,
                        logCanvas.screenHeight / 2 - (logCanvas.lineHeight << 1) + 4,
                        24);
                // Starting from the 2 set on the title screen, the counter reaches 11 on the ninth
                // paint, so "Loading..." shows for nine paints. On that ninth paint the images
                // load and the state becomes the main menu.
                if (logCanvas.loadingTicks > 10) {
                    logCanvas.game.backdropImage = null;
                    logCanvas.state = 4;
                    logCanvas.sound.play(6);
                    // The item and scenery images are loaded after the pak index, with System.gc
                    // between the steps. Before that, the backdrop reference is dropped so its
                    // memory can be reclaimed first.
                    logCanvas.game.loadPakIndex();
                    System.gc();
                    logCanvas.game.loadItemImages();
                    System.gc();
                    logCanvas.game.loadSceneryImages();
                    System.gc();
                    System.out.println("what the");
                    try {
                        // logo.png becomes game.titleImage, which the pause, game-over, main-menu,
                        // high-score and instruction screens draw at the top. A failed load leaves
                        // the field as it was.
                        logCanvas.game.titleImage = Image.createImage("/logo.png");
                    } catch (Exception exception1) {
                    }
                    // Resetting to 0 stops the counter, because paint only advances it while it is
                    // above 1.
                    logCanvas.loadingTicks = 0;
                }
            }
        }
    }

    /**
     * Draws the character picked by menuIndex - 1 between two arrows, its name (marked locked
     * where FIRE would refuse it), and three stat bars from game.characterMoves. Each bar is drawn
     * as a shadow rectangle 1 px right and down, with a colored rectangle on top.
     */
    private void drawCharacterSelect(Graphics g) {
        text = "select character :";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1,
                screenHeight / 2 - lineHeight * 6 + 1, 24);
        g.setColor(highlightColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2,
                screenHeight / 2 - lineHeight * 6, 24);

        // The agility bar is 3 px per point of characterMoves[...][0], so a value of 4 gives a 12
        // px bar starting 20 px right of center.
        text = "agility";
        g.setColor(shadowColor);
        g.drawString(text, 16, screenHeight / 2 + (lineHeight << 1) + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 15, screenHeight / 2 + (lineHeight << 1), 20);
        g.setColor(shadowColor);
        g.fillRect(screenWidth / 2 + 20 + 1,
                screenHeight / 2 + (lineHeight << 1) + 3,
                game.characterMoves[menuIndex - 1][0] * 3, 5);
        // The color checks run in order and later ones win: a value of 3 or less keeps the first
        // color, 4 or 5 the second, and 6 or more the third.
        if (game.characterMoves[menuIndex - 1][0] <= 3) {
            g.setColor(16711680);
        }
        if (game.characterMoves[menuIndex - 1][0] > 3) {
            g.setColor(16776960);
        }
        if (game.characterMoves[menuIndex - 1][0] > 5) {
            g.setColor(65280);
        }
        g.fillRect(screenWidth / 2 + 20,
                screenHeight / 2 + (lineHeight << 1) + 2,
                game.characterMoves[menuIndex - 1][0] * 3, 5);

        // The weight bar uses 5 px per point of characterMoves[...][1], so a value of 4 gives 20
        // px, against 12 px for the same value on the 3 px bars.
        text = "weight";
        g.setColor(shadowColor);
        g.drawString(text, 16, screenHeight / 2 + lineHeight * 3 + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 15, screenHeight / 2 + lineHeight * 3, 20);
        g.setColor(shadowColor);
        g.fillRect(screenWidth / 2 + 20 + 1,
                screenHeight / 2 + lineHeight * 3 + 3,
                game.characterMoves[menuIndex - 1][1] * 5, 5);
        if (game.characterMoves[menuIndex - 1][1] <= 3) {
            g.setColor(16776960);
        }
        if (game.characterMoves[menuIndex - 1][1] > 3) {
            g.setColor(16776960);
        }
        if (game.characterMoves[menuIndex - 1][1] > 5) {
            g.setColor(65280);
        }
        g.fillRect(screenWidth / 2 + 20,
                screenHeight / 2 + lineHeight * 3 + 2,
                game.characterMoves[menuIndex - 1][1] * 5, 5);

        // The skill bar uses characterMoves[...][2] with the same 3 px scale and color steps as
        // agility.
        text = "skill";
        g.setColor(shadowColor);
        g.drawString(text, 16, screenHeight / 2 + (lineHeight << 2) + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 15, screenHeight / 2 + (lineHeight << 2), 20);
        g.setColor(shadowColor);
        g.fillRect(screenWidth / 2 + 20 + 1,
                screenHeight / 2 + (lineHeight << 2) + 3,
                game.characterMoves[menuIndex - 1][2] * 3, 5);
        if (game.characterMoves[menuIndex - 1][2] <= 3) {
            g.setColor(16711680);
        }
        if (game.characterMoves[menuIndex - 1][2] > 3) {
            g.setColor(16776960);
        }
        if (game.characterMoves[menuIndex - 1][2] > 5) {
            g.setColor(65280);
        }
        g.fillRect(screenWidth / 2 + 20,
                screenHeight / 2 + (lineHeight << 2) + 2,
                game.characterMoves[menuIndex - 1][2] * 3, 5);
        g.setColor(highlightColor);

        // Both arrows are static images 48 px either side of center, at the character's height.
        // LEFT and RIGHT in keyPressed move the cursor they point to.
        g.drawImage(game.arrowLeftImage, screenWidth / 2 - 48,
                screenHeight / 2 - lineHeight - 3, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(game.arrowRightImage, screenWidth / 2 + 48,
                screenHeight / 2 - lineHeight - 3, Graphics.HCENTER | Graphics.VCENTER);
        game.drawCharacterAtRest(g, screenWidth / 2, screenHeight / 2 - lineHeight - 8, (byte) (menuIndex - 1));
        // The test is the same one that keyPressed uses to refuse FIRE, so the "(locked)" label
        // and the refusal stay in step only if both are changed together.
        if (menuIndex == 4 && challengeUnlocked == 0 || menuIndex == 5 || menuIndex == 2) {
            text = GameScene.characterName(menuIndex - 1);
            text = text + " (locked)";
            textWidth = font.stringWidth(text);
            g.setColor(shadowColor);
            g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + lineHeight + 1, 24);
            g.setColor(12632256);
            g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + lineHeight, 24);
        } else {
            text = GameScene.characterName(menuIndex - 1);
            textWidth = font.stringWidth(text);
            g.setColor(shadowColor);
            g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + lineHeight + 1, 24);
            g.setColor(highlightColor);
            g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + lineHeight, 24);
        }
    }

    /**
     * Eight centered lines from three rows above the middle to four rows below; the first and
     * fifth lines use the highlight color as headings.
     */
    private void drawInstructions(Graphics g) {
        text = "Stay balanced";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 - lineHeight * 3 + 1, 24);
        g.setColor(highlightColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 - lineHeight * 3, 24);
        text = "by moving left and right.";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 - (lineHeight << 1) + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 - (lineHeight << 1), 24);
        text = "If the balance indicator";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 - lineHeight + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 - lineHeight, 24);
        text = "is full, you fall and lose!";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2, 24);
        text = "Gain points to win";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + lineHeight + 1, 24);
        g.setColor(highlightColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + lineHeight, 24);
        text = "by holding down. Jump up";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + (lineHeight << 1) + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + (lineHeight << 1), 24);
        text = "to collect extra points!";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + lineHeight * 3 + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + lineHeight * 3, 24);
        text = "Some items lose points!";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + (lineHeight << 2) + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + (lineHeight << 2), 24);
    }

    /**
     * A heading, then four rows pairing an action, left-anchored at x 5, with its keys,
     * right-anchored at screenWidth - 5 so the key column lines up on the right edge. Two centered
     * lines about rounds close the page.
     */
    private void drawControls(Graphics g) {
        text = "controls :";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 - (lineHeight << 1) + 1, 24);
        g.setColor(highlightColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 - (lineHeight << 1), 24);
        text = "Jump Up";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, 6, screenHeight / 2 - lineHeight + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 5, screenHeight / 2 - lineHeight, 20);
        // These key lists describe the mappings in keyPressed: up, # , * and 2 set hop flags, left
        // and 4 back flags, right and 6 forward flags, and down and 8 duck flags.
        text = "up,#,*,2";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth - 5 + 1, screenHeight / 2 - lineHeight + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth - 5, screenHeight / 2 - lineHeight, 24);
        text = "Roll Left";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, 6, screenHeight / 2 + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 5, screenHeight / 2, 20);
        text = "left,4";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth - 5 + 1, screenHeight / 2 + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth - 5, screenHeight / 2, 24);
        text = "Roll Right";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, 6, screenHeight / 2 + lineHeight + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 5, screenHeight / 2 + lineHeight, 20);
        text = "right,6";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth - 5 + 1, screenHeight / 2 + lineHeight + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth - 5, screenHeight / 2 + lineHeight, 24);
        text = "Duck Down";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, 6, screenHeight / 2 + (lineHeight << 1) + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 5, screenHeight / 2 + (lineHeight << 1), 20);
        text = "down,8";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth - 5 + 1, screenHeight / 2 + (lineHeight << 1) + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth - 5, screenHeight / 2 + (lineHeight << 1), 24);
        text = "top score wins round!";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + lineHeight * 3 + 1, 24);
        g.setColor(highlightColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + lineHeight * 3, 24);
        text = "best of 3 rounds to win.";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + (lineHeight << 2) + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + (lineHeight << 2), 24);
    }

    /**
     * Eight sprites in two rows, each with a literal point value under it, plus a closing row. The
     * point values are strings drawn here; nothing in this class reads them from the game.
     */
    private void drawScoreTable(Graphics g) {
        // frameCount / 6 % 2 switches every 6 frames: frameCount 0 to 5 gives 0 and 6 to 11 gives
        // 1, so this sprite alternates between characterFrames[7][1] and [7][2].
        g.drawImage(game.characterFrames[7][1 + frameCount / 6 % 2], 15, screenHeight / 2 - (lineHeight << 1), Graphics.HCENTER | Graphics.VCENTER);
        text = "100";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, 6, screenHeight / 2 - lineHeight + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 5, screenHeight / 2 - lineHeight, 20);
        // Adding frameCount / n % 2 to y makes each item bob 1 px. The divisors 4, 5 and 6 give
        // each item its own period.
        g.drawImage(game.itemFrames[11][0], screenWidth / 2 - 25, screenHeight / 2 - (lineHeight << 1) + frameCount / 6 % 2, Graphics.HCENTER | Graphics.VCENTER);
        text = "-50";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 - 35 + 1, screenHeight / 2 - lineHeight + 1, 20);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 - 35, screenHeight / 2 - lineHeight, 20);
        g.drawImage(game.itemFrames[9][0], screenWidth / 2 + 25, screenHeight / 2 - (lineHeight << 1) + frameCount / 5 % 2, Graphics.HCENTER | Graphics.VCENTER);
        text = "50";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + 20 + 1, screenHeight / 2 - lineHeight + 1, 20);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + 20, screenHeight / 2 - lineHeight, 20);
        g.drawImage(game.characterFrames[8][frameCount / 4 % 2], screenWidth - 16, screenHeight / 2 - (lineHeight << 1), Graphics.HCENTER | Graphics.VCENTER);
        text = "-200";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth - 30 + 1, screenHeight / 2 - lineHeight + 1, 20);
        g.setColor(textColor);
        g.drawString(text, screenWidth - 30, screenHeight / 2 - lineHeight, 20);
        g.drawImage(game.itemFrames[12][0], 15, screenHeight / 2 + lineHeight + frameCount / 6 % 2, Graphics.HCENTER | Graphics.VCENTER);
        text = "100";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, 6, screenHeight / 2 + (lineHeight << 1) + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 5, screenHeight / 2 + (lineHeight << 1), 20);
        g.drawImage(game.itemFrames[13][0], screenWidth / 2 - 25, screenHeight / 2 + lineHeight + frameCount / 4 % 2, Graphics.HCENTER | Graphics.VCENTER);
        text = "-100";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 - 40 + 1, screenHeight / 2 + (lineHeight << 1) + 1, 20);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 - 40, screenHeight / 2 + (lineHeight << 1), 20);
        g.drawImage(game.itemFrames[18][0], screenWidth / 2 + 25, screenHeight / 2 + lineHeight + frameCount / 5 % 2, Graphics.HCENTER | Graphics.VCENTER);
        text = "500";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + 15 + 1, screenHeight / 2 + (lineHeight << 1) + 1, 20);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + 15, screenHeight / 2 + (lineHeight << 1), 20);
        g.drawImage(game.itemFrames[17][0], screenWidth - 15, screenHeight / 2 + lineHeight + frameCount / 5 % 2, Graphics.HCENTER | Graphics.VCENTER);
        text = "-250";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth - 30 + 1, screenHeight / 2 + (lineHeight << 1) + 1, 20);
        g.setColor(textColor);
        g.drawString(text, screenWidth - 30, screenHeight / 2 + (lineHeight << 1), 20);
        // The last row pairs a left-anchored label at x 5 with a right-anchored range at
        // screenWidth - 5, four rows below the middle.
        text = "Duck/Hold Still";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, 6, screenHeight / 2 + (lineHeight << 2) + 1, 20);
        g.setColor(textColor);
        g.drawString(text, 5, screenHeight / 2 + (lineHeight << 2), 20);
        text = "5...200";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth - 5 + 1, screenHeight / 2 + (lineHeight << 2) + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth - 5, screenHeight / 2 + (lineHeight << 2), 24);
    }

    /**
     * Six centered lines from two rows above the middle to four rows below. The first, third and
     * fifth lines use the highlight color, and the row just above the middle is left empty.
     */
    private void drawSupport(Graphics g) {
        text = "support :";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 - (lineHeight << 1) + 1, 24);
        g.setColor(highlightColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 - (lineHeight << 1), 24);
        text = "for more instructions";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + 1, 24);
        g.setColor(highlightColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2, 24);
        text = "& cheats, email: support";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + lineHeight + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + lineHeight, 24);
        text = "@riverbend.example";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + (lineHeight << 1) + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + (lineHeight << 1), 24);
        text = "or visit";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + lineHeight * 3 + 1, 24);
        g.setColor(highlightColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + lineHeight * 3, 24);
        text = "www.riverbend.example";
        textWidth = font.stringWidth(text);
        g.setColor(shadowColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2 + 1, screenHeight / 2 + (lineHeight << 2) + 1, 24);
        g.setColor(textColor);
        g.drawString(text, screenWidth / 2 + textWidth / 2, screenHeight / 2 + (lineHeight << 2), 24);
    }
}
