/*
 * Holds the arguments of one MainActivity.SettingItem call so Compose can repeat it unchanged when
 * the item's recompose scope restarts. The three ints and the content function are passed in their
 * captured order, and the Composer is the only value taken from the runtime call.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composition lambda that recomposes the settings item of {@link MainActivity}
 * with the captured arguments and content.
 */
public final class StateLambda implements Function2<Object, Object, Object> {

    public final MainActivity owner;
    public final int arg0;
    public final int arg1;
    public final int arg2;
    public final Function0 content;
    /**
     * Before each repeat this is ORed with 1 and run through updateChangedFlags; the runtime's
     * changed value is read into passThrough and left unused.
     */
    public final int changedFlags;

    public StateLambda(MainActivity owner, int arg0, int arg1, int arg2, Function0 content, int changedFlags) {
        this.owner = owner;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerRef = (Composer) composer;
        int passThrough = ((Integer) changed).intValue();

        MainActivity.Launcher launcher = MainActivity.launcher;

        owner.SettingItem(
                arg0, arg1, arg2,
                content,
                composerRef,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

        return Unit.INSTANCE;
    }
}
