/*
 * Restart lambda for ContentScreen.ContentWidget. On each invoke it casts the first argument to
 * the Composer and replays the widget with the captured MutableState, view model and both
 * callbacks. The second argument is unboxed and discarded.
 */
package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableRoot implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ContentScreen content;
    public final MutableState state;
    public final ContentViewModel contentModel;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
    public final int changedFlags;
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // OR-ing 1 into the stored mask before updateChangedFlags keeps the replay from being
        // skipped; for example, a stored 0b0110 becomes 0b0111 before the update.
        final int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        content.ContentWidget(state, contentModel, onClick, onDismiss, composer, updatedChangedFlags);
        return kotlin.Unit.INSTANCE;
    }

    public ComposableRoot(final ContentScreen content, final MutableState state, final ContentViewModel contentModel, final kotlin.jvm.functions.Function0<kotlin.Unit> onClick, final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss, final int changedFlags) {
        this.content = content;
        this.state = state;
        this.contentModel = contentModel;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }
}
