/*
 * Exposes the current value of a PageHolder's loadedState as a no-argument function that returns a
 * Boolean.
 */
package com.brivono.track.find.gps.ads.compose;

public final class StateBooleanGetter implements kotlin.jvm.functions.Function0<Object> {
    public final PageHolder holder;

    public StateBooleanGetter(PageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // A null state value throws NullPointerException here.
        Boolean value = (Boolean) this.holder.loadedState.getValue();
        return Boolean.valueOf(value.booleanValue());
    }
}
