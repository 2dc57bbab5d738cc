/*
 * Holds the arguments of one DatePicker call so Compose can call it again when its scope restarts.
 * invoke takes the Composer from its first argument, ignores the second, and passes on every
 * stored value unchanged except the flags.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Restart lambda that re-runs {@link DateWheelPicker#DatePicker} with updated change flags. */
public final class ColorPairLambda implements kotlin.jvm.functions.Function2 {
    public final boolean selected;
    public final long color1;
    public final long color2;
    public final kotlin.jvm.functions.Function0 content1;
    public final kotlin.jvm.functions.Function1 content2;
    /**
     * These are the change flags of the call being restarted, and invoke adjusts them before
     * passing them on.
     */
    public final int changed;

    /**
     * All values are captured at construction, so a restart reruns DatePicker with exactly
     * these colors and contents.
     */
    public ColorPairLambda(boolean selected, long color1, long color2, kotlin.jvm.functions.Function0 content1,
            kotlin.jvm.functions.Function1 content2, int changed) {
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
        // Bit 0 is OR'd in before updateChangedFlags, so a rerun's flags always carry the bit
        // Compose reads as forced; for example, changed 4 goes in as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DateWheelPicker.INSTANCE.DatePicker(this.selected, this.color1, this.color2, this.content1, this.content2, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
