/*
 * Parses JSON objects into records and routes several library callback interfaces to fixed
 * targets, with an integer chosen at construction deciding which target some of them use. Only
 * parseKey and get switch on that integer: parseKey handles 18, 20 and everything else, and get
 * handles 14 and everything else. The other interface methods behave the same for every instance.
 * The static helpers hold no state; they build strings, path nodes and a remembered Measurer for
 * callers elsewhere.
 */
package app.compose.node;

import ads_mobile_sdk.c82;
import ads_mobile_sdk.e82;
import ads_mobile_sdk.gb;
import ads_mobile_sdk.lb;
import ads_mobile_sdk.lx0;
import ads_mobile_sdk.ph1;
import ads_mobile_sdk.rb;
import ads_mobile_sdk.sp;
import ads_mobile_sdk.tp;
import ads_mobile_sdk.uc2;
import ads_mobile_sdk.vc2;
import ads_mobile_sdk.vf0;
import ads_mobile_sdk.wg0;
import ads_mobile_sdk.ws2;

import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.compose.Measurer;
import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.o4lXjEOkqzTlwhWKEtnTy;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.brivono.track.find.gps.manager.LocationManager;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import app.alarm.AlarmNotifier;

import components.ComponentContainer;
import components.ComponentFactory;

import app.location.ui.LocationActivity;

