/*
 * Bundles unrelated behaviours behind one class: a JSON-to-bytes report serializer, a JSON reader
 * for filename/contents records, a minimum-SDK extractor, an interpolator, a component factory,
 * and the key parameter/primitive hooks. For the key hooks, the `kind` set once in the constructor
 * picks the branch in createPrimitive, getPrimitive, get and wrapKey, so each instance behaves as
 * one fixed variant. Static helpers cover Compose layout steps, string concatenation and map
 * filling, and share no state with instances.
 */
package app.compose.node;

import ads_mobile_sdk.c82;
import ads_mobile_sdk.ch3;
import ads_mobile_sdk.db;
import ads_mobile_sdk.e82;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.l9;
import ads_mobile_sdk.lh0;
import ads_mobile_sdk.of0;
import ads_mobile_sdk.pp2;
import ads_mobile_sdk.qb;
import ads_mobile_sdk.rb;
import ads_mobile_sdk.rg0;
import ads_mobile_sdk.so2;
import ads_mobile_sdk.uc2;
import ads_mobile_sdk.vc2;
import ads_mobile_sdk.vf0;
import ads_mobile_sdk.wg0;
import ads_mobile_sdk.ws2;
import ads_mobile_sdk.zg3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;
import android.util.JsonReader;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Dp;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.applovin.impl.h3;
import com.applovin.impl.j3;
import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.mx2x7GJwHyM4LoE75K;
import com.google.firebase.datatransport.TransportRegistrar;
import com.ellaria.protect.SwiftProtect;

import ComposeFunctions.UpdateBlock;

import ads.signal.KeyCreator;
import ads.signal.KeyParameters;
import ads.signal.ParametersParser;
import ads.signal.ParametersSerializer;
import ads.signal.PrimitiveConstructor;
import ads.signal.PrimitiveSupplier;
import ads.signal.ViewportSize;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import components.ComponentContainer;
import components.ComponentFactory;

