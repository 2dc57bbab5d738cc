/*
 * Composes the share screen from small composable methods that reach shared objects through two
 * CompositionLocals rather than parameters. onCreate creates the ShareViewModel, wraps the
 * IntentExtras prefix in a LinkValue, sets content through ProvidersContent, and then calls
 * refresh. SecureCodeCard shows the code, the QR image from drawQrCode, and a button that passes
 * the code to shareCode, which builds a plain-text chooser. PermissionCard and AllowTrackHint
 * cover the location permission and the tracking switch with its expandable hint.
 */
package app.ui

import android.Manifest
import android.content.ClipDescription
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import alert.widget.IntentExtras
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.NativeAdContent
import com.brivono.track.find.gps.ads.compose.rememberNativeAd

/** The share screen: my security code from the server, its QR image, the system share sheet and the allow-tracking switch. */
class MainActivity : ComponentActivity() {

    /**
     * Set in onCreate; ContentSetup asserts it with !!, so composing that method before onCreate
     * has assigned it would throw.
     */
    var viewModel: ShareViewModel? = null

    class Links {
        /**
         * The wrapped string is what LocalLinks carries; NativeAd reads it as the ad unit id.
         */
        data class LinkValue(val value: String)
    }

    companion object {
        @JvmField
        val pageHolder = Links()

        @JvmField
        val protectedTag: String = MainActivity::class.java.name

        /**
         * Neither local has a default: reading LocalLinks or viewModelLocal without a provider
         * above fails through error with the given word as the message.
         */
        val LocalLinks = staticCompositionLocalOf<Links.LinkValue> { error("links") }
        val viewModelLocal = staticCompositionLocalOf<ShareViewModel> { error("vm") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate is bound to this activity, so the same ShareViewModel comes back after a
        // configuration change; the field keeps it for ContentSetup.
        val vm: ShareViewModel by viewModels()
        viewModel = vm
        // Computed on every onCreate, so a recreated activity reads the prefix again.
        val links = Links.LinkValue(IntentExtras.getPrefix(this))
        setContent { ProvidersContent(links, this).invoke() }
        // Runs on every onCreate, including recreation after rotation, even though the view model
        // itself survives it.
        vm.refresh(this)
    }

    @Composable
    fun ContentSetup() {
        // remember keyed on viewModel builds TrackScreenContent once per view model instance and
        // reuses it across recompositions; invoke then composes it.
        remember(viewModel) { TrackScreenContent(this, viewModel!!) }.invoke()
    }

    @Composable
    fun HeaderRow() {
        Row(Modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
            // The back arrow only finishes the activity.
            Image(
                painterResource(R.drawable.t4),
                null,
                Modifier.padding(start = 8.dp).clickable { finish() }
            )
            Text(
                stringResource(R.string.kg),
                Modifier.padding(start = 4.dp),
                color = Color(0xCC000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    @Composable
    fun ConstraintContent() {
        val vm = viewModelLocal.current
        ConstraintLayout(Modifier.fillMaxSize()) {
            // Passes this ConstraintLayout scope, the activity and the view model's contentText to
            // ConstraintContentLambda, then invokes the result in place.
            ConstraintContentLambda(this, 0, {}, this@MainActivity, vm.contentText).invoke()
        }
    }

    @Composable
    fun SecureCodeCard(code: String) {
        Column(
            Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The QR image below comes from the view model's qrBitmap, not from this code
            // parameter.
            Text(code, color = Color(0xFF2E63E8), fontSize = 32.sp, fontWeight = FontWeight.Bold)
            drawQrCode()
            // The gradient pill is the share button; it passes the displayed code to shareCode.
            Box(
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(Brush.horizontalGradient(listOf(Color(0xFF0FC1FF), Color(0xFF0326FA))), RoundedCornerShape(22.dp))
                    .clickable { shareCode(code) },
                contentAlignment = Alignment.Center
            ) {
                Text(stringResource(R.string.kg), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
        }
    }

    @Composable
    fun drawQrCode() {
        val vm = viewModelLocal.current
        // The 180dp size is rounded to whole pixels for this density; at density 2.0, for example,
        // that gives 360 px.
        val qrPxSize = with(LocalDensity.current) { 180.dp.roundToPx() }
        // Keyed on the pixel size, so QR generation restarts only when that size changes, not on
        // every recomposition.
        LaunchedEffect(qrPxSize) { QrCodeCoroutine(vm, false, qrPxSize) }
        // Nothing is drawn until qrBitmap holds a bitmap; reading the State here recomposes when
        // it arrives and shows it at 180dp.
        vm.qrBitmap.value?.let { Image(it.asImageBitmap(), null, Modifier.padding(top = 12.dp).size(180.dp)) }
    }

    @Composable
    fun NativeAd() {
        // The ad unit id comes from the LinkValue provided through LocalLinks.
        NativeAdContent(rememberNativeAd(adUnitId = LocalLinks.current.value), Modifier.fillMaxWidth(), {})
    }

    @Composable
    fun PermissionCard() {
        // The permission check is not Compose state, so a grant is seen only when this composable
        // next recomposes; once granted it returns before drawing anything.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return
        Column(
            Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Text(stringResource(R.string.b6), color = Color(0xCC000000), fontSize = 14.sp)
            Text(
                stringResource(R.string.or),
                Modifier
                    .padding(top = 8.dp)
                    .clickable { ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0) },
                color = Color(0xFF2E63E8),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    @Composable
    fun AllowTrackHint() {
        val vm = viewModelLocal.current
        // Read on each composition: expanded decides whether the hint bubble shows, and
        // indicatorOffset, used as dp, places its marker.
        val overlay = vm.overlayState.value
        Column(Modifier.padding(horizontal = 16.dp, vertical = 10.dp).fillMaxWidth()) {
            Row(
                Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(stringResource(R.string.friends_allow_tracking), Modifier.weight(1f), color = Color(0xCC000000), fontSize = 16.sp)
                val painter = painterResource(R.drawable.zf)
                val density = LocalDensity.current
                Image(
                    painter,
                    null,
                    Modifier
                        .padding(horizontal = 8.dp)
                        .onGloballyPositioned(remember(vm) { IndicatorOffsetUpdater(density, painter, vm) })
                        .clickable { vm.toggleOverlay() }
                )
                // The switch shows isLocationReady, not the value just requested; it moves only
                // once setAllowTracking leads to a change in that State.
                Switch(checked = vm.isLocationReady.value, onCheckedChange = { vm.setAllowTracking(it) })
            }
            if (overlay.expanded) {
                // The 8dp marker is shifted from the start by indicatorOffset, so its horizontal
                // place follows the value the updater stored.
                Box(Modifier.padding(top = 6.dp, start = overlay.indicatorOffset.dp).size(8.dp).background(Color(0xFF2E63E8)))
                Text(
                    stringResource(R.string.fn),
                    Modifier.background(Color(0xFF2E63E8), RoundedCornerShape(8.dp)).padding(10.dp),
                    color = Color.White,
                    fontSize = 13.sp
                )
            }
        }
    }

    fun shareCode(code: String) {
        // Two strings joined by a newline; the second is formatted with the code as its argument.
        val text = getString(R.string.s0) + "\n" + getString(R.string.ra, code)
        val send = Intent(Intent.ACTION_SEND).setType(ClipDescription.MIMETYPE_TEXT_PLAIN).putExtra(Intent.EXTRA_TEXT, text)
        // A null chooser title leaves the system default title.
        startActivity(Intent.createChooser(send, null))
    }
}
