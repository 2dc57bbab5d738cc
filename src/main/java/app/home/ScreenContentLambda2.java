/*
 * Gives Compose a single callback that repeats either the dialog composable or the
 * permission-observing composable of MainActivity. The variant fixed at construction picks between
 * them, and both receive the Composer from Compose plus the stored flags with the force bit set.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2<Object, Object, Object> {
    // Selects which composable of the activity is invoked again.
    public final int variant;
    public final MainActivity activity;
    public final int changed;

    /**
     * Parameters are (activity, changed, variant), so new ScreenContentLambda2(activity, 2, 0)
     * stores changed 2 and calls ShowDialog.
     */
    public ScreenContentLambda2(MainActivity mainActivity, int i, int i2) {
        this.variant = i2;
        this.activity = mainActivity;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        MainActivity.Launcher launcher = MainActivity.launcher;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.variant) {
            case 0:
                this.activity.ShowDialog((Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            // Any variant except 0 reaches ObservePermissions.
            default:
                this.activity.ObservePermissions((Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
