package qi

import androidx.lifecycle.ViewModel
import app.browser.NonNullMutableObservable

/** State of the home page that outlives the activity's views: whether its speed dials are being edited. */
class HomeViewModel : ViewModel() {

    /** The speed dial grid is in edit mode (its items show their menus); leaving the home page ends it. */
    val editMode = NonNullMutableObservable(false)
}
