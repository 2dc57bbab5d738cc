/*
 * Parses JSON objects into records and routes library callbacks, helper lookups and key-conversion
 * hooks to fixed targets, with an integer chosen at construction deciding the target for some of
 * them. Only get and createPrimitiveFromKey switch on that integer: get handles 3, 18 and the
 * default, and createPrimitiveFromKey handles 26, 27 and the default. The parser reads a named
 * entry with an importance and a frame list, and it delegates each frame to
 * ReportJsonTransform.parseArray. The static helpers hold no state; they combine hash codes, build
 * strings and paths, measure layout children and drive Compose groups.
 */
package app.compose.node;

import ads_mobile_sdk.c82;
import ads_mobile_sdk.cf1;
import ads_mobile_sdk.db;
import ads_mobile_sdk.e82;
import ads_mobile_sdk.ix0;
import ads_mobile_sdk.lb;
import ads_mobile_sdk.lx0;
import ads_mobile_sdk.qf1;
import ads_mobile_sdk.rb;
import ads_mobile_sdk.uc2;
import ads_mobile_sdk.vc2;
import ads_mobile_sdk.vf0;
import ads_mobile_sdk.wg0;
import ads_mobile_sdk.ws2;
import ads_mobile_sdk.yf0;
import ads_mobile_sdk.yg0;

import android.content.Context;
import android.util.JsonReader;

import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.compose.ui.unit.Dp;
import androidx.core.util.Supplier;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.pvnjguDZ6aqxZHt6uur;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.mbridge.msdk.foundation.tools.p0;
import com.ellaria.protect.SwiftProtect;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import components.ComponentContainer;
import components.ComponentFactory;

import functions.ComposableLambda3;

import signal.KeyConversionFunction;
import signal.KeyParameters;
import signal.KeyParsingFunction;
import signal.KeySerializationFunction;
import signal.ParametersSerializationFunction;
import signal.PrimitiveConstructionFunction;
import signal.ThrowingSupplier;
import signal.ViewportSize;

