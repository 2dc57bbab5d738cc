package app.detail;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

/**
 * Click handler that deletes the item held in valueState; the selection is cleared whether or not
 * a delete was started.
 */
public final class DeleteItemAction implements ComposeFunctions.NodeFactory {
    public final LocationViewModel viewModel;
    public final State valueState;

    public DeleteItemAction(LocationViewModel locationViewModel, State state) {
        this.viewModel = locationViewModel;
        this.valueState = state;
    }

    @Override
    public final Object invoke() {

        DetailActivity.Keys keys = DetailActivity.KEYS;
        ItemStateHolder.ItemState value = (ItemStateHolder.ItemState) this.valueState.getValue();
        LocationViewModel viewModel = this.viewModel;
        // A null item starts no delete; only the selection reset below runs.
        if (value == null) {
            viewModel.getClass();
        } else {
            // Refreshing is set before the coroutine launches so the UI shows progress at once.
            viewModel.isRefreshing.setValue(Boolean.TRUE);
            kotlinx.coroutines.KRtPSg3A0Sr4PSgDYGZrFTKCbmO.xG9jSaTr9C913rbjOqTitk1o(ViewModelKt.getViewModelScope(viewModel), null, null, new DeleteItemTask(value, viewModel, null), 3);
        }
        viewModel.selectedItem.setValue(null);
        return Unit.INSTANCE;
    }
}
