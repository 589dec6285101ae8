package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API's FullCanvas, which no package registry serves here: a Canvas
 * that takes the whole screen, with the one key code the game uses.
 */
public abstract class FullCanvas extends Canvas {

    /** The left soft key; the emulator sends -6 for it. */
    public static final int KEY_SOFTKEY1 = -6;

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
