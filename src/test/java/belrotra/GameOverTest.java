/*
 * Plays a whole game on rank medium, first a won one and then a lost one, and checks the end
 * screens, the stored high scores and the unlock of select entry 4. highScores opens menu item 5
 * (state 9), keeps the texts of one painted frame, and leaves that screen with FIRE.
 */
package belrotra;

import static belrotra.Player.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 14: game over and the won game, the high score kept per rank, entry 4 unlocked. */
public class GameOverTest {

    private static String highScores() {
        item(5);
        awaitState(9);
        settle();
        String scores = screen();
        press(FIRE);
        return scores;
    }

    @Test
    public void job14WonGameStoresItsScoreAndUnlocksEntryFourALowerOneIsNotStored() {
        menu();
        // rank medium
        item(4);
        select(1);
        // the last challenge level: surviving it passes level 11
        GameScene.level = 11;
        press(FIRE);
        winRoundOnTime();
        // Surviving level 11 raises the level to 12 and shows the end screen, state 2, as a won
        // game.
        assertEquals(2, canvas.state);
        assertEquals(12, GameScene.level);
        int won = GameScene.totalScore;
        settle();
        String end = screen();
        assertTrue(end, end.contains("CONGRATULATIONS!") && end.contains("your score : " + won)
                && end.contains("try pro"));
        press(FIRE);
        assertEquals(4, canvas.state);
        String scores = highScores();
        assertTrue(scores, scores.contains("medium score " + won) && scores.contains("easy score 0")
                && scores.contains("hard score 0"));

        // Entry 4 is now selectable as character 3. Losing two rounds by falling gives game over
        // with score 0, and the stored medium score stays at won, the higher one.
        select(4);
        assertEquals(3, game().leftCharacter);
        press(FIRE);
        fall();
        assertEquals(3, canvas.state);
        press(FIRE);
        fall();
        assertEquals(2, canvas.state);
        settle();
        end = screen();
        assertTrue(end, end.contains("game over") && end.contains("your score : 0"));
        press(FIRE);
        assertTrue(highScores().contains("medium score " + won));
    }
}
