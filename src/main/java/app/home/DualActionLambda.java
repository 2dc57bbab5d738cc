/*
 * Lets MainActivity re-run one of two composable sections when Compose restarts its recompose
 * scope: mode 0 redraws ActionButtons and any other mode redraws TopBar. The changed flags
 * captured at construction are reused, while the changed argument supplied by the runtime is read
 * but not forwarded.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes either the action buttons or the top bar of {@link MainActivity}, chosen by mode.
 */
public final class DualActionLambda implements Function2<Object, Object, Object> {

    public final MainActivity owner;
    /**
     * The flags of the first call; each restart ORs in 1 to set the lowest bit before
     * updateChangedFlags adjusts the value for the repeated call.
     */
    public final int changedFlags;
    public final int mode;

    public DualActionLambda(MainActivity owner, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        MainActivity owner = this.owner;
        int changedFlags = this.changedFlags;
        int mode = this.mode;

        Composer composerRef = (Composer) composer;
        int passThrough = ((Integer) changed).intValue();

        MainActivity.Launcher launcher = MainActivity.launcher;

        switch (mode) {
            case 0:
                owner.ActionButtons(
                        composerRef,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                break;

            default:
                owner.TopBar(composerRef, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                break;
        }

        return Unit.INSTANCE;
    }
}
