/*
 * Gives callers a non-null action that runs an optional Function0 and returns Unit.INSTANCE.
 */
package app.consent.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Zero-argument action that forwards to an optional callback; both branches behave the same.
 */
public final class NullableCallback implements Function0<Object> {
    public final int kind;
    /**
     * May be null, in which case invoke does nothing and still returns Unit.INSTANCE.
     */
    public final Function0<Object> callback;

    public NullableCallback(Function0<Object> callback, int branch) {
        this.kind = branch;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Function0<Object> callback = this.callback;
        // Kind 0 and every other value take the same null-checked call, so the stored kind never
        // changes the result.
        switch (this.kind) {
            case 0:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;

            default:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
