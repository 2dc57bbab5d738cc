/*
 * Re-runs one of two composables, chosen by which constructor built the object. One is
 * WheelPickerColumn.Picker (switchId 0) and the other is MainActivity2.PageContent (switchId 1).
 * The same four object fields hold different types per variant, and invoke casts them back to
 * match. In both branches the passed Integer is only null-checked, and the stored flags field,
 * with bit 0 set, goes through updateChangedFlags.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import ads.nativead.MainActivity2;

import java.util.AbstractList;

import kotlin.Unit;

public final class ComposableBoundLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable this restart lambda calls again.
    public final int switchId;
    /**
     * Holds the AbstractList of items for Picker, or the MainActivity2 receiver for PageContent.
     */
    public final Object owner;

    /**
     * Holds the PagerState for PageContent, or the item content Function2 for Picker.
     */
    public final Object pagerState;
    /**
     * Holds the BoxScopeInstance for PageContent, or the Modifier for Picker.
     */
    public final Object instance;

    /**
     * Holds the PageItem for PageContent, or the ComposableLambda for Picker.
     */
    public final Object content;
    /**
     * Despite its name, this is passed through as an ordinary int argument. Only the flags field
     * feeds updateChangedFlags.
     */
    public final int changedFlags;
    public final int flags;

    /**
     * Builds the PageContent variant (switchId 1); instance holds the BoxScope and content the page
     * item.
     */
    public ComposableBoundLambda(MainActivity2 owner, BoxScopeInstance instance, PagerState controller,
            MainActivity2.PageItem extra, int changedFlags, int flags) {
        this.switchId = 1;
        this.owner = owner;
        this.changedFlags = changedFlags;
        this.instance = instance;
        this.pagerState = controller;
        this.content = extra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj) {
        Object rcvr = this.instance;
        Object localArg3 = this.owner;
        Object localArg1 = this.content;
        Object localArg2 = this.pagerState;
        int flags = this.flags;
        int id = this.switchId;
        switch (id) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) obj).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Modifier mod = (Modifier) rcvr;
                // The Function2 for item content is read from the pagerState field, where the
                // Picker constructor stored it.
                kotlin.jvm.functions.Function2 content1 = (kotlin.jvm.functions.Function2) localArg2;
                ComposableLambda content2 = (ComposableLambda) localArg1;
                AbstractList items = (AbstractList) localArg3;
                // The ComposableLambda is passed as a Function4, so Picker receives it through
                // that four-argument interface.
                WheelPickerColumn.INSTANCE.Picker(items, this.changedFlags, mod, content1, (kotlin.jvm.functions.Function4) content2, composer, flags2);
                return Unit.INSTANCE;
            // Any id other than 0 reaches here, but only the two constructors set switchId, to 0
            // or 1.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) obj).getClass();
                // Reads MainActivity2.$stable only to trigger class initialisation; the value is
                // unused.
                int classFlags = MainActivity2.$stable;
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BoxScopeInstance scope = (BoxScopeInstance) rcvr;
                PagerState controller = (PagerState) localArg2;
                MainActivity2.PageItem item = (MainActivity2.PageItem) localArg1;
                int changedFlags = this.changedFlags;
                MainActivity2 act = (MainActivity2) localArg3;
                // The stored int is passed before the Composer, and the adjusted mask is passed
                // last.
                act.PageContent(scope, controller, item, changedFlags, composer2, flags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the Picker variant (switchId 0); modifier is stored in instance and itemContent
     * in pagerState, matching the casts in invoke.
     */
    public ComposableBoundLambda(AbstractList owner, int changedFlags, Modifier modifier,
            kotlin.jvm.functions.Function2 itemContent, ComposableLambda lambda, int flags) {
        this.switchId = 0;
        this.owner = owner;
        this.changedFlags = changedFlags;
        this.instance = modifier;
        this.pagerState = itemContent;
        this.content = lambda;
        this.flags = flags;
    }

}
