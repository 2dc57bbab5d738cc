/*
 * Closes the home view model's network dialog, then runs onGranted only when ConnectionChecker
 * reports the activity as connected.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;

import com.brivono.track.find.gps.utils.ConnectionChecker;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionCheckFunction implements Function0<Unit> {
    public final HomeViewModel dialogHolder;
    public final FragmentActivity activity;
    public final Function0<Unit> onGranted;

    public PermissionCheckFunction(HomeViewModel dialogHolder, FragmentActivity activity, Function0<Unit> onGranted) {
        this.dialogHolder = dialogHolder;
        this.activity = activity;
        this.onGranted = onGranted;
    }

    @Override
    public final Unit invoke() {
        // Clears the dialog state first, so the dialog is dismissed even when there is no
        // connection and onGranted is skipped.
        dialogHolder.networkDialogState.setValue(Boolean.FALSE);
        if (ConnectionChecker.isConnected(activity)) {
            onGranted.invoke();
        }
        return Unit.INSTANCE;
    }
}
