/*
 * Supplier whose result depends on the kind chosen at construction; with kind 0 it returns
 * Boolean.TRUE on every call.
 */
package app.detail;

import kotlin.jvm.functions.Function0;

public final class TrueResultAction implements Function0<Object> {
    public final int kind;

    public TrueResultAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AddFriendActivity.Launcher launcher = AddFriendActivity.Companion.getLauncher();
                return Boolean.TRUE;
            default:
                throw null;
        }
    }
}
