package com.brivono.track.find.gps.alert.widget;

import app.location.MapActivity;

import kotlin.Unit;

public final class NullableCallbackInvoker implements kotlin.jvm.functions.Function0 {

    /**
     * Branch discriminator supplied at construction. {@code case 0} invokes the callback
     * directly; the fallback arm reads {@link MapActivity#EXTRA_LOCATION} and invokes the
     * callback only when it is non-null.
     */
    public final int switchId;

    /**
     * The wrapped zero-argument callback whose {@code invoke()} is delegated to when this
     * instance is itself invoked. Its type is the {@link kotlin.jvm.functions.Function0}
     * SAM, so calling it here dispatches to the captured callback's body.
     */
    public final kotlin.jvm.functions.Function0 callback;

    public NullableCallbackInvoker(kotlin.jvm.functions.Function0 callback, int switchId) {
        this.switchId = switchId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
      switch (switchId) {
        // This branch calls the callback without a null check, so a null callback throws
        // NullPointerException.
        case 0:
          callback.invoke();
          return Unit.INSTANCE;
        default:
          // The value read is not used; only the null check on callback guards this branch.
          String extra = MapActivity.EXTRA_LOCATION;
          if (callback != null) callback.invoke();
          return Unit.INSTANCE;
      }
    }

}
