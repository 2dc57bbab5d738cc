package com.brivono.track.find.gps.ads.compose;

import androidx.compose.runtime.MutableState;

public final class VisibilityStateAction
        implements ComposeFunctions.ComposeFunction0 {

    public final MutableState visibleState;
    public final ComposeFunctions.ComposeFunction0 onDismiss;

    public final int switchIndex;

    public VisibilityStateAction(
            MutableState state,
            ComposeFunctions.ComposeFunction0 callback
    ) {
        this.switchIndex = 0;
        this.visibleState = state;
        this.onDismiss = callback;
    }

    public VisibilityStateAction(
            ComposeFunctions.ComposeFunction0 callback,
            MutableState state
    ) {
        this.switchIndex = 1;
        this.onDismiss = callback;
        this.visibleState = state;
    }

    @Override
    public final Object invoke() {
        switch (switchIndex) {
            case 0: {
                Boolean open = Boolean.TRUE;
                visibleState.setValue(open);
                ComposeFunctions.ComposeFunction0 hook = this.onDismiss;
                if (hook != null) {
                    hook.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                visibleState.setValue(Boolean.FALSE);
                this.onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
