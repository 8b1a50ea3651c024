/*
 * Shows speed-dial favorites followed by extra items in a five-column lazy grid, and draws the
 * single tiles: a favorite with its icon, title and edit menu, and a plus tile. The public
 * SpeedDialGrid passes through two private overloads. The first gets the view model, collects its
 * favorites as state and turns opening an entry into a coroutine launch. The second joins the
 * lists, works out a fixed height for editing and hands each index to GridItemsContent. A
 * remembered MutableState<Long?> drag state goes to every cell and is read and written through
 * dragStateValue and setDragStateValue.
 */
package app.speeddial

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptobrowser.speeddial.SpeedDialGridViewModel
import app.compose.buttons.ListMenu
import app.theme.Theme
import app.speeddial.SpeedDialItem.FavoriteItem as Entry
import app.speeddial.SpeedDialItem.ExtraItem
import favicon.FaviconView
import kotlinx.coroutines.launch
import com.opera.cryptobrowser.R
import app.theme.ColorScheme

/**
 * Drives the fixed column count, the row count and the width sum below, so changing it changes all
 * three together.
 */
private const val GRID_COLUMNS = 5

/**
 * A grid lay-out of speed dial items.
 *
 * @param modifier Compose [Modifier] for styling.
 * @param editing Whether the grid takes the height of all its rows.
 */
@Composable
@NonRestartableComposable
fun SpeedDialGrid(
    onOpen: (String) -> Unit,
    onEdit: (Entry) -> Unit,
    extraItems: State<List<ExtraItem>>,
    modifier: Modifier = Modifier,
    editing: Boolean = false,
    showPlus: Boolean = true,
    compact: Boolean = false,
) {
    // editing, showPlus and compact are passed by name because the target overload puts a model
    // parameter between modifier and editing.
    SpeedDialGridInternal(
        onOpen,
        onEdit,
        extraItems,
        modifier,
        editing = editing,
        showPlus = showPlus,
        compact = compact,
    )
}

/**
 * The model defaults to viewModel(), so the instance is scoped to the current ViewModelStoreOwner
 * rather than created per call.
 */
@Composable
private fun SpeedDialGridInternal(
    onOpen: (String) -> Unit,
    onEdit: (Entry) -> Unit,
    extraItems: State<List<ExtraItem>>,
    modifier: Modifier = Modifier,
    model: SpeedDialGridViewModel = viewModel(),
    editing: Boolean = false,
    showPlus: Boolean = true,
    compact: Boolean = false,
) {
    // Starts from an empty list, so until the flow emits, the grid holds only the extra items.
    val favorites = model.items.collectAsState(emptyList())
    // This scope belongs to the composition, so its launched jobs are cancelled when the grid
    // leaves it.
    val scope = rememberCoroutineScope()
    // This overload is chosen by its first argument being a State rather than a function. Opening
    // an entry launches SpeedDialLoadCoroutine with the model, the entry and the caller's onOpen.
    // Removal goes straight to model::deleteItem.
    SpeedDialGridInternal(
        favorites,
        extraItems,
        modifier,
        editing,
        showPlus,
        compact,
        { item -> scope.launch(block = SpeedDialLoadCoroutine(model, item, onOpen)) },
        onEdit,
        model::deleteItem,
    )
}

