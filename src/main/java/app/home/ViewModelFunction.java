/*
 * Kotlin callback for two home-screen actions, with the branch fixed by which constructor built
 * it. Branch 0 prepares the view model's back-return behaviour and then starts LocationActivity
 * from the activity. Branch 1 passes FunType.ALARM_AREA and the view model to the activity's
 * handleFunction.
 */
package app.home;

import com.brivono.track.find.gps.ft.FunType;
import com.ellaria.protect.SwiftProtect;


import app.location.ui.LocationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ViewModelFunction implements Function0<Unit> {
    public final MainActivity viewModelHolder;
    public final HomeViewModel viewModel;
    public final int caseIndex;

    /**
     * Only the argument order picks the branch: the view model first gives caseIndex 0.
     */
    public ViewModelFunction(HomeViewModel viewModel, MainActivity viewModelHolder) {
        this.caseIndex = 0;
        this.viewModel = viewModel;
        this.viewModelHolder = viewModelHolder;
    }

    /**
     * The activity first gives caseIndex 1, the handleFunction branch.
     */
    public ViewModelFunction(MainActivity viewModelHolder, HomeViewModel viewModel) {
        this.caseIndex = 1;
        this.viewModelHolder = viewModelHolder;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        HomeViewModel viewModel = this.viewModel;
        MainActivity viewModelHolder = this.viewModelHolder;
        switch (caseIndex) {
            case 0 -> {
                MainActivity.Launcher launcher = MainActivity.launcher;
                // Runs before the launch, so the view model is prepared before LocationActivity
                // starts.
                viewModel.prepareBottomExpressShowWhenOnBack();
                LocationActivity.LocationLauncher locationLauncher = LocationActivity.LocationLauncher;
                String s = SwiftProtect.decode("");
                locationLauncher.getClass();
                // Passes null, true, false and a decoded string to LocationLauncher.start, with
                // the activity as the starting context.
                LocationActivity.LocationLauncher.start(viewModelHolder, null, true, false, s);
            }
            default -> {
                MainActivity.Launcher launcher = MainActivity.launcher;
                // Delegates the alarm-area choice to the activity, which receives the view model
                // along with it.
                viewModelHolder.handleFunction(FunType.ALARM_AREA, viewModel);
            }
        }
        return Unit.INSTANCE;
    }
}
