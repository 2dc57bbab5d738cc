/*
 * Holds one value whose meaning depends on the method called. appendAll uses it as the separator
 * string, and readJsonFile treats it as a File to parse as JSON. buildOutputDeviceJson ignores it
 * and reads static device and monitor state instead. The constructors differ only in that the
 * String form rejects null.
 */
package app.diagnostics;

import adtracking.AdJsonUtils;
import adtracking.OutputDeviceMonitor;
import device.DeviceInfo;

import android.app.UiModeManager;
import android.util.Log;
import android.view.View;

import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.iab.omid.library.applovin.adsession.DeviceCategory;
import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {

  public Object value;

  public ReportUtils(String obj) {
    Objects.requireNonNull(obj);
    this.value = obj;
  }

  public ReportUtils(Object obj) {
    this.value = obj;
  }

  public ReportUtils() {}

  public CharSequence toCharSequence(Object o) {
    Objects.requireNonNull(o);
    // A null element makes requireNonNull throw, so appendAll stops partway through on one.
    return o instanceof CharSequence ? (CharSequence) o : o.toString();
  }

  public JSONObject buildOutputDeviceJson(View adView) {
    boolean noOutputDevice = false;
    JSONObject obfuscationProps = AdJsonUtils.createViewState(0, 0, 0, 0);
    OutputDeviceStatus currentStatus = OutputDeviceMonitor.status;
    UiModeManager uiModeManager = DeviceInfo.uiModeManager;
    DeviceCategory category;
    if (uiModeManager != null) {
      // The values 1 and 4 are UiModeManager's normal and television mode types. Any other mode,
      // or a missing manager, is classed as OTHER.
      int currentModeType = uiModeManager.getCurrentModeType();
      if (currentModeType == 1) {
        category = DeviceCategory.MOBILE;
      } else if (currentModeType == 4) {
        category = DeviceCategory.CTV;
      } else {
        category = DeviceCategory.OTHER;
      }
    } else {
      category = DeviceCategory.OTHER;
    }
    // Output device status is only reported for connected TVs
    OutputDeviceStatus outputDeviceStatus = category != DeviceCategory.CTV
        ? OutputDeviceStatus.UNKNOWN
        : OutputDeviceMonitor.status;
    // noOutputDevice is true only when the device is a CTV and the monitor reports NOT_DETECTED.
    switch (outputDeviceStatus) {
      case NOT_DETECTED:
        noOutputDevice = true;
        break;
      case UNKNOWN:
      default:
        noOutputDevice = false;
        break;
    }

    try {
      // A JSONException is swallowed, so the object is returned without the flag.
      obfuscationProps.put("noOutputDevice", noOutputDevice);
    } catch (JSONException ignored) {
    }

    return obfuscationProps;
  }

  public JSONObject readJsonFile() {
    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

    FileInputStream inputStream = null;
    JSONObject jsonObject = null;

    try {
      File file = (File) value;
      // A missing file, an unreadable stream or malformed JSON all leave jsonObject null. The
      // finally block closes the stream in every case.
      if (file.exists()) {
        inputStream = new FileInputStream(file);
        String jsonString = CommonUtils.streamToString(inputStream);
        jsonObject = new JSONObject(jsonString);
      } else {
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
      }
    } catch (Exception e) {
      // An unreadable or malformed file yields null
    } finally {
      CommonUtils.closeQuietly(inputStream);
    }

    return jsonObject;
  }

  public void appendAll(StringBuilder builder, Iterator<?> iterator) {
    try {
      // The separator goes only between elements. For elements a, b, c with value ", " the result
      // is "a, b, c", and an empty iterator appends nothing.
      if (iterator.hasNext()) {
        ((Appendable) builder).append(toCharSequence(iterator.next()));
        while (iterator.hasNext()) {
          ((Appendable) builder).append((String) value).append(toCharSequence(iterator.next()));
        }
      }
    } catch (IOException impossible) {
      // StringBuilder's append does not throw IOException, so reaching this line is treated as an
      // internal error.
      throw new AssertionError(impossible);
    }
  }
}
