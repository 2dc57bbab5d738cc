package com.brivono.track.find.gps.alert.widget;

import com.brivono.track.find.gps.database.AlertArea;

import kotlin.Unit;

/**
 * Click handler that passes the callback a copy of the area with one boolean set to the opposite
 * of checked.
 */
public final class FlagToggleAction implements ComposeFunctions.NodeFactory {
    public final ComposeFunctions.ConstraintBlock callback;
    public final AlertArea settings;
    public final boolean checked;

    public FlagToggleAction(
            ComposeFunctions.ConstraintBlock callback,
            AlertArea settings,
            boolean checked
    ) {
        this.callback = callback;
        this.settings = settings;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // This is inverted from the captured checked value, so the result reflects the state when
        // the action was built, not the current state.
        boolean notChecked = !checked;
        // Copy of the area with this flag flipped; the mask keeps the other fields.
        AlertArea updated = AlertArea.copy(
                settings,
                null, null, null, 0.0, 0.0, 0.0, false, notChecked, false, false, 129023
        );
        // The callback receives only the new copy; the stored settings object is passed to copy
        // and is never assigned here.
        callback.invoke(updated);
        return Unit.INSTANCE;
    }
}
