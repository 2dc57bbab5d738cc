package app.areas

import android.widget.Toast

import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.alert.repository.PlaceLocation
import com.ellaria.protect.SwiftProtect

import ads.NativeAdHolder
import app.App

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

class MapViewModel {

    class LoggingExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println(SwiftProtect.decode("") + exception)
        }
    }

    private suspend fun placesCollect() {
        placesClient.predictions.collect {
            showPermissionDialog.value = false
            if (it.isNotEmpty()) {
                placePredictions.value = it
            }else {
                // No predictions: tell the user on the main thread
                withContext(Dispatchers.Main) {
                    Toast.makeText(App.instance, NativeAdHolder.context.getString(R.string.qh), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onAreaLocation(wg: PlaceLocation?) {
        wg?.latLng?.let {
            areaState.value = areaState.value.copy(name = lastQuery, latLng = it, lat = it.latitude, lng = it.longitude)
        }
        showPermissionDialog.value = false
    }
}
