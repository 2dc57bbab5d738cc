package app.location.ui2;

import androidx.lifecycle.ViewModelKt;

import java.util.Date;

import fp6HShq3C18F8uTK.hXd8hvUIEH2JO6197mGZKwnr7FLVv;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.HYo2aMbByHcV1hpzNHZ;
import kotlinx.coroutines.KRtPSg3A0Sr4PSgDYGZrFTKCbmO;

/**
 * Handles a picked date: clears loading, stores the date on the view model, starts a reload, then
 * replays the route.
 */
public final class DateChangeHandler implements hXd8hvUIEH2JO6197mGZKwnr7FLVv {
    public final hXd8hvUIEH2JO6197mGZKwnr7FLVv setLoading;
    public final RouteViewModel viewModel;

    public DateChangeHandler(hXd8hvUIEH2JO6197mGZKwnr7FLVv setLoading, RouteViewModel viewModel) {
        this.setLoading = setLoading;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object timestamp) {
        long millis = (Long) timestamp;
        // Loading is cleared before the reload is launched, not after it finishes.
        setLoading.invoke(false);

        RouteViewModel routeViewModel = this.viewModel;
        routeViewModel.timestamp = new Date(millis);

        CoroutineScope scope = ViewModelKt.getViewModelScope(routeViewModel);
        WMsqLzbr4bGEMyN3k.n2HOjJhRrf9C6 scheduler = HYo2aMbByHcV1hpzNHZ.mvgO1trTo6O0rHrkJ08qedIf;
        // reload the data for the chosen date in the view model's scope
        KRtPSg3A0Sr4PSgDYGZrFTKCbmO.xG9jSaTr9C913rbjOqTitk1o(scope,
                WMsqLzbr4bGEMyN3k.fKKRTTLiuWXpClCpwfLu5KaEc.Xh4pVywKOu8Dv8HtW6nZXxGIUL,
                null, new EFQOLBD$requestNetData$1(routeViewModel, null), 2);
        routeViewModel.playRoute();
        return Unit.INSTANCE;
    }
}
