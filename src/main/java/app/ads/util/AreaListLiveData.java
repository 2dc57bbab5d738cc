/*
 * Re-invokes one of five composables when Compose asks a scope to redraw. Each call passes a
 * stored receiver or first argument, a stored second argument, the Composer it is given, and the
 * original changed flags with the low bit set. The branch fixed at construction picks the callee,
 * and the Integer argument is only unboxed. The four fields are final, so each instance always
 * redraws the same call.
 */
package app.ads.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.maps.android.compose.CameraPositionState;

import app.home.ComposableRoot;

import GarreTix.LocationFix;
import app.location.ui.BottomDialogHost;

import app.compose.ComposeHomeActivity;
import app.compose.RouteViewModel;

import app.areas.AreaViewModel;
import app.areas.PoliceListPage;

import app.model.ListItem;

import kotlin.Unit;

// Recompose callback for composables taking one extra argument; branch selects the composable.
public final class AreaListLiveData implements fp6HShq3C18F8uTK.M2s35rPGtLgBnuoKD2SrcO3DTG {
    /**
     * Bitmask the composable was first called with; each invoke ORs in 1 before handing it to
     * updateChangedFlags, so a stored 0 goes in as 1 and a stored 6 as 7.
     */
    public final int changedFlags;
    public final Object content;
    public final Object target;
    public final int branch;

    /**
     * Argument order is flags, branch, receiver, argument: the second int selects the case, not
     * the first.
     */
    public AreaListLiveData(int i, int i2, Object obj, Object obj2) {
        this.branch = i2;
        this.target = obj;
        this.content = obj2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Object obj = this.target;
        Object obj2 = this.content;
        int i = this.changedFlags;
        int i2 = this.branch;
        Composer composer = (Composer) object;
        Integer intValue = (Integer) object2;
        // Branches 0 to 3 each name one composable; every other value, 4 included, falls through
        // to the default.
        switch (i2) {
            case 0:
                // Unboxing throws NullPointerException on a null Integer; the number itself is
                // never used.
                intValue.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // RatingContent is a static function, so in this branch target is its first
                // argument rather than a receiver.
                RatingScreenKt.RatingContent((RatingState) obj, (MutableState) obj2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                intValue.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((ComposableRoot) obj).ScreenContent((ListItem) obj2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                intValue.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((BottomDialogHost) obj).statusFlow((LocationFix) obj2, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                intValue.intValue();
                ProvidableCompositionLocal<RouteViewModel> providableCompositionLocal = ComposeHomeActivity.LocalAppState;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((ComposeHomeActivity) obj).MapScreen((CameraPositionState) obj2, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            default:
                // getClass() gives the same null check that intValue() gives in the other
                // branches.
                intValue.getClass();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((PoliceListPage) obj).Dialog((AreaViewModel) obj2, composer, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
