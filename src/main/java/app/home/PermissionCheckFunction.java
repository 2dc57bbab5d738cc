package app.home;

import androidx.fragment.app.FragmentActivity;

import com.brivono.track.find.gps.utils.ConnectionChecker;

import app.functions.ComposableFunction0;

import kotlin.Unit;

public final class PermissionCheckFunction implements ComposableFunction0 {
    public final HomeViewModel dialogHolder;
    public final FragmentActivity activity;
    public final ComposableFunction0 onGranted;

    public PermissionCheckFunction(HomeViewModel dialogHolder, FragmentActivity activity, ComposableFunction0 onGranted) {
        this.dialogHolder = dialogHolder;
        this.activity = activity;
        this.onGranted = onGranted;
    }

    @Override
    public final Object invoke() {
        dialogHolder.networkDialogState.setValue(Boolean.FALSE);
        if (ConnectionChecker.isConnected(activity)) {
            onGranted.invoke();
        }
        return Unit.INSTANCE;
    }
}
