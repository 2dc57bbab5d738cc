/*
 * Renders one alert as a list row: an icon chosen from the alert, then a text column with the
 * alert's nickname and formatted alert time on one line, and the given address with a fixed
 * drawable on the next. The address comes in as a ready string and is not looked up here.
 */
package app.location.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.Alert
import com.brivono.track.find.gps.utils.TimeFormatter
import icons.ImageResourceHelpers

/**
 * Holds no state, so each recomposition redraws only from the alert and address passed in.
 */
@Composable
internal fun LocationCard(
    alert: Alert,
    address: String
) {
    // The row height is fixed at 78dp, so both text lines must fit inside it; maxLines = 1 on
    // every text keeps them from growing past it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(78.dp)
            .padding(horizontal = 16.dp), // 16:16 left:right paddings
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon
        Image(
            painter = painterResource(ImageResourceHelpers.iconRes(alert)),
            contentDescription = "",
            modifier = Modifier.size(40.dp)
        )
        // The 12dp start padding keeps the text off the 40dp icon; its inner rows use
        // fillMaxWidth, so this column takes the width the icon leaves.
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Name and Detail
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //NameText
                Text(
                    text = alert.nickName,
                    modifier = Modifier.weight(1f),
                    color = Color(0xCD000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                //DetailText
                Spacer(modifier = Modifier.width(10.dp))
                // The time text has no weight, so the row measures it first at full width; the
                // weighted nickname gets what is left and ellipsizes, with the 10dp spacer between
                // them.
                Text(
                    text = TimeFormatter.formatTime(alert.alertTime),
                    color = Color(0x67000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.SansSerif,
                    maxLines = 1
                )
            }
            // Address
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1f gives the address the width left after the trailing image, and the
                // 14dp end padding keeps a gap before it; the align call centres this text
                // vertically although the row aligns to Top.
                Text(
                    text = address,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 14.dp)
                        .align(Alignment.CenterVertically),
                    color = Color(0x99000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.SansSerif,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A null contentDescription marks the image as decorative for accessibility; with
                // no size modifier it takes the drawable's own size.
                Image(
                    painter = painterResource(id = R.drawable.t1),
                    contentDescription = null,
                )
            }
        }
        // Has no children, so it draws nothing; it is measured after the text column has taken the
        // remaining width.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
        }
    }
}
