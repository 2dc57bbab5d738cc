/*
 * Shows a full-screen splash as a dialog. SplashDialog composes a Dialog only while showSplash is
 * true. Inside it, SplashScreen sizes a gradient box to the display's real pixel size converted to
 * dp. It then places a rotating image above a text label, slightly above center.
 */
package com.brivono.track.find.gps.dialog

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.Image
import com.brivono.track.find.gps.R

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun SplashScreen() {
    val context = LocalContext.current
    // remember keeps the lookup across recompositions. The !! throws if the service is
    // unavailable.
    val windowManager = remember {
        context.getSystemService(WindowManager::class.java)!!
    }
    // getRealMetrics reports the full display size, including system bar areas. It is not
    // remembered, so it is re-read on every recomposition.
    val displayMetrics = DisplayMetrics().apply {
        windowManager.defaultDisplay.getRealMetrics(this)
    }

    val density = LocalDensity.current
    // toDp divides pixels by density, so 1080 px at density 3.0 gives 360 dp.
    val width = with(density){displayMetrics.widthPixels.toDp()}
    val height = with(density) { displayMetrics.heightPixels.toDp() }

    // requiredSize ignores the dialog window's incoming constraints, so the box covers the whole
    // display even if the window is smaller.
    Box(
        modifier = Modifier
            .requiredSize(width,height)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFDEECFF),
                        Color(0xFFE6EDF9),
                    )
                )
            ),
        contentAlignment = BiasAlignment(0.0f, -0.1f)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.zc),
                contentDescription = "",
                modifier = Modifier
                    .size(88.dp)
                    .rotate(SpinnerDialogHost.spinnerRotation())
                )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(id = R.string.a9),
                color = Color(0xCC000000),
                fontSize = 16.sp,
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Preview(heightDp = 720, widthDp = 360)
@Composable
fun SplashDialog(
    showSplash : Boolean,
    properties: DialogProperties = DialogProperties(
        dismissOnBackPress = false,
        usePlatformDefaultWidth = false
    ),
    onDismissRequest: (()->Unit)? = null
){
    // When showSplash turns false, the Dialog leaves composition and is removed.
    if (showSplash) {
        Dialog(
            onDismissRequest = { onDismissRequest?.invoke() },
            properties = properties
        ) {
            SplashScreen()
        }
    }
}
