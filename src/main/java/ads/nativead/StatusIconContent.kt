/*
 * Emits the children of one status row as Compose content: an icon, a text label and, only when
 * the row is selected, a trailing image. Each child carries a layoutId, so an enclosing layout can
 * identify it by id rather than by order. The selected flag changes the label's color and weight
 * and decides whether the extra image appears.
 */
package ads.nativead

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.styles.AppTypography

import com.brivono.track.find.gps.R

import com.ellaria.protect.SwiftProtect

/**
 * Holds one item and its selection state; calling the instance like a function runs the composable
 * content.
 */
internal class StatusIconContent(
    private val item: StatusItem,
    private val selected: Boolean
) {

    @Composable
    operator fun invoke() {
        // The icon from item.iconRes is sized to a fixed 48 by 64 dp box.
        Image(
            modifier = Modifier
                .height(48.dp)
                .width(64.dp)
                .layoutId(SwiftProtect.decode("\ufff5\ufff3\ufffd\uffbf")),
            painter = painterResource(item.iconRes),
            contentDescription = stringResource(R.string.s0)
        )
        // Color and weight switch together: when selected, the label uses Medium weight in the
        // selected color, and otherwise Normal weight in the unselected color.
        Text(
            text = item.text,
            color = if (selected) AppTypography.selectedColor else AppTypography.unselectedColor,
            fontSize = 18.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            modifier = Modifier
                .layoutId(SwiftProtect.decode("\ufff2\ufff1\uffff\uffb4"))
        )
        // The trailing image is composed only when the row is selected, so any layout that places
        // children by these ids must handle this id being absent.
        if (selected) {
            Image(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .layoutId(SwiftProtect.decode("\uffff\ufffb\ufff0\uffa5\ufffd")),
                painter = painterResource(R.drawable.th),
                contentDescription = ""
            )
        }
    }
}
