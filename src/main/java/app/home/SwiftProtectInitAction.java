package app.home;

import android.content.Context;

import app.config.ActionDispatcher;

import com.ellaria.protect.SwiftProtect;

import kotlin.Unit;

public final class SwiftProtectInitAction implements ComposeFunctions.ComposableFunction0 {
    public final Context context;
    public final HomeActivity activity;
    public final PermissionResult.ListItem listItem;
    public final HomeViewModel viewModel;

    public SwiftProtectInitAction(HomeViewModel homeViewModel, HomeActivity homeActivity, Context context, PermissionResult.ListItem listItem) {
        this.viewModel = homeViewModel;
        this.activity = homeActivity;
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public final Object invoke() {
        int i = HomeActivity.defaultIndex;
        ActionDispatcher.EventLogger.log(SwiftProtect.decode(""));
        String decoded = SwiftProtect.decode("");
        PermissionCheckAction action = new PermissionCheckAction(1, this.context, this.listItem);
        this.viewModel.showAdAndProceed(this.activity, decoded, action);
        return Unit.INSTANCE;
    }
}