import signal.KeyParameters;
import signal.KeyParsingFunction;
import signal.ParametersParsingFunction;
import signal.ParametersSerializationFunction;
import signal.PrimitiveConstructionFunction;
import signal.RegistryValue;
import signal.ThrowingSupplier;
import signal.ViewportSize;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImageTypeDispatcher implements ReportJsonTransform.ObjectParser, ComponentFactory, INativeTokenGeneratorListener, ActivityResultCallback, KeyParsingFunction, ParametersParsingFunction, ThrowingSupplier, PrimitiveConstructionFunction, ParametersSerializationFunction {
    // Selects which implementation the switching interface methods use
    public final int type;

    /**
     * The value is stored as given and never checked, so any unlisted number takes the default
     * branch of each switch.
     */
    public ImageTypeDispatcher(int i) {
        this.type = i;
    }

    /**
     * Appends "true" or "false" and then the char, and returns the builder's whole text, not just
     * what was added. For example, a builder holding "x=" with false and ';' gives "x=false;". The
     * caller's builder keeps the appended text.
     */
    public static String appendBoolChar(StringBuilder builder, boolean flag, char c) {
        builder.append(flag);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Recycles the parcel after reading the binder, so the caller must not touch the parcel again
     * once this returns.
     */
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return objectWrapper;
    }

    public static String concatFragment(String s, Fragment fragment, String s2) {
        return new StringBuilder(s).append(fragment).append(s2).toString();
    }

    public static String concatBuilder(String s, StringBuilder sb) {
        return new StringBuilder(s).append(sb).toString();
    }

    /**
     * Both segments are relative: the first starts at the builder's current point, and the second
     * starts where the first ends. The path is then closed. The returned list holds every node in
     * the builder, including any commands added before this call.
     */
    public static List buildPathNodes(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.lineToRelative(x, y);
        builder.lineToRelative(dx, dy);
        builder.close();
        return builder.getNodes();
    }

    public static String appendErrorMessage(Throwable th, StringBuilder builder) {
        builder.append(th.getMessage());
        return builder.toString();
    }

    /**
     * The value goes into the first map, but the returned wrapper is built from rawValue, a
     * separate map. The wrapper only reflects the put if the caller passes the same map twice.
     */
    public static ph1 putAndWrap(LinkedHashMap map, String key, RegistryValue value, LinkedHashMap rawValue) {
        map.put(key, value);
        return new ph1(rawValue);
    }

    /**
     * The int only sets the builder's starting capacity and is not part of the text. So (16, "a",
     * "b", "c") gives "abc".
     */
    public static String concatThree(int i, String s, String s2, String s3) {
        return new StringBuilder(i).append(s).append(s2).append(s3).toString();
    }

    /**
     * Creates a new Measurer on every call and stores it as the composer's remembered value at the
     * current slot. It does not look up an existing one first.
     */
    public static Measurer rememberMeasurer(Composer composer) {
        Measurer measurer = new Measurer();
        composer.updateRememberedValue(measurer);
        return measurer;
    }

    /**
     * Joins the elements with commas and no spaces, so {"a", "b", "c"} gives "a,b,c". An empty
     * array gives "". A null element is written as the text "null".
     */
    public static String joinSequences(CharSequence[] demo) {
        StringBuilder sb = new StringBuilder();
        if (demo.length > 0) {
            sb.append(demo[0]);
            int length = demo.length;
            for (int i = 1; i < length; i++) {
                sb.append((CharSequence) ",");
                sb.append(demo[i]);
            }
        }
        return sb.toString();
    }

    @Override 
    public KeyParameters parseParameters(vc2 serialization) throws GeneralSecurityException {
        return lx0.a(serialization);
    }

    /**
     * Type 18 and type 20 each use their own parser. Every other type falls through to the default
     * parser.
     */
    @Override 
    public ViewportSize parseKey(uc2 serialization, ws2 access) throws GeneralSecurityException {
        switch (this.type) {
            case 18:
                return rb.a(serialization, access);
            case 20:
                return vf0.b(serialization, access);
            default:
                return wg0.b(serialization, access);
        }
    }

    @Override 
    public Object getPrimitive(ViewportSize key) throws GeneralSecurityException {
        return gb.a((lb) key);
    }

    @Override 
    public Object get() throws GeneralSecurityException {
        switch (this.type) {
            case 14:
                return c82.e();
            default:
                return e82.n();
        }
    }

    @Override 
    public Object getSessionsComponent(ComponentContainer container) {
        return FirebaseSessionsRegistrar.Xh4pVywKOu8Dv8HtW6nZXxGIUL(container);
    }

    @Override 
    public void onActivityResult(Object obj) {
        Map granted = (Map) obj;
        LocationActivity.Launcher launcher = LocationActivity.LAUNCHER;
        // The getClass calls throw NullPointerException if either singleton is null, which stops
        // the request below from running.
        AlarmNotifier.instance.getClass();
        LocationManager.INSTANCE.getClass();
        LocationManager.requestLocation(LocationManager.Holder.obtain(), null, 3);
    }

    @Override 
    public void onReady(String str) {
        InMemoryTokenStorage.mvgO1trTo6O0rHrkJ08qedIf(str);
    }

    @Override 
    public Object parse(JsonReader jsonReader) throws IOException {
        // Reads one JSON object field by field. Fields without a nullable reference are tracked in
        // setFlags instead. Unknown keys are skipped so the reader stays aligned with the stream.
        // If a key repeats, its last value wins.
        jsonReader.beginObject();
        String name = null;
        String uuid = null;
        long size = 0;
        long baseAddress = 0;
        // Bit 1 marks "baseAddress", bit 2 marks "size" as read
        byte setFlags = 0;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            // This throws NullPointerException on a null name before the switch compares it.
            key.getClass();
            switch (key) {
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    setFlags = (byte) (setFlags | 1);
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    setFlags = (byte) (setFlags | 2);
                    break;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "uuid": {
                    // Flag 2 is Base64.NO_WRAP, and the decoded bytes become text in the charset
                    // that CrashlyticsReport holds. The uuid is optional, so if it is absent the
                    // record gets null.
                    byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                    uuid = new String(bytes, CrashlyticsReport.mvgO1trTo6O0rHrkJ08qedIf);
                    break;
                }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String checkedName = name;
        // The check passes only when both bits are set (1 | 2 = 3) and name is non-null. For
        // example, an object with only "name" fails with "Missing required properties: baseAddress
        // size".
        if (setFlags != 3 || checkedName == null) {
            StringBuilder sb = new StringBuilder();
            if ((setFlags & 1) == 0) {
                sb.append(" baseAddress");
            }
            if ((setFlags & 2) == 0) {
                sb.append(" size");
            }
            if (name == null) {
                sb.append(" name");
            }
            throw new IllegalStateException(concatBuilder("Missing required properties:", sb));
        }
        return new o4lXjEOkqzTlwhWKEtnTy(baseAddress, size, checkedName, uuid);
    }

    @Override 
    public vc2 serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
        return tp.a((sp) parameters);
    }
}
