/*
 * Scans QR codes from a live camera preview, hands the first decoded text to AddFriendActivity and
 * then closes. onCreate reads a stored flag (default true) to decide whether to request the
 * permission straight away, then clears it, so only the first opening does this. CameraScreen
 * shows the preview once the permission is granted; otherwise it shows PermissionDialog while
 * permissionPending is true. Camera frames go to QrAnalyzer on a single-thread executor, and
 * results are posted back to the UI thread, where codeHandled allows only one launch. The executor
 * is created in onCreate before any composition uses it, and it is shut down in onDestroy.
 */
package app.detail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.utils.PrefsHelper
import com.brivono.track.find.gps.utils.ScreenUtils
import com.ellaria.protect.SwiftProtect.decode
import app.compose.unit.LocalIndicationHolder
import app.ui.styles.TitleTextColor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraActivity : ComponentActivity() {
    /**
     * Holds the stored first-opening flag, not the actual system grant; it is only read in
     * onCreate.
     */
    val permissionGranted = mutableStateOf(false)
    /**
     * Gates PermissionDialog. It starts true, turns false after the automatic request or any
     * dialog dismiss or tap, and is set back to true by the launcher callback.
     */
    val permissionPending = mutableStateOf(true)
    /**
     * Assigned in onCreate; CameraPreview's factory reads it, which only happens after setContent.
     */
    lateinit var executor: ExecutorService
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The grant result is ignored. Setting the flag lets CameraScreen show the dialog
            // again if rememberPermissionState still reports the permission as not granted.
            permissionPending.value = true
        }
    var scale = 0f
    /**
     * Only touched inside runOnUiThread, so every read and write happens on the main thread.
     */
    private var codeHandled = false

    // Hands the first code read to the add-friend screen.
    val analyzer = QrAnalyzer { result ->
        runOnUiThread {
            // Several frames can decode before finish takes effect. For example, two back-to-back
            // frames both post a runnable; the first sets the flag and launches, the second does
            // nothing.
            if (!codeHandled) {
                codeHandled = true
                AddFriendActivity.launcher.launch(this, result.text)
                finish()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a single thread, analyze calls run one at a time, which matters because QrAnalyzer
        // reuses one MultiFormatReader across frames.
        executor = Executors.newSingleThreadExecutor()
        ScreenUtils.setup(this)
        ScreenUtils.setStatusBarMode(this, false)
        val prefs = PrefsHelper.getPrefs(this, prefsName)
        permissionGranted.value = prefs.getBoolean(prefsKey, true)
        if (permissionGranted.value) {
            // Requests only if the permission is not already held. Clearing the pending flag keeps
            // the dialog from appearing on top of the system prompt.
            if (ContextCompat.checkSelfPermission(this, decode("")) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(decode(""))
                permissionPending.value = false
            }
            // Clears the flag so later openings skip the automatic request and rely on
            // PermissionDialog instead.
            PrefsHelper.getPrefs(this, prefsName).edit().putBoolean(prefsKey, false).apply()
        }
        scale = ScreenUtils.dpToPx(4, this)
        setContent {
            // Makes every clickable in this tree use the indication provided by
            // LocalIndicationHolder.
            CompositionLocalProvider(LocalIndication provides LocalIndicationHolder) {
                CameraScreen()
            }
        }
    }

    @Composable
    fun CameraTopBar(
        modifier: Modifier,
        onClick: () -> Unit, // 点击左侧图标时执行的回调
    ) {
        Column(modifier = modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // clickable comes before padding, so the tap area includes the 8dp start padding.
                Image(
                    painter = painterResource(R.drawable.t6),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable { onClick() }
                        .padding(start = 8.dp)
                )
                // weight(1f) gives the title all the row width the icon leaves.
                Text(
                    stringResource(R.string.qe),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .weight(1f),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops accepting new analyze tasks once the activity is gone; a task already running is
        // allowed to finish.
        executor.shutdown()
    }

    @Composable
    fun CameraPreview() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // remember keeps one controller across recompositions, so the same instance is bound in
        // the factory and unbound in onRelease.
        val controller = remember {
            LifecycleCameraController(context)
        }

        Box(modifier = Modifier.fillMaxSize()) {
            AndroidView(
                factory = { viewContext ->
                    PreviewView(viewContext).apply {
                        // The analyzer is attached before binding, so analysis starts together
                        // with the preview.
                        controller.setImageAnalysisAnalyzer(executor, analyzer)
                        controller.bindToLifecycle(lifecycleOwner)
                        this.controller = controller
                    }
                },
                modifier = Modifier.fillMaxSize(),
                onReset = {},
                onRelease = {
                    controller.unbind()
                }
            )
        }
    }

    class QrAnalyzer(val onResult: (Result) -> Unit) : ImageAnalysis.Analyzer {
        val reader = MultiFormatReader()

        override fun analyze(imgProxy: ImageProxy) {
            // Plane 0 is the luminance plane of the YUV frame, which is what
            // PlanarYUVLuminanceSource reads. The whole buffer, up to its capacity, is copied into
            // the byte array.
            val buffer = imgProxy.planes[0].buffer
            val bytes = ByteArray(buffer.capacity())
            buffer.get(bytes)
            // Uses the full frame (left 0, top 0, full width and height) without a horizontal
            // flip.
            val source = PlanarYUVLuminanceSource(bytes, imgProxy.width, imgProxy.height, 0, 0, imgProxy.width, imgProxy.height, false)
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            try {
                // Clears the reader's state from the previous frame before decoding this one.
                reader.reset()
                val result = reader.decode(bitmap)
                onResult(result)
            } catch (e: NotFoundException) {
                // 未检测到二维码时不做处理
            }
            // Runs after a successful decode or a NotFoundException, returning the frame so
            // CameraX can deliver the next one.
            imgProxy.close()
        }
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun CameraScreen() {
        // Re-read on each recomposition, so granting the permission swaps the dialog for the
        // preview.
        val cameraPermission = rememberPermissionState(decode(""))

        ConstraintLayout {
            val topBar = createRef()
            // If the permission is denied and nothing is pending, neither the preview nor the
            // dialog is shown; only the top bar remains.
            if (cameraPermission.status.isGranted) {
                CameraPreview()
            } else if (permissionPending.value) {
                PermissionDialog()
            }
            // Declared after the preview, so it draws on top of it.
            CameraTopBar(
                modifier = Modifier.constrainAs(topBar) {
                    top.linkTo(parent.top)
                },
                onClick = { finish() }
            )
        }
    }

    companion object {
        @JvmField
        val decodedFlag = decode("")
        @JvmField
        val prefsKey = decode("")
        @JvmField
        val prefsName: String = CameraActivity::class.java.name
    }

    @Composable
    fun PermissionDialog() {
        val context = LocalContext.current
        // Keyed on the activity, so the same dismiss lambda is reused across recompositions.
        val onDismiss =
            remember(this) {
                {
                    permissionPending.value = false
                }
            }
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 18.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.qf),
                    modifier = Modifier.padding(top = 20.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = TitleTextColor, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(Brush.horizontalGradient(listOf(Color(0xFF0FC1FF), Color(0xFF0326FA))))
                        .clickable {
                            // Hides the dialog first. If the permission is already held, no
                            // request is made, and CameraScreen switches to the preview through
                            // the permission state.
                            permissionPending.value = false
                            if (ContextCompat.checkSelfPermission(context, decode("")) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                                permissionLauncher.launch(decode(""))
                            }
                        }
                ) {
                    Text(
                        stringResource(R.string.fk),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

    }
}
