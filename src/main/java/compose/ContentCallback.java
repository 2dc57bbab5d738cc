/*
 * Produces one value on demand through a single NodeFactory implementation. The int fixed at
 * construction selects a branch of invoke(), which does one of several things: decode a stored
 * string through one of three decoding helpers, read a remote configuration value, build a fresh
 * object, throw, or fall back to the Kotlin Unit value. Instances hold no other state, so a given
 * index always selects the same branch. The value returned still depends on what the called
 * helpers yield at that moment.
 */
package compose;

import com.brivono.track.find.gps.config.ConfigStrings;
import com.brivono.track.find.gps.config.RemoteConfig;
import com.brivono.track.find.gps.utils.ConfigStore;
import com.ellaria.protect.SwiftProtect;

import app.areas.AlertAreaActivity;

import app.fragment.PlatformClient;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlinx.coroutines.HYo2aMbByHcV1hpzNHZ;
import kotlinx.coroutines.VAHezmR0lE;

import nativead.ServiceLocator;

import app.ui.MainActivity;

// Shared callback body; the case index picks which value is produced.
public final class ContentCallback implements ComposeFunctions.NodeFactory {
    /**
     * Final and set once in the constructor, so an instance's branch never changes; indexes 0 to
     * 26 have their own branches and any other value, negative ones included, reaches the default.
     */
    public final int caseIndex;

