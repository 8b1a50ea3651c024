package com.opera.cryptobrowser.ui

// The search overlay under the name the home screen uses
typealias SearchFieldOverlayUi = SearchFieldOverlayUI
