/*
 * Turns a MutableState and a callback into a no-argument action. One stage writes true to the
 * state and then runs the callback if it is present. The other writes false and then runs the
 * callback with no null check.
 */
package com.brivono.track.find.gps.ads.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

// The stage set by the constructor selects whether invoke() shows or hides the dialog state.
public final class DialogVisibilityAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final /* synthetic */ int stage;
    public final MutableState state;
    /**
     * May be null only for stage 0, because stage 1 calls it unconditionally.
     */
    public final kotlin.jvm.functions.Function0<Object> onDismiss;


    public /* synthetic */ DialogVisibilityAction(MutableState mutableState, kotlin.jvm.functions.Function0<Object> composeFunction0) {
        this.stage=0;
        this.state = mutableState;
        this.onDismiss = composeFunction0;
    }

    @Override
    public kotlin.Unit invoke() {
        switch (this.stage){
            case 0:
                Boolean bool = Boolean.TRUE;
                // The state is written before the callback runs, so a callback that reads the
                // state already sees true.
                state.setValue(bool);
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;

            default:
                // As in stage 0, the state changes first, here to false, before the callback runs.
                state.setValue(false);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Only the argument order tells the two constructors apart: passing the callback first yields
     * stage 1.
     */
    public DialogVisibilityAction(kotlin.jvm.functions.Function0<Object> composeFunction0, MutableState mutableState){
        this.stage=1;
        this.onDismiss = composeFunction0;
        this.state=mutableState;
    }
}