    /**
     * Accepts any int without checking; an unknown index is not an error here but makes invoke()
     * return Unit.
     */
    public ContentCallback(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Each call recomputes its result: decoding, lookups and object creation run again every time,
     * and nothing is cached between calls.
     */
    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Indexes 0 and 1 pass the same numeric id and key string to formatLabel and
                // differ only in the encoded payload; the returned text is whatever that helper
                // produces.
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(2131663932, "77id89f9pa4jfds939455f7sf8i98f7s", "KcpcBVIdBf+kbenxvmNC5FFBlHjdU+p6Qe8ZVTAXnKr=", "decrypt(...)");
            case 1:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(2131663932, "77id89f9pa4jfds939455f7sf8i98f7s", "7Pe3bgTFb3+jAgxjoruDNe==", "decrypt(...)");
            case 2:
                // Decoded through AlignedColumnPolicy with the shared ConstantKeys instance; the
                // same pattern repeats in the other decode branches up to index 21, each with its
                // own encoded text.
                return ComposeLayouts.AlignedColumnPolicy.decode("\ufff6\ufffa\uffa0\uffbe\uffdd\uffa4\ufff6\uffea\uffc0\uffdf\uffc1\uffcb\uffe4\uffa4\uffff\uffd9\ufff6\ufff2\uffb5\ufff6\uffc3\uffe6\uffa6\uffec", ConstantKeys.Keys.INSTANCE);
            case 3:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffd2\uffd9\uffeb\uffe0\ufffc\uffd5\uffdf\uffc6\ufff1\ufff4\uffa1\ufff7\uffe4\uffa0\ufffb\uffca\uffd4\uffa4\uffb5\uffe0\uffc3\uffa4\uffae\uff9d\uffd5\ufff6\uffdb\uffd7\uffe0\ufffd\uffab\uffa3\uffd9\uffcf\uffa7\uffe1\uffc1\ufffa\uffc2\uff80\uffc9\uffc3\ufff9\uffa1", ConstantKeys.Keys.INSTANCE);
            case 4:
                ContextHolder2.DispatcherKind dispatcherKind = HYo2aMbByHcV1hpzNHZ.mvgO1trTo6O0rHrkJ08qedIf;
                // Returns the coroutine helper's result for the type held in
                // ContextHolder2.Holder.
                return VAHezmR0lE.mvgO1trTo6O0rHrkJ08qedIf(ContextHolder2.Holder.type);
            case 5:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffac\uffe1\uffa3\uff9e\uffd1\uffd6\uffc9\uffec\uffdd\ufff0\uffd2\uffa7\uffa8\uffba\uffee\uffef\uffb7\uffad\uff8b\uffff\uffa6\uffc0\uffa6\uffec", ConstantKeys.Keys.INSTANCE);
            case 6:
                // Indexes 6 to 9 share a second id and key with formatLabel, each selecting a
                // different payload.
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "e81lXjemMNkhQ8iOtkQFwaX0AOCfEJP0Oqb6j/WRO/Q=", "decrypt(...)");
            case 7:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "ozMyyUHiCWU/un7EsQdQjT==", "decrypt(...)");
            case 8:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "i/8PJ7gc/qNiLmju8sDjyu7xY7ezFqTj663xl/04Mse=", "decrypt(...)");
            case 9:
                return ComposeHelpers.PrimitiveDispatcher.formatLabel(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "8OIkn4IcJLt+WxNLzGJ5bxdcPZjNjrEdKbTdgCO6Uq7=", "decrypt(...)");
            case 10:
                ServiceLocator.ServiceLocatorHolder holder = ServiceLocator.holder;
                RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
                // The key name comes from ConfigStrings, so which remote entry is read is decided
                // there rather than in this class.
                String secondValue = ConfigStrings.getSecondValue();
                remoteConfig.getClass();
                // Looks up the remote entry for that key and asks for its value, passing the
                // stored value from ConfigStore and the argument 1; the result is returned as-is,
                // with no fallback here if the lookup throws.
                return RemoteConfig.forKey(secondValue).getValue(ConfigStore.getStoreValue(), 1);
            case 11:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffd4\uffa8\ufffe\uff95\uffb8\uffd8\uffc4\uffd1\uffe3\ufff2\uffa7\uffc0\uffb7\uffbf\uffd5\ufff4\uffd4\uffde\uff87\uffa0\uffe2\ufffd\uffc3\uff99\ufff5\ufffb\uffbf\uffdb\uffdf\uffdb\uffa0\uffd0\uffdc\uffcd\ufff1\uffba\uffde\uffe0\uffe2\uffbb\uffff\uffa2\uffd7\uffa1", ConstantKeys.Keys.INSTANCE);
            case 12:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffc9\uffc6\uffd7\uffb9\ufffc\uffff\uffe9\uffd0\uffc3\uffd4\uffe9\uffc1\uff86\uffea\uffce\uffcd\ufff3\uffec\uff98\uffb2\uffec\uffd0\uffa6\uffec", ConstantKeys.Keys.INSTANCE);
            case 13:
                return ComposeLayouts.AlignedColumnPolicy.decode("\ufff9\uffa1\uffd8\uffa0\uffda\uffe9\ufff8\ufff8\uffc5\uffde\uffe6\ufff8\uffa6\uffb9\ufffc\uffcd\uffdb\ufff8\uffbd\uffce\uffdf\uffc0\uffa6\uffec", ConstantKeys.Keys.INSTANCE);
            case 14:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffeb\uffe9\uffa6\uffe6\ufff5\uffc9\uffd6\uffaf\uffd3\uffe4\uffa8\uffc4\uff82\uffbc\uffd9\uffd9\uffa9\ufff3\uffb8\ufff5\uffaf\uffc2\uffde\uffa3\ufff4\uffdd\uffe6\uffff\uffdc\uffc2\uff8b\uffc1\ufffe\uffcb\uffd4\uffd1\ufff7\uffd1\uffc9\uff97\uffb8\uffd8\ufff5\uffa1", ConstantKeys.Keys.INSTANCE);
            case 15:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffd3\ufff2\uffd1\uff81\uffc4\uffd9\uffdd\uffc7\uffe6\ufff1\ufff8\uffc1\uffe6\uffdd\uffc4\uffc4\uffc9\uffa2\uffa9\ufffa\uffc5\uffdc\uffab\uffa2\uffd7\uffe7\uffff\uffda\ufffd\uffc3\uffa9\uffe6\uffe8\uffe8\ufff4\uffe7\uffdc\ufff5\uffd8\uff9b\ufff9\uffc8\ufffd\uffa1", ConstantKeys.Keys.INSTANCE);
            case 16:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffce\ufffc\uffe7\uff87\ufff0\ufff7\uffc4\uffb5\uffbf\uffdd\uffc9\ufff0\uffe8\ufff9\uffec\uffdd\uffd0\uffcd\uffe6\uffdb\uffd4\uffbe\uffe3\uffa2\uffad\uffc0\uffbf\uffb7\uffd2\uffe0\uff89\ufff0\uffd2\uffcf\uffb1\uffee\uffd9\uffde\uffe0\uff82\uffc2\uffbe\uffa7\uffc5\uffda\uffa2\ufff8\ufff4\ufffc\uffd1\uffa2\uffde\ufff6\uffee\ufff9\uffdc\ufff9\uff87\ufff0\uffc5\uffaf\uffd9\uffcc\uffbd", ConstantKeys.Keys.INSTANCE);
            case 17:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffd6\uffdd\uffa4\uffb4\uffc9\uffe9\uffe5\uffe8\uffb8\uffa7\uffe0\ufff3\uffa1\uffba\uffdf\uffca\uffcf\uffa3\uff96\uffd8\uffa3\uffc5\uffa2\uff90\uffc2\uffe9\uffef\uffb3\uffe6\ufffe\uff89\uffc1\uffd5\uffa4\uffa6\uffd1\uffe1\uffe3\uffc7\uff95\uffb2\uffc6\ufffd\uffa1", ConstantKeys.Keys.INSTANCE);
            case 18:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffd5\uffe2\ufffb\uff95\uffd4\uffdc\uffca\uffeb\uffb2\ufff3\ufff8\uffa8\uffba\uffee\uffc1\uffc8\uffce\ufff9\uffe4\ufff0\uffe5\ufff6\uffa6\uffec", ConstantKeys.Keys.INSTANCE);
            case 19:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffca\uffa4\uffe4\uff9e\uffc9\uffa5\uffab\uffce\ufff9\ufff4\uffe4\uffa1\uff90\ufffd\uffbb\uffaa\uffee\uffc1\uffb4\uffd3\uffdf\uffc0\uffa6\uffec", ConstantKeys.Keys.INSTANCE);
            case 20:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffe4\ufff2\uffdc\uff83\ufffe\uffd8\ufffa\uffd1\uffe7\uffd5\uffbf\uffa9\uff87\uffc6\uffcf\uffa6\ufff5\uffd6\uff80\uffcb\uffc0\uffe6\uffa6\uffec", ConstantKeys.Keys.INSTANCE);
            case 21:
                return ComposeLayouts.AlignedColumnPolicy.decode("\uffd4\ufffa\uffcb\uffbe\uffe2\uffd9\uffd6\ufffc\uffa4\uffb9\uffd3\uffbe\uffe4\uffe9\uffe6\uffc7\uffae\uffe0\uffa7\ufff0\uffd0\ufffa\uffdd\uffbc\uffe2\uffc0\uffc0\uffac\uffc9\ufff4\uffab\uffd9\uffa2\uffde\uffea\uffe8\uffd7\uffca\uffa4\uff9e\uffef\uffc3\uffed\uffa1", ConstantKeys.Keys.INSTANCE);
            case 22:
                // Throwing null raises a NullPointerException, so index 22 never returns a value.
                throw null;
            case 23:
                // Each call builds a new PlatformClient, so callers never receive a shared
                // instance from this factory.
                return new PlatformClient();
            case 24:
                // A new formatter per call, using a pattern decoded by SwiftProtect and the
                // device's default locale, so output follows the user's locale settings; because
                // SimpleDateFormat keeps mutable state, a fresh instance means callers never share
                // one.
                return new SimpleDateFormat(SwiftProtect.decode("\uffd9\uffd5\uffd7\uff94"), Locale.getDefault());
            case 25:
                MainActivity.Links links = MainActivity.pageHolder;
                // Index 25 reads the page holder and then raises a NullPointerException, as index
                // 22 does.
                throw null;
            case 26:
                AlertAreaActivity.Companion companion = AlertAreaActivity.companion;
                // Index 26 always fails: it reads the companion and then throws
                // IllegalStateException with a decoded message.
                throw new IllegalStateException(SwiftProtect.decode("\uffdd\ufffc\ufff7\uffa3\uffe7\uffd1\uffee\ufffb\uffea\uffd7\ufff3\uffe5\uffb8\ufffd\uffe4\uffea\uffe5\uffb4\uff9f\ufff6\uffb6\ufff7\uffe9\uffb0\uffff\uffe2\uffe9\ufff2\uffe4\uffdf\uffb0\ufffd\ufff1\ufffb\ufffb\ufff9\uffb6\ufff6\ufffe\uffa4\uffe5\uffe9\uffbf").toString());
            default:
                // Any index without a branch, for example 27 or -1, returns kotlin.Unit, so the
                // caller gets a non-null placeholder instead of an exception.
                return kotlin.Unit.INSTANCE;
        }
    }
}
