/*
 * Deferred action that, when invoked, starts the add-friend work for the captured friend update
 * against the captured UiState2 and returns whatever AddFriendTask.launch produces.
 */
package app.detail;

import com.brivono.track.find.gps.manager.UsersDataManager;
import kotlin.jvm.functions.Function0;

public final class AddFriendAction implements Function0<Object> {
    public final UiState2 viewModel;
    public final UsersDataManager.UsersUpdate friend;

    public AddFriendAction(UiState2 uiState2, UsersDataManager.UsersUpdate usersUpdate) {
        this.viewModel = uiState2;
        this.friend = usersUpdate;
    }

    @Override
    public final Object invoke() {
        UsersDataManager.UsersUpdate usersUpdate = this.friend;
        return AddFriendTask.launch(this.viewModel, usersUpdate);
    }
}
