/*
 * Backs the speed dial grid. items turns the repository's favorites stream into grid items with
 * favicons, deleteItem removes a favorite in viewModelScope, and processEntry prepares a favorite
 * for opening. The repository's ensureInitialized runs once at construction, before any method can
 * be called.
 */
package com.opera.cryptobrowser.speeddial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.opera.cryptobrowser.speeddial.amg.AMGPingSender
import com.opera.cryptobrowser.speeddial.amg.AMGUrlQueryParameters
import app.speeddial.SpeedDialItem
import app.speeddial.SpeedDialRepository
import app.speeddial.toFavoriteItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import favicon.FaviconFactory
import favorites.Favorite

class SpeedDialGridViewModel(
    private val repository: SpeedDialRepository,
    private val amgPingSender: AMGPingSender,
    private val amgUrlQueryParameters: AMGUrlQueryParameters,
    faviconResolver: FaviconFactory
) : ViewModel() {
    /**
     * A cold flow: each collector starts its own collection of observeFavorites, so the favicon
     * mapping runs separately for every collector.
     */
    val items: Flow<List<SpeedDialItem.FavoriteItem>> =
        SpeedDialItemFlow(
            repository.observeFavorites(),
            faviconResolver
        )

    init {
        repository.ensureInitialized()
    }

    fun deleteItem(item: SpeedDialItem.FavoriteItem) = viewModelScope.launch {
        repository.removeFavorite(item.favorite)
    }

    /**
     * Sends tracking pings if there are any and increments the open count before building the URL.
     * Returns null when the favorite has no URL; otherwise returns the URL string after
     * amgUrlQueryParameters.fill has processed it.
     */
    suspend fun processEntry(favorite: Favorite): String? {

        favorite.trackingUrls?.let {
            amgPingSender.send(it)
        }
        repository.incrementOpenCount(favorite.id)
        val decodeUrl = favorite.url?.toString()
        return decodeUrl?.let {
            amgUrlQueryParameters.fill(it)
        }
    }

    // Maps each emitted list of favorites to grid items with resolved favicons.
    private class SpeedDialItemFlow(
        private val upstream: Flow<List<Favorite>>,
        private val faviconResolver: FaviconFactory
    ) : Flow<List<SpeedDialItem.FavoriteItem>> {

        override suspend fun collect(collector: FlowCollector<List<SpeedDialItem.FavoriteItem>>) {
            upstream.collect(MappingCollector(collector, faviconResolver))
        }

        private class MappingCollector(
            private val collector: FlowCollector<List<SpeedDialItem.FavoriteItem>>,
            private val faviconResolver: FaviconFactory
        ) : FlowCollector<List<Favorite>> {

            override suspend fun emit(value: List<Favorite>) {
                // Each emitted list is mapped as a whole, so an empty list is emitted as an empty
                // list. A null icon URL is passed to the favicon factory as null.
                collector.emit(value.map {
                    it.toFavoriteItem(
                        faviconResolver.create(
                            it.host,
                            it.iconUrl?.toString(), null
                        )
                    )
                })
            }
        }
    }
}
