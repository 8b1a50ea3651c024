package ui

import android.app.Activity
import android.view.View
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.setContentView

/** Makes an Anko component's view the content of its activity (the older settings screens build their views so). */
object ContentHost {
    @JvmStatic
    fun <T : Activity> setContent(component: AnkoComponent<T>, activity: T): View = component.setContentView(activity)
}
