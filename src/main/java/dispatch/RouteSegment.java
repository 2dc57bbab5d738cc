/*
 * Holds one integer fixed at construction and, on each call to invoke, switches on it to produce
 * one value: a text lookup, a remote-config value, a column-alignment result, the application's
 * shared preferences, a default constant or a bottom-direction popup. Indices 14 and 26 throw
 * IllegalStateException instead of returning. The index never changes after construction, so every
 * call on one instance takes the same branch.
 */
package dispatch;

import app.compose.align.AlignedColumnPolicy;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.fragment.app.FragmentManager;

import com.brivono.track.find.gps.config.ConfigStrings;
import com.brivono.track.find.gps.config.RemoteConfig;
import com.brivono.track.find.gps.utils.ConfigStore;
import com.melody.dialog.any_pop.DirectionPopup;
import com.melody.dialog.any_pop.DirectionState;
import com.ellaria.protect.SwiftProtect;

import app.context.MainApplication;
import defaults.Defaults;
import functions.NodeFactory;
import keys.ConstantKeys;
import locals.FragmentLocals;
import session.Session;
import text.TextLookup;

public final class RouteSegment implements NodeFactory {
    /**
     * Selects the branch in invoke; values outside 0 to 27, including negatives, reach the default
     * branch.
     */
    public final int caseIndex;

    /**
     * No range check is done here, so any int is accepted.
     */
    public RouteSegment(int i) {
        this.caseIndex = i;
    }

    // Each index produces a different value; several indices only throw.
    @Override
    public final Object invoke() {
        // Every case either returns or throws, so no case falls through into the next.
        switch (this.caseIndex) {
            case 0:
                return TextLookup.lookup(2131663932, "", "", "");
            case 1:
                {
                    // The key comes from ConfigStrings and the fallback from ConfigStore; the
                    // trailing 1 is passed to resolve as is.
                    String key = ConfigStrings.getKey();
                    return RemoteConfig.value(key).resolve(ConfigStore.defaultValue(), 1);
                }
            case 2:
                // Indices 2 to 6 and 15 to 25, sixteen in all, run this same call with identical
                // arguments.
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 3:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 4:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 5:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 6:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 7:
                // Mode 0 is Android's Context.MODE_PRIVATE, so the preferences file is private to
                // the calling app; its name comes from SwiftProtect.decode.
                return MainApplication.Companion.getInstance().getSharedPreferences(SwiftProtect.decode(""), 0);
            case 8:
                // Indices 8 to 13 share this lookup with the same id and arguments, while index 0
                // uses a different id.
                return TextLookup.lookup(1757680140, "", "", "");
            case 9:
                return TextLookup.lookup(1757680140, "", "", "");
            case 10:
                return TextLookup.lookup(1757680140, "", "", "");
            case 11:
                return TextLookup.lookup(1757680140, "", "", "");
            case 12:
                return TextLookup.lookup(1757680140, "", "", "");
            case 13:
                return TextLookup.lookup(1757680140, "", "", "");
            case 14:
                {
                    // Index 14 never yields a value, so a caller using it must expect
                    // IllegalStateException.
                    Session.Companion companion = Session.Companion;
                    throw new IllegalStateException(SwiftProtect.decode("").toString());
                }
            case 15:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 16:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 17:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 18:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 19:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 20:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 21:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 22:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 23:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 24:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 25:
                return AlignedColumnPolicy.alignRun("", ConstantKeys.INSTANCE);
            case 26:
                {
                    // Index 26 also never yields a value and throws IllegalStateException.
                    ProvidableCompositionLocal<FragmentManager> localFragmentManager = FragmentLocals.LocalFragmentManager;
                    throw new IllegalStateException(SwiftProtect.decode("").toString());
                }
            case 27:
                // Index 27 hands back the shared Defaults.VALUE constant rather than building
                // anything.
                return Defaults.VALUE;
            default:
                // Any other index gets a fresh DirectionPopup built with DirectionState.BOTTOM on
                // each call.
                return new DirectionPopup(DirectionState.BOTTOM);
        }
    }
}
