package com.opera.cryptobrowser.ui

import androidx.lifecycle.viewmodel.CreationExtras
import app.speeddial.SpeedDialItem
import favorites.EditFavoriteViewModel

/**
 * Initializer creating the `EditFavoriteViewModel` for a Speed Dial favorite item,
 * using the factory provided by the enclosing [HomeIxnoRaUI.SpeedDialAdapter].
 *
 * @param adapter Reference to the parent SpeedDialAdapter.
 * @param favorite The Speed Dial favorite item to edit.
 */
internal class SpeedDialViewModelInitializer(
    private val adapter: HomeIxnoRaUI.SpeedDialAdapter,
    private val favorite: SpeedDialItem.FavoriteItem
) : (CreationExtras) -> EditFavoriteViewModel {
    /**
     * extras are ignored; the view model comes from the adapter's editFavoriteFactory, built from
     * the favorite wrapped in this item.
     */
    override fun invoke(extras: CreationExtras): EditFavoriteViewModel =
        adapter.editFavoriteFactory.create(favorite.favorite)
}
