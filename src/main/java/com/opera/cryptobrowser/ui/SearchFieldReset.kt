package com.opera.cryptobrowser.ui

import app.ui.SearchViewModel

// Puts the search field back to its unscrolled state (the home list was scrolled back to its saved position)
internal fun SearchViewModel.reset() {
    setScrollFraction(0f)
}
