/*
 * Pairs a tracker registry, fixed at construction, with a mutable JSON object slot.
 */
package app.tracking;

import org.json.JSONObject;

public final class ViewStateHolder implements core.TrackerCallbacks.Listener {
    public final core.TrackerRegistry registry;
    /**
     * The constructor leaves this null.
     */
    public JSONObject jsonData;

    public ViewStateHolder(core.TrackerRegistry registry) {
        this.registry = registry;
    }

}
