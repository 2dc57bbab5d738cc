/*
 * Every field is final, so each restart replays exactly the arguments of the call that created
 * this object. invoke ignores the integer Compose passes in. The changed bits of the new run come
 * from the captured flags alone, and the call goes back into the owning activity.
 */
package app.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes SelectableTile with its captured modifier, index and content.
 */
public final class SelectableTileLambda implements Function2<Object, Object, Object> {
    public final AddFriendActivity owner;
    public final Modifier modifier;
    public final int index;
    public final ComposableLambda content;
    /**
     * The changed bits of the original call, kept so that every restart can derive its own flags
     * from them.
     */
    public final int flags;

    public SelectableTileLambda(AddFriendActivity owner, Modifier modifier, int index, ComposableLambda content, int flags) {
        this.owner = owner;
        this.modifier = modifier;
        this.index = index;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 forces the restarted call to run; updateChangedFlags adjusts the remaining
        // captured bits before they are passed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The same ComposableLambda instance is passed back, so the tile content is the one
        // from the first composition.
        this.owner.SelectableTile(this.modifier, this.index, (kotlin.jvm.functions.Function3) this.content, composer, updateChangedFlags);
        // Function2 has to return an object, so Unit is returned. It carries no value.
        return Unit.INSTANCE;
    }
}
