package belrotra;

import java.util.TimerTask;

/**
 * The frame loop: LogCanvas.paint schedules it every 100 ms. Each run advances the frame count,
 * the screen slide and the title intro, starts play once the slide into the game state has
 * settled, and asks the canvas to repaint.
 */
final class FrameTask extends TimerTask {

    /**
     * Pixels slideOffset rises per frame until it passes the input gate.
     */
    private static final int SLIDE_STEP = 10;
    /**
     * Steps introOffset takes per frame from -60 toward 0.
     */
    private static final int INTRO_STEP = 5;
    private LogCanvas canvas;

    FrameTask(LogCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        LogCanvas.frameCount++;
        // The gate is the one keyPressed and paint test. slideOffset is a byte: one step past
        // a gate of 83 (a 176 px wide screen) stays well under 127.
        if (canvas.slideOffset <= canvas.screenWidth / 2 - 5) {
            canvas.slideOffset += SLIDE_STEP;
        }
        if (canvas.slideOffset > canvas.screenWidth / 2 - 5) {
            canvas.slideActive = 0;
            if (canvas.state == ww_Main.gameState) {
                canvas.mode = 0;
            }
        }
        if (canvas.introOffset < 0) {
            canvas.introOffset += INTRO_STEP;
        } else {
            canvas.backdropVisible = 1;
        }
        canvas.repaint();
    }
}
