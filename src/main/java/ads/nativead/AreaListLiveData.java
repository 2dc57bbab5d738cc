/*
 * Restart block that re-invokes ComposeHostSetup.ComposeArea for one pager page with the arguments
 * captured at construction. The Compose runtime calls invoke with the current Composer and an int
 * that is not used. The stored flags are adjusted before the call so the replayed composable
 * receives a fresh changed mask.
 */
package ads.nativead;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlinx.coroutines.CoroutineScope;

public final class AreaListLiveData implements ComposeFunctions.ComposeBlock {
    public final ComposeHostSetup content;
    public final BoxScopeInstance boxScope;
    public final Modifier modifier;
    public final PagerState pagerState;
    public final ComposeHostSetup.ImageItem pageContent;
    public final int page;
    public final PagerViewModel scope;
    public final CoroutineScope coroutineScope;
    /**
     * Changed mask from the original call, kept unmodified so that each replay derives its mask
     * from the same base value.
     */
    public final int changedFlags;
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        ((Integer) o1).getClass();
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x00000001);
        final int soureFlag = ComposeHostSetup.DEFAULT_FLAGS;
        content.ComposeArea(boxScope, modifier, pagerState, pageContent, page, scope, coroutineScope, $composer, updatedChangedFlags);
        return kotlin.Unit.INSTANCE;
    }

    public AreaListLiveData(final ComposeHostSetup content, final BoxScopeInstance boxScope, final Modifier modifier, final PagerState pagerState, final ComposeHostSetup.ImageItem pageContent, final int page, final PagerViewModel scope, final CoroutineScope coroutineScope, final int updateChangedFlags) {
        this.content = content;
        this.boxScope = boxScope;
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.pageContent = pageContent;
        this.page = page;
        this.scope = scope;
        this.coroutineScope = coroutineScope;
        this.changedFlags = updateChangedFlags;
    }
}
