package app.home;

import androidx.compose.runtime.MutableState;

import app.functions.ComposableFunction0;

import kotlin.Unit;

public final class ResetStateFunction implements ComposableFunction0 {
    public final MutableState stateHolder;
    public final int caseIndex;

    public ResetStateFunction(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke() {
        MutableState stateHolder = this.stateHolder;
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
