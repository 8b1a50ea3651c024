package ixnora.ui

import theme.Palette

// The colours of the explore screen's "done" button text, enabled and disabled.
internal val Palette.enabledColor: Int get() = highEmphasis
internal val Palette.disabledColor: Int get() = lowEmphasis
