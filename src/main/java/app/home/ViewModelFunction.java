package app.home;

import androidx.lifecycle.ViewModelKt;

import com.brivono.track.find.gps.ft.FunType;
import com.ellaria.protect.SwiftProtect;

import app.functions.ComposableFunction0;

import app.location.ui.LocationActivity;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.HYo2aMbByHcV1hpzNHZ;

public final class ViewModelFunction implements ComposableFunction0 {
    public final MainActivity viewModelHolder;
    public final HomeViewModel viewModel;
    public final int caseIndex;

    public ViewModelFunction(HomeViewModel viewModel, MainActivity viewModelHolder) {
        this.caseIndex = 0;
        this.viewModel = viewModel;
        this.viewModelHolder = viewModelHolder;
    }

    public ViewModelFunction(MainActivity viewModelHolder, HomeViewModel viewModel) {
        this.caseIndex = 1;
        this.viewModelHolder = viewModelHolder;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        HomeViewModel viewModel = this.viewModel;
        MainActivity viewModelHolder = this.viewModelHolder;
        switch (caseIndex) {
            case 0 -> {
                MainActivity.Launcher launcher = MainActivity.launcher;
                viewModel.getClass();
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                Object dispatcher = HYo2aMbByHcV1hpzNHZ.mvgO1trTo6O0rHrkJ08qedIf;
                kotlinx.coroutines.KRtPSg3A0Sr4PSgDYGZrFTKCbmO.xG9jSaTr9C913rbjOqTitk1o(viewModelScope,
                        kotlinx.coroutines.internal.LTFa41mXa0mnJ.mvgO1trTo6O0rHrkJ08qedIf, null,
                        new HomeViewModel$prepareBottomExpressShowWhenOnBack$1(viewModel, null), 2);
                LocationActivity.LocationLauncher locationLauncher = LocationActivity.LAUNCHER;
                String s = SwiftProtect.decode("");
                locationLauncher.getClass();
                LocationActivity.LocationLauncher.start(viewModelHolder, null, true, false, s);
            }
            default -> {
                MainActivity.Launcher launcher = MainActivity.launcher;
                viewModelHolder.handleFunction(FunType.ALARM_AREA, viewModel);
            }
        }
        return Unit.INSTANCE;
    }
}
