/*
 * Restart lambda for LanguagePicker.LanguageDialog: each invoke replays the dialog with the
 * visibility flag, the shared MutableState, and the press, dismiss and long-press handlers
 * captured at construction.
 */
package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LanguageDialogLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LanguagePicker content;
    public final boolean visible;
    /**
     * The same MutableState object is passed to every replay, so changes the dialog makes to it
     * persist across restarts, while visible stays fixed at its captured value.
     */
    public final MutableState dialogState;
    public final kotlin.jvm.functions.Function1 onPress;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
    public final kotlin.jvm.functions.Function1 onLongPress;
    public final int changedFlags;

    @Override
    public final Object invoke(Object c1, Object c2) {
        Composer $composer = (Composer) c1;
        ((Integer) c2).getClass();
        // The stored mask is ORed with 1 and updated afresh on each call; changedFlags itself
        // never changes.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        content.LanguageDialog(visible, dialogState, onPress, onDismiss, onLongPress, $composer, updatedChangedFlags);
        return kotlin.Unit.INSTANCE;
    }

    public LanguageDialogLambda(final LanguagePicker content, final boolean visible, final MutableState dialogState, final kotlin.jvm.functions.Function1 onPress, final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss, final kotlin.jvm.functions.Function1 onLongPress, final int changedFlags) {
        this.content = content;
        this.visible = visible;
        this.dialogState = dialogState;
        this.onPress = onPress;
        this.onDismiss = onDismiss;
        this.onLongPress = onLongPress;
        this.changedFlags = changedFlags;
    }
}
