package com.brivono.track.find.gps.alert.widget;

import com.brivono.track.find.gps.database.AlertArea;

import kotlin.Unit;

/**
 * Same pattern as FlagToggleAction, but it flips a different boolean slot of the area, selected by
 * a different mask.
 */
public final class AltFlagToggleAction implements ComposeFunctions.NodeFactory {
    public final ComposeFunctions.ConstraintBlock callback;
    public final AlertArea settings;
    public final boolean checked;

    public AltFlagToggleAction(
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
        // Copy of the area with this flag flipped; the mask keeps the other fields.
        Object updatedArea = AlertArea.copy(
                settings,
                null, null, null, 0.0, 0.0, 0.0, false, false, false, !checked, 98303
        );
        // The result is built from the captured checked value. Firing twice sends the same copy
        // twice rather than toggling back.
        callback.invoke(updatedArea);
        return Unit.INSTANCE;
    }
}
