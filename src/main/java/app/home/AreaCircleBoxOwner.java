/*
 * Re-runs the fragment's area-circle composable for the captured latitude and longitude whenever
 * Compose invokes this object with a Composer, forwarding the stored changed flags so the repeated
 * call is built like the first.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AreaCircleBoxOwner implements Function2<Object, Object, Object> {
    public final BottomImageFragment fragment;
    public final double latitude;
    public final double longitude;
    public final int changed;

    public AreaCircleBoxOwner(BottomImageFragment bottomImageFragment, double d, double d2, int i) {
        this.fragment = bottomImageFragment;
        this.latitude = d;
        this.longitude = d2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit marks the call as forced under Compose's changed-flag convention,
        // and the result is what the composable receives.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.fragment.drawAreaCircle(this.latitude, this.longitude, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
