/*
 * Lays out a full-width row of fixed 56dp height with the back icon and the title centred
 * vertically, both in the same translucent black.
 */
package app.areas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Title bar of a screen: a back arrow that runs [onClick], then [title]. */
@Composable
fun IconLabelRow(modifier: Modifier, title: String, onClick: () -> Unit) {
    // The caller's modifier comes first, so its settings apply outside the fixed size and padding
    // added here.
    Row(
        modifier = modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon is clickable, so taps on the title do nothing.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onClick),
            tint = Color(0xCC000000)
        )
        // The 16dp start padding keeps the title clear of the arrow.
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp),
            color = Color(0xCC000000),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
