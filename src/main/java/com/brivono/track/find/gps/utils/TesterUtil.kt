/*
 * Builds a plain-text report about the running app and device and presents it twice: in a
 * selectable text dialog and as a file in the public Downloads folder. The one entry point,
 * autoAlert, does nothing unless one of two ZipUtils checks passes. Otherwise it starts a
 * coroutine on the IO dispatcher that gathers values from the context, ApiUtils, ApiGlobals,
 * MainApplication, SwiftAdsControl and android.os.Build. It joins them into one string, which
 * feeds first the dialog and then the file, in that order.
 */
package com.brivono.track.find.gps.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.context.MainApplication
import com.adjust.sdk.AdjustAttribution
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.api.ApiGlobals
import com.brivono.track.find.gps.api.ApiUtils
import com.ellaria.protect.SwiftProtect
import java.io.FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TesterUtil {

    /**
     * Collects app, device, attribution, display and ad details, shows them in a dialog
     * and writes them to a file in the public Downloads folder.
     */
    @JvmStatic
    fun autoAlert(context: Context) {
        // Either ZipUtils check is enough; when both return false the method returns without
        // launching anything.
        val localeCode = ZipUtils.isLocaleCodeTwo() || ZipUtils.isLocaleCodeOne()

        if (localeCode) {
            // Runs off the main thread; only the dialog is shown on the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                val appName = context.getString(context.applicationInfo.labelRes)
                val metrics = context.resources.displayMetrics
                val appVersion = ApiUtils.getAppVersion(context)
                // Any exception from the advertising ID lookup is caught and printed, so the
                // report is still built and shown without a usable ID.
                val gadInfo = try {
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                val sdkInfo = ApiUtils.getSdkInfo()
                // Read once into a local so the whole report uses one value; the null case is
                // handled where the network name is appended below.
                val adjustAttr: AdjustAttribution? = ApiGlobals.adjustAttribution

                // Each entry ends with one splitter; a second splitter after a value leaves a
                // blank line between groups.
                val splitter = "\n"
                val data = buildString {
                    append(SwiftProtect.decode(""))
                    append(appName)
                    append(SwiftProtect.decode(""))
                    append(context.packageName)
                    append(SwiftProtect.decode(""))

                    val sdkListSplit = SwiftProtect.decode("")
                    append(SwiftProtect.decode(""))
                    append(sdkListSplit)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    append("")
                    append(SwiftProtect.decode(""))
                    append(SwiftProtect.decode(""))
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    append(appVersion)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    append(gadInfo)
                    append(splitter)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    append(sdkInfo)
                    append(splitter)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    append(Build.MANUFACTURER)
                    append(splitter)
                    append(SwiftProtect.decode(""))
                    append(Build.MODEL)
                    append(splitter)
                    append(SwiftProtect.decode(""))
                    append(Build.PRODUCT)
                    append(splitter)
                    append(SwiftProtect.decode(""))
                    append(Build.VERSION.RELEASE)
                    append(splitter)
                    append(SwiftProtect.decode(""))
                    append(Build.VERSION.SDK_INT)
                    append(splitter)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    // The flag is true when getRemoteInt() returns 0, and its negation is
                    // appended: a remote value of 0 prints false, any other value such as 5 prints
                    // true.
                    val isBelowOpus21 =
                        MainApplication.run {
                            getRemoteInt().let {
                                it == 0
                            }
                        }
                    append(!isBelowOpus21)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    // When ApiGlobals holds no attribution, a decoded fallback text is appended in
                    // place of the network name.
                    val adjustedString = if (adjustAttr != null) adjustAttr.network else SwiftProtect.decode("")
                    append(adjustedString)
                    append(splitter)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    append(metrics.widthPixels)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    append(metrics.heightPixels)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    append(metrics.density)
                    append(splitter)

                    append(SwiftProtect.decode(""))
                    append(metrics.densityDpi)
                    append(splitter)

                    val showAd = SwiftProtect.decode("")

                    append(SwiftProtect.decode(""))
                    // The decoded text is passed to SwiftAdsControl.isAdEnabled, and its result is
                    // the last entry, with no trailing splitter.
                    val isAdEnabledStr = SwiftAdsControl.isAdEnabled(showAd)
                    append(isAdEnabledStr)
                }

                val linearLayout = LinearLayout(context)

                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Margins and line spacing come from 16, 24 and 3 passed through dpToPx with this
                // context.
                val dp16 = 16.dpToPx(context)
                val dp24 = 24.dpToPx(context)
                val dp3f = 3.dpToPx(context).toFloat()
                lp.setMargins(dp16, dp24, dp16, dp16)
                val textView = TextView(context)
                textView.text = data
                textView.setTextIsSelectable(true)
                textView.setLineSpacing(dp3f, 1f)
                textView.layoutParams = lp
                linearLayout.addView(textView)
                // withContext suspends the IO coroutine until show() returns on the main thread,
                // so the dialog is requested before the file write begins.
                withContext(Dispatchers.Main) {
                    AlertDialog.Builder(context)
                        .setView(linearLayout)
                        .show()
                }


                //Write file
                try {
                    val basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // The file name joins the app label, an opening parenthesis, the number 18 and
                    // a decoded suffix, under the Downloads folder's absolute path.
                    val logPath = "${basePath?.absolutePath}/${appName}(${18}${SwiftProtect.decode("")}"
                    val writer = FileWriter(logPath)
                    writer.flush()
                    writer.write(data)
                    writer.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
