/*
 * Click handler for one friend card. It logs an analytics event, then passes the activity, a
 * decoded key and a PermissionCheckAction for this friend to HomeViewModel.showAd, which decides
 * when that action runs.
 */
package app.home;

import android.content.Context;

import com.brivono.track.find.gps.api.PermissionResult.ListItem;

import app.analytics.AnalyticsTracker;

import com.ellaria.protect.SwiftProtect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FriendClickAction implements Function0<Unit> {
    /**
     * Captured when the card is built, so each handler acts on its own friend and screen.
     */
    public final Context context;
    public final HomeActivity activity;
    public final ListItem listItem;
    public final HomeViewModel viewModel;

    public FriendClickAction(HomeViewModel homeViewModel, HomeActivity homeActivity, Context context, ListItem listItem) {
        this.viewModel = homeViewModel;
        this.activity = homeActivity;
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public final Unit invoke() {
        // The event name and the key passed to showAd are both produced by decode.
        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null);
        String decoded = SwiftProtect.decode("");
        // Kind 1 and this card's context and item go into the action that runs after the ad step.
        PermissionCheckAction action = new PermissionCheckAction(1, this.context, this.listItem);
        this.viewModel.showAd(this.activity, decoded, action);
        return Unit.INSTANCE;
    }
}
