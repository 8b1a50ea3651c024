package app.speeddial

// The icons and titles of a speed dial's menu (numeric resource ids of the first commit: edit, then remove).
internal object SpeedDialIcons {
    val alternateAction: Int = SpeedDialIconIds.iconOne
    val action: Int = SpeedDialIconIds.iconTwo
}

internal object SpeedDialTitles {
    val alternateAction: Int = SpeedDialStringIds.stringOne
    val action: Int = SpeedDialStringIds.stringTwo
}

// The selected (long-pressed) item of the grid, by the names the grid's cells use.
internal fun getSelectedItemId(state: androidx.compose.runtime.MutableState<Long?>): Long? = dragStateValue(state)

internal fun setSelectedItemId(state: androidx.compose.runtime.MutableState<Long?>, value: Long?) = setDragStateValue(state, value)
