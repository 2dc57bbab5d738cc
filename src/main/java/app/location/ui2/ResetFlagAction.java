package app.location.ui2;

import fp6HShq3C18F8uTK.fKKRTTLiuWXpClCpwfLu5KaEc;
import fp6HShq3C18F8uTK.hXd8hvUIEH2JO6197mGZKwnr7FLVv;

import kotlin.Unit;

/**
 * Action that sets a boolean state to false; both kinds do the same thing, so kind does not change
 * behaviour.
 */
public final class ResetFlagAction implements fKKRTTLiuWXpClCpwfLu5KaEc {
    public final hXd8hvUIEH2JO6197mGZKwnr7FLVv setter;
    public final int kind;

    public ResetFlagAction(hXd8hvUIEH2JO6197mGZKwnr7FLVv setter, int branch) {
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
