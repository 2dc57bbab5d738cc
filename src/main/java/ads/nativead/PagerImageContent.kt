/*
 * Draws one pager page as a width-filling image taken from a snapshot list, called like a function
 * with the page index.
 */
package ads.nativead

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

class PagerImageContent(
    private val images: SnapshotStateList<MainActivity2.PageItem>
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // page must be a valid index of images; FillWidth scales the image to the full width and
        // keeps its aspect ratio.
        Image(painter = painterResource(id = images[page].iconRes), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
    }
}