public final class KeyedUpdater
    implements AreaNameLiveData.Transformer,
        platforminfo.VersionExtractor,
        Interpolator,
        com.applovin.impl.h3.a,
        reportjson.AreaInsertionAdapter.ObjectParser,
        ParametersParser,
        KeyCreator,
        PrimitiveConstructor,
        PrimitiveSupplier,
        ParametersSerializer,
        ComponentFactory {
  // Selects which of the merged functions an instance performs.
  public final int kind;

  /**
   * The value is never validated, so any number not matched by a switch falls to that method's
   * default branch.
   */
  public KeyedUpdater(int i) {
    this.kind = i;
  }

  public static Map newSynchronizedMap() {
    return Collections.synchronizedMap(new HashMap<>());
  }

  /**
   * The box policy is remembered before the replaceable group is opened, so that remember call
   * sits outside the group, and the caller must end the group later.
   */
  public static MeasurePolicy
      rememberBoxPolicyAndStartGroup(Alignment.Companion companion, boolean necessary, Composer
                                      compo, int changed, int groupKey) {
    MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(
        companion.getTopStart(), necessary, compo, changed);
    compo.startReplaceableGroup(groupKey);
    return rememberBoxMeasurePolicy;
  }

  public static String concatStrings(String name, String kotlinTypeTh, String getVisualHeight, String value) {
    return new StringBuilder(name)
        .append(kotlinTypeTh)
        .append(getVisualHeight)
        .append(value)
        .toString();
  }

  /**
   * Adds one relative reflective curve, closes the current subpath, and then returns the builder's
   * whole node list, including any earlier nodes.
   */
  public static List reflectiveCurveAndClose(PathBuilder pathBuilder, float getDefaultWidth, float getDefaultHeight, float getViewportWidth, float getViewportHeight) {
    pathBuilder.reflectiveCurveToRelative(getDefaultWidth, getDefaultHeight, getViewportWidth, getViewportHeight);
    pathBuilder.close();
    return pathBuilder.getNodes();
  }

  /**
   * Stores two key/count entries; if both keys are equal, the second put overwrites the first, so
   * only `source` remains.
   */
  public static void putPair(int sourcesCount, HashMap time, String firstKey, int source, String httpHeaders) {
    time.put(firstKey, Integer.valueOf(sourcesCount));
    time.put(httpHeaders, Integer.valueOf(source));
  }

  public static void horizontalSpacer(float taxIdName, Modifier.Companion panelId, Composer composer, int requiredBits) {
    // The float is wrapped as a Dp, so the spacer's width is in density-independent pixels, not
    // raw pixels.
    SpacerKt.Spacer(SizeKt.width_3ABfNKs(panelId, Dp.constructor_impl(taxIdName)), composer, requiredBits);
  }

  /**
   * Concatenates the values in argument order, with the ints in decimal, e.g. ("a", 1, "b", 2,
   * "c") gives "a1b2c".
   */
  public static String concatWithInts(String name, int kotlinTypeTh, String interval, int byteDanceRemote, String sdkVer) {
    return new StringBuilder(name)
        .append(kotlinTypeTh)
        .append(interval)
        .append(byteDanceRemote)
        .append(sdkVer)
        .toString();
  }

  public static MeasurePolicy rowPolicyAndDecode(int mutabl, Arrangement arrangement,
                                                 Composer asyncAdSetting, Alignment.Vertical vertical, String decode) {
    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(
        arrangement.getStart(), vertical, asyncAdSetting, mutabl);
    SwiftProtect.decode(decode);
    return rowMeasurePolicy;
  }

  public static void rememberAndApply(int getSecondDimension, Composer composer,
                                      int value, UpdateBlock block) {
    // The int is stored as the composer's remembered value before the update block is applied with
    // `value`.
    composer.updateRememberedValue(Integer.valueOf(getSecondDimension));
    composer.apply(value, block);
  }

  public static void appendAndLog(StringBuilder stringBuilder,
                                  String message,
                                  ByteDanceMediationAdapter byteDanceMediationAdapter) {
    stringBuilder.append(message);
    byteDanceMediationAdapter.log(stringBuilder.toString());
  }

  @Override
  public final KeyParameters parseParameters(vc2 input)
      throws GeneralSecurityException {
    return db.a(input);
  }

  /**
   * Returns the app's declared minimum SDK level as decimal text, or an empty string when the
   * context has no application info.
   */
  @Override
  public final String extract(Context androidContext) {
    ApplicationInfo applicationInfo = androidContext.getApplicationInfo();
    if (applicationInfo != null) {
      return String.valueOf(applicationInfo.minSdkVersion);
    }
    return "";
  }

  @Override
  public final Object a(Object value) {
    return j3.mvgO1trTo6O0rHrkJ08qedIf((Long) value);
  }

  @Override
  public final Object apply(Object getKotlinTypeTh) {
    // A non-report argument fails here with ClassCastException.
    CrashlyticsReport report = (CrashlyticsReport) getKotlinTypeTh;
    // Forces a NullPointerException if the transform field is null, before any serialization is
    // done.
    reportsender.ReportSender.TRANSFORM.getClass();
    // The report is serialized to JSON text and encoded as UTF-8 bytes, which are returned.
    final byte[] bytes = AreaNameLiveData.ReportJson.toJson(report)
            .getBytes(Charset.forName("UTF-8"));
    return bytes;
  }

  @Override
  public final ViewportSize createPrimitive(uc2 params, ws2 options)
      throws GeneralSecurityException {
    // The branch depends only on `kind`: 19 and 21 have dedicated builders, and every other value
    // uses the default one.
    switch (this.kind) {
      case 19:
        return kh3.a(params, options);
      case 21:
        return pp2.a(params, options);
      default:
        return so2.a(params, options);
    }
  }

  @Override
  public final Object getPrimitive(ViewportSize key) throws GeneralSecurityException {
    switch (this.kind) {
      // Kind 17 and the default branch each cast the key to a different type, so a key of the
      // wrong type throws ClassCastException.
      case 17:
        return zg3.a((ch3) key);
      default:
        return lh0.a((l9) key);
    }
  }

  @Override
  public final Object get() throws GeneralSecurityException {
    switch (this.kind) {
      case 14:
        return c82.b();
      default:
        return e82.k();
    }
  }

  @Override
  public final float getInterpolation(float mRealestCriterion) {
    return Transition.blOEZoumihEAr4Yxist2(mRealestCriterion);
  }

  @Override
  public final Object getSessionsComponent(ComponentContainer container) {
    return TransportRegistrar.xG9jSaTr9C913rbjOqTitk1o(container);
  }

  @Override
  public final Object readFromJson(JsonReader totalLengthSeg) throws IOException {
    // Bit 0 is set when filename is missing and bit 1 when contents is missing, e.g. an object
    // with neither field gives 3.
    int missing = 0;
    String filename = null;
    byte[] contents = null;
    totalLengthSeg.beginObject();
    // Keys other than the two expected ones are skipped, and a repeated key overwrites the earlier
    // value.
    while (totalLengthSeg.hasNext()) {
      String getSignificantBits = totalLengthSeg.nextName();
      getSignificantBits.getClass();
      if (!getSignificantBits.equals("filename")) {
        if (!getSignificantBits.equals("contents")) {
          totalLengthSeg.skipValue();
        } else {
          // Flag 2 is Base64.NO_WRAP, so the text is decoded as one unbroken base64 run.
          contents = Base64.decode(totalLengthSeg.nextString(), 2);
          if (contents == null) {
            throw new NullPointerException("Null contents");
          }
        }
      } else {
        filename = totalLengthSeg.nextString();
        if (filename == null) {
          throw new NullPointerException("Null filename");
        }
      }
    }
    totalLengthSeg.endObject();
    if (filename == null) {
      missing |= 1;
    }
    if (contents == null) {
      missing |= 1 << 1;
    }
    // Only when both fields were read is the record built; otherwise the error lists each missing
    // name, e.g. mask 3 appends " filename contents".
    if (missing == 0) {
      return new mx2x7GJwHyM4LoE75K(filename, contents);
    }
    StringBuilder stringBuilder = new StringBuilder();
    if ((missing & 1) != 0) {
      stringBuilder.append(" filename");
    }
    if ((missing & (1 << 1)) != 0) {
      stringBuilder.append(" contents");
    }
    throw new IllegalStateException(ImageTypeDispatcher.concatBuilder("Missing required properties:", stringBuilder));
  }

  @Override
  public final vc2 wrapKey(KeyParameters parameters)
      throws GeneralSecurityException {
    // Kinds 22 and 24 each cast to their own parameter type, and other kinds use the default cast;
    // a mismatched parameter object throws ClassCastException.
    switch (this.kind) {
      case 22:
        qb qbParameters = (qb) parameters;
        return rb.a(qbParameters);
      case 24:
        of0 mac = (of0) parameters;
        return vf0.b(mac);
      default:
        rg0 hmac = (rg0) parameters;
        return wg0.a(hmac);
    }
  }
}
