/*
 * Drives character select, the stage intro, duel rounds and the pause menu with Player's key
 * presses and reads the results from canvas fields or from the texts a painted frame drew. Each
 * test runs in name order, because of NAME_ASCENDING, against the one emulator and canvas that the
 * whole JVM shares. Static fields such as GameScene.level and the round wins therefore persist
 * from one test to the next. toMenu brings the canvas back to the main menu before each test.
 */
package belrotra;

import static belrotra.Player.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 8 to 11 and 13: character select, stage intro, the duel, its rounds and pause. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DuelTest {

    /**
     * menu() ends only when the canvas is at state 4 and not in play (mode non-zero), whatever the
     * previous test left behind.
     */
    @Before
    public void toMenu() {
        menu();
    }

    @Test
    public void job08SelectRefusesLockedEntriesAndWraps() {
        // Menu item 1 opens character select (state 6), and its first entry is Big Jake.
        item(1);
        awaitState(6);
        settle();
        assertTrue(screen().contains("Big Jake"));
        // LEFT from entry 1 wraps to entry 6, Dirty Pierre, and the RIGHT below goes back to entry
        // 1. Entries 2 to 5 then follow in the loop's order.
        press(LEFT);
        assertTrue(screen().contains("Dirty Pierre"));
        press(RIGHT);
        // entry 4 stays locked until a won game
        for (String name : new String[] {"Bazoomer (locked)", "   Krazy K",
                " Ash Splash (locked)", "   Bindii (locked)"}) {
            press(RIGHT);
            String screen = screen();
            assertTrue(screen, screen.contains(name));
            // FIRE on a locked entry has to leave the canvas on the select screen.
            if (name.endsWith("(locked)")) {
                press(FIRE);
                assertEquals(6, canvas.state);
            } else {
                assertFalse(screen.contains("(locked)"));
            }
        }
        // This sixth RIGHT lands on entry 6 again. leftCharacter is the entry minus one (6 gives
        // 5), and the first opponent is character 2, Krazy K.
        press(RIGHT);
        press(FIRE);
        assertEquals(5, canvas.state);
        assertEquals(5, game().leftCharacter);
        assertEquals(2, game().rightCharacter);
    }

    @Test
    public void job09StageIntroNamesBothSidesOrAMirrorMatch() {
        // Entry 3 is Krazy K, the same character as the first opponent, so the intro must report a
        // mirror match.
        select(1);
        settle();
        String intro = screen();
        assertTrue(intro, intro.contains("Battle stage!") && intro.contains("Big Jake")
                && intro.contains("   Krazy K"));
        select(3);
        settle();
        assertTrue(screen().contains("Mirror match!"));
    }

    @Test
    public void job10DuelRoundScoresHopsAndEndsInAFall() {
        select(1);
        press(FIRE);
        awaitPlay();
        assertTrue(screen().contains("get ready!"));
        // Waiting for readyFinished makes the hold below fall after the banner.
        await("the banner's end", () -> (Integer) get(canvas, "readyFinished") == 1);
        // Ducking has to raise leftScore above 200 and play at least one tone, counted by
        // ToneCounter.
        int tones = ToneCounter.tones.get();
        hold(DOWN);
        await("points for ducking", () -> (Integer) get(GameScene.class, "leftScore") > 200);
        release(DOWN);
        assertTrue(ToneCounter.tones.get() > tones);
        // A hop counts as started once leftEffect leaves 40. Leaning into the fall from there
        // gives the round to the right side, and the canvas shows state 3.
        press(UP);
        await("a hop", () -> (Integer) get(GameScene.class, "leftEffect") != 40);
        fall();
        assertEquals(3, canvas.state);
        assertEquals(1, GameScene.rightRoundWins);
        assertEquals(0, GameScene.leftRoundWins);
    }

    @Test
    public void job10BackLeansMoveTwoPerTickOnBothSides() {
        select(1);
        press(FIRE);
        awaitPlay();
        // Both sides start from zero offsets and zero shake, with action 6. One updateWorld call
        // on the event thread, with no paint in between, has to move each offset by exactly -2.
        Object[] offsets = new Object[2];
        onEventThread(() -> {
            for (String name : new String[] {"leftOffset", "rightOffset", "shakeLevel"}) {
                set(GameScene.class, name, (byte) 0);
            }
            set(GameScene.class, "leftAction", (byte) 6);
            set(GameScene.class, "rightAction", (byte) 6);
            game().updateWorld();
            offsets[0] = get(GameScene.class, "leftOffset");
            offsets[1] = get(GameScene.class, "rightOffset");
        });
        assertEquals((byte) -2, offsets[0]);
        assertEquals((byte) -2, offsets[1]);
    }

    @Test
    public void job11RoundWinsAdvanceTheLevelAndTheOpponent() {
        // Each winRoundOnTime wins a round with the duck held and one frame left. The first win
        // leaves state 3 with one left round win, and FIRE raises speedScale by one for the next
        // round.
        select(1);
        press(FIRE);
        winRoundOnTime();
        assertEquals(3, canvas.state);
        settle();
        String result = screen();
        assertTrue(result, result.contains("your score : " + GameScene.totalScore) && result.contains("points"));
        assertEquals(1, GameScene.leftRoundWins);
        int speedScale = game().speedScale;
        press(FIRE);
        assertEquals(speedScale + 1, game().speedScale);
        // A second round win ends the duel. Level 0 becomes 1, the opponent is still 2, and the
        // two won rounds add at least 400 points.
        winRoundOnTime();
        assertEquals(5, canvas.state);
        assertEquals(1, GameScene.level);
        assertEquals(2, game().rightCharacter);
        assertTrue(GameScene.totalScore >= 400);
        settle();
        assertTrue(screen().contains("Challenge stage!"));
        // surviving the challenge's timer wins it too
        press(FIRE);
        winRoundOnTime();
        assertEquals(5, canvas.state);
        assertEquals(2, GameScene.level);
        assertEquals(5, game().rightCharacter);
        settle();
        assertTrue(screen().contains("Dirty Pierre"));
    }

    @Test
    public void job13PauseResumesOrQuits() {
        // SOFT in play opens the pause screen, state 1, in a menu mode.
        select(1);
        press(FIRE);
        awaitPlay();
        press(SOFT);
        assertEquals(1, canvas.state);
        assertNotEquals(0, canvas.mode);
        settle();
        String paused = screen();
        assertTrue(paused, paused.contains("game paused") && paused.contains("resume")
                && paused.contains("quit game"));
        // The pause menu has two items, so UP and DOWN each wrap between 1 and 2.
        for (int expected : new int[] {2, 1}) {
            press(UP);
            assertEquals(expected, get(canvas, "menuIndex"));
        }
        for (int expected : new int[] {2, 1}) {
            press(DOWN);
            assertEquals(expected, get(canvas, "menuIndex"));
        }
        // FIRE on item 1 resumes play. The game's tick has to advance again to prove it.
        press(FIRE);
        assertEquals(ww_Main.gameState, canvas.state);
        awaitPlay();
        int tick = game().tick;
        await("play going on", () -> game().tick > tick);
        // DOWN moves to item 2, quit game. FIRE then returns to the main menu with its cursor
        // reset to 1.
        press(SOFT);
        press(DOWN);
        press(FIRE);
        assertEquals(4, canvas.state);
        assertEquals(1, get(canvas, "menuIndex"));
    }
}
