package belrotra;

import static belrotra.Player.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 7. */
public class ExitTest {

    @Test
    public void job07ExitGameDestroysTheMidlet() {
        menu();
        press(UP);
        assertEquals(6, get(canvas, "menuIndex"));
        // no wait on the event thread: it ends with the MIDlet
        display().keyPressed(FIRE);
        await("the runtime told", () -> !(MIDletBridge.getCurrentMIDlet() instanceof ww_Main));
        assertNull(get(canvas, "timer"));
    }
}
