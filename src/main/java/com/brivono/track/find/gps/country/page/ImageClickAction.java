package com.brivono.track.find.gps.country.page;

import androidx.compose.runtime.MutableState;

import com.ellaria.protect.SwiftProtect;

import app.analytics.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click wrapper that runs an action and toggles a Boolean state; mode picks the order and the
 * value.
 */
public final class ImageClickAction implements Function0<Object> {
    public final int mode;
    public final Function0<?> action;
    public final MutableState state;

    public ImageClickAction(Function0<?> composeClickHandler, MutableState mutableState, int mode) {
        this.mode = mode;
        this.action = composeClickHandler;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Mode 0 clears the state before the action. Any other mode runs the action first, then
        // sets the state and logs an event.
        switch (mode) {
            case 0:
                // Clearing first means the action already sees the state as false.
                state.setValue(Boolean.FALSE);
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                state.setValue(Boolean.TRUE);
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode("\ufffd\ufff4\ufff6\uff8e\ufff0\ufffc\ufff5\ufffd\uffe0"), null);
                return Unit.INSTANCE;
        }
    }
}
