/*
 * Packs the arguments of one of two composable calls so the Compose runtime can replay them as a
 * function of a Composer and an int. The branch picks the call, and host and value are then cast
 * to that call's parameter types. Those fields must therefore match the branch, or invoke throws
 * ClassCastException.
 */
package com.brivono.track.find.gps.ads.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.gms.maps.model.LatLng;

import app.compose.RouteViewModel;
import app.compose.ComposeHomeActivity;
import kotlin.Unit;

public final class LocationMapComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final /* synthetic */ int branch;
    public final Object host;
    public final Object value;
    /**
     * The two flag fields swap roles by branch. Branch 0 passes changedFlags as the changed mask
     * and defaultFlags as the defaults. Other branches pass changedFlags as DrawMarker's own int
     * and use defaultFlags as the changed mask.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * changedFlags comes first and branch last. For example, (f, activity, latLng, m, 1) makes
     * invoke call activity.DrawMarker(latLng, f, composer, updateChangedFlags(m | 1)).
     */
    public /* synthetic */ LocationMapComposable(int changedFlags, Object host, Object value, int defaultFlags, int branch) {
        this.branch = branch;
        this.host = host;
        this.value = value;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object arg, Object arg2) {
        Composer composer = (Composer) arg;
        // Branch 0 renders the native dialog, any other branch draws a map marker.
        switch (this.branch) {
            case 0:
                ((Number) arg2).intValue();
                // The title and close callback arrive as Object and are cast here.
                // updateChangedFlags receives changedFlags with its lowest bit set.
                NativeDialogPageKt.NativeDialogPage((String) this.host, (kotlin.jvm.functions.Function0) this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                ((Number) arg2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                ProvidableCompositionLocal<RouteViewModel> local = ComposeHomeActivity.LocalAppState;
                ((ComposeHomeActivity) this.host).DrawMarker((LatLng) this.value, this.changedFlags, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
