/*
 * Serves as the restart callback for a composable. When recomposition calls it with a Composer and
 * an int, it reruns HomeActivity.GoogleMapInner with the start and end values captured when it was
 * created.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRangeFunction implements Function2<Object, Object, Object> {
    public final HomeActivity owner;
    public final double startValue;
    public final double endValue;
    public final int changedFlags;

    public ComposeRangeFunction(HomeActivity owner, double startValue, double endValue, int changedFlags) {
        this.owner = owner;
        this.startValue = startValue;
        this.endValue = endValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        int index = HomeActivity.defaultIndex;
        // Sets bit 1 on the saved flags before updateChangedFlags, so the restarted call is marked
        // as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        double startValue = this.startValue;
        double endValue = this.endValue;
        owner.GoogleMapInner(startValue, endValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
