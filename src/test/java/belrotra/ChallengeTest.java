package belrotra;

import static belrotra.Player.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Job 12 and the hit rules of fish, birds, rocks and pickups. */
public class ChallengeTest {

    private static int[][] objects(String name) {
        return (int[][]) get(GameScene.class, name);
    }

    private static int leftScore() {
        return (Integer) get(GameScene.class, "leftScore");
    }

    /** Starts level n with character entry 1, once its world runs. */
    private static void play(int level) {
        select(1);
        GameScene.level = level;
        press(FIRE);
        awaitPlay();
        await("the banner's end", () -> (Integer) get(canvas, "readyFinished") == 1);
    }

    /**
     * Places objects, then paints one frame as the runtime does, both on the event thread;
     * returns how much that frame changed the left score.
     */
    private static int oneFrame(Runnable placement) {
        Graphics g = Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics();
        int[] change = new int[1];
        onEventThread(() -> {
            placement.run();
            int before = leftScore();
            canvas.paint(g);
            change[0] = leftScore() - before;
        });
        return change[0];
    }

    /** Fills the pickup and fish slots off the log, so nothing random reaches the player. */
    private static void keepOthersOff() {
        objects("pickups")[0] = new int[] {0, 1, 0, 0};
        objects("pickups")[1] = new int[] {0, 1, 0, 0};
        objects("fishes")[0] = new int[] {0, 1, 0};
        objects("fishes")[1] = new int[] {0, 1, 0};
    }

    @Test
    public void job12FishScoreBirdsCostAndARockEndsTheChallenge() {
        play(1);
        int x = GameScene.screenWidth / 2;
        int y = GameScene.screenHeight / 2 + 32;
        assertEquals(100, oneFrame(() -> {
            keepOthersOff();
            objects("fishes")[0] = new int[] {x, y, 0};
        }));
        assertEquals(0, objects("fishes")[0][1]);
        assertEquals(-200, oneFrame(() -> {
            keepOthersOff();
            objects("birds")[0] = new int[] {x, y, 0};
        }));

        int total = GameScene.totalScore;
        oneFrame(() -> objects("floaters")[0] = new int[] {x, y});
        awaitState(5);
        // a fall ends a challenge level as a win
        assertEquals(2, GameScene.level);
        assertEquals(total + leftScore(), GameScene.totalScore);
    }

    @Test
    public void duelPickupGoesOnlyToAnAirborneCharacterAndOnlyTheLowBirdHitsOneOnTheLog() {
        play(0);
        int x = GameScene.screenWidth / 2;
        int[] smile = {x - 23, GameScene.screenHeight / 2 - 35, 9, 0};
        assertEquals(0, oneFrame(() -> objects("pickups")[0] = smile.clone()));
        assertNotEquals(0, objects("pickups")[0][1]);
        // held, up hops again whenever a hop ends
        hold(UP);
        await("a hop", () -> (Integer) get(GameScene.class, "leftEffect") != 40);
        assertEquals(500, oneFrame(() -> objects("pickups")[0] = smile.clone()));
        release(UP);
        await("the landing", () -> (Integer) get(GameScene.class, "leftEffect") == 40);

        onEventThread(() -> objects("birds")[0] = new int[] {x - 23, GameScene.screenHeight / 2 - 40, 0});
        await("the high bird past the player", () -> objects("birds")[0][0] > x - 16);
        assertNotEquals(0, objects("birds")[0][1]);
        onEventThread(() -> objects("birds")[0] = new int[] {x - 23, GameScene.screenHeight / 2 + 15, 0});
        await("the low bird gone", () -> objects("birds")[0][1] == 0);
        assertTrue(objects("birds")[0][0] < x - 16 + 4);
    }
}
