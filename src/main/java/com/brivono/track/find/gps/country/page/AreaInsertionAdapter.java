package com.brivono.track.find.gps.country.page;

import android.app.Activity;
import android.content.Context;

import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Back action: resets a finished search to idle, otherwise leaves the activity.
public final class AreaInsertionAdapter implements Function0<Object> {
    public final CountryViewModel.SearchState searchState;
    public final Function1<Object, ?> callback;
    public final Context context;

    /**
     * The search state is captured at construction, so a later change of state is not seen until a
     * new handler is built.
     */
    public AreaInsertionAdapter(CountryViewModel.SearchState searchState, Function1<Object, ?> valueChangeHandler, Context context) {
        this.searchState = searchState;
        this.callback = valueChangeHandler;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        CountryViewModel.SearchState state = this.searchState;
        // Only the two finished states reset; idle and any other state go on to leave the screen.
        if (state == CountryViewModel.SearchState.SEARCH_ERROR || state == CountryViewModel.SearchState.SEARCH_SUCCESS) {
            // Hands the idle state to the callback, so the screen stays open and returns to its
            // search input.
            callback.invoke(CountryViewModel.SearchState.SEARCH_IDE);
        } else {
            Context context = this.context;
            // A context that is not an Activity makes the back action do nothing.
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        }
        return Unit.INSTANCE;
    }
}
