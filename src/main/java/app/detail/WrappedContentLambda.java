package app.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/**
 * Restart lambda that re-invokes WrappedContent with its captured modifier, value and content.
 */
public final class WrappedContentLambda implements ComposeFunctions.ComposableFunction2 {
    public final ContentActivity owner;
    public final Modifier modifier;
    public final int changed;
    public final ComposableLambda content;
    public final int flags;

    public WrappedContentLambda(ContentActivity contentActivity, Modifier modifier, int i, ComposableLambda composableLambda, int i2) {
        this.owner = contentActivity;
        this.modifier = modifier;
        this.changed = i;
        this.content = composableLambda;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ContentActivity.Launcher launcher = ContentActivity.launcher;
        // Setting bit 1 forces the restarted call to run; updateChangedFlags adjusts the remaining
        // captured bits before they are passed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.changed;
        ComposableLambda composableLambda = this.content;
        // The same ComposableLambda instance is passed back, so the wrapped content is the one
        // from the first composition.
        this.owner.WrappedContent(this.modifier, i, composableLambda, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
