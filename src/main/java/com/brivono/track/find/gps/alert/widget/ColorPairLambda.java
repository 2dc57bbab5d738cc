package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Restart lambda that re-runs {@link DateWheelPicker#renderColorPair} with updated change flags. */
public final class ColorPairLambda implements kotlin.jvm.functions.Function2 {
    public final boolean selected;
    public final long color1;
    public final long color2;
    public final fp6HShq3C18F8uTK.fKKRTTLiuWXpClCpwfLu5KaEc content1;
    public final fp6HShq3C18F8uTK.hXd8hvUIEH2JO6197mGZKwnr7FLVv content2;
    public final int changed;

    /**
     * All values are captured at construction, so a restart reruns renderColorPair with exactly
     * these colors and contents.
     */
    public ColorPairLambda(boolean selected, long color1, long color2, fp6HShq3C18F8uTK.fKKRTTLiuWXpClCpwfLu5KaEc content1,
            fp6HShq3C18F8uTK.hXd8hvUIEH2JO6197mGZKwnr7FLVv content2, int changed) {
        this.selected = selected;
        this.color1 = color1;
        this.color2 = color2;
        this.content1 = content1;
        this.content2 = content2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 forces recomposition on restart; updateChangedFlags turns the stored flags into
        // the form the new call expects.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DateWheelPicker.renderColorPair(this.selected, this.color1, this.color2, this.content1, this.content2, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
