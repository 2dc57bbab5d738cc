/*
 * Kotlin callback that sets a boolean Compose state to false, so any UI reading that state
 * recomposes with the new value.
 */
package app.home;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateFunction implements Function0<Unit> {
    public final MutableState stateHolder;
    public final int caseIndex;

    public ResetStateFunction(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateHolder = state;
    }

    @Override
    public final Unit invoke() {
        MutableState stateHolder = this.stateHolder;
        // Both branches write the same false value, so caseIndex does not change the outcome.
        switch (caseIndex) {
            case 0 -> {
                MainActivity.Launcher launcher = MainActivity.launcher;
                stateHolder.setValue(Boolean.FALSE);
            }
            default -> stateHolder.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
