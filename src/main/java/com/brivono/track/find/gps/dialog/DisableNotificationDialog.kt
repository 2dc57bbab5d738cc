/*
 * Shows a confirmation dialog for disabling notifications as a white rounded card with a title, a
 * message and two side-by-side buttons. DisableNotificationDialog draws nothing while show is
 * false; otherwise it hosts DisableNotificationDialogContent inside a platform Dialog. The caller
 * owns show, so every dismissal path, whether an outside tap, back press or either button, only
 * invokes a callback, and the caller must set show to false to close it. The left button routes to
 * onConfirm and the right gradient one to onDismiss.
 */
package com.brivono.track.find.gps.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect
import java.util.HashMap

/**
 * 停用通知确认弹窗
 * 简洁风格：白色圆角卡片，无大渐变。
 */
@Composable
fun DisableNotificationDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    LaunchedEffect(show) { if (show) HashMap<Any, Any>() }
    // Returning before Dialog means nothing is composed while hidden, and the dialog leaves
    // composition once the caller clears show.
    if (!show) return
    // usePlatformDefaultWidth = false drops the platform width cap, so the card's fillMaxWidth
    // minus its 40dp side padding sets the width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false)
    ) {
        DisableNotificationDialogContent(
            show = show,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        )
    }
}

@Composable
@Preview(heightDp = 640, widthDp = 360)
fun DisableNotificationDialogContent(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Modifier order matters here: the first padding sits outside the background and leaves a 40dp
    // margin around the white card, while the second insets the content inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .background(color = Color.White, shape = RoundedCornerShape(24.dp))
            .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.ev),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xCC000000),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = stringResource(R.string.et),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            color = Color(0xCC000000),
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
        )
        Row(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipping to a 22dp radius, half the 44dp height, before background and clickable
            // makes a pill and keeps the press ripple inside it.
            Box(
                modifier = Modifier
                    .height(44.dp).weight(1f)
                    .clip(RoundedCornerShape(22.dp))
                    .background(Color(0xFFE2E2E2))
                    .clickable(onClick = onConfirm),
                contentAlignment = Alignment.Center
            ) {
                // A 17sp line height below the 18sp font keeps a two-line label compact within
                // 44dp; longer text ends in an ellipsis.
                Text(stringResource(R.string.d9), fontSize = 18.sp, lineHeight = 17.sp, maxLines = 2, overflow = TextOverflow.Ellipsis, color = Color(0x99000000), fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            }
            // Both buttons use weight(1f), so they split the row width left after this 16dp gap
            // equally.
            Spacer(modifier = Modifier.width(16.dp))
            // A 24dp radius exceeds half the 44dp height, so the shape clamps it to a full pill.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .weight(1f)
                    .background(brush = Brush.horizontalGradient(listOf(Color(0xFF0FC1FF), Color(0xFF0326FA))), shape = RoundedCornerShape(24.dp))
                    .commonClickEffect(enabled = true, onClick = onDismiss),
                contentAlignment = Alignment.Center,
            ) {
                Text(stringResource(R.string.bv), fontSize = 18.sp, lineHeight = 17.sp, maxLines = 2, overflow = TextOverflow.Ellipsis, color = Color.White, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            }
        }
    }
}
