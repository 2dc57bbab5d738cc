package app.detail;

import kotlin.Unit;

/**
 * Click handler that stores a fixed index captured when the action was built.
 */
public final class SetValueAction implements ComposeFunctions.NodeFactory {
    public final UiState2 viewModel;
    public final int value;

    public SetValueAction(UiState2 uiState2, int i) {
        this.viewModel = uiState2;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        ContentActivity.Launcher launcher = ContentActivity.launcher;
        // Every invoke writes the same captured value, so repeated clicks are idempotent.
        this.viewModel.selectedIndex.setIntValue(this.value);
        return Unit.INSTANCE;
    }
}
