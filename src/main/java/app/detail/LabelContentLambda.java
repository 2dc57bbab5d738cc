/*
 * Recomposition entry that re-runs CameraActivity's PermissionDialog with the Composer that
 * Compose supplies.
 */
package app.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContentLambda implements Function2<Object, Object, Object> {
    public final CameraActivity owner;
    public final int changed;

    public LabelContentLambda(CameraActivity cameraActivity, int i) {
        this.owner = cameraActivity;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String str = CameraActivity.decodedFlag;
        // The stored changed flags get their lowest bit set and pass through updateChangedFlags
        // before the restart, so the dialog is called with flags derived from its earlier call.
        this.owner.PermissionDialog(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
