/*
 * Recomposition entry that re-runs the owner activity's ActionRow composable with the captured
 * modifier. It passes on the Composer that Compose supplies, plus a callback that finishes the
 * activity when triggered.
 */
package app.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2<Object, Object, Object> {
    public final AddFriendActivity owner;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;
    public final int flags;

    public ActionRowLambda(AddFriendActivity contentActivity, Modifier modifier, int i, int i2, int i3) {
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
        AddFriendActivity.Launcher launcher = AddFriendActivity.Companion.getLauncher();
        // Sets the lowest bit of the stored flags and normalises them through updateChangedFlags,
        // so the restarted ActionRow call gets flags derived from its original invocation.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.changed;
        int i2 = this.defaults;
        this.owner.ActionRow(this.modifier, () -> { owner.finish(); return Unit.INSTANCE; }, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