import version.LibraryVersion;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public final class TypeSwitchDispatcher implements ReportJsonTransform.ObjectParser, Supplier, coil3.CdY2p6j3LbIeDrEqVDKhYtp9Ifc.n2HOjJhRrf9C6, LibraryVersion.Extractor, ComponentFactory, IInvocationCallbackInvoker, KeyParsingFunction, PrimitiveConstructionFunction, ParametersSerializationFunction, KeySerializationFunction, KeyConversionFunction, ThrowingSupplier {
    // Selects which implementation the switching interface methods use
    public final int type;

    /**
     * The value is stored unchecked, so each switch falls back to its default branch for any
     * number it does not list.
     */
    public TypeSwitchDispatcher(int i) {
        this.type = i;
    }

    /**
     * Returns the builder itself rather than its nodes, so the caller can keep adding commands
     * after this one line segment.
     */
    public static PathBuilder createLinePath(float x1, float y1, float x2, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        return pathBuilder;
    }

    /**
     * Integer.hashCode(a) is just a, so the result is (b + a) * c. For example, a=2, b=3, c=31
     * gives 155. Large values overflow and wrap silently.
     */
    public static int combineHash(int a, int b, int c) {
        return (b + Integer.hashCode(a)) * c;
    }

    /**
     * String.valueOf turns null into "null", so a null b adds 4 instead of throwing.
     */
    public static int addStringLength(int a, String b) {
        return String.valueOf(b).length() + a;
    }

    /**
     * The tag goes first in the logging call, and the message is a and b joined with no separator.
     */
    public static void logConcatenated(String a, String b, String tag) {
        p0.b(tag, new StringBuilder(a).append(b).toString());
    }

    public static StringBuilder concatFive(String prefix, String a, String separator, String b, String suffix) {
        return new StringBuilder(prefix).append(a).append(separator).append(b).append(suffix);
    }

    /**
     * Adds the measured placeable to the list. The return value is simply currentPlaces +
     * placeablesCount, no matter what was measured.
     */
    public static int addMeasuredPlaceable(Measurable m, long constraints, ArrayList placeables, int currentPlaces, int placeablesCount) {
        placeables.add(m.measure_BRTryo0(constraints));
        return currentPlaces + placeablesCount;
    }

    public static String appendIntAndString(StringBuilder sb, String s, int i) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    /**
     * This follows the same pattern as combineHash, with the Dp's own hash code in place of the
     * int hash.
     */
    public static int combineDpHash(float dp, int xxHash, int prime) {
        return (Dp.hashCode_impl(dp) + xxHash) * prime;
    }

    /**
     * Reads the current inspection-mode value from the composition, so it must be called during
     * composition with a live composer.
     */
    public static Object consumeInspectionMode(Composer composer, String key) {
        ProvidableCompositionLocal<Boolean> localInspectionMode = InspectionModeKt.getLocalInspectionMode();
        SwiftProtect.decode(key);
        return composer.consume(localInspectionMode);
    }

    /**
     * For example, a=1, b=31 with a string whose hashCode is h gives (h + 1) * 31.
     */
    public static int combineStringHash(int a, int b, String string) {
        return (string.hashCode() + a) * b;
    }

    /**
     * The content runs with key1 as its int argument before the replaceable group keyed by i is
     * opened. The caller must close that group later.
     */
    public static void invokeGroupContent(int key1, ComposableLambda3 composable, SkippableUpdater updater, Composer composer, int i) {
        composable.invoke(updater, composer, key1);
        composer.startReplaceableGroup(i);
    }

    public static void decodeAll(String key1, String key2, String key3, String key4, String key5) {
        SwiftProtect.decode(key1);
        SwiftProtect.decode(key2);
        SwiftProtect.decode(key3);
        SwiftProtect.decode(key4);
        SwiftProtect.decode(key5);
    }

    /**
     * The char comes last: ('.', "a", "b") gives "ab.".
     */
    public static String concatWithChar(char c, String s, String s2) {
        return new StringBuilder(s).append(s2).append(c).toString();
    }

    /**
     * Builds the message from i, s1, s2 and s3 in that order, then throws IllegalStateException,
     * so this never returns normally.
     */
    public static void throwIllegalState(StringBuilder builder, int i, String s1, String s2, String s3) {
        builder.append(i);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        PreconditionsKt.throwIllegalStateException(builder.toString());
    }

    /**
     * Appends to the caller's builder and returns the builder's full text.
     */
    public static String concatTwo(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }

    @Override
    public String getInstallerPackageName2(Context context) {
        String packageName = context.getPackageName();
        String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
        return installerPackageName != null ? FirebaseCommonRegistrar.mvgO1trTo6O0rHrkJ08qedIf(installerPackageName) : "";
    }

    @Override 
    public ViewportSize parseKey(uc2 serialization, ws2 access) throws GeneralSecurityException {
        return db.a(serialization, access);
    }

    @Override 
    public Object getPrimitive(ViewportSize key) throws GeneralSecurityException {
        return cf1.a((qf1) key);
    }

    @Override 
    public Object get() {
        switch (this.type) {
            case 3:
                return new DefaultSurfaceProcessor();
            case 18:
                return c82.d();
            default:
                return e82.m();
        }
    }

    @Override 
    public uc2 createPrimitiveFromKey(ViewportSize key, ws2 access) throws GeneralSecurityException {
        switch (this.type) {
            case 26:
                return rb.a((lb) key, access);
            case 27:
                return vf0.a((yf0) key, access);
            default:
                return wg0.a((yg0) key, access);
        }
    }

    @Override 
    public void invokeCallback(Invocation invocation) {
        SharedInstances.mvgO1trTo6O0rHrkJ08qedIf(invocation);
    }

    @Override 
    public Object getSessionsComponent(ComponentContainer container) {
        return FirebaseSessionsRegistrar.d0Fbf9hNugwtR0I8XTx5ZjNN0zW(container);
    }

    @Override 
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String name = null;
        int importance = 0;
        List frames = null;
        // Bit 1 is set once "importance" has been read
        byte setFlags = 0;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            key.getClass();
            switch (key) {
                case "frames":
                    // Each array element is parsed by a PrimitiveDispatcher built with type 0.
                    frames = ReportJsonTransform.parseArray(jsonReader, new PrimitiveDispatcher(0));
                    if (frames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    setFlags = (byte) (setFlags | 1);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String checkedName = name;
        // For example, an object holding only "name" fails with "Missing required properties:
        // importance frames". The order of those names follows the checks below, not the order of
        // the input.
        if (setFlags != 1 || checkedName == null || frames == null) {
            StringBuilder sb = new StringBuilder();
            if (name == null) {
                sb.append(" name");
            }
            if ((setFlags & 1) == 0) {
                sb.append(" importance");
            }
            if (frames == null) {
                sb.append(" frames");
            }
            throw new IllegalStateException(ImageTypeDispatcher.concatBuilder("Missing required properties:", sb));
        }
        return new pvnjguDZ6aqxZHt6uur(checkedName, importance, frames);
    }

    @Override 
    public vc2 serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
        return lx0.a((ix0) parameters);
    }
}
