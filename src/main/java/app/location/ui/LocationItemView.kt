/*
 * Renders one Alert as a white card with 12dp rounded corners: the nickname on top, a thin
 * divider, then a row that pairs the alert area title with a status line built from the formatted
 * alert time. The caller's modifier is extended with 16dp top padding and full width, so cards
 * stacked in a list are spaced apart.
 */
package app.location.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.Alert
import com.brivono.track.find.gps.utils.TimeFormatter

class LocationItemView {
    @Composable
    fun LocationItem(
        alert: Alert,
        modifier: Modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
        ) {
            // nickName must be non-null here, because the !! throws a NullPointerException for a
            // null value and the whole card fails to render.
            Text(
                text = alert.nickName!!,
                color = Color(0xCC000000),
                modifier = Modifier.padding(16.dp),
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
            )
            // Horizontal Divider
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(horizontal = 16.dp),
                color = Color(0x0D000000)
            )
            // Bottom Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The formatted time is substituted as the format argument of whichever string
                // resource is chosen below.
                val time= TimeFormatter.formatTime(alert.alertTime)
                // isEnter selects the wording: true uses b4 and false uses h3, and both receive
                // the same time text.
                val statusText = if (alert.isEnter) {
                    stringResource(R.string.b4, time)
                } else {
                    stringResource(R.string.h3, time)
                }
                // In a Row, weight(1f) gives the title only the width left after the unweighted
                // status text is measured. A long title therefore wraps instead of pushing the
                // status off the row. alertAreaTitle must also be non-null.
                Text(
                    text = alert.alertAreaTitle!!,
                    color = Color(0x98000000),
                    fontSize = 14.sp,
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = statusText,
                    color = Color(0x98000000),
                    modifier = Modifier.padding(start = 6.dp),
                )
            }
        }
    }
}
