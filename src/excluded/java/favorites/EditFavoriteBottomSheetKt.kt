package favorites

import a1.KeyboardActions
import a1.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalFocusManager
import g1.Composable
import g1.getValue
import g1.mutableStateOf
import g1.remember
import g1.rememberCoroutineScope
import g1.setValue
import h3.dp
import kotlinx.coroutines.launch
import p1.rememberSaveable
import app.compose.buttons.BottomSheetContent
import app.compose.buttons.CBOutlinedTextField
import app.compose.buttons.PrimaryButton
import app.compose.buttons.SecondaryButton
import app.resources2.stringResource
import s1.Modifier
import t0.Row
import t0.Spacer
import t0.fillMaxWidth
import t0.height
import t0.padding
import t0.width
import v1.FocusDirection
import z2.ImeAction

@Composable
fun EditFavoriteBottomSheet(vm: EditFavoriteViewModel, onEvent: (Favorite?) -> Unit = {}) {
    val boundScope = rememberCoroutineScope()
    val initialTitle = vm.favorite.title ?: ""
    val initialUrl = vm.favorite.url?.toString() ?: ""
    val onDismiss = remember(onEvent) { { onEvent(null) } }
    val onSubmit: (String, String) -> Unit = { title, url ->
        boundScope.launch {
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
        var titleText by rememberSaveable { mutableStateOf(title) }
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
