/*
 * Click handler that deletes the selected list item in a coroutine on the view model's scope, then
 * clears the selection. The item is read from the State only when the handler runs, so it acts on
 * the latest selection and not on one captured when the handler was built.
 */
package app.detail;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;
import com.brivono.track.find.gps.api.PermissionResult;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteItemAction implements Function0<Unit> {
    public final LocationViewModel viewModel;
    public final State valueState;

    public DeleteItemAction(LocationViewModel locationViewModel, State state) {
        this.viewModel = locationViewModel;
        this.valueState = state;
    }

    @Override
    public final Unit invoke() {

        DetailActivity.Companion keys = DetailActivity.Companion;
        PermissionResult.ListItem value = (PermissionResult.ListItem) this.valueState.getValue();
        LocationViewModel viewModel = this.viewModel;
        // With no item selected, nothing is launched and the refresh flag is left as it was; the
        // selection is still cleared below.
        if (value == null) {
            viewModel.getClass();
        } else {
            // The refresh flag is raised before the coroutine starts, so it is already true when
            // the delete task begins.
            viewModel.isRefreshing().setValue(Boolean.TRUE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteItemTask(value, viewModel, null));
        }
        viewModel.getSelectedMessage().setValue(null);
        return Unit.INSTANCE;
    }
}
