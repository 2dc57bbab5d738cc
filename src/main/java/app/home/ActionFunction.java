/*
 * Packs one of four small UI actions into a Kotlin no-argument callback. The action is chosen by
 * caseIndex when the object is built, and invoke casts target and payload to the types that action
 * expects before running it. Every branch returns Unit.INSTANCE, so an instance fits wherever a ()
 * -> Unit lambda is required.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import com.brivono.track.find.gps.database.AlertArea;
import com.ellaria.protect.SwiftProtect;


import app.location.ui.MapViewModel;

import app.location.ui3.InstallDateActivity;

import app.areas.AreaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0<Unit> {
    /**
     * Picks the branch in invoke: 0, 1 and 2 are explicit, and any other value falls to the
     * area-event branch.
     */
    public final int caseIndex;
    /**
     * The expected class of target and payload depends on caseIndex. A mismatch shows up only as a
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object target;
    public final Object payload;

    public ActionFunction(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Unit invoke() {
        Object target = this.target;
        Object payload = this.payload;
        switch (caseIndex) {
            case 0: {
                MainActivity.Launcher launcher = MainActivity.launcher;
                ((MutableState) payload).setValue(Boolean.FALSE);
                ((HomeViewModel) target).scheduleRefresh();
                return Unit.INSTANCE;
            }
            case 1: {
                ((MapViewModel) target).prepareBottomExpressShowWhenOnBack();
                Context activity = ((MapViewModel.MapAction.ShowInterstitialAd) (MapViewModel.MapAction) payload).getActivity();
                Intent intent = new Intent(activity, InstallDateActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(67108864);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 2: {
                app.ui.MainActivity.Links links = app.ui.MainActivity.pageHolder;
                Context context = (app.ui.MainActivity) target;
                context.getClass();
                // Builds an implicit intent whose action, MIME type and extra key come from
                // decoded strings, with the payload string as the extra value.
                Intent intent = new Intent(SwiftProtect.decode(""));
                intent.setType(SwiftProtect.decode(""));
                intent.putExtra(SwiftProtect.decode(""), (String) payload);
                try {
                    // Goes through a chooser with no title. Any exception from the launch is
                    // caught and dropped, so a failed launch leaves the screen unchanged.
                    context.startActivity(Intent.createChooser(intent, null));
                } catch (Exception e) {
                }
                return Unit.INSTANCE;
            }
            default: {
                // Wraps the area currently held in the state in a ShowArea event and posts it to
                // the area view model.
                AreaViewModel.UiEvent.ShowArea event = new AreaViewModel.UiEvent.ShowArea((AlertArea) ((MutableState) payload).getValue());
                ((AreaViewModel) target).postEvent(event);
                return Unit.INSTANCE;
            }
        }
    }
}
