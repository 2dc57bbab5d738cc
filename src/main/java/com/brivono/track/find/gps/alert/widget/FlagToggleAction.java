/*
 * Builds a copy of an AlertArea with its areaLeave value set to the negation of a captured checked
 * state, and passes that copy to a stored callback each time it is invoked.
 */
package com.brivono.track.find.gps.alert.widget;

import com.brivono.track.find.gps.database.AlertArea;

import kotlin.Unit;

public final class FlagToggleAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 callback;
    public final AlertArea settings;
    public final boolean checked;

    public FlagToggleAction(
            kotlin.jvm.functions.Function1 callback,
            AlertArea settings,
            boolean checked
    ) {
        this.callback = callback;
        this.settings = settings;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // This negates the captured state, not the area's current areaLeave, so invoking twice
        // gives the same result: checked false yields areaLeave true both times.
        boolean notChecked = !checked;
        // Copy of the area with this flag flipped; the other fields are kept.
        AlertArea updated = settings.copy(
                settings.getAreaId(),
                settings.getCreateTime(),
                settings.getAreaTitle(),
                settings.getAreaAddress(),
                settings.getLatLng(),
                settings.getAreaLat(),
                settings.getAreaLng(),
                settings.getAreaRadius(),
                settings.getAreaSize(),
                settings.getZoom(),
                settings.getAreaEnter(),
                notChecked,
                settings.getAreaType(),
                settings.getAreaFlag(),
                settings.getWhenFriend(),
                settings.getWhenMe(),
                settings.getGeofenceKey()
        );
        callback.invoke(updated);
        // Unit is returned because the Function0 contract needs an Object result, and callers get
        // no other value.
        return Unit.INSTANCE;
    }
}
