/*
 * Holds one of seven composable calls, each made on a receiver with two arguments, as a
 * ComposeFunction2 that can be run later with a Composer. The case number fixed at construction
 * picks the branch. invoke casts the receiver and both arguments to that branch's types, hands
 * over the Composer, and passes the captured flags with bit 1 set through updateChangedFlags. The
 * Int given to invoke is unboxed and discarded, and every branch returns Unit.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;
import com.brivono.track.find.gps.country.page.CountryPage;
import com.brivono.track.find.gps.country.page.CountrySearchScreen;

import app.webpage.WebPageActivity;

import app.ui.MainActivity;

import app.detail.CameraActivity;

import app.areas.MapViewModel;
import app.areas.PlacesSearchScreen;

import functions.ComposeFunction2;
import functions.NodeFactory;

import kotlin.Unit;

/**
 * Composable lambda {@code (Composer, Int) -> Unit} that calls a composable with two captured arguments.
 */
public final class ComposeParamLambda implements ComposeFunction2 {

    /** Selects which composable call this instance makes. */
    public final int switchCase;
    public final Object target;
    public final Object argument;
    /**
     * Third captured value, passed right after argument; case 4, case 5 and the default case cast
     * it to NodeFactory, case 3 to String, and the rest to a view model type.
     */
    public final Object secondArgument;
    /**
     * Fixed at construction; for example a captured 0 reaches the callee as updateChangedFlags(0 |
     * 1), that is updateChangedFlags(1).
     */
    public final int changedFlags;

    /**
     * Takes the flags and case number after the three captured values, the reverse of the order
     * used by the single-argument ComposeContentLambda.
     */
    public ComposeParamLambda( Object target, Object argument, Object secondArgument,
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
        // Values 0 to 5 select their own branch; any other value, including a negative one, runs
        // the predictionRow call.
        switch (switchCase) {
            case 0:
                ((ActivityCallback) target)
                        .onResult((com.google.accompanist.permissions.MWfsBGXmCQkogi1aWG) argument, (MapViewModel) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 1:
                ((CountryPage) target)
                        .CountryMap((Modifier) argument, (CountryViewModel) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 2:
                ((CountrySearchScreen) target)
                        .GradientHeaderButton((Modifier) argument, (CountryViewModel) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 3:
                ((WebPageActivity) target)
                        .WebPageContent((String) argument, (String) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 4:
                ((MainActivity) target)
                        .gradientButton((String) argument, (NodeFactory) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            case 5:
                ((CameraActivity) target)
                        .CameraOverlay((Modifier) argument, (NodeFactory) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            default:
                ((PlacesSearchScreen) target)
                        .predictionRow((AutocompletePrediction) argument, (NodeFactory) secondArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE;            }
    }
}
