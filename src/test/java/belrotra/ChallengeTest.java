package belrotra;

import static belrotra.Player.*;
import static org.junit.Assert.*;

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

    @Test
    public void job12FishScoreBirdsCostAndARockEndsTheChallenge() {
        play(1);
        int x = GameScene.screenWidth / 2;
        int y = GameScene.screenHeight / 2 + 32;
        int[] score = new int[1];
        onEventThread(() -> {
            // the random pickups and the second fish are kept off the log while this runs
            objects("pickups")[0] = new int[] {0, 1, 0, 0};
            objects("pickups")[1] = new int[] {0, 1, 0, 0};
            objects("fishes")[1] = new int[] {0, 1, 0};
            objects("fishes")[0] = new int[] {x, y, 0};
            score[0] = leftScore();
        });
        await("the fish caught", () -> objects("fishes")[0][1] == 0);
        assertEquals(score[0] + 100, leftScore());
        onEventThread(() -> objects("birds")[0] = new int[] {x, y, 0});
        await("the bird hit", () -> objects("birds")[0][1] == 0);
        assertEquals(score[0] - 100, leftScore());

        int total = GameScene.totalScore;
        onEventThread(() -> objects("floaters")[0] = new int[] {x, y});
        awaitState(5);
        // a fall ends a challenge level as a win
        assertEquals(2, GameScene.level);
        assertEquals(total + score[0] - 100, GameScene.totalScore);
    }

    @Test
    public void duelPickupGoesOnlyToAnAirborneCharacterAndOnlyTheLowBirdHitsOneOnTheLog() {
        play(0);
        int x = GameScene.screenWidth / 2;
        int[] score = new int[1];
        onEventThread(() -> {
            objects("pickups")[0] = new int[] {x - 23, GameScene.screenHeight / 2 - 35, 9, 0};
            score[0] = leftScore();
        });
        int tick = game().tick;
        await("three frames", () -> game().tick > tick + 3);
        assertNotEquals(0, objects("pickups")[0][1]);
        press(UP);
        await("the pickup taken", () -> objects("pickups")[0][1] == 0);
        // the smile is worth 500
        assertEquals(score[0] + 500, leftScore());
        await("the landing", () -> (Integer) get(GameScene.class, "leftEffect") == 40);

        onEventThread(() -> objects("birds")[0] = new int[] {x - 23, GameScene.screenHeight / 2 - 40, 0});
        await("the high bird past the player", () -> objects("birds")[0][0] > x - 16);
        assertNotEquals(0, objects("birds")[0][1]);
        onEventThread(() -> objects("birds")[0] = new int[] {x - 23, GameScene.screenHeight / 2 + 15, 0});
        await("the low bird gone", () -> objects("birds")[0][1] == 0);
        assertTrue(objects("birds")[0][0] < x - 16 + 4);
    }
}
