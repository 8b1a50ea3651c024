package app.speeddial

import com.opera.cryptobrowser.R

// The icons and titles of a speed dial's menu: edit, then remove (the first commit names them by numeric ids,
// SpeedDialIconIds/SpeedDialStringIds, that this build's resources don't have).
internal object SpeedDialIcons {
    val alternateAction: Int = R.drawable.ic_edit
    val action: Int = R.drawable.ic_trash
}

internal object SpeedDialTitles {
    val alternateAction: Int = R.string.edit_favorite_title
    val action: Int = R.string.delete
}

// The selected (long-pressed) item of the grid, by the names the grid's cells use.
internal fun getSelectedItemId(state: androidx.compose.runtime.MutableState<Long?>): Long? = dragStateValue(state)

internal fun setSelectedItemId(state: androidx.compose.runtime.MutableState<Long?>, value: Long?) = setDragStateValue(state, value)
