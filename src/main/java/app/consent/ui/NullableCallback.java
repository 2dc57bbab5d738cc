package app.consent.ui;

import app.detail.AddFriendActivity;

import fp6HShq3C18F8uTK.fKKRTTLiuWXpClCpwfLu5KaEc;

import kotlin.Unit;

/**
 * Zero-argument action that forwards to an optional callback; both branches behave the same apart
 * from the static field they read.
 */
public final class NullableCallback implements fKKRTTLiuWXpClCpwfLu5KaEc {
    public final int kind;
    public final fKKRTTLiuWXpClCpwfLu5KaEc callback;

    public NullableCallback(fKKRTTLiuWXpClCpwfLu5KaEc callback, int branch) {
        this.kind = branch;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        fKKRTTLiuWXpClCpwfLu5KaEc callback = this.callback;
        switch (this.kind) {
            case 0:
                int toggleValue = ToggleHolder.value;
                // A null callback makes the action a no-op that still returns Unit.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;

            default:
                AddFriendActivity.Launcher launcher = AddFriendActivity.launcher;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
