/*
 * Restart callback that re-runs LocationScreen.LatLngMarker with the stored coordinate and mode.
 * It takes the Composer from its first argument and forwards the stored flags with bit 0 set,
 * after passing them through RecomposeScopeImplKt.updateChangedFlags.
 */
package app.location.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LatLngComposable implements Function2 {
    public final LatLng latLng;
    public final int flags;
    public final int mode;
    public final LocationScreen owner;

    public LatLngComposable(LocationScreen owner, LatLng latLng, int mode, int flags) {
        this.owner = owner;
        this.latLng = latLng;
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) flagsValue).intValue();

        // The Integer argument is only unboxed, so stored flags of 4 are passed on as
        // updateChangedFlags(5).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        owner.LatLngMarker(latLng, mode, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
