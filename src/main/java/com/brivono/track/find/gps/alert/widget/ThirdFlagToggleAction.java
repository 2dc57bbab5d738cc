package com.brivono.track.find.gps.alert.widget;

import com.brivono.track.find.gps.database.AlertArea;

import kotlin.Unit;

/**
 * Third variant of the area flag toggle, targeting another boolean slot through its own mask.
 */
public final class ThirdFlagToggleAction implements ComposeFunctions.NodeFactory {
    public final ComposeFunctions.ConstraintBlock callback;
    public final AlertArea settings;
    public final boolean checked;

    public ThirdFlagToggleAction(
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
        // The flipped value comes from the checked state captured at construction. Rebuilding the
        // action is what lets it toggle again.
        boolean notChecked = !checked;
        // Copy of the area with this flag flipped; the mask keeps the other fields.
        AlertArea updated = AlertArea.copy(
                settings,
                null, null, null, 0.0, 0.0, 0.0, notChecked, false, false, false, 130047
        );
        // Only the callback gets the updated copy; the original settings reference is not changed
        // by this method.
        callback.invoke(updated);
        return Unit.INSTANCE;
    }
}
