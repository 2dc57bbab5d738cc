/*
 * Recalls a label composable that takes an integer parameter. It keeps that integer together with
 * the owner and the changed flags, and the variant decides whether the owner is treated as
 * HomeActivity or as BottomImageFragment.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelRecomposeScope implements Function2<Object, Object, Object> {
    // Selects which label composable is invoked again.
    public final int variant;
    public final Object owner;
    /**
     * Passed unchanged as the first argument of the selected label composable on every call.
     */
    public final int value;
    public final int changed;

    /**
     * Constructor order is (owner, value, changed, variant), so new LabelRecomposeScope(fragment,
     * 4, 0, 1) calls MarqueeLabel with 4.
     */
    public LabelRecomposeScope(Object obj, int i, int i2, int i3) {
        this.variant = i3;
        this.owner = obj;
        this.value = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                int i2 = HomeActivity.defaultIndex;
                ((HomeActivity) this.owner).TitleText(this.value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Each non-zero variant casts the owner to BottomImageFragment, and this cast fails if
            // the owner is of another type.
            default:
                ((BottomImageFragment) this.owner).MarqueeLabel(this.value, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
