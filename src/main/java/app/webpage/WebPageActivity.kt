/*
 * Shows a web page below a small title bar, with the page address and title passed as intent
 * extras that the companion's start sets and onCreate reads back. onCreate hands both strings to
 * ContentView. ContentView stacks a header row that closes the activity when pressed, a thin
 * divider and a WebView that fills the rest of the screen. The WebView uses the activity's
 * webViewClient, so links clicked in the page open in another activity and the WebView itself
 * shows only the address passed in.
 */
package app.webpage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.brivono.track.find.gps.R
import com.ellaria.protect.SwiftProtect

class WebPageActivity : ComponentActivity() {
    /**
     * Both keys are used to write the extras in start and to read them in onCreate, so a value
     * stored under one can only be found by reading with the same field.
     */
    companion object Launcher {
        @JvmField
        val urlExtraKey: String = SwiftProtect.decode("")
        @JvmField
        val titleExtraKey: String = SwiftProtect.decode("")

        /**
         * Builds an explicit intent for this activity and puts the url and title under the
         * companion's keys.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebPageActivity::class.java)
                .putExtra(urlExtraKey, url)
                .putExtra(titleExtraKey, title)
            context.startActivity(intent)
        }
    }

    // Every link clicked in the page is handed to an external activity instead of the WebView
    val webViewClient = object: WebViewClient() {
        // Returns true on every path, so the WebView never loads the clicked address itself; a
        // null url is simply dropped.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url ?: return true

            // Each click builds the intent with the parsed url as its data and this app's package
            // name stored under the referral key.
            val extraKeyReferral: String = SwiftProtect.decode("")
            val action: String = SwiftProtect.decode("")

            val intent = Intent(action, Uri.parse(url)).apply {
                putExtra(extraKeyReferral, packageName)
            }
            // When no installed activity handles the intent, the exception is swallowed and the
            // click has no visible effect.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // ignored
            }
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing lets content run behind the system bars; the insets padding in
        // ContentView keeps the layout clear of them.
        enableEdgeToEdge()

        val insets = WindowCompat.getInsetsController(window, window.decorView)
        // Requests dark status bar icons so they stay readable over the light page background.
        insets.isAppearanceLightStatusBars = true

        setContent {
            // Missing extras become empty strings, so ContentView never receives null.
            val title = intent.getStringExtra(titleExtraKey) ?: ""
            val url = intent.getStringExtra(urlExtraKey) ?: ""

            ContentView(title, url)
        }
    }

    @Composable
    @Preview
    fun ContentView(title: String, url: String) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top
        ) {
            // The null key installs the gesture detector once, and onPress fires as soon as the
            // finger goes down, so the activity closes on touch rather than on release.
            Row(modifier = Modifier
                .wrapContentWidth()
                .height(48.dp)
                .pointerInput(null) {
                    detectTapGestures(onPress = {
                        finish()
                    })
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.size(8.dp))
                // Tinted with the same near-black colour as the title text so the icon and title
                // match.
                Image(painter = painterResource(R.drawable.t3),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color(0xE6000000)))
                Spacer(modifier = Modifier.size(4.dp))
                Text(title, color = Color(0xE6000000),
                    fontSize = 16.sp)
            }
            Divider(modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp),
                color = Color(0xFFEFEEF5))
            // weight(1f) gives this box all height left after the 48dp header and the divider.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()) {
                // The factory builds the WebView once and attaches the activity's client before
                // any page loads.
                AndroidView(factory = { context ->
                    WebView(context).apply {
                        this.webViewClient = this@WebPageActivity.webViewClient
                    }
                },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                        view.run {
                            // These clears, the settings and loadUrl run each time update is
                            // invoked, so every load starts with no cache, form data, history or
                            // stored SSL choices.
                            clearCache(true)
                            clearFormData()
                            clearHistory()
                            clearSslPreferences()
                            this.settings.apply {
                                javaScriptEnabled = true
                                setSupportZoom(false)
                                loadsImagesAutomatically = true
                                domStorageEnabled = true
                                databaseEnabled = true
                                mediaPlaybackRequiresUserGesture = false
                                // JavaScript and DOM storage are on, but file access is off.
                                // Compatibility mode lets the WebView decide which insecure
                                // subresources may load on an HTTPS page.
                                allowFileAccess = false
                                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                                useWideViewPort = true       //设置加载进来的页面自适应手机屏幕
                                loadWithOverviewMode = true
                            }
                            // This is the only page the WebView loads itself; later navigations go
                            // through webViewClient.
                            loadUrl(url)
                        }
                    })
            }
        }
    }
}
