/*
 * Shows a bottom sheet for editing a favorite's title and URL. The public composable reads
 * starting values from the view model, builds the dismiss and submit callbacks, and passes them to
 * a private composable that holds the text-field state and the buttons. Cancel reports null
 * through onEvent. Save launches a coroutine that calls saveFavorite and passes its result to
 * onEvent. Save is enabled only while the view model's isUrlValid accepts the current URL text.
 */
package favorites

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import androidx.compose.runtime.saveable.rememberSaveable
import app.compose.buttons.BottomSheetContent
import app.compose.buttons.CBOutlinedTextField
import app.compose.buttons.PrimaryButton
import app.compose.buttons.SecondaryButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.text.input.ImeAction
import com.opera.cryptobrowser.R

@Composable
fun EditFavoriteBottomSheet(vm: EditFavoriteViewModel, onEvent: (Favorite?) -> Unit = {}) {
    // The save coroutine runs in this composition's scope, so it is cancelled if the sheet leaves
    // the composition.
    val boundScope = rememberCoroutineScope()
    // A missing title or URL starts as an empty field rather than the text "null".
    val initialTitle = vm.favorite.title ?: ""
    val initialUrl = vm.favorite.url?.toString() ?: ""
    // Remembered against onEvent, so the dismiss lambda keeps its identity across recompositions
    // until onEvent changes.
    val onDismiss = remember(onEvent) { { onEvent(null) } }
    val onSubmit: (String, String) -> Unit = { title, url ->
        boundScope.launch {
            // Whatever saveFavorite returns after it suspends goes straight to the caller.
            onEvent(vm.saveFavorite(title, url))
        }
    }
    // A favorite that has not been stored yet has no id.
    val isNewFavorite = vm.favorite.id == 0L
    EditFavoriteBottomSheetInternal(
        initialTitle,
        initialUrl,
        onDismiss,
        onSubmit,
        vm::isUrlValid,
        if (isNewFavorite) R.string.add_favorite_title else R.string.edit_favorite_title,
    )
}

@Composable
private fun EditFavoriteBottomSheetInternal(
    title: String,
    url: String,
    onDismiss: () -> Unit,
    onSubmit: (String, String) -> Unit,
    isUrlValid: (String) -> Boolean,
    titleRes: Int,
) {
    BottomSheetContent(title = stringResource(titleRes)) {
        val focusManager = LocalFocusManager.current
        val fieldModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
        // rememberSaveable keeps the edits across recreation, such as rotation. The title argument
        // only seeds the state on first composition, so later changes to it are ignored.
        var titleText by rememberSaveable { mutableStateOf(title) }
        // The keyboard's Next action moves focus down to the URL field.
        CBOutlinedTextField(
            value = titleText,
            onValueChange = { titleText = it },
            modifier = fieldModifier,
            label = { Text(stringResource(R.string.favorite_title)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
        )
        Spacer(Modifier.height(16.dp))
        var urlText by rememberSaveable { mutableStateOf(url) }
        // The keyboard's Done action only clears focus and does not submit.
        CBOutlinedTextField(
            value = urlText,
            onValueChange = { urlText = it },
            modifier = fieldModifier,
            label = { Text(stringResource(R.string.favorite_url)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        )
        Spacer(Modifier.height(24.dp))
        Row(fieldModifier) {
            // Both buttons clear focus before calling back, so the keyboard does not linger after
            // the sheet reacts.
            SecondaryButton(
                onClick = {
                    focusManager.clearFocus()
                    onDismiss()
                },
                modifier = Modifier.weight(1f),
            ) {
                Text(stringResource(R.string.cancel))
            }
            Spacer(Modifier.width(16.dp))
            // Validity is evaluated on every recomposition, so each keystroke in the URL field
            // rechecks it. The title is never checked, so an empty title can be saved.
            val isValid = isUrlValid(urlText)
            PrimaryButton(
                onClick = {
                    focusManager.clearFocus()
                    onSubmit(titleText, urlText)
                },
                modifier = Modifier.weight(1f),
                enabled = isValid,
            ) {
                Text(stringResource(R.string.save))
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}
