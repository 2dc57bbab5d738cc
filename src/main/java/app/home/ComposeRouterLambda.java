/*
 * Serves as one shared recomposition callback for several unrelated screens. The variant fixed at
 * construction picks which composable of the owner object is called again. Every branch forwards
 * the same adjusted changed flags with the Composer passed in by Compose, and then returns Unit.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.AppState;
import app.compose.ComposeHomeActivity;

import app.consent.ui.ToggleHolder;

import app.detail.CameraActivity;

import app.location.ui3.HomeScreen;

import app.map.TrafficOverlay;

import app.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRouterLambda implements Function2<Object, Object, Object> {
    // Selects which screen's composable is invoked again.
    public final int variant;
    /**
     * The owner's runtime type must match the variant, because each branch casts it to one
     * specific class, and a mismatched pair throws ClassCastException at that cast.
     */
    public final Object owner;
    public final int changed;

    /**
     * The integer arguments come in as (changed, variant), the reverse of the field order, so new
     * ComposeRouterLambda(activity, 5, 0) stores changed 5 and routes to MainTrackScaffold.
     */
    public ComposeRouterLambda(Object obj, int i, int i2) {
        this.variant = i2;
        this.owner = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The flags are computed before the switch, so every branch receives the same value, with
        // the lowest bit set to force the call.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                int i2 = HomeActivity.defaultIndex;
                ((HomeActivity) this.owner).MainTrackScaffold(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((BottomImageFragment) this.owner).GpsStatusContent(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                ComposeHomeActivity composeHomeActivity = (ComposeHomeActivity) this.owner;
                ProvidableCompositionLocal<AppState> providableCompositionLocal = ComposeHomeActivity.LocalAppState;
                composeHomeActivity.AdBannerSection(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                int i3 = ToggleHolder.toggleId;
                ((ToggleHolder) this.owner).ToggleRow(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                MainActivity.Links pageHolder = MainActivity.pageHolder;
                MainActivity mainActivity = (MainActivity) this.owner;
                mainActivity.NativeAd(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 5:
                String screenTag = CameraActivity.screenTag;
                ((CameraActivity) this.owner).CameraScreen(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 6:
                ((HomeScreen) this.owner).Root(composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Every variant outside 0 to 6, for example 7 or -1, lands here and expects the owner
            // to be a TrafficOverlay.
            default:
                ((TrafficOverlay) this.owner).Body(composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
