/*
 * Runs one of two context-based actions as a Kotlin callback. caseIndex 0 calls
 * TesterUtil.autoAlert with the context, and any other value opens LanguageActivity.
 */
package app.home;

import android.content.Context;

import com.brivono.track.find.gps.utils.TesterUtil;

import language.LanguageActivity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextActionFunction implements Function0<Unit> {
    public final Context context;
    public final int caseIndex;

    public ContextActionFunction(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        Context context = this.context;
        switch (caseIndex) {
            case 0 -> {
                MainActivity.Launcher launcher = MainActivity.launcher;
                TesterUtil.autoAlert(context);
            }
            default -> {
                MainActivity.Launcher launcher = MainActivity.launcher;
                LanguageActivity.Companion.getClass();
                // The context must be a MainActivity or the cast throws. The true argument is
                // passed straight through to LanguageActivity.start.
                LanguageActivity.start((MainActivity) context, true);
            }
        }
        return Unit.INSTANCE;
    }
}
