/*
 * Supplies one of several fixed values chosen by the selector set at construction, as a Kotlin
 * no-argument function. Each invoke runs the branch again, so cases that build objects return a
 * new one per call, and nothing is cached. Results include values from
 * AlignedColumnPolicy.decrypt, kotlin.Unit, the application's shared preferences, the AdStyle
 * entries, a click effect and a push dispatcher. Any selector outside 0 to 27 takes the default
 * branch.
 */
package app.dispatch;

import com.brivono.track.find.gps.utils.ConfigHolder;
import com.ellaria.protect.SwiftProtect;
import com.ellaria.tune.ads.AdStyle;

import app.compose.align.AlignedColumnPolicy;
import app.context.MainApplication;
import app.detail.AddFriendActivity;
import app.home.MainActivity;
import app.lifecycle.effect.ClickActions;
import app.limits.PushDispatcher;

import constants.ConstantKeys;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0<Object> {

    /**
     * Final, so a given instance always takes the same branch of invoke.
     */
    public final int selector;

    public SwitchSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Cases with identical bodies, such as 8 to 13 and 16 to 26, return equal calls, so
        // changing one of them leaves the others as they are.
        switch (selector) {
            case 0: return AlignedColumnPolicy.decrypt(2131663932, "", "", "");
            case 1: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 2: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 3: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 4: return kotlin.Unit.INSTANCE;
            case 5: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 6: {
                // The getClass() result is unused; the call throws NullPointerException if
                // Companion is null, before getInstance runs.
                MainApplication.Companion.getClass();
                MainApplication ctx = MainApplication.Companion.getInstance();
                // Mode 0 is Android's MODE_PRIVATE, so the file is readable only by this app.
                return ctx.getSharedPreferences(ConfigHolder.prefsName, 0);
            }
            case 7: return AdStyle.getEntries();
            case 8: return AlignedColumnPolicy.decrypt(1757680140, "", "", "");
            case 9: return AlignedColumnPolicy.decrypt(1757680140, "", "", "");
            case 10: return AlignedColumnPolicy.decrypt(1757680140, "", "", "");
            case 11: return AlignedColumnPolicy.decrypt(1757680140, "", "", "");
            case 12: return AlignedColumnPolicy.decrypt(1757680140, "", "", "");
            case 13: return AlignedColumnPolicy.decrypt(1757680140, "", "", "");
            case 14: {
                MainActivity.Launcher.getClass();
                return new ClickActions.ClickEffect();
            }
            case 15: {
                MainActivity.Launcher.getClass();
                String o = SwiftProtect.decode("");
                // This case throws instead of returning, so invoke never completes normally for
                // selector 15.
                throw new NullPointerException(o);
            }
            case 16: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 17: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 18: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 19: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 20: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 21: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 22: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 23: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 24: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 25: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 26: return AlignedColumnPolicy.decrypt("", ConstantKeys.INSTANCE);
            case 27: {
                Object companion = PushDispatcher.Companion;
                MainApplication.Companion.getClass();
                MainApplication ctx = MainApplication.Companion.getInstance();
                // Each call builds a separate PushDispatcher bound to the application instance.
                return new PushDispatcher(ctx);
            }
            // Reached for negative selectors and any value above 27.
            default: {
                AddFriendActivity.Companion.getClass();
                return new AddFriendActivity.Launcher.Payload("");
            }
        }
    }
}
