/*
 * Zero-argument callback that writes a boolean into a MutableState and then runs a callback. The
 * order of the constructor arguments picks the mode. Passing (state, callback) sets the state to
 * true and calls the callback only when it is non-null. Passing (callback, state) sets it to false
 * and always calls the callback.
 */
package com.brivono.track.find.gps.ads.compose;

import androidx.compose.runtime.MutableState;

public final class VisibilityStateAction
        implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final MutableState visibleState;
    public final kotlin.jvm.functions.Function0<Object> onDismiss;

    /**
     * Set by the constructor: 0 for state-first and 1 for callback-first. No other value is ever
     * stored.
     */
    public final int switchIndex;

    public VisibilityStateAction(
            MutableState state,
            kotlin.jvm.functions.Function0<Object> callback
    ) {
        this.switchIndex = 0;
        this.visibleState = state;
        this.onDismiss = callback;
    }

    public VisibilityStateAction(
            kotlin.jvm.functions.Function0<Object> callback,
            MutableState state
    ) {
        this.switchIndex = 1;
        this.onDismiss = callback;
        this.visibleState = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (switchIndex) {
            case 0: {
                Boolean open = Boolean.TRUE;
                // The state is written before the hook runs, so the hook already sees true.
                visibleState.setValue(open);
                kotlin.jvm.functions.Function0<Object> hook = this.onDismiss;
                if (hook != null) {
                    hook.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                visibleState.setValue(Boolean.FALSE);
                // This branch has no null check, so a null callback throws NullPointerException
                // after the state has already become false.
                this.onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
