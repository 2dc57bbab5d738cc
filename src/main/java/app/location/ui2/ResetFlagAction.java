/*
 * Action that passes false to the stored one-argument setter and returns Unit.INSTANCE, whatever
 * kind it was built with.
 */
package app.location.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ResetFlagAction implements Function0 {
    /**
     * Called without a null check, so a null setter throws NullPointerException when invoke runs.
     */
    public final Function1 setter;
    public final int kind;

    public ResetFlagAction(Function1 setter, int branch) {
        this.kind = branch;
        this.setter = setter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                setter.invoke(false);
                return Unit.INSTANCE;

            default:
                setter.invoke(false);
                return Unit.INSTANCE;
        }
    }
}
