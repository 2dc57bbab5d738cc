/*
 * Builds a copy of an AlertArea whose whenMe value is set from a checkbox state captured at
 * construction, and passes it to a stored callback when invoked as a no-argument function. The
 * area, callback and state are fixed when the object is built and are only read on each invoke
 * call.
 */
package com.brivono.track.find.gps.alert.widget;

import com.brivono.track.find.gps.database.AlertArea;

import kotlin.Unit;

public final class AltFlagToggleAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 callback;
    public final AlertArea settings;
    /**
     * This is the checkbox state before the toggle, and the copy receives its negation.
     */
    public final boolean checked;

    public AltFlagToggleAction(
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
        // Copy of the area with this flag flipped; the other fields are kept.
        Object updatedArea = settings.copy(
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
                settings.getAreaLeave(),
                settings.getAreaType(),
                settings.getAreaFlag(),
                settings.getWhenFriend(),
                !checked,
                settings.getGeofenceKey()
        );
        // The callback receives the copy, not settings. For example, checked true gives whenMe
        // false, whatever settings held before.
        callback.invoke(updatedArea);
        return Unit.INSTANCE;
    }
}
