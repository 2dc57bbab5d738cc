/*
 * Handles an ApiException by showing a toast, then clearing the view model's loading flag.
 */
package app.areas

import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiErrorHandler(private val viewModel: MapViewModel) {
    suspend operator fun invoke(e: ApiException) {
        // The toast is shown on the main thread, and the flag is reset only after that finishes.
        withContext(Dispatchers.Main) { LocationToastBlock()() }
        viewModel.isLoading.value = false
    }
}
