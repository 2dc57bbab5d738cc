/*
 * Repeats a HomeActivity.CardBottom call during recomposition with the same column scope, label,
 * key, enabled flag and subtitle it first received, so the card bottom redraws from identical
 * inputs. Every value is fixed at construction; only the Composer comes from the runtime, and the
 * runtime's changed argument is ignored.
 */
package app.home;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2<Object, Object, Object> {

    public final HomeActivity context;
    public final ColumnScopeInstance scope;
    public final String label;
    public final long itemKey;
    public final boolean enabled;
    public final String subtitle;
    /**
     * The flags of the original call; invoke sets their lowest bit and passes them through
     * updateChangedFlags instead of using the changed value handed in by the runtime.
     */
    public final int changedFlags;

    public ScreenContentLambda(
            HomeActivity context,
            ColumnScopeInstance scope,
            String label,
            long itemKey,
            boolean enabled,
            String subtitle,
            int changedFlags
    ) {
        this.context = context;
        this.scope = scope;
        this.label = label;
        this.itemKey = itemKey;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerRef = (Composer) composer;

        int defaultIndex = HomeActivity.defaultIndex;

        context.CardBottom(
                scope,
                label,
                itemKey,
                enabled,
                subtitle,
                composerRef,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );

        return Unit.INSTANCE;
    }
}
