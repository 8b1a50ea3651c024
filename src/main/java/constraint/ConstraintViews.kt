package constraint

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import org.jetbrains.anko.constraint.layout._ConstraintLayout

/** Anko's constraint layout under the name that app.tabs.ui.TabViewFactory builds a tab card in. */
open class QrWindowFrame(ctx: Context) : _ConstraintLayout(ctx)

object ConstraintSizes {
    /** The size of a view that its constraints set. */
    @JvmStatic
    fun matchConstraint(layout: ConstraintLayout): Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
}
