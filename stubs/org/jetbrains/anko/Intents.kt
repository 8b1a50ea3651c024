// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent

/** An explicit Intent for the component class [T]. */
inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)
