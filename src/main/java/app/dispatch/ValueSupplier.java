/*
 * Holds a single callable that returns one fixed kind of value, picked by the integer given when
 * it is built. Each call to invoke switches on that integer. Most branches return the result of
 * one of two AlignedColumnPolicy.decrypt overloads, either with an int, a key string, an encoded
 * text and a label, or with an encoded string and the ConstantKeys singleton. The other branches
 * build a new object, return kotlin.Unit or throw. No state changes after construction, so calls
 * can come in any order and repeat.
 */
package app.dispatch;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.fragment.app.FragmentManager;

import com.brivono.track.find.gps.manager.UsersDataManager;
import com.ellaria.protect.SwiftProtect;

import language.LanguageActivity;
import language.WidgetState;

import app.compose.align.AlignedColumnPolicy;
import app.map.FragmentLocals;

import constants.ConstantKeys;

import kotlin.jvm.functions.Function0;

/**
 * Implements the Kotlin Function0 interface, so an instance can be passed anywhere a zero-argument
 * lambda returning a value is expected.
 */
public final class ValueSupplier implements Function0<Object> {

    /**
     * Final and set once, so a given instance always takes the same branch of invoke for its whole
     * life.
     */
    public final int index;

    /**
     * Accepts any int without checking; values outside 0 to 25, negatives included, are not
     * rejected here and reach the default branch of invoke.
     */
    public ValueSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Cases 0 and 1 pass the same int and key string and differ only in the encoded
                // text, so they share one setting and yield separate values.
                return AlignedColumnPolicy.decrypt(2131663932, "77id89f9pa4jfds939455f7sf8i98f7s", "9WCQvOJd0NC2oPct0LNjeE==", "decrypt(...)");
            case 1:
                return AlignedColumnPolicy.decrypt(2131663932, "77id89f9pa4jfds939455f7sf8i98f7s", "DRtq6fWhgvTbbmTqKYJSmTSM8qEc2g4inJiFuci6oqG=", "decrypt(...)");
            case 2:
                // The two-argument overload takes the encoded string together with the shared
                // ConstantKeys singleton; cases 2, 3, 5 and 12 to 22 all use this form.
                return AlignedColumnPolicy.decrypt("\ufff7\uffc9\uffab\uffe6\uffb8\uffdf\uffa5\uffda\uffff\uffa2\uffc5\ufff2\uffbb\uffee\uffff\uffaf\uffc6\uffdd\uff92\uffa8\uffbd\uffc0\uffa6\uffec", ConstantKeys.INSTANCE);
            case 3:
                return AlignedColumnPolicy.decrypt("\uffcf\uffbb\uffc4\uff98\ufff8\ufff1\ufff1\uffdf\uffd1\uffa3\uffc9\uffdd\uffbd\uffb3\ufffc\uffa8\uffec\uffe2\uffb6\uffab\ufffc\ufff6\uffa6\uffec", ConstantKeys.INSTANCE);
            case 4:
                // A new UsersDataManager per invocation; callers that need one shared manager must
                // keep the first result.
                return new UsersDataManager();
            case 5:
                return AlignedColumnPolicy.decrypt("\ufff8\uffe5\uffda\uffe3\uffe0\ufff7\uffe8\uffab\uffc9\ufff8\ufff2\ufffa\uffe5\uffc7\ufff4\ufff9\uffe9\ufff7\uffe7\uffe3\uffdd\uffe0\uffab\uffba\uffe1\uffe8\uffe7\ufffa\uffdb\uffbd\uff82\uffa3\ufffa\uffd8\uffca\uffc0\uffae\uffde\uffe4\uff82\uffbf\ufffc\uffcb\uffa1", ConstantKeys.INSTANCE);
            case 6:
                // Cases 6 to 10 share a second int and key string, distinct from those of cases 0
                // and 1, and differ only in the encoded text.
                return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "8bfG+qKV8k+acfoAnBOtB73z1jvoK8+NIYr9U+nZRet=", "decrypt(...)");
            case 7:
                return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "6ZTtZd6SPxLTv3qvfWoN7f5hTiimZa2HuTFviNcIznj=", "decrypt(...)");
            case 8:
                return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "XgmD2dIkSObngUne2Cf9vK==", "decrypt(...)");
            case 9:
                return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "uBFqW4eq+z4Kq+xgpa8aqsIV63WogHHyMU4Dqjuna8t=", "decrypt(...)");
            case 10:
                return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "5SHesqviWHDwpPXFTpHmQPur+aRzYkHJmjAOAJHRS6P=", "decrypt(...)");
            case 11:
                // Touches the companion so that ServiceLocator is initialized first.
                LanguageActivity.Companion companion = LanguageActivity.Companion;
                // Built only after the companion access above, so that initialization has already
                // run when the WidgetState constructor executes.
                return new WidgetState();
            case 12:
                return AlignedColumnPolicy.decrypt("\ufff2\uffc9\ufffb\uffe3\uffd1\uffde\uffd5\uffd6\uffe0\uffef\ufffe\ufff2\uff9b\uffbc\uffbb\uffa8\uffde\uffda\uffe8\uffe8\uffd9\uffd3\uffdf\uffa2\uffab\uffc1\uffd5\ufff7\uffc8\uffdc\uffa8\uffeb\uffe2\uffeb\ufffc\uffe4\uffd0\ufff8\uffa8\uffb0\uffc7\uffe7\ufff4\uffce\uffa0\uffa0\ufff5\uffa3\uffda\uffa3\uffbd\uffa8\uffff\uffcb\ufff9\uffff\ufffb\uff80\uffdc\uffc4\uffd3\uffe8\uffe4\uffcc", ConstantKeys.INSTANCE);
            case 13:
                return AlignedColumnPolicy.decrypt("\ufff1\uffd2\uffe7\uffab\ufff4\uffff\uffe9\ufffa\uffcf\uffd9\ufff9\uffe8\uffe0\uffe5\uffc1\uffa9\uffde\uffe0\uffa5\uffb6\uffcf\uffd0\uffa6\uffec", ConstantKeys.INSTANCE);
            case 14:
                return AlignedColumnPolicy.decrypt("\ufffd\uffa6\ufff8\uffb0\uffeb\uffe1\uffe4\uffaa\uffc5\uffcc\ufffc\uffe6\uffa8\ufff1\uffbe\ufff9\uffa8\uffda\uffe3\uffaa\uffe3\uffc0\uffa6\uffec", ConstantKeys.INSTANCE);
            case 15:
                return AlignedColumnPolicy.decrypt("\uffeb\uffe9\uffa6\uffe6\ufff5\uffc9\uffd6\uffaf\uffd3\uffe4\uffa8\uffc4\uff82\uffbc\uffd9\uffd9\uffa9\ufff3\uffb8\ufff5\uffaf\ufff3\ufff2\uffe2\uffcc\uffbc\uffb5\uffcc\uffc8\uffab\uffa2\uffc1\uffd3\uffef\ufff2\uffd8\uffc1\ufff1\uffa7\uffa5\uffcd\uffe7\uffd3\uffa1", ConstantKeys.INSTANCE);
            case 16:
                return AlignedColumnPolicy.decrypt("\uffd3\ufff2\uffd1\uff81\uffc4\uffd9\uffdd\uffc7\uffe6\ufff1\ufff8\uffc1\uffe6\uffdd\uffc4\uffc4\uffc9\uffa2\uffa9\ufffa\uffc5\uffd4\uffb4\uffa0\uffe1\uffc7\uffcf\uffe6\uffd6\uffc4\uffa2\uffc5\uffc2\uffe5\ufff6\uffb8\uffce\uffbf\uffe3\uffe5\uffc1\uffd5\uffdb\uffa1", ConstantKeys.INSTANCE);
            case 17:
                return AlignedColumnPolicy.decrypt("\uffd3\ufff2\uffd1\uff81\uffc4\uffd9\uffdd\uffc7\uffe6\ufff1\ufff8\uffc1\uffe6\uffdd\uffc4\uffc4\uffc9\uffa2\uffa9\ufffa\uffc5\uffc1\uffed\uffe7\uffc0\uffb7\ufffd\uffe5\uffa8\ufff4\uffb5\uffd6\uffd2\ufff9\uffeb\uffe3\uffe3\uffe0\ufffc\uff81\uffbb\uffd5\ufff9\uffa1", ConstantKeys.INSTANCE);
            case 18:
                return AlignedColumnPolicy.decrypt("\uffce\uffd2\uffa2\uffb4\uffa2\uffa0\uffee\uffe8\uffe3\uffff\ufffa\uffa6\uffe5\uffa4\uffc6\uffaa\uffc4\uffc2\uffa3\uffd1\uffdf\ufff6\uffa6\uffec", ConstantKeys.INSTANCE);
            case 19:
                return AlignedColumnPolicy.decrypt("\uffdb\uffc8\uffa1\uffa9\ufffa\ufff9\uffde\uffff\uffdb\uffe3\uffe1\uffe7\uff89\uffff\uffc9\uffa6\ufff7\ufff0\uffa1\ufffb\uffa2\uffe6\uffa6\uffec", ConstantKeys.INSTANCE);
            case 20:
                return AlignedColumnPolicy.decrypt("\ufffa\ufffb\uffa6\uffa9\uffe4\uffdd\ufff2\uffaf\ufff8\uffe2\ufffa\ufff6\uff99\uffde\ufffb\uffc4\uffef\uffad\uff90\uffd6\uffc0\uffde\uffd2\uff9a\uffce\uffd5\uffc0\ufff0\uffc7\uffa6\uffbe\ufff1\uffde\ufff8\uffec\uffdc\ufff7\uffc2\uffc9\uffa9\uffe5\uffba\uffcf\uffa1", ConstantKeys.INSTANCE);
            case 21:
                return AlignedColumnPolicy.decrypt("\ufff7\ufff5\uffd3\uff9b\uffc4\uffd4\uffa4\uffef\uffee\ufffc\ufff4\uffa0\uffe4\ufff3\uffca\uffdc\uffac\uffde\uffb8\uffe9\uffef\ufff6\uffa6\uffec", ConstantKeys.INSTANCE);
            case 22:
                return AlignedColumnPolicy.decrypt("\uffd4\ufffa\uffcb\uffbe\uffe2\uffd9\uffd6\ufffc\uffa4\uffb9\uffd3\uffbe\uffe4\uffe9\uffe6\uffc7\uffae\uffe0\uffa7\ufff0\uffd0\uffe0\uffcf\uffa7\ufffc\uffd5\uffe8\uffdb\uffe2\uffe8\uff96\uffd0\uffa8\uffd8\uffcc\uffba\uffd8\uffe0\uffa8\uffe2\uffca\uffe3\uffdb\uffa1", ConstantKeys.INSTANCE);
            case 23:
                // Cases 23 and 24 return kotlin.Unit, the Kotlin value for no result, so a caller
                // receives a non-null placeholder rather than data.
                return kotlin.Unit.INSTANCE;
            case 24:
                return kotlin.Unit.INSTANCE;
            case 25:
                // Reading this static field, which is not a compile-time constant, makes the JVM
                // initialize FragmentLocals before the exception below is created.
                ProvidableCompositionLocal<FragmentManager> providableCompositionLocal = FragmentLocals.LocalFragmentManager;
                // Case 25 never returns normally; any caller that invokes a supplier built with
                // index 25 gets an IllegalStateException whose message comes from
                // SwiftProtect.decode(...).toString().
                throw new IllegalStateException(SwiftProtect.decode("\uffdd\ufffc\ufff7\uffa3\uffe7\uffd1\uffee\ufffb\uffea\uffd7\ufff3\uffe5\uffb8\ufffd\uffe4\uffea\uffe5\uffb4\uff9f\ufff6\uffb6\ufff7\uffe9\uffb0\uffff\uffe2\uffe9\ufff2\uffe4\uffdf\uffb0\ufffd\ufff1\ufffb\ufffb\ufff9\uffb6\ufff6\ufffe\uffa4\uffe5\uffe9\uffbf").toString());
            default:
                // Catches every index not listed above, for example 26 or -1, and returns a new
                // ViewHolderState.DefaultValueSupplier on each call.
                return new ViewHolderState.DefaultValueSupplier();
        }
    }
}
