/*
 * Drives place search through a PlacesClient that callers must set first; until then both calls
 * return without doing anything. search and fetchLocation share one session token and one
 * cancellation token. Their answers come back on three hot flows: predictions, the picked location
 * on searchFlow, and API errors on flags.
 */
package com.brivono.track.find.gps.alert.repository

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.flow.MutableSharedFlow

/** Place search of the area editor: autocomplete predictions and the position of a picked place. */
class PlacesRepository {

    var placesClient: PlacesClient? = null

    val cancellationSource = CancellationTokenSource()

    /**
     * One token for the repository's whole life, so every prediction query and the fetch that
     * follows it belong to the same autocomplete session.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * With no replay and a one-slot buffer, tryEmit never suspends; a value emitted while nobody
     * collects is lost, and so is one that finds the buffer full.
     */
    val predictions = MutableSharedFlow<List<AutocompletePrediction>>(extraBufferCapacity = 1)

    val searchFlow = MutableSharedFlow<PlaceLocation?>(extraBufferCapacity = 1)

    val flags = MutableSharedFlow<ApiException>(extraBufferCapacity = 1)

    fun search(query: String) {
        val client = placesClient ?: return
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setSessionToken(sessionToken)
            .setCancellationToken(cancellationSource.token)
            .build()
        client.findAutocompletePredictions(request)
            .addOnSuccessListener { predictions.tryEmit(it.autocompletePredictions) }
            .addOnFailureListener { onFailure(it) }
    }

    fun fetchLocation(prediction: AutocompletePrediction) {
        val client = placesClient ?: return
        val request = FetchPlaceRequest.builder(prediction.placeId, listOf(Place.Field.LOCATION))
            .setSessionToken(sessionToken)
            .setCancellationToken(cancellationSource.token)
            .build()
        client.fetchPlace(request)
            .addOnSuccessListener { searchFlow.tryEmit(PlaceLocation(it.place.location)) }
            .addOnFailureListener { onFailure(it) }
    }

    private fun onFailure(e: Exception) {
        // Only ApiException is published; any other failure is dropped without a trace.
        if (e is ApiException) flags.tryEmit(e)
    }
}
