package tabs

import views.ClickHelper

/** The download snack's name for the holder of its bar ([ClickHelper]). */
typealias TabHelper<C> = ClickHelper<C>
