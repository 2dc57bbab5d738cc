package com.brivono.track.find.gps.alert.widget;

import android.graphics.Point;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import com.google.android.gms.maps.Projection;
import com.google.maps.android.compose.CameraPositionState;

import app.areas.MapViewModel;
import com.brivono.track.find.gps.database.AlertArea;

import kotlin.Unit;

/**
 * Two-operation {@link kotlin.jvm.functions.Function0} whose dispatch is selected at runtime by
 * {@link #switchId} (0 = map-screen projection update, otherwise alert-area construction). The four
 * constructor parameters are stored as neutral {@code owner}, {@code cameraState}, {@code holder},
 * and {@code visibleState} {@link Object} fields and coerced to their concrete types (see the
 * switch in {@link #invoke}) so a single class serves both Compose lambdas.
 */
public final class CameraProjectionUpdater implements kotlin.jvm.functions.Function0<Object> {

    /**
     * Discriminator that selects which operation {@link #invoke} performs:
     * {@code 0} updates camera-projection state, any other value constructs an
     * {@code AlertArea} for saving.
     */
    public final int switchId;

    /**
     * First constructor argument, reinterpreted per {@link #switchId}: composable owner
     * in case 0; {@code ConstraintBlock<AlertArea>} callback otherwise.
     */
    public final Object owner;

    /**
     * Second constructor argument, reinterpreted per {@link #switchId}: captured map
     * camera position state in case 0; base {@code AlertArea} otherwise.
     */
    public final Object cameraState;

    /**
     * Third constructor argument, reinterpreted per {@link #switchId}: captured
     * view-model holder in case 0; {@code ConstraintBlock<Boolean>} callback otherwise.
     */
    public final Object holder;

    /**
     * Fourth constructor argument, reinterpreted per {@link #switchId}: mutable visibility
     * state in case 0; {@code ConstraintBlock<Boolean>} callback otherwise.
     */
    public final Object visibleState;

    /**
     * The same four slots carry unrelated types per switchId, so the caller must pass objects
     * matching the branch it selects or the casts in invoke fail.
     */
    public CameraProjectionUpdater(Object owner, Object cameraState,
            Object holder, Object visibleState, int switchId) {
        this.switchId = switchId;
        this.owner = owner;
        this.cameraState = cameraState;
        this.holder = holder;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (switchId) {
            case 0: {
                // Visibility is switched on before the radius check, so it becomes true even when
                // no projection is available yet.
                Boolean v = Boolean.TRUE;
                ((MutableState) visibleState).setValue(v);
                owner.getClass();
                MapViewModel holder = (MapViewModel) this.holder;
                MutableFloatState radius = holder.getAreaRadius();
                // The screen point is captured only while the radius is still exactly zero; once
                // set to a non-zero value, later invocations leave screenCenter and the radius
                // untouched.
                if (radius.getFloatValue() == 0.0f) {
                    CameraPositionState cs = (CameraPositionState) cameraState;
                                        // The map and its projection can be null before the map finishes loading; in
                    // that case nothing is updated and a later call may retry.
                    Projection proj = cs.getProjection();
                    if (proj != null) {
                        Point pt = proj.toScreenLocation(cs.getPosition().target);
                        if (pt != null) {
                            Point screenCenter = holder.getScreenCenter();
                            screenCenter.x = pt.x;
                            screenCenter.y = pt.y;
                            // The radius takes the target's screen y coordinate, e.g. a target
                            // drawn at (540, 960) stores 960.0f, which also makes later calls skip
                            // this block.
                            radius.setFloatValue(pt.y);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Copies the stored area with its name cleared; the other fields are kept.
                AlertArea base = (AlertArea) cameraState;
                AlertArea result = base.copy(
                        base.getAreaId(),
                        base.getCreateTime(),
                        "",
                        base.getAreaAddress(),
                        base.getLatLng(),
                        base.getAreaLat(),
                        base.getAreaLng(),
                        base.getAreaRadius(),
                        base.getAreaSize(),
                        base.getZoom(),
                        base.getAreaEnter(),
                        base.getAreaLeave(),
                        base.getAreaType(),
                        base.getAreaFlag(),
                        base.getWhenFriend(),
                        base.getWhenMe(),
                        base.getGeofenceKey()
                );
                ((kotlin.jvm.functions.Function1) owner).invoke(result);
                // The same TRUE value is sent to both remaining callbacks after the area has been
                // handed to the owner callback, so that order is kept.
                Boolean closed = Boolean.TRUE;
                ((kotlin.jvm.functions.Function1) this.holder).invoke(closed);
                ((kotlin.jvm.functions.Function1) this.visibleState).invoke(closed);
                return Unit.INSTANCE;
            }
        }
    }
}
