/*
 * Restart lambda that replays LanguagePicker.ContentWidget with the captured enabled flag,
 * callbacks and ContentWidgetOptions whenever the Compose runtime invokes it with a Composer.
 */
package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelRecomposeScope implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LanguagePicker content;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 block;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAction;
    public final kotlin.jvm.functions.Function1 onCancel;
    public final ContentWidgetOptions config;
    public final int changedFlags;
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        ((Integer) o1).getClass();
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The trailing 0 is passed as a fixed value on every replay, separate from the recomputed
        // changed mask; only the mask is derived from stored state.
        content.ContentWidget(enabled, block, onAction, onCancel, config, $composer, updatedChangedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }

    public LabelRecomposeScope(final LanguagePicker content, final boolean enabled, final kotlin.jvm.functions.Function1 block, final kotlin.jvm.functions.Function0<kotlin.Unit> onAction, final kotlin.jvm.functions.Function1 onCancel, final ContentWidgetOptions config, final int changedFlags) {
        this.content = content;
        this.enabled = enabled;
        this.block = block;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.config = config;
        this.changedFlags = changedFlags;
    }
}
