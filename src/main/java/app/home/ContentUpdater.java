/*
 * Lets Compose call one of two HomeActivity composables again through a single callback class. The
 * variant chosen at construction selects drawing content or screen content, and the stored changed
 * flags are adjusted and passed along with the Composer Compose supplies.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentUpdater implements Function2<Object, Object, Object> {
    // Selects which composable of the activity is invoked again.
    public final int variant;
    public final HomeActivity activity;
    public final int changed;

    /**
     * Arguments arrive as (activity, changed, variant), so new ContentUpdater(activity, 3, 0)
     * keeps changed 3 and calls DrawContent.
     */
    public ContentUpdater(HomeActivity homeActivity, int i, int i2) {
        this.variant = i2;
        this.activity = homeActivity;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int i = HomeActivity.defaultIndex;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.variant) {
            case 0:
                this.activity.DrawContent((Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            // Any variant other than 0 goes to ScreenContent, not only 1.
            default:
                this.activity.ScreenContent((Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
