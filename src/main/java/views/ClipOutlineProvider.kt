package views

import app.tabs.ui.CircleOutlineProvider

/** Clips an icon to a circle (the address bar's security icon). */
typealias ClipOutlineProvider = CircleOutlineProvider
