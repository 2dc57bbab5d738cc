package com.brivono.track.find.gps.api

import adid.GoogleAdIdCallback
import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.google.firebase.installations.FirebaseInstallations
import com.ellaria.protect.SwiftProtect
import com.brivono.track.find.gps.utils.ConfigStore
import crypto.PayloadCipher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import payload.ParamMap
import payloadwriter.ParamWriter
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class CipherInterceptor(private val context: Context) : Interceptor
{

    init
    {
        SwiftProtect.decode("");
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response
    {
        val request = chain.request()
        val builder = request.newBuilder()



        try {

            builder.addHeader(ConfigStore.headerKey, SwiftProtect.decode(""))

            // Collects device and install details and sends them encrypted in a header
            runBlocking {

                val appContext = context

                val metrics = appContext.resources.displayMetrics
                
                val rawData: MutableMap<String, String> = mutableMapOf()

                rawData[ConstrainBottomBlock.sdkKey] = Build.VERSION.SDK_INT.toString()
                rawData[ConstrainBottomBlock.releaseKey] = Build.VERSION.RELEASE
                rawData[ConstrainBottomBlock.densityKey] = metrics.densityDpi.toString()
                rawData[ConstrainBottomBlock.screenKey] = "${metrics.widthPixels}${metrics.heightPixels}"
                rawData[ConstrainBottomBlock.abiKey] = Build.SUPPORTED_ABIS.firstOrNull() ?: ""
                rawData[ConstrainBottomBlock.javaKey] = System.getProperty(SwiftProtect.decode("")) ?: ""
                rawData[ConstrainBottomBlock.manufacturerKey] = Build.MANUFACTURER
                rawData[ConstrainBottomBlock.modelKey] = Build.MODEL



        
                SwiftProtect.decode("");

                val config = appContext.resources.configuration
                val locale = if (config.locales.isEmpty) Locale.getDefault() else config.locales[0]
                rawData[ConstrainBottomBlock.langKey] = locale.language
                rawData[ConstrainBottomBlock.countryKey] = locale.country



                val cm = appContext.getSystemService(SwiftProtect.decode("")) as ConnectivityManager
                val active = cm.activeNetwork
                val caps = if (active != null) {
                    cm.getNetworkCapabilities(active)
                } else null
                // 1 when the active network is a VPN
                val hasVpn = caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
                rawData[ConstrainBottomBlock.networkKey] = if (hasVpn) "1" else "0"
                rawData[ConstrainBottomBlock.offsetKey] = TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong()).toString()
                rawData[ConstrainBottomBlock.sessionKey] = RequestUtils.appSetId(appContext)



                SwiftProtect.decode("");
                val adRefObj = Ref.ObjectRef<String>()
                SwiftProtect.decode("");
                var st = appContext.getSharedPreferences(ConfigStore.prefsName, 0)

                adRefObj.element = st.getString(ConfigStore.adIdKey, "") ?: ""

                SwiftProtect.decode("");
                st = appContext.getSharedPreferences(ConfigStore.prefsName, 0)
                val now = System.currentTimeMillis()
                val last = st.getLong(ConfigStore.adIdTimeKey, 0)
                if (now - last > 86400000L) { // 24 hours
                    val latch = CountDownLatch(1)
                    Adjust.getGoogleAdId(appContext, GoogleAdIdCallback(adRefObj, appContext, latch))
                    try {
                        latch.await(5000, TimeUnit.MILLISECONDS)
                    } catch (_: Exception) {}
                }
        
                rawData[ConstrainBottomBlock.advertisingIdKey] = adRefObj.element



                val fidObj = Ref.ObjectRef<String>()
                fidObj.element = ""

                val latch = CountDownLatch(1)

                FirebaseInstallations.getInstance().id.addOnCompleteListener { 
                    if (it.isSuccessful)
                    {

                        fidObj.element = (it.result ?: "")
                    }

                    latch.countDown()
                }



                try {
                    latch.await(5000, TimeUnit.MILLISECONDS)
                } catch (_: Exception) {}


                rawData[ConstrainBottomBlock.fidKey] = fidObj.element



                try {


                    rawData[ConstrainBottomBlock.packageKey] = appContext.packageName

                    val pi: PackageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                    rawData[ConstrainBottomBlock.versionNameKey] = SwiftProtect.decode("")
                    rawData[ConstrainBottomBlock.versionCodeKey] = pi.versionCode.toString()
                    rawData[ConstrainBottomBlock.firstInstallKey] = pi.firstInstallTime.toString()
                    rawData[ConstrainBottomBlock.lastUpdateKey] = pi.lastUpdateTime.toString()
                } catch (_: Exception) {}


                SwiftProtect.decode("");
                if (SessionState.firstOpenTime == 0L)
                {


                    st = appContext.getSharedPreferences(ConfigStore.prefsName, 0)

                    SessionState.firstOpenTime = st.getLong(ConfigStore.firstOpenKey(), 0L)
                }

                rawData[ConstrainBottomBlock.firstOpenKey] = SessionState.firstOpenTime.toString()

                SwiftProtect.decode("");
                rawData[ConstrainBottomBlock.installerKey] = try {

                    val pm = appContext.packageManager


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        val src = pm.getInstallSourceInfo(appContext.packageName)


                        src.installingPackageName ?: ""
                    } else {

                        @Suppress("DEPRECATION")
                        pm.getInstallerPackageName(appContext.packageName) ?: ""
                    }
                } catch (_: Exception) {
                    ""
                }



                rawData[ConstrainBottomBlock.uuidKey] = RequestUtils.sessionId()

                val preferences = appContext.getSharedPreferences("", 0)


                var retRef = if (preferences != null) {

                    preferences.getString("", null)
                } else {
                    null
                }


                rawData[ConstrainBottomBlock.prefKey] = retRef ?: ""

                rawData[ConstrainBottomBlock.timestampKey] = System.currentTimeMillis().toString()

                val params = ParamMap()

                for ((key, value) in rawData)
                {
                    ParamWriter.write(params, key, value)
                }


                val attr = ApiGlobals.adjustAttribution

                if (attr != null)
                {
                    params.put(SwiftProtect.decode(""), ParamMap().also { attributionParams(attr, it) }.build())
                }

                retRef = params.build().toString()

                SwiftProtect.decode("");


                SwiftProtect.decode("");
                retRef = PayloadCipher.encrypt(retRef)
                SwiftProtect.decode("");

                builder.addHeader(ConfigStore.payloadHeaderKey, retRef)
            }
        } catch (e: java.lang.Exception) {


        }



        // Encrypts the request body and wraps it in a JSON field
        try {
            val body = request.body

            if (body != null)
            {
                val buffer = okio.Buffer()

                body.writeTo(buffer)
        
                val encrypted = PayloadCipher.encrypt(buffer.readUtf8())

                val wrappedBody = JSONObject().put(ConfigStore.jsonFieldKey, encrypted).toString()


                builder.method(request.method, RequestUtils.wrap(wrappedBody))
            }
        } catch (_: Exception) {}



        val response = chain.proceed(builder.build())
        val res = response.newBuilder()


        // Replaces the encrypted JSON field of the response with its decrypted object
        try {
            
            val respBody = response.body

            if (respBody != null)
            {
                val text = respBody.string()
                // The body is read once: the answer goes on with it unchanged unless it decrypts
                res.body(text.toResponseBody(respBody.contentType()))
                val json = JSONObject(text)
                val cipherText =json.optString(ConfigStore.jsonFieldKey)
        
                if (!TextUtils.isEmpty(cipherText))
                {
                    val decryptedStr = PayloadCipher.decode(cipherText)


                    val objectData = JSONObject(decryptedStr)


                    json.remove(ConfigStore.jsonFieldKey)
        
                    json.put(ConfigStore.jsonFieldKey, objectData)
                }


                SwiftProtect.decode("");

                SwiftProtect.decode("");
                SwiftProtect.decode("");
                res.body(json.toString().toResponseBody(respBody.contentType()))
            }
        } catch (_: Exception) {}


        return res.build()
    }

    private fun attributionParams(attribution: AdjustAttribution, params: ParamMap)
    {
        for ((key, value) in attribution.toMap())
        {
            ParamWriter.write(params, key, value)
        }


        val adjustId = ApiGlobals.adjustId

        if (adjustId != null) {

            ParamWriter.write(params, ConstrainBottomBlock.adjustIdKey, adjustId)
        }
    }
}
