/*
 * Wraps one of nine composable calls, each taking a receiver or first argument plus two more
 * values, as a ComposeFunction2 that code can invoke later with a Composer. Construction fixes the
 * three values, the flags and a case number. invoke casts the Composer and discards the unboxed
 * Int it is given. It then casts the captured values to the chosen branch's types and calls it
 * with the captured flags, with bit 1 set, through updateChangedFlags. Each branch returns
 * Unit.INSTANCE, and a value that does not fit its branch's cast throws ClassCastException.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brivono.track.find.gps.ads.compose.NativeAdComposeKt;
import com.brivono.track.find.gps.ads.compose.PageHolder;
import com.brivono.track.find.gps.alert.widget.AreaSettingsPanel;
import com.brivono.track.find.gps.country.page.CountryScreen;

import app.location.ui.BottomDialogHost;

import app.consent.ui.ToggleHolder;

import app.detail.AddFriendActivity;

import app.areas.MapViewModel;
import app.areas.PoliceListPage;
import app.areas.AreaViewModel;

import app.map.LocationViewModel;
import app.map.TrafficOverlay;

import index.Entry;

import functions.ComposeFunction2;
import functions.NodeFactory;

import kotlin.Unit;

/**
 * Composable lambda {@code (Composer, Int) -> Unit} that calls a composable with two captured arguments.
 */
public final class ComposeScreenLambda implements ComposeFunction2 {

    /** Selects which composable call this instance makes. */
    public final int switchCase;
    /**
     * The receiver of the call, except in case 1, where it is the first argument of the static
     * NativeAdContent function.
     */
    public final Object target;
    public final Object argument;
    /**
     * In case 1 and case 4 this is composable content, a ComposeFunction2 or a ComposableLambda
     * that the callee can run. In the other branches it is a model, an Entry or a NodeFactory.
     */
    public final Object secondArgument;
    /**
     * The int value is the same on every invocation because it is captured once here; only bit 1
     * is forced on before each call.
     */
    public final int changedFlags;

    /**
     * The argument order matches ComposeParamLambda: the three captured values first, then flags
     * and case number.
     */
    public ComposeScreenLambda( Object target, Object argument, Object secondArgument,
                                int $chRef, int switchCase2) {
        switchCase = switchCase2;
        this.target = target;
        this.argument = argument;
        this.secondArgument = secondArgument;
        this.changedFlags = $chRef;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Values 0 to 7 select their own branch; any other value runs the StatusRow call.
        switch (switchCase) {
            // Makes the same call, with the same casts, as case 0 of ComposeParamLambda.
            case 0:
                ((ActivityCallback) target)
                        .onResult((com.google.accompanist.permissions.MWfsBGXmCQkogi1aWG) argument, (MapViewModel) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 1:
                NativeAdComposeKt.NativeAdContent((PageHolder) target, (Modifier) argument, (ComposeFunction2) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 2:
                ((AreaSettingsPanel) target)
                        .AreaTypeRow((Modifier) argument, (MapViewModel) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 3:
                ((CountryScreen) target)
                        .CountryItem((Modifier) argument, (Entry) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 4:
                ((BottomDialogHost) target)
                        .BoxWithContent((Modifier) argument, (ComposableLambda) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 5:
                ((ToggleHolder) target)
                        .ToggleRow((Modifier) argument, (NodeFactory) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 6:
                ((AddFriendActivity) target)
                        .HeaderRow((Modifier) argument, (NodeFactory) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 7:
                ((PoliceListPage) target)
                        .AreaList((Modifier) argument, (AreaViewModel) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            default:
                ((TrafficOverlay) target)
                        .StatusRow((Modifier) argument, (LocationViewModel) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            }
    }
}
