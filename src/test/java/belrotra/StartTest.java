/*
 * Checks the way from start to the main menu and the loading of art from the pak entries. job01
 * expects the splash state 12, which it sees only if its start() is the one that launches the
 * emulator in this JVM. job15 plays one level of each backdrop pair and samples a scenery image's
 * corner. The last test reads the pak again through a stream that returns short reads. It expects
 * the same image widths as job01, which holds only if each entry is assembled across several
 * reads.
 */
package belrotra;

import static belrotra.Player.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 1 (start) and 15 (art loading). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void job01SplashTitleAndLoadingLeadToTheMainMenuWithTheArtLoaded() {
        start();
        assertEquals(12, canvas.state);
        assertNotEquals(0, canvas.mode);
        settle();
        String splash = screen();
        assertTrue(splash, splash.contains("presenting :") && splash.contains("LOG ROLLIN'"));

        // FIRE leaves the splash for the title, state 0. FrameTask sets backdropVisible once
        // introOffset has climbed to 0.
        press(FIRE);
        assertEquals(0, canvas.state);
        await("the title backdrop", () -> canvas.backdropVisible == 1);
        settle();
        screen();
        // titleheading.png's one colour, centred on the screen
        assertEquals(0x1e508c, pixel(lastFrame, canvas.getWidth() / 2, canvas.getHeight() / 2));

        // The second FIRE shows the loading screen and ends at the main menu. The empty
        // onEventThread call lets queued event work finish before the images are read.
        press(FIRE);
        assertTrue(screen().contains("Loading..."));
        awaitState(4);
        onEventThread(() -> { });
        GameScene game = game();
        // At the main menu the title image is still held, but no level backdrop is loaded yet.
        assertNotNull(game.titleImage);
        assertNull(game.backdropImage);
        // The pak entries land in loadImage order: first, a middle one and the last.
        assertEquals(8, game.arrowRightImage.getWidth());
        assertEquals(24, game.characterFrames[9][4].getWidth());
        assertEquals(10, game.characterFrames[5][2].getWidth());
        for (Image piece : game.characterFrames[9]) {
            assertNotNull(piece);
        }
        assertTrue(screen().contains("start game"));
    }

    @Test
    public void job15EachLevelPairLoadsItsBackdrop() {
        int[] levels = {0, 4, 8};
        // mountains1, city1 and desertrocks.png
        int[] colours = {0x5a6478, 0x646464, 0xc8965a};
        for (int i = 0; i < levels.length; i++) {
            select(1);
            // Overriding the level before FIRE makes the stage load that level's backdrop into
            // sceneryImages[8].
            GameScene.level = levels[i];
            press(FIRE);
            awaitState(ww_Main.gameState);
            assertEquals(colours[i], pixel(game().sceneryImages[8], 0, 0));
        }
    }

    @Test
    public void pakEntriesLoadWhenOneReadReturnsOnlyPartOfAnEntry() {
        GameScene[] scene = new GameScene[1];
        onEventThread(() -> {
            // A separate GameScene leaves the shared one untouched. loadPakIndex has to run first,
            // because it opens the pakStream that is wrapped below.
            scene[0] = new GameScene(canvas);
            scene[0].loadPakIndex();
            // a stream that hands out at most 16 bytes a read, as a compressed jar entry may
            set(scene[0], "pakStream", new DataInputStream(
                    new FilterInputStream((DataInputStream) get(scene[0], "pakStream")) {
                        public int read(byte[] b, int off, int len) throws IOException {
                            // Each read is capped at 16 bytes, so a loader that took a single
                            // short read would get a part entry.
                            return super.read(b, off, Math.min(len, 16));
                        }
                    }));
            scene[0].loadItemImages();
            scene[0].loadSceneryImages();
        });
        assertEquals(8, scene[0].arrowRightImage.getWidth());
        assertEquals(24, scene[0].characterFrames[9][4].getWidth());
        assertEquals(10, scene[0].characterFrames[5][2].getWidth());
    }
}
