/*
 * Shows a short toast with the R.string.qh text, using the application instance as context.
 */
package app.areas

import android.widget.Toast
import app.context.MainApplication
import com.brivono.track.find.gps.R

class LocationToastBlock {
    /**
     * The literal 0 is Toast.LENGTH_SHORT; ApiErrorHandler calls this on the main thread.
     */
    suspend operator fun invoke() {
        Toast.makeText(
            MainApplication.getInstance(),
            MainApplication.getInstance()
                .getString(R.string.qh),
            0
        ).show()
    }
}
