/*
 * Restarts one of four composables on different classes: branch 0 calls MainActivity.MainContent,
 * 1 calls MainActivity2.Content, 2 calls BottomDialogHost.NativeDialogHost, and any other value
 * calls app.ui.MainActivity.AllowTrackHint. Each branch casts target to its own class, so branch
 * and target must be paired at construction or invoke throws ClassCastException. Every branch
 * forwards the same captured flags with the lowest bit set through updateChangedFlags; the changed
 * argument is not passed on.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ads.nativead.MainActivity2;

import app.location.ui.BottomDialogHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Switches on a fixed dispatch value and invokes one of four Compose receiver actions.
 * The target is typed as {@code Object} and cast per branch at invocation.
 */
public final class SwitchedActionLambda implements Function2<Object, Object, Object> {

    /**
     * Its type must match the branch value, since each branch casts it differently.
     */
    public final Object target;
    public final int flags;
    /**
     * Values above 2 and negatives take the default branch. That branch uses app.ui.MainActivity,
     * not the app.home MainActivity of branch 0, even though the two share a simple name.
     */
    public final int branch;

    public SwitchedActionLambda(Object target, int flags, int branch) {
        this.branch = branch;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Object target = this.target;
        int flags = this.flags;
        int branch = this.branch;

        Composer composerRef = (Composer) composer;
        int passThrough = ((Integer) changed).intValue();

        switch (branch) {
            case 0:
                MainActivity.Launcher launcher = MainActivity.launcher;

                ((MainActivity) target).MainContent(
                        composerRef,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                break;
            case 1:
                int count = MainActivity2.count;

                ((MainActivity2) target).Content(
                        composerRef,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                break;
            case 2:
                ((BottomDialogHost) target).NativeDialogHost(
                        composerRef,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                break;
            default:
                app.ui.MainActivity.Links links = app.ui.MainActivity.pageHolder;

                ((app.ui.MainActivity) target).AllowTrackHint(
                        composerRef,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                break;
        }

        return Unit.INSTANCE;
    }
}
