/*
 * Public lookup tables between views and string keys, sets of views and keys, and a flag, all
 * created empty by the constructor; nothing here reads or fills them.
 */
package app.tracking;

import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ViewRegistry {
    public final HashMap<View, String> viewNames;
    public final HashMap<View, Sentinel> sentinels;
    public final HashMap<String, View> viewsByName;
    public final HashSet<View> trackedViews;
    public final HashSet<String> pendingKeys;
    public final HashSet<String> ignoredKeys;
    public final HashMap<String, String> aliases;
    /**
     * Raw WeakHashMap: entries vanish once their keys are no longer strongly reachable.
     */
    public final WeakHashMap weakCache;
    /**
     * The constructor never sets it, so it starts false.
     */
    public boolean enabled;

    public ViewRegistry() {
        this.viewNames = new HashMap<>();
        this.sentinels = new HashMap<>();
        this.viewsByName = new HashMap<>();
        this.trackedViews = new HashSet<>();
        this.pendingKeys = new HashSet<>();
        this.ignoredKeys = new HashSet<>();
        this.aliases = new HashMap<>();
        this.weakCache = new WeakHashMap<>();
    }

    /**
     * Holds no state.
     */
    public static final class Sentinel {
    }
}
