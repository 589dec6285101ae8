/*
 * Gives the test JVM's sound system one fake mixer that bumps a shared counter each time a line is
 * requested, so the number of tones asked for can be read from that counter. The mixer and the
 * lines it hands out are both dynamic proxies built by one handler. That handler answers a few
 * queries by method name and returns zero or null for everything else.
 */
package belrotra;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * A silent audio device for the test JVM (registered in META-INF/services): the runtime asks it
 * for one line per tone, and it counts them.
 */
public class ToneCounter extends MixerProvider {
    static final AtomicInteger tones = new AtomicInteger();
    private static final Mixer.Info INFO = new Mixer.Info("test tones", "tests", "counts", "1") {
    };
    private static final Mixer MIXER = (Mixer) device(Mixer.class);

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        // Compares by identity, so only the INFO instance handed out by getMixerInfo is accepted.
        if (info != INFO) {
            throw new IllegalArgumentException();
        }
        return MIXER;
    }

    private static Object device(Class<?> type) {
        return Proxy.newProxyInstance(ToneCounter.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getMixerInfo":
                            return INFO;
                        case "isLineSupported":
                            return true;
                        case "getMaxLines":
                            // NOT_SPECIFIED reports no limit on how many lines may be opened.
                            return AudioSystem.NOT_SPECIFIED;
                        case "getLine":
                            // Counts before building the line. The line is another proxy whose
                            // calls fall through to the default branch.
                            tones.incrementAndGet();
                            return device(SourceDataLine.class);
                        case "toString":
                            return "test tones";
                        default:
                            // the zero of a primitive type, else null
                            Class<?> r = method.getReturnType();
                            // For example, an int method gets 0 from a fresh one-element int array
                            // and a boolean method gets false, while void and object methods get
                            // null.
                            return r.isPrimitive() && r != void.class
                                    ? Array.get(Array.newInstance(r, 1), 0) : null;
                    }
                });
    }
}