@Composable
private fun SpeedDialGridInternal(
    favorites: State<List<Entry>>,
    extraItems: State<List<ExtraItem>>,
    modifier: Modifier = Modifier,
    editing: Boolean = false,
    showPlus: Boolean = true,
    compact: Boolean = false,
    onOpen: (Entry) -> Unit = {},
    onEdit: (Entry) -> Unit = {},
    onRemove: (Entry) -> Unit = {},
) {
    val haptics = LocalHapticFeedback.current
    // Favorites come first and extras after, so a grid index below favorites.value.size is always
    // a favorite.
    val allItems = favorites.value + extraItems.value
    // Starts null and is remembered, so its value survives recomposition while being shared by all
    // cells.
    val dragState = remember { mutableStateOf<Long?>(null) }

    val cellHeight = 80.dp
    val cellWidth = 64.dp
    val spacing = 16.dp
    val verticalPadding = 8.dp
    val horizontalPadding = 16.dp

    // Ceiling division: 12 items give 2 full rows plus 1, so 3 rows; 10 give 2; 0 give 0.
    val rows = allItems.size / GRID_COLUMNS + if (allItems.size % GRID_COLUMNS == 0) 0 else 1

    // Sizes of the cells, the spacing between them and the padding around them
    val cellsSize = Pair(GRID_COLUMNS * cellWidth, rows * cellHeight)
    // There are n-1 gaps for n columns or rows; coerceAtLeast(0) keeps an empty grid at zero
    // rather than -16dp.
    val spacingSize = Pair(
        (GRID_COLUMNS - 1).coerceAtLeast(0) * spacing,
        (rows - 1).coerceAtLeast(0) * spacing,
    )
    val paddingSize = Pair(2 * horizontalPadding, 2 * verticalPadding)
    // For 12 items: 3×80dp of cells, 2×16dp of gaps and 2×8dp of padding give 288dp.
    val gridHeight = cellsSize.height + spacingSize.height + paddingSize.height

    // While editing, the grid gets the explicit height of all rows; otherwise its size comes only
    // from the caller's modifier.
    LazyVerticalGrid(
        columns = GridCells.Fixed(GRID_COLUMNS),
        modifier = if (editing) modifier.height(gridHeight) else modifier,
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
    ) {
        // The arguments are count, key, span (null for the default) and content type. Keys come
        // from each item's id, and the !! throws if the mapper yields null. Compose requires these
        // keys to be unique within the grid. The content type is the item's class, so favorites
        // and extra items are only reused among their own kind.
        items(
            allItems.size,
            IndexedItemKeyMapper({ item: SpeedDialItem -> item.id }, allItems).let { keys -> { index: Int -> keys(index)!! } },
            null,
            IndexedItemTypeMapper({ item: SpeedDialItem -> item::class }, allItems),
            GridItemsContent(
                allItems,
                cellWidth,
                cellHeight,
                compact,
                onOpen,
                onEdit,
                onRemove,
                dragState,
                showPlus,
                haptics,
            // A class can't stand as a composable lambda on the JVM (no bridge to Function4): call it from one.
            ).let { content -> { index: Int -> content(this, index) } },
        )
    }
}

/**
 * Speed dial item view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SpeedDialItem(
    item: Entry,
    editing: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onDismissMenu: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title may be null; it is still passed as the icon's content description.
    val title = item.favorite.title

    SpeedDialItemScaffold(
        {
            // A tap calls onClick and a long press calls onLongClick; combinedClickable is why the
            // function opts into ExperimentalFoundationApi.
            FaviconView(
                item.favicon,
                Modifier.speedDialIcon().combinedClickable(onLongClick = onLongClick, onClick = onClick),
                contentDescription = title,
            )
        },
        {
            // A null or whitespace-only title adds no label at all, so the tile is the icon and
            // spacers only.
            if (!title.isNullOrBlank()) {
                Text(
                    title,
                    color = Theme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.caption,
                )
            }
        },
        modifier,
        {
            // The menu is only composed while editing
            if (editing) {
                // expanded is always true here because visibility is decided by editing. The
                // dismiss wrapper is kept until onDismissMenu changes.
                ListMenu(
                    expanded = true,
                    onDismiss = remember(onDismissMenu) { InvokeWrapper(onDismissMenu) },
                    content = SpeedDialMenuItemContent(onEdit, onDismissMenu, onDelete).let { items -> { items(this) } },
                )
            }
        },
    )
}

/**
 * Puts an 8dp gap above the icon and another between the icon and the label; extra is placed last,
 * under the label.
 */
@Composable
private fun SpeedDialItemScaffold(
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    extra: @Composable () -> Unit = {},
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.size(8.dp))

        icon()

        Spacer(Modifier.size(8.dp))

        label()
        extra()
    }
}

/**
 * The add favorite button.
 */
@Composable
fun PlusSpeedDialItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passes an empty label, so this tile lines up with favorites by icon but has no text.
    SpeedDialItemScaffold(
        {
            // clip comes before background, so the fill is drawn inside the rounded corners.
            Box(
                Modifier.speedDialIcon()
                    .background(Theme.colors.tileBackground)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painterResource(R.drawable.ic_plus),
                    stringResource(R.string.title_add_speed_dial_item),
                    colorFilter = ColorFilter.tint(Theme.colors.tileIcon),
                )
            }
        },
        {},
        modifier,
    )
}

/**
 * A 48dp square with 4dp corners, shared by favicons and the plus tile so all icons match.
 */
private fun Modifier.speedDialIcon(): Modifier = size(48.dp).clip(RoundedCornerShape(4.dp))

/**
 * A plain, non-composable read of the drag state, paired with the setter below.
 */
internal fun dragStateValue(state: MutableState<Long?>): Long? = state.value

internal fun setDragStateValue(state: MutableState<Long?>, value: Long?) {
    state.value = value
}

/**
 * Lets the (width, height) pairs above read their second component by name.
 */
private val <A, B> Pair<A, B>.height: B
    get() = second

// The colours of the plus tile.
private val ColorScheme.tileBackground get() = surfaceRaised
/**
 * Both colour extensions read from Theme.colors during composition, so the plus tile follows the
 * active scheme.
 */
private val ColorScheme.tileIcon get() = onSurfaceMedium
