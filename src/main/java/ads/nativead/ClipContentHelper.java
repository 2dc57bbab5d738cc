package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for LanguagePicker.ClipContent, replaying the captured scope, enabled flag and
 * click handler.
 */
public final class ClipContentHelper implements ComposeFunctions.ComposeBlock {
    public final LanguagePicker content;
    public final PagerConfig scope;
    public final boolean enabled;
    public final ComposeFunctions.NodeFactory onClick;
    public final int changedFlags;
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer currentComposer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 0 forces ClipContent to recompose instead of being skipped on replay.
        final int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        content.ClipContent(scope, enabled, onClick, currentComposer, updatedChangedFlags);
        return kotlin.Unit.INSTANCE;
    }

    public ClipContentHelper(final LanguagePicker content, final PagerConfig scope, final boolean enabled, final ComposeFunctions.NodeFactory onClick, final int updatedChangedFlags) {
        this.content = content;
        this.scope = scope;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = updatedChangedFlags;
    }
}
