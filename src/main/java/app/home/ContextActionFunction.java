package app.home;

import android.content.Context;

import com.brivono.track.find.gps.utils.TesterUtil;

import ads.nativead.ServiceLocator;

import app.functions.ComposableFunction0;

import kotlin.Unit;

public final class ContextActionFunction implements ComposableFunction0 {
    public final Context context;
    public final int caseIndex;

    public ContextActionFunction(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        switch (caseIndex) {
            case 0 -> {
                MainActivity.Launcher launcher = MainActivity.launcher;
                TesterUtil.autoAlert(context);
            }
            default -> {
                MainActivity.Launcher launcher = MainActivity.launcher;
                ServiceLocator.instance.getClass();
                ServiceLocator.ServiceLocatorHolder.init((MainActivity) context, true);
            }
        }
        return Unit.INSTANCE;
    }
}
