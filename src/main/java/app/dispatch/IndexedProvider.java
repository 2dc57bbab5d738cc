/*
 * Serves as a family of zero-argument value providers, where the integer passed at construction
 * picks which value invoke produces. Most selectors return the result of
 * AlignedColumnPolicy.decrypt, called either with a number and three strings or with a string and
 * the ConstantKeys singleton. The remaining selectors return Unit, a main-thread Handler, a new
 * SectionState, or a value read from a holder in coil3.disk. The only state is the final selector,
 * so one instance always takes the same branch.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import ads.nativead.SectionState;

import app.compose.align.AlignedColumnPolicy;

import app.home.HomeActivity;

import constants.ConstantKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedProvider implements Function0<Object> {
    /**
     * Fixed at construction. Values 0 through 28 have their own cases, and every other value,
     * negative ones included, reaches the default branch instead of failing.
     */
    public final int selector;

    public IndexedProvider(int selector) {
        this.selector = selector;
    }

    /**
     * Nothing here is cached, so each call recomputes its branch. A caller that needs one shared
     * Handler or SectionState must keep the first result itself.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // Cases 0 and 1 pass identical arguments, as do cases 10 through 14, so those
                // selectors return whatever decrypt gives for the same input.
                return AlignedColumnPolicy.decrypt(2131663932,
                                                                      "",
                                                                      "",
                                                                      "");
            case 1:
                return AlignedColumnPolicy.decrypt(2131663932,
                                                                      "",
                                                                      "",
                                                                      "");
            case 2:
                // The value from getValue is cast before it is returned, so a value of any other
                // type would throw ClassCastException here.
                return (coil3.disk.fKKRTTLiuWXpClCpwfLu5KaEc) coil3.disk.MjvIUzKFV8nrW0zy.mvgO1trTo6O0rHrkJ08qedIf.getValue();
            case 3:
                // This two-argument overload is shared by most selectors and by the default
                // branch, each time with ConstantKeys.INSTANCE as the second argument.
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 4:
                // Returning Kotlin's Unit singleton gives callers a non-null result that carries
                // no data.
                return Unit.INSTANCE;
            case 5:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 6:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 7:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 8:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 9:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 10:
                return AlignedColumnPolicy.decrypt(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 11:
                return AlignedColumnPolicy.decrypt(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 12:
                return AlignedColumnPolicy.decrypt(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 13:
                return AlignedColumnPolicy.decrypt(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 14:
                return AlignedColumnPolicy.decrypt(1757680140,
                                                                      "",
                                                                      "",
                                                                      "");
            case 15:
                // The Handler is bound to the main looper, so work posted through it runs on the
                // UI thread. A new Handler is built on every call.
                return new Handler(Looper.getMainLooper());
            case 16:
                // Reading the static field makes sure HomeActivity is initialized.
                int index = HomeActivity.defaultIndex;
                // This case returns Unit after the field read, so it is used only for that effect
                // and not for a value.
                return Unit.INSTANCE;
            case 17:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 18:
                // A fresh SectionState is constructed per invocation, so two calls with selector
                // 18 never share state.
                return new SectionState();
            case 19:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 20:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 21:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 22:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 23:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 24:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 25:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 26:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 27:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            case 28:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
            // Any unlisted selector lands here and gets the same kind of result as cases 17 and 19
            // to 28, so a mistyped selector fails silently instead of throwing.
            default:
                return AlignedColumnPolicy.decrypt(
                        "",
                        ConstantKeys.INSTANCE);
        }
    }
}
