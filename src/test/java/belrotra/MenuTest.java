/*
 * Walks the main menu items and the screens they open: the cursor, sound on and off, the rank
 * cycle, four instruction pages and the high score table. Each test starts from the loaded main
 * menu. Tones are counted through ToneCounter, and screens are checked by drawn text or by one
 * sampled pixel.
 */
package belrotra;

import static belrotra.Player.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 2 to 6: the main menu and the screens and switches it opens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    @Before
    public void toMenu() {
        menu();
    }

    @Test
    public void job02CursorWrapsOverSixItemsAndItemOneOpensCharacterSelect() {
        // After character select is left by menu(), the cursor has to be back on item 1. DOWN then
        // steps 2 to 6 and wraps to 1, and UP wraps from 1 to 6.
        item(1);
        awaitState(6);
        menu();
        assertEquals(1, get(canvas, "menuIndex"));
        for (int expected : new int[] {2, 3, 4, 5, 6, 1}) {
            press(DOWN);
            assertEquals(expected, get(canvas, "menuIndex"));
        }
        press(Player.UP);
        assertEquals(6, get(canvas, "menuIndex"));
    }

    @Test
    public void job03SoundOffSilencesEveryTone() {
        // Sound starts on, and FIRE on item 3 turns it off.
        assertEquals(1, LogCanvas.soundEnabled);
        int before = ToneCounter.tones.get();
        // cursor moves and the select sound are heard, then sound goes off
        item(3);
        assertTrue(ToneCounter.tones.get() > before);
        assertEquals(0, LogCanvas.soundEnabled);
        assertTrue(screen().contains("sound/vib off"));

        // With sound off, neither cursor moves nor a direct playSound add a tone. FIRE on the same
        // item turns sound back on, and after that one playSound adds exactly one tone.
        before = ToneCounter.tones.get();
        press(UP);
        press(DOWN);
        canvas.sound.playSound(15);
        assertEquals(before, ToneCounter.tones.get());

        press(FIRE);
        assertEquals(1, LogCanvas.soundEnabled);
        assertTrue(screen().contains("sound/vib on"));
        canvas.sound.playSound(15);
        assertEquals(before + 1, ToneCounter.tones.get());
    }

    @Test
    public void job04RankCyclesAndSetsTheRoundTime() {
        // Difficulty 1 shows as easy. The four FIREs step through medium, hard, easy and medium,
        // which leaves difficulty at 2.
        assertEquals(1, LogCanvas.difficulty);
        item(4);
        assertTrue(screen().contains("rank medium"));
        press(FIRE);
        assertTrue(screen().contains("rank hard"));
        press(FIRE);
        assertTrue(screen().contains("rank easy"));
        press(FIRE);
        assertEquals(2, LogCanvas.difficulty);

        select(1);
        press(FIRE);
        // 3:00 on medium, against 2:00 on easy
        assertEquals(1800, canvas.timeLeft);
    }

    @Test
    public void job05InstructionsRunThroughFourPagesBackToTheMenu() {
        // The instructions are state 13 and have four pages, each advanced by FIRE. The fourth
        // FIRE returns to the main menu.
        item(2);
        awaitState(13);
        settle();
        assertTrue(screen().contains("Stay balanced"));
        press(FIRE);
        settle();
        assertTrue(screen().contains("controls :"));
        press(FIRE);
        settle();
        assertTrue(screen().contains("Duck/Hold Still"));
        // the bee of the score table, in banana..smile's placeholder colour
        int lineHeight = (Integer) get(canvas, "lineHeight");
        // The sample point follows the canvas's lineHeight, so it tracks the table's rows on any
        // font.
        assertEquals(0xe63c3c, pixel(lastFrame, canvas.getWidth() / 2 - 25,
                canvas.getHeight() / 2 - 2 * lineHeight));
        press(FIRE);
        settle();
        assertTrue(screen().contains("support :"));
        press(FIRE);
        assertEquals(4, canvas.state);
    }

    @Test
    public void job06HighScoresShowTheThreeStoredSlots() {
        // High scores are state 9, and with no stored score every slot shows 0.
        item(5);
        awaitState(9);
        settle();
        String scores = screen();
        assertTrue(scores, scores.contains("easy score 0") && scores.contains("medium score 0")
                && scores.contains("hard score 0"));
        press(FIRE);
        assertEquals(4, canvas.state);
    }
}
