/*
 * Runnable that asks an ancestor of a view, found by findAncestorByClassName, to lay itself out
 * again. If no ancestor is found on the first try, it retries once after delayMillis.
 */
package com.brivono.track.find.gps.ads.compose;

import android.view.View;
import android.view.ViewParent;

public final class DelayedLayoutRequest implements Runnable {
    public final long delayMillis;
    public final View view;

    public DelayedLayoutRequest(View view, long delayMillis) {
        this.view = view;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        View self = this.view;

        // The search starts at the view's parent, not at the view. A detached view passes a null
        // parent into the lookup.
        ViewParent parent = ExpressAdsViewKt.findAncestorByClassName(self.getParent());
        if (parent == null) {
            // Only one retry is posted, and if it still finds no ancestor, nothing further
            // happens. The lambda holds the view, so the view stays reachable until the retry
            // runs.
            self.postDelayed(
                    () -> {
                        ViewParent later = ExpressAdsViewKt.findAncestorByClassName(self.getParent());
                        if (later != null) later.requestLayout();
                    },
                    this.delayMillis
            );
        } else {
            parent.requestLayout();
        }
    }
}
