package app.dispatch;

import com.brivono.track.find.gps.utils.ConfigHolder;
import com.ellaria.protect.SwiftProtect;
import com.ellaria.tune.ads.AdStyle;

import app.compose.align.ComposeLayouts;
import app.compose.node.ComposeHelpers;
import app.context.AnalyticsClient;
import app.detail.ContentActivity;
import app.home.MainActivity;
import app.lifecycle.effect.ClickActions;
import app.limits.PushDispatcher;

public final class SwitchSupplier implements ComposeFunctions.NodeFactory {

    public final int selector;

    public SwitchSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return ComposeHelpers.PrimitiveDispatcher.formatLabel(2131663932, "", "", "");
            case 1: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 2: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 3: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 4: return kotlin.Unit.INSTANCE;
            case 5: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 6: {
                AnalyticsClient.Companion.getClass();
                AnalyticsClient ctx = AnalyticsClient.AppHolder.getContext();
                return ctx.getSharedPreferences(ConfigHolder.prefsName, 0);
            }
            case 7: return AdStyle.getStyle();
            case 8: return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
            case 9: return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
            case 10: return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
            case 11: return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
            case 12: return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
            case 13: return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
            case 14: {
                MainActivity.Companion.getClass();
                return new ClickActions.ClickEffect();
            }
            case 15: {
                MainActivity.Companion.getClass();
                String o = SwiftProtect.decode("");
                throw new NullPointerException(o);
            }
            case 16: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 17: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 18: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 19: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 20: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 21: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 22: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 23: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 24: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 25: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 26: return ComposeLayouts.AlignedColumnPolicy.resolve("", ConstantKeys.Defaults.value);
            case 27: {
                Object companion = PushDispatcher.Companion;
                AnalyticsClient.Companion.getClass();
                AnalyticsClient ctx = AnalyticsClient.AppHolder.getContext();
                return new PushDispatcher(ctx);
            }
            default: {
                ContentActivity.Companion.getClass();
                return new ContentActivity.Launcher.Payload("");
            }
        }
    }
}
