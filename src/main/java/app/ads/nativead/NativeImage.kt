/*
 * Wraps an image's Drawable, which may be null, built with a Uri.
 */
package app.ads.nativead

import android.graphics.drawable.Drawable
import android.net.Uri

class NativeImage internal constructor(val drawable: Drawable?, uri: Uri)
