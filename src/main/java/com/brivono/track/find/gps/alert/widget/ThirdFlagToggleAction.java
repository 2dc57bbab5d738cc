/*
 * Produces an AlertArea copy whose areaEnter value is the opposite of the checked state captured
 * at construction, and sends that copy to the stored callback each time it is invoked.
 */
package com.brivono.track.find.gps.alert.widget;

import com.brivono.track.find.gps.database.AlertArea;

import kotlin.Unit;

public final class ThirdFlagToggleAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 callback;
    public final AlertArea settings;
    /**
     * This is the checkbox state at build time, and the copy gets its opposite on every invoke.
     */
    public final boolean checked;

    public ThirdFlagToggleAction(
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
        // The value comes only from the captured flag: with checked true the copy gets areaEnter
        // false, even if settings already had areaEnter false.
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
                notChecked,
                settings.getAreaLeave(),
                settings.getAreaType(),
                settings.getAreaFlag(),
                settings.getWhenFriend(),
                settings.getWhenMe(),
                settings.getGeofenceKey()
        );
        // The callback gets the new copy, while settings is only read here.
        callback.invoke(updated);
        return Unit.INSTANCE;
    }
}
