package app.areas

import android.widget.Toast
import ads.nativead.AdContextHolder
import app.context.MainApplication
import com.brivono.track.find.gps.R

class LocationToastBlock {
    suspend operator fun invoke() {
        Toast.makeText(
            MainApplication.INSTANCE,
            AdContextHolder.context
                .getString(R.string.qh),
            0
        ).show()
    }
}
