package com.opera.cryptobrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.speeddial.SpeedDialGrid
import app.speeddial.SpeedDialItem

/**
 * Composes the body of the Speed Dial list in the ViewHolder.
 *
 * Renders a [SpeedDialGrid] with click handlers for URL loading and favorite item editing.
 *
 * @param adapter Reference to the enclosing SpeedDialAdapter for services.
 * @param items Initial list of entries to render.
 */
class SpeedDialListContent(
    private val adapter: HomeIxnoRaUI.SpeedDialAdapter,
    private val items: List<SpeedDialItem.ExtraItem>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips when changed masked with 0x0B equals 0x02 and the composer allows skipping;
        // skipToGroupEnd then keeps the previous output.
        if (changed and 0x0B != 0x02 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -487098642,
                    changed,
                    -1,
                    "com.opera.cryptobrowser.ui.HomeIxnoRaUI.SpeedDialAdapter.onCreateViewHolder.<anonymous>.<anonymous> (HomeIxnoRaUI.kt:192)"
                )
            }

            val urlClickHandler = UrlClickHandler(adapter)
            val itemClickHandler = SpeedDialItemClickHandler(adapter)

            // The state holding the list is created once and remembered across recompositions
            composer.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            // items is read only on first composition; a different list passed on a later call is
            // not picked up by the remembered state.
            if (remembered == Composer.Empty) {
                remembered = mutableStateOf(items)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()

            SpeedDialGrid(
                onPageClick = urlClickHandler::loadUrl,
                onItemClick = itemClickHandler::showItem,
                items = remembered as MutableState<List<SpeedDialItem.ExtraItem>>,
                modifier = null,
                topBlur = true,
                bottomBlur = false,
                appendSections = false,
                composer = composer,
                i = 24960,
                i2 = 0x0068
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
