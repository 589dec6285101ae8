package belrotra;

import javax.microedition.media.Manager;

/**
 * The game's sounds: sound n is a short tone whose note is taken from n. Nothing plays while
 * LogCanvas.soundEnabled is 0 ("sound/vib off").
 */
final class SoundPlayer {

    SoundPlayer(LogCanvas canvas) {
    }

    /**
     * Menu sounds: 6 loading done, 10 select, 11 cursor move.
     */
    void play(int n) {
        playSound(n);
    }

    /**
     * Game sounds: 5 fish, 7 bird, 8 fall, 12 duck, 14 pickup, 15 hop.
     */
    void playSound(int n) {
        if (LogCanvas.soundEnabled == 1) {
            try {
                // MIDI note 60 is middle C; each sound number is a semitone apart.
                Manager.playTone(60 + n, 100, 80);
            } catch (Exception e) {
                // A runtime without audio keeps the game going silently.
                System.out.println("failed to play tone " + n);
            }
        }
    }
}
