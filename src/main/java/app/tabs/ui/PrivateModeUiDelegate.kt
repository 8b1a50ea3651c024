package app.tabs.ui

// The private-mode item's delegate of the overflow menus (the same class the screens make for it).
typealias PrivateModeUiDelegate = com.opera.cryptobrowser.ui.PopupController
