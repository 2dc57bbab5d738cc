/*
 * Restart callback that re-runs one of two LocationScreen composables, passing them the stored
 * RouteViewModel. invoke takes the Composer from its first argument and unboxes the Integer but
 * does not use its value. It then passes the stored flags, with their lowest bit set, through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.location.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposableAction implements Function2 {
    public final int flags;
    /**
     * Kind 0 calls TrialGate and any other value calls MainLayout.
     */
    public final int kind;
    public final LocationScreen owner;
    public final RouteViewModel viewModel;

    public ComposableAction(LocationScreen owner, RouteViewModel viewModel, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        int branch = this.kind;
        Composer composer = (Composer) composerValue;
        ((Integer) flagsValue).intValue();

        switch (branch) {
            case 0:
                // Setting bit 0 turns stored flags of 0 into 1 before the update call.
                int localFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                owner.TrialGate(viewModel, composer, localFlags);
                return Unit.INSTANCE;

            default:
                int localFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                owner.MainLayout(viewModel, composer, localFlags2);
                return Unit.INSTANCE;
        }
    }
}
