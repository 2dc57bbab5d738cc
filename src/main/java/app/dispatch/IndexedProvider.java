package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import ads.nativead.SectionState;

import app.compose.node.ComposeHelpers;

import app.home.HomeActivity;

import kotlin.Unit;

public final class IndexedProvider implements Suppliers.NodeFactory  {
    public final int selector;

    public IndexedProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(2131663932,
                                                                      "",
                                                                      "",
                                                                      "");
            case 1:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(2131663932,
                                                                      "",
                                                                      "",
                                                                      "");
            case 2:
                return (coil3.disk.fKKRTTLiuWXpClCpwfLu5KaEc) coil3.disk.MjvIUzKFV8nrW0zy.mvgO1trTo6O0rHrkJ08qedIf.getValue();
            case 3:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 4:
                return Unit.INSTANCE;
            case 5:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 6:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 7:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 8:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 9:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 10:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 11:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 12:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 13:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 14:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 15:
                return new Handler(Looper.getMainLooper());
            case 16:
                // Reading the static field makes sure HomeActivity is initialized.
                int index = HomeActivity.defaultIndex;
                return Unit.INSTANCE;
            case 17:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 18:
                return new SectionState();
            case 19:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 20:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 21:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 22:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 23:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 24:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 25:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 26:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 27:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            case 28:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
            default:
                return AlignedColumnPolicy.create(
                        "",
                        ensureKeys.INSTANCE);
        }
    }
}
