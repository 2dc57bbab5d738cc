/*
 * Stores one of six composable calls as a ComposeFunction2 so it can be run later with a Composer.
 * The constructor captures the flags, a case number, a receiver or first argument, and one more
 * argument. invoke casts the Composer, unboxes the Int it is given without using it, and runs the
 * branch for that case number. Each branch passes the captured flags, with bit 1 set, through
 * updateChangedFlags and returns Unit.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

import app.home.HomeActivity;

import app.areas.MapViewModel;
import app.areas.PlacesSearchScreen;
import app.areas.PoliceDialogKt;

import app.location.ui.MarkerOverlay;

import GarreTix.LocationFix;

import giftrkDR8Fy4VJU0lVFWn6xD.LocationStatusScreensKt;

import functions.ComposeFunction2;
import functions.NodeFactory;

import kotlin.Unit;

/**
 * Composable lambda with two parameters — e.g. {@code (Composer, Int) -> Unit}.
 */
public final class ComposeContentLambda implements ComposeFunction2 {

    /** Selects which composable call this instance makes. */
    public final int switchCase;
    /**
     * Receiver of the chosen call, or its first argument in case 3 and the default case, which
     * call static functions; a runtime type that does not match the branch's cast makes invoke
     * throw ClassCastException.
     */
    public final Object target;
    public final Object argument;
    /**
     * The callee's flags always come from this captured value, never from the Int passed to
     * invoke.
     */
    public final int changedFlags;

    /**
     * Parameters arrive as flags, case number, target, argument, which is a different order from
     * the sibling lambdas that take the flags and case number last.
     */
    public ComposeContentLambda( int $chRef, int switchCase2, Object target, Object argument) {
        switchCase = switchCase2;
        this.target = target;
        this.argument = argument;
        this.changedFlags = $chRef;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Any value other than 0 to 4 runs the ServerErrorContent call instead of failing.
        switch (switchCase) {
            case 0:
                ((AreaDialog) target)
                        .showDialog((MapViewModel) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 1:
                ((HomeActivity) target)
                        .SpinningIcon((BoxScopeInstance) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 2:
                ((MarkerOverlay) target)
                        .showMarker((LocationFix) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 3:
                PoliceDialogKt.PoliceDialog((MutableState) target, (DialogProperties) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 4:
                ((PlacesSearchScreen) target)
                        .showDialog((MapViewModel) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            default:
                LocationStatusScreensKt.ServerErrorContent((Modifier) target, (NodeFactory) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            }
    }
}
