package app.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/**
 * Restart lambda that re-invokes ActionRow with the arguments captured from the original call.
 */
public final class ActionRowLambda implements ComposeFunctions.ComposableFunction2 {
    public final ContentActivity owner;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;
    public final int flags;

    public ActionRowLambda(ContentActivity contentActivity, Modifier modifier, int i, int i2, int i3) {
        this.owner = contentActivity;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ContentActivity.Launcher launcher = ContentActivity.launcher;
        // OR-ing in 1 marks the call as forced on restart; updateChangedFlags then adjusts the
        // captured bits for the new scope.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.changed;
        int i2 = this.defaults;
        // Arguments keep the order ActionRow declares, with the composer passed in fourth.
        this.owner.ActionRow(i, this.modifier, composer, i2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
