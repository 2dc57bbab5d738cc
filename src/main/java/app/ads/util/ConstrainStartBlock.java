/*
 * Re-invokes one of six composables that take only a Composer and changed flags, for Compose to
 * call when a scope redraws. The stored target is the receiver for five of them and the state
 * argument for the static RatingScreen. Each call ORs 1 into the stored flags and passes the
 * result through updateChangedFlags. The branch fixed at construction picks the callee, and no
 * field changes afterward.
 */
package app.ads.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeActivity;
import app.home.MainActivity;

import app.ui.MainActivity2;

import app.detail.DetailActivity;

import kotlin.Unit;

// Recompose callback shared by several composables; branch selects which one is invoked again.
public final class ConstrainStartBlock implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final Object target;
    public final int branch;

    /**
     * Argument order is target, flags, branch, which differs from AreaListLiveData, whose
     * constructor takes the flags first.
     */
    public ConstrainStartBlock(Object obj, int i, int i2) {
        this.branch = i2;
        this.target = obj;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Object obj = this.target;
        int i = this.changedFlags;
        int i2 = this.branch;
        Composer composer = (Composer) object;
        Integer intValue = (Integer) object2;
        // Branches 0 to 4 are explicit; any other value, 5 included, reaches the default and calls
        // TitleRow.
        switch (i2) {
            case 0:
                // Unboxing throws NullPointerException on a null Integer; the number itself is not
                // used.
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // This branch is the only one that calls a static function, and it passes fixed
                // extra arguments, null and 2, on every redraw.
                RatingScreenKt.RatingScreen((MutableState) obj, null, composer, updateChangedFlags, 2);
                return Unit.INSTANCE;
            case 1:
                intValue.intValue();
                MainActivity.Launcher launcher = MainActivity.launcher;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((MainActivity) obj).MainScaffold(composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                // getClass() gives the same null check that intValue() gives in the other
                // branches.
                intValue.getClass();
                int i3 = HomeActivity.defaultIndex;
                // The flags go through the same OR with 1 as in every branch, so a stored 4
                // reaches updateChangedFlags as 5.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((HomeActivity) obj).SplashScreen(composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                intValue.intValue();
                app.ui.MainActivity.Links links = app.ui.MainActivity.pageHolder;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((app.ui.MainActivity) obj).drawQrCode(composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                intValue.intValue();
                String extraScreen = MainActivity2.EXTRA_SCREEN;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((MainActivity2) obj).previewThemedScreen(composer, updateChangedFlags5);
                return Unit.INSTANCE;
            default:
                intValue.intValue();
                DetailActivity.Companion keys = DetailActivity.Companion;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((DetailActivity) obj).TitleRow(composer, updateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
