/*
 * Re-runs one of nine composable functions on a stored target, in the shape of a Compose restart
 * lambda. invoke takes a Composer and an Integer, chooses the call by switchIndex and passes
 * RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1) as the callee's changed mask. The
 * Integer argument is not fed into that mask; the flags captured at construction are. Indices 0 to
 * 7 each have their own case and any other value reaches PlacesSearchScreen.previewContent, with
 * every branch returning Unit.INSTANCE.
 */
package app.lifecycle.effect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.brivono.track.find.gps.ads.compose.NativeAdComposeKt;
import com.brivono.track.find.gps.country.page.CountrySearchScreen;

import home.ComposableRoot;

import app.compose.ComposeHomeActivity;
import app.compose.RouteViewModel;

import app.detail.DetailActivity;
import app.detail.ContentActivity;
import app.detail.AddFriendActivity;

import app.areas.PlacesSearchScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentSwitch implements Function2 {
    public final int switchIndex;
    public final Object target;
    /**
     * Changed mask saved when this lambda was created; it is reused on every invoke instead of the
     * value the caller passes in.
     */
    public final int changedFlags;

    /**
     * Argument order differs from the field order: target, then the captured changed flags, then
     * the branch index.
     */
    public ComposeContentSwitch(Object target, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object target = this.target;
        int changedFlags = this.changedFlags;
        int index = switchIndex;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (index) {
            case 0:
                {
                    changed.intValue();
                    // ORing with 1 sets the lowest bit of the mask before updateChangedFlags
                    // adjusts it; a captured value of 6 (binary 110) becomes 7 (binary 111), and a
                    // value that already has the bit, such as 7, stays the same.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ((AdBase) target)
                            .Content(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changed.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // Here target is a Modifier rather than a screen object, so it goes in as the
                    // first argument of the top-level NativeAd function instead of being the
                    // receiver.
                    NativeAdComposeKt.NativeAd((Modifier) target, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ((CountrySearchScreen) target).SearchScreenBackground(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ((ComposableRoot) target)
                            .ScrollableMarkerList(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    changed.intValue();
                    ProvidableCompositionLocal<RouteViewModel> localAppState = ComposeHomeActivity.LocalAppState;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ((ComposeHomeActivity) target).AdBannerSection(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    changed.intValue();
                    DetailActivity.Keys keys = DetailActivity.KEYS;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ((DetailActivity) target).ShowDialog(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    changed.intValue();
                    ContentActivity.Launcher launcher = ContentActivity.launcher;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ((ContentActivity) target).Content(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    changed.intValue();
                    AddFriendActivity.Launcher launcher = AddFriendActivity.launcher;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ((AddFriendActivity) target).Content(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Any switchIndex outside 0 to 7 lands here, so an out-of-range index draws the places
            // preview instead of failing.
            default:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ((PlacesSearchScreen) target).previewContent(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
