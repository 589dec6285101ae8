package belrotra;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the MIDlet as a person does: MicroEmulator headless in this JVM (once per JVM), keys
 * through the emulator's display, state read from the canvas and GameScene, screens read from a
 * frame painted into an Image.
 */
class Player {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static final int SOFT = -6;
    static LogCanvas canvas;
    /** The frame that screen() painted last. */
    static Image lastFrame;

    static void start() {
        if (canvas == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "belrotra.ww_Main"});
            await("the canvas shown", () -> ww_Main.canvas != null && display() != null
                    && display().getCurrent() == ww_Main.canvas);
            canvas = ww_Main.canvas;
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess() == null ? null
                : MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static GameScene game() {
        return (GameScene) get(canvas, "game");
    }

    /** A field of owner (an instance, or a Class for a static field), private ones included. */
    static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs r on the emulator's event thread, in turn with its paints and keys, and waits. */
    static void onEventThread(Runnable r) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = new Throwable[1];
        display().getDisplay().callSerially(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                thrown[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(30, TimeUnit.SECONDS)) {
                fail("the event thread did not answer");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    /** A key press and release; on a menu screen it waits until the slide lets keys in. */
    static void press(int key) {
        hold(key);
        release(key);
    }

    static void hold(int key) {
        if (canvas.mode != 0) {
            settle();
        }
        display().keyPressed(key);
        onEventThread(() -> { });
    }

    /** Waits until the slide has passed the gate that menu keys and screen contents wait for. */
    static void settle() {
        // screenWidth is 0 until the first paint
        await("the slide to settle", () -> canvas.screenWidth > 0
                && canvas.slideOffset > canvas.screenWidth / 2 - 5);
    }

    static void release(int key) {
        display().keyReleased(key);
        onEventThread(() -> { });
    }

    static void awaitState(int state) {
        await("state " + state, () -> canvas.state == state);
    }

    static void awaitPlay() {
        await("play", () -> canvas.mode == 0);
    }

    /**
     * Starts the round that the last key opened and wins it on time: a timer of one frame, and
     * the duck held so the left side scores at least as much as the opponent in that frame.
     */
    static void winRoundOnTime() {
        awaitState(ww_Main.gameState);
        canvas.timeLeft = 4;
        awaitPlay();
        hold(DOWN);
        await("the round's end", () -> canvas.mode != 0);
        release(DOWN);
    }

    /** Leans left until the character falls off the log. */
    static void fall() {
        awaitPlay();
        hold(LEFT);
        await("the fall", () -> canvas.mode != 0);
        release(LEFT);
    }

    /** Paints one frame, as the runtime does, and returns the texts it drew. */
    static String screen() {
        Image frame = Image.createImage(canvas.getWidth(), canvas.getHeight());
        Graphics g = frame.getGraphics();
        StringBuilder texts = new StringBuilder();
        Graphics recorder = new Graphics() {
            public void setColor(int rgb) {
                g.setColor(rgb);
            }

            public void setFont(Font font) {
                g.setFont(font);
            }

            public void fillRect(int x, int y, int width, int height) {
                g.fillRect(x, y, width, height);
            }

            public void drawImage(Image image, int x, int y, int anchor) {
                g.drawImage(image, x, y, anchor);
            }

            public void drawString(String text, int x, int y, int anchor) {
                texts.append(text).append('\n');
                g.drawString(text, x, y, anchor);
            }
        };
        onEventThread(() -> canvas.paint(recorder));
        lastFrame = frame;
        return texts.toString();
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** From wherever the game is, back to a loaded main menu. */
    static void menu() {
        start();
        while (canvas.mode == 0 || canvas.state != 4) {
            int state = canvas.state;
            if (canvas.mode == 0) {
                press(SOFT);
                press(DOWN);
                press(FIRE);
            } else if (state == ww_Main.gameState) {
                awaitPlay();
            } else {
                press(FIRE);
                if (canvas.state == 6) {
                    press(RIGHT);
                }
            }
            if (state == 0) {
                awaitState(4);
            }
        }
        onEventThread(() -> { });
    }

    /** Moves the main menu cursor down to item n and picks it. */
    static void item(int n) {
        while ((Integer) get(canvas, "menuIndex") != n) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** Main menu item 1, then the character at entry (1..6) of character select. */
    static void select(int entry) {
        menu();
        item(1);
        awaitState(6);
        for (int i = 1; i < entry; i++) {
            press(RIGHT);
        }
        press(FIRE);
        awaitState(5);
    }
}
