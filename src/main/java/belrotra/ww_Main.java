package belrotra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet and the program's start. It owns the one LogCanvas and the two mode values that
 * LogCanvas and FrameTask compare against.
 */
public class ww_Main extends MIDlet {

    /**
     * The one screen; LogCanvas.switchState acts on it.
     */
    static LogCanvas canvas;
    /**
     * Any non-zero canvas mode draws and runs the menu screens; 0 is play.
     */
    static int menuMode = 1;
    /**
     * The canvas state that means "in play": FrameTask switches the canvas to mode 0 once the
     * slide into it has settled.
     */
    static int gameState = 11;

    /**
     * Creates the canvas on the first start, in menu mode at its splash, and shows it.
     */
    protected void startApp() {
        if (canvas == null) {
            canvas = new LogCanvas(this);
            canvas.mode = menuMode;
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
        canvas.stopTimer();
    }

    /**
     * Also called by the canvas's "exit game": stops the frame timer and tells the runtime.
     */
    protected void destroyApp(boolean unconditional) {
        canvas.stopTimer();
        notifyDestroyed();
    }
}
