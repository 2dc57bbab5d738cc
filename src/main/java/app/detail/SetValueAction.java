/*
 * Selection handler that writes its captured index into the UiState2's selected index when
 * invoked; for example, an action built with 2 sets the selected index to 2.
 */
package app.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0<Unit> {
    public final UiState2 viewModel;
    public final int value;

    public SetValueAction(UiState2 uiState2, int i) {
        this.viewModel = uiState2;
        this.value = i;
    }

    @Override
    public final Unit invoke() {
        AddFriendActivity.Launcher launcher = AddFriendActivity.Companion.getLauncher();
        this.viewModel.getSelectedIndex().setIntValue(this.value);
        return Unit.INSTANCE;
    }
}
