/*
 * Replays a LanguageItem composition for one StatusItem each time the Compose runtime restarts
 * that scope, using only the values captured in the constructor.
 */
package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for LanguagePicker.LanguageItem, replaying the captured scope, enabled flag and
 * click handler.
 */
public final class ClipContentHelper implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LanguagePicker content;
    public final StatusItem scope;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;
    /**
     * Mask from the first composition; invoke never alters it, so every replay ORs bit 0 onto the
     * same base.
     */
    public final int changedFlags;
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer currentComposer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 0 forces LanguageItem to recompose instead of being skipped on replay.
        final int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The Composer comes from invoke's first argument; nothing from the first composition is
        // reused besides the captured fields.
        content.LanguageItem(scope, enabled, onClick, currentComposer, updatedChangedFlags);
        return kotlin.Unit.INSTANCE;
    }

    public ClipContentHelper(final LanguagePicker content, final StatusItem scope, final boolean enabled, final kotlin.jvm.functions.Function0<kotlin.Unit> onClick, final int updatedChangedFlags) {
        this.content = content;
        this.scope = scope;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = updatedChangedFlags;
    }
}
