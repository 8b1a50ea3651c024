/*
 * Builds the bottom-sheet body for editing one Speed Dial favorite. It gets an
 * EditFavoriteViewModel from the current ViewModelStoreOwner, with SpeedDialViewModelInitializer
 * creating it from the adapter's editFavoriteFactory, and then renders EditFavoriteBottomSheet.
 * Every event the sheet sends goes through SpeedDialEventHandler, which runs the given handle
 * callback.
 */
package com.opera.cryptobrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.buttons.ActionCallback
import app.speeddial.SpeedDialItem
import favorites.EditFavoriteBottomSheet
import favorites.EditFavoriteViewModel

/**
 * Composes the content of the bottom sheet for editing a Speed Dial favorite.
 *
 * @param adapter Reference to the parent SpeedDialAdapter.
 * @param favorite The favorite item to edit.
 */
class SpeedDialItemContent(
    private val adapter: HomeIxnoRaUI.SpeedDialAdapter,
    private val favorite: SpeedDialItem.FavoriteItem
) : (ActionCallback, Composer, Int) -> Unit {

    override fun invoke(
        handle: ActionCallback,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1072414028,
                changed,
                -1,
                "com.opera.cryptobrowser.ui.HomeIxnoRaUI.SpeedDialAdapter.onCreateViewHolder.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeIxnoRaUI.kt:198)"
            )
        }

        val initializer = SpeedDialViewModelInitializer(adapter, favorite)
        composer.startReplaceableGroup(419377738)
        // This throws when the composition provides no ViewModelStoreOwner, so the sheet must be
        // shown where LocalViewModelStoreOwner is set.
        val currentViewModelStoreOwner = LocalViewModelStoreOwner.getCurrent(composer, 6)
            ?: throw IllegalStateException(
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString()
            )
        val factoryBuilder = InitializerViewModelFactoryBuilder()
        // The factory is registered only for EditFavoriteViewModel, and the initializer runs only
        // when the owner's store does not already hold one.
        factoryBuilder.addInitializer(EditFavoriteViewModel::class, initializer)
        val factory = factoryBuilder.build()
        // The extras come from the owner when it has a default factory and are empty otherwise;
        // the initializer ignores them either way.
        val extras = if (currentViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            currentViewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel: EditFavoriteViewModel = viewModel(
            EditFavoriteViewModel::class.java,
            currentViewModelStoreOwner,
            null,
            factory,
            extras,
            composer,
            36936,
            0
        )
        // This closes the group opened before the owner lookup, and the two calls must stay
        // paired.
        composer.endReplaceableGroup()

        // The favorite passed to onEvent is dropped, since the handler only performs handle.
        EditFavoriteBottomSheet(
            viewModel = viewModel,
            onEvent = SpeedDialEventHandler(handle)::onEvent,
            composer = composer,
            i = EditFavoriteViewModel.`$stable`,
            i2 = 0
        )

        // This pairs with traceEventStart, so each trace started above is closed.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
