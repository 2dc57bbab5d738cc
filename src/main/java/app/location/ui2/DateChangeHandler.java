/*
 * Handles a chosen date given as epoch milliseconds for a RouteViewModel. It clears a loading flag
 * through the supplied setter and stores the date on the view model. It then starts a network
 * reload on the IO dispatcher in the view model's scope and calls playRoute(0).
 */
package app.location.ui2;

import androidx.lifecycle.ViewModelKt;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DateChangeHandler implements Function1<Long, Unit> {
    public final Function1<Boolean, Unit> setLoading;
    public final RouteViewModel viewModel;

    public DateChangeHandler(Function1<Boolean, Unit> setLoading, RouteViewModel viewModel) {
        this.setLoading = setLoading;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Long timestamp) {
        // Unboxing throws NullPointerException if the Long argument is null.
        long millis = timestamp;
        setLoading.invoke(false);

        RouteViewModel routeViewModel = this.viewModel;
        // Assigned before the coroutine is launched, so the new date is already in place when the
        // reload starts.
        routeViewModel.timestamp = new Date(millis);

        CoroutineScope scope = ViewModelKt.getViewModelScope(routeViewModel);
        // reload the data for the chosen date in the view model's scope
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> RequestNetDataKt.requestNetData(routeViewModel, continuation));
        // Runs as soon as launch returns, without waiting for the reload, because launch with
        // CoroutineStart.DEFAULT only schedules the coroutine.
        routeViewModel.playRoute(0);
        return Unit.INSTANCE;
    }
}
