/*
 * Bundles three back- or dismiss-style handlers into one Kotlin callback, with the branch picked
 * by caseIndex. Branch 0 logs an event and asks the home view model to show an ad for a fragment.
 * Branch 1 either forwards a back press or closes a Compose state. The default branch hides a
 * dialog and runs an add-friend action only when a connection exists.
 */
package app.home;

import android.app.Activity;
import android.content.Context;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivono.track.find.gps.country.page.CountryPageAction;
import com.brivono.track.find.gps.utils.ConnectionChecker;
import com.ellaria.protect.SwiftProtect;

import alert.widget.IntentExtras;

import app.config.EventLogger;

import app.detail.AddFriendAction;
import app.detail.UiState2;


import app.location.ui.BottomDialogHost;
import app.location.ui.MapViewModel;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressFunction implements Function0<Unit> {
    public final Object target;
    public final Object second;
    /**
     * 0 and 1 pick explicit branches, and every other value runs the add-friend branch.
     */
    public final int caseIndex;
    public final Object extra;

    /**
     * The parameter order (target, caseIndex, second, extra) differs from the field order, so
     * callers must match it.
     */
    public BackPressFunction(Object target, int caseIndex, Object second, Object extra) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.second = second;
        this.extra = extra;
    }

    @Override
    public final Unit invoke() {
        Object extra = this.extra;
        Object second = this.second;
        Object target = this.target;
        switch (caseIndex) {
            case 0: {
                EventLogger.log(SwiftProtect.decode(""));
                Fragment fragment = (BottomImageFragment) target;
                FragmentActivity activity = fragment.getActivity();
                Unit unit;
                // A fragment that is not attached to an activity has none. In that case only the
                // log entry is written and no ad step runs.
                if (activity == null) {
                    unit = Unit.INSTANCE;
                } else {
                    // The string comes from IntentExtras.withPrefix on the activity and a decoded
                    // value. It goes to showAdFor together with a CountryPageAction built from the
                    // extra context and the argument 1.
                    String s = IntentExtras.withPrefix(activity, SwiftProtect.decode(""));
                    CountryPageAction action = new CountryPageAction((Context) extra, 1);
                    ((HomeViewModel) second).showAdFor(fragment, s, action);
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            case 1: {
                // When this flag on the target is set, the back press goes to the owner's
                // dispatcher, and a null owner or dispatcher makes it a no-op. When the flag is
                // not set, the Compose state is set to false instead.
                if (((com.melody.dialog.any_pop.fKKRTTLiuWXpClCpwfLu5KaEc) target).mvgO1trTo6O0rHrkJ08qedIf) {
                    OnBackPressedDispatcherOwner owner = (OnBackPressedDispatcherOwner) second;
                    if (owner != null) {
                        OnBackPressedDispatcher onBackPressedDispatcher = owner.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    }
                } else {
                    MutableState state = (MutableState) extra;
                    ProvidableCompositionLocal<MapViewModel> localContentState = BottomDialogHost.LocalContentState;
                    state.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            default: {
                ((UiState2) target).visibleState.setValue(Boolean.FALSE);
                // The activity is held weakly, so get() returns null once it has been collected.
                // The result is passed to ConnectionChecker as is.
                if (ConnectionChecker.isConnected(((WeakReference<Activity>) second).get())) {
                    ((AddFriendAction) extra).invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
