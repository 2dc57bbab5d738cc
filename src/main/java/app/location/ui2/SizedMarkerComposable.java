/*
 * Restart callback that re-runs LocationScreen.CanvasBox with a stored long position, a start
 * point, a width and height, and a Modifier. invoke takes the Composer from its first argument and
 * ignores the Integer's value. It forwards the stored flags with bit 0 set through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.location.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SizedMarkerComposable implements Function2 {
    public final long position;
    public final float startX;
    public final float startY;
    public final float width;
    public final float height;
    public final Modifier modifier;
    public final int flags;
    public final LocationScreen owner;

    /**
     * Values are stored unchanged and passed to CanvasBox in the order received, so swapping width
     * and height here swaps them in that call.
     */
    public SizedMarkerComposable(LocationScreen owner, long position, float startX, float startY,
                                 float width, float height, Modifier modifier, int flags) {
        this.owner = owner;
        this.position = position;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) flagsValue).intValue();

        // Stored flags of 0 become 1 before the update call.
        int localFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        owner.CanvasBox(position, startX, startY, width, height, modifier, composer, localFlags);
        return Unit.INSTANCE;
    }
}
