/*
 * Modifier that paints a drawable resource across the element, scaled with Crop.
 */
package app.modifier

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** Draws a drawable behind the content, cropped to the element's bounds. */
fun Modifier.backgroundImage(@DrawableRes id: Int): Modifier = composed {
    // composed is needed because painterResource must run inside composition; sizeToIntrinsics
    // false keeps the image from changing the element's size.
    paint(painterResource(id), sizeToIntrinsics = false, contentScale = ContentScale.Crop)
}
