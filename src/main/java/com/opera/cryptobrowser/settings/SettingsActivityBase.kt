/*
 * Builds every settings screen as an activity whose Compose content is a top bar over a classic
 * fragment container holding the subclass's fragment. Both parts read the activity's insetsState.
 * The top bar is pushed down by the top inset, and the container's bottom padding tracks the
 * bottom inset. Subclasses only supply the title, the container id and getSettingsFragment.
 */
package com.opera.cryptobrowser.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import app.theme.Theme
import com.opera.cryptobrowser.BaseActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.theme.AppTheme

/**
 * A settings screen: a top bar with the screen's title and a back arrow that closes it, over the screen's settings
 * fragment ([getSettingsFragment]) in a fragment container, padded by the system insets.
 * (Kotlin form of the decompiled SettingsActivityBase.java.)
 */
abstract class SettingsActivityBase(val titleRes: Int, val containerId: Int) : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // The back arrow only finishes the activity.
                Scaffold(
                    topBar = {
                        // Push the top bar below the system top inset
                        val top = with(LocalDensity.current) { insetsState.value.top.toDp() }
                        SettingsTopAppBar(
                            title = getString(titleRes),
                            iconImageVector = Icons.Filled.ArrowBack,
                            iconContentDescription = stringResource(R.string.back),
                            modifier = Modifier.padding(top = top),
                            onBack = { finish() }
                        )
                    },
                    backgroundColor = Theme.colors.background,
                ) {
                    Column {
                        // Puts 16dp between the top bar and the fragment's content.
                        Spacer(Modifier.height(16.dp))
                        SettingsContentView()
                    }
                }
            }
        }
    }

    @Composable
    private fun SettingsContentView() {
        // The factory runs when the view is created. It gives the container containerId, which the
        // replace transaction uses to find its target, and observes the insets for the activity's
        // lifecycle. It then places a new fragment from getSettingsFragment.
        AndroidView(
            factory = { context ->
                val containerView = FragmentContainerView(context)
                containerView.id = containerId
                insetsState.observe(this) { insets ->
                    if (containerView.paddingBottom != insets.bottom) {
                        // Only the bottom padding follows the insets, and the other sides keep
                        // their current values. An unchanged bottom inset causes no padding reset.
                        containerView.setPadding(
                            containerView.paddingLeft, containerView.paddingTop, containerView.paddingRight, insets.bottom
                        )
                    }
                }
                supportFragmentManager.beginTransaction().replace(containerId, getSettingsFragment()).commit()
                containerView
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * Called each time the container is built, so it should return a new fragment instance.
     */
    protected abstract fun getSettingsFragment(): SettingsFragment
}
