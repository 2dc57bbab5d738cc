/*
 * Keeps a static list of background and foreground listeners; notifyDispatch calls onBackground on
 * each of them in insertion order, whatever int it is given.
 */
package app.analytics;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerRegistry {
    public static final Logger2 INSTANCE = new Logger2();
    public static final ArrayList listeners = new ArrayList();

    public static void notifyDispatch(int i) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((Listener) it.next()).onBackground();
        }
    }

    public interface Listener {
        void onBackground();

        void onForeground();
    }
}
