/*
 * Routes one AdEvent to one of two targets chosen by a branch number. Branch 0 passes it with a
 * MutableState to the NativeDialog event handler and returns that handler's result. Any other
 * branch hands it to an event sink and returns Unit.
 */
package com.brivono.track.find.gps.ads.compose;

import androidx.compose.runtime.MutableState;

import com.ellaria.tune.ads.AdEvent;

import kotlin.Unit;
import kotlinx.coroutines.d0LNUYyLn31blJqF7ANuxkcU;

public final class DialogResultHandler implements ComposeFunctions.IntComposeFunction2 {
    /**
     * Only 0 selects the MutableState path. Every other value is treated as the event-sink path,
     * so target must have the matching type or the casts in invoke throw ClassCastException.
     */
    public final int branch;
    public final Object target;

    public DialogResultHandler(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        switch (branch) {
            case 0:
                MutableState mutableState = (MutableState) this.target;
                AdEvent it = (AdEvent) arg;
                return NativeDialogPageKt$NativeDialog$2$1.handleAdEvent(mutableState, it);
            default:
                d0LNUYyLn31blJqF7ANuxkcU eventSink = (d0LNUYyLn31blJqF7ANuxkcU) this.target;
                AdEvent adEvent = (AdEvent) arg;
                eventSink.bLKDpz6TPCNH(adEvent);
                return Unit.INSTANCE;
        }
    }
}
