package app.tabs.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.appsflyer.R
import sq.f_2
import sq.g_2
import sq.k_2
import sq.l_2

class SiteHeaderLayout(private val theme: Theme, private val accessoryView: View?) : f_2<androidx.appcompat.app.c_2> {
    data class Theme(val backgroundColor: Int, val titleTextColor: Int, val domainTextColor: Int)

    lateinit var faviconView: ImageView
    lateinit var titleView: TextView
    lateinit var domainView: TextView

    private lateinit var rootLayout: ConstraintLayout

    companion object {
        const val inset = 8
    }

    override fun a(ui: g_2<out androidx.appcompat.app.c_2>): ConstraintLayout {
        val internals = wq.a_2.a
        val factories = tq.a_2.y
        val root = uq.b_2.b.a().invoke(internals.h(internals.e(ui), 0)).apply {
            sq.o_2.a(this, theme.backgroundColor)

            k_2.f(this, l_2.c(context, 4))
            k_2.b(this, l_2.c(context, 4))
            k_2.d(this, l_2.c(context, 16))

            faviconView = factories.c().invoke(internals.h(internals.e(this), 0)).also { imageView ->
                imageView.id = R.id.icon
                internals.b(this, imageView)
                imageView.layoutParams = ConstraintLayout.b_2(l_2.c(context, 16), l_2.c(context, 16)).apply {
                    q = 0
                    h = 0
                    k = 0
                    r = R.id.title
                    G = 1
                    marginEnd = l_2.c(context, inset)
                    a()
                }
            }

            titleView = factories.d().invoke(internals.h(internals.e(this), 0)).also { textView ->
                textView.id = R.id.title
                textView.maxLines = 1
                textView.textSize = 14f
                sq.o_2.h(textView, theme.titleTextColor)
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.gravity = Gravity.START
                internals.b(this, textView)
                textView.layoutParams = ConstraintLayout.b_2(uq.c_2.a(this), sq.j_2.b()).apply {
                    bottomMargin = l_2.c(context, 2)
                    p = R.id.icon
                    r = com.opera.cryptobrowser.R.id.barrier
                    h = 0
                    a()
                }
            }

            domainView = factories.d().invoke(internals.h(internals.e(this), 0)).also { textView ->
                textView.id = com.opera.cryptobrowser.R.id.domain
                textView.maxLines = 1
                textView.textSize = 11f
                sq.o_2.h(textView, theme.domainTextColor)
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.gravity = Gravity.START
                internals.b(this, textView)
                textView.layoutParams = ConstraintLayout.b_2(uq.c_2.a(this), sq.j_2.b()).apply {
                    topMargin = l_2.c(context, 2)
                    q = R.id.title
                    i = R.id.title
                    k = 0
                    r = com.opera.cryptobrowser.R.id.barrier
                    a()
                }
            }

            uq.a_2.e.a().invoke(internals.h(internals.e(this), 0)).also { barrier ->
                barrier.id = com.opera.cryptobrowser.R.id.barrier
                barrier.type = Barrier.END
                barrier.referencedIds = intArrayOf(R.id.title, com.opera.cryptobrowser.R.id.domain)
                internals.b(this, barrier)
            }

            val accessory = uq.b_2.b.a().invoke(internals.h(internals.e(this), 0)).apply {
                id = com.opera.cryptobrowser.R.id.accessory
                minWidth = l_2.c(context, 16)

                if (accessoryView != null) {
                    internals.h(internals.e(this), 0)
                    internals.b(this, accessoryView)
                } else {
                    // placeholder when no accessory view is supplied
                    val stub = sq.b_2.Y.j().invoke(internals.h(internals.e(this), 0))
                    internals.b(this, stub)
                }
            }
            internals.b(this, accessory)
            accessory.layoutParams = ConstraintLayout.b_2(sq.j_2.b(), sq.j_2.a()).apply {
                p = com.opera.cryptobrowser.R.id.barrier
                s = 0
                h = 0
                k = 0
                a()
            }

            layoutParams = ViewGroup.LayoutParams(sq.j_2.a(), sq.j_2.b())
        }
        internals.b(ui, root)
        rootLayout = root
        return rootLayout
    }
}
