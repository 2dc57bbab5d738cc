package com.brivono.track.find.gps.alert.widget;

import android.graphics.Point;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.maps.android.compose.CameraPositionState;

import app.areas.MapViewModel;
import com.brivono.track.find.gps.database.AlertArea;

import kotlin.Unit;

/**
 * Two-operation {@link ComposeFunctions.NodeFactory} whose dispatch is selected at runtime by
 * {@link #switchId} (0 = map-screen projection update, otherwise alert-area construction). The four
 * constructor parameters are stored as neutral {@code owner}, {@code cameraState}, {@code holder},
 * and {@code visibleState} {@link Object} fields and coerced to their concrete types (see the
 * switch in {@link #invoke}) so a single class serves both Compose lambdas.
 */
public final class CameraProjectionUpdater implements ComposeFunctions.NodeFactory {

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
                ((AreaMapScreen) owner).getClass();
                MapViewModel holder = (MapViewModel) this.holder;
                MutableFloatState radius = holder.areaRadius;
                // The screen point is captured only while the radius is still exactly zero; once
                // set to a non-zero value, later invocations leave screenCenter and the radius
                // untouched.
                if (radius.getFloatValue() == 0.0f) {
                    CameraPositionState cs = (CameraPositionState) cameraState;
                    GoogleMap map = cs.xG9jSaTr9C913rbjOqTitk1o();
                    // The map and its projection can be null before the map finishes loading; in
                    // that case nothing is updated and a later call may retry.
                    Projection proj = map != null ? map.getProjection() : null;
                    if (proj != null) {
                        Point pt = proj.toScreenLocation(cs.uMHhfTH9yz9mYehXOgdyRO0Ke().target);
                        if (pt != null) {
                            Point screenCenter = holder.screenCenter;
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
                // Copies the stored area with the listed replacement values; the trailing 131067
                // is passed through unchanged to the copy call and decides which of those values
                // take effect.
                AlertArea result = AlertArea.copy(
                        (AlertArea) cameraState,
                        "",
                        null,
                        null,
                        0.0,
                        0.0,
                        0.0,
                        false,
                        false,
                        false,
                        false,
                        131067
                );
                ((ComposeFunctions.ConstraintBlock) owner).invoke(result);
                // The same TRUE value is sent to both remaining callbacks after the area has been
                // handed to the owner callback, so that order is kept.
                Boolean closed = Boolean.TRUE;
                ((ComposeFunctions.ConstraintBlock) this.holder).invoke(closed);
                ((ComposeFunctions.ConstraintBlock) this.visibleState).invoke(closed);
                return Unit.INSTANCE;
            }
        }
    }
}
