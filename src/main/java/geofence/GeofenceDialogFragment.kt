/*
 * Shows the geofence dialog as Compose content inside a fragment. The fragment wraps
 * GeofenceContent in a themed, rounded Surface no taller than 560 dp. Taps on the icon, title and
 * message are passed to GeofenceDialogViewModel as DialogElement values, while the exit button
 * goes to onExit. onExit asks the view model whether the pad lock is open and then either accepts
 * the geofence or ends the task. GeofenceContent keeps no state of its own; it only lays out the
 * four elements top to bottom and forwards the clicks.
 */
package geofence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.viewModels
import app.theme.Theme
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceDialogViewModel
import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceDialogViewModel.DialogElement
import com.opera.cryptobrowser.theme.AppTheme

/**
 * Kotlin form of the decompiled geofence/GeofenceDialogFragment.java, GeofenceDialogContent.java, ContentLambda.java
 * and GeofenceComposables.java ("com.opera.cryptobrowser.dialogs.geofence.ui.GeofenceDialogFragment
 * (GeofenceDialogFragment.kt:54)"): the dialog that tells a user in a restricted region that the app is not available
 * there. Its exit button closes the app; a hidden pad lock (1 icon, 1 title, 7 message clicks) lets testers through.
 */
class GeofenceDialogFragment : HiltFragmentBase() {

    /**
     * Scoped to the fragment by viewModels(), so whatever the view model records outlives a
     * recreated view, for example after rotation.
     */
    private val viewModel: GeofenceDialogViewModel by viewModels()

    /**
     * The ComposeView is the fragment's whole view; the dialog holds no XML layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // wrapContentSize with heightIn lets the surface take the height of its
                    // content, up to maxHeight.
                    Surface(
                        modifier = Modifier.wrapContentSize().heightIn(0.dp, GeofenceDialogDimens.maxHeight),
                        shape = RoundedCornerShape(GeofenceDialogDimens.cornerRadius),
                        color = Theme.colors.surfaceRaised,
                    ) {
                        // Only the three passive elements report taps to the view model; the
                        // button goes straight to onExit.
                        GeofenceContent(
                            onIconClick = { viewModel.recordElementClick(DialogElement.ICON) },
                            onTitleClick = { viewModel.recordElementClick(DialogElement.TITLE) },
                            onInfoClick = { viewModel.recordElementClick(DialogElement.MESSAGE) },
                            onButtonClick = ::onExit,
                        )
                    }
                }
            }
        }

    // Lets the view model take the user through when the pad lock is open, otherwise closes the whole task.
    private fun onExit() {
        // This check runs only when the button is pressed, so the hidden taps must come first.
        if (viewModel.isPadLockUnlocked()) {
            viewModel.acceptGeofence(requireContext())
        } else {
            // Closes the activity and removes its task from recents, so the app is not left
            // running behind the dialog.
            requireActivity().finishAndRemoveTask()
        }
    }
}

/**
 * Shared sizes for the fragment's surface and the button in GeofenceContent.
 */
private object GeofenceDialogDimens {
    val cornerRadius = 16.dp
    val maxHeight = 560.dp
    val minButtonHeight = 48.dp
}

@Composable
fun GeofenceContent(onIconClick: () -> Unit, onTitleClick: () -> Unit, onInfoClick: () -> Unit, onButtonClick: () -> Unit) {
    // Forces full opacity for the content, so the theme colours set below are drawn exactly as
    // given.
    CompositionLocalProvider(LocalContentAlpha provides 1f) {
        ConstraintLayout(Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)) {
            val (icon, title, info, button) = createRefs()
            // The icon, like the title and message, is clickable with no indication: no ripple
            // shows, so the hidden taps give no visible feedback; remember keeps each interaction
            // source across recompositions.
            Image(
                painterResource(R.drawable.ic_block), contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize()
                    .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onIconClick)
            )
            Text(
                stringResource(R.string.geofenceDialogTitle),
                modifier = Modifier
                    .constrainAs(title) {
                        // The vertical gaps are 16 dp below the icon, 8 dp below the title and 24
                        // dp above the button.
                        top.linkTo(icon.bottom, 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onTitleClick),
                color = Theme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = Theme.typography.h6,
            )
            Text(
                stringResource(R.string.geofenceDialogInfo),
                modifier = Modifier
                    .constrainAs(info) {
                        top.linkTo(title.bottom, 8.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onInfoClick),
                color = Theme.colors.onSurfaceMedium,
                textAlign = TextAlign.Start,
                style = Theme.typography.body2,
            )
            // A transparent background with primary-coloured content makes this look like a text
            // button.
            Button(
                onClick = onButtonClick,
                modifier = Modifier
                    .constrainAs(button) {
                        top.linkTo(info.bottom, 24.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Linking the button to the parent's bottom closes the vertical chain, so
                        // the layout's height follows its content plus padding.
                        bottom.linkTo(parent.bottom)
                    }
                    .defaultMinSize(minHeight = GeofenceDialogDimens.minButtonHeight),
                shape = Theme.shapes.small,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Theme.colors.primary,
                    disabledContentColor = Theme.colors.onSurfaceWeak,
                ),
            ) {
                // The button's text is the exit label, even when an open pad lock makes it accept
                // the geofence instead.
                Text(stringResource(R.string.geofenceExitButton))
            }
        }
    }
}
