/*
 * Supplies the RecyclerView holders for the tab list, from a base holder with a recycle hook up to
 * a clickable local-tab holder. Binding a tab first drops the observers of the tab shown before.
 * It then observes the new tab's title, thumbnail and thumbnail URL; each change to either of the
 * last two reloads the favicon view. Finally it loads the stored thumbnail into the content view
 * through a custom Glide target. On recycle the favicon and title are cleared before clearContent
 * detaches the observers and the layout listener and cancels both image loads.
 */
package app.tabs.ui

import com.bumptech.glide.request.RequestOptions as h_2
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView
import app.history.Tab
import app.history.TabModel
import app.pageview.PageViewsController
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ui.TabsUI
import glide.ext.GlideRequestManager
import org.jetbrains.anko.sdk27.coroutines.onClick as f
import kotlin.math.max

object TabsUIViewHolders {
    /**
     * Glide options with fit-center scaling, created once and applied to every favicon load in
     * loadThumbnail.
     */
    val sharedState = h_2().apply { fitCenter() }

    enum class ViewType {
        FOOTER, LOCAL_TAB, LOCAL_TAB_PLACEHOLDER, REMOTE_TAB, SPACER
    }

    @Suppress("LeakingThis")
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun recycle() {}
    }

    abstract class ImageTitleViewHolder(view: View,
                                        private val favicon: ImageView,
                                        private val title: TextView) : ViewHolder(view) {
        private val glideRequests: RequestManager = Glide.with(itemView)

        /**
         * Clears shared favicon and title state here, so subclasses only release their own content
         * in clearContent.
         */
        override fun recycle() {
            glideRequests.clear(favicon)
            title.text = ""

            clearContent()
        }

        protected abstract fun clearContent()

        protected fun getFavicon() = favicon

        protected fun getRequestManager() = glideRequests
    }

    open class TabViewHolder(view: View,
                             private val lifecycleOwner: LifecycleOwner,
                             private val tabModel: TabModel,
                             private val tabView: TabViews,
                             private val thumbnailRequestManager: GlideRequestManager) :
            ImageTitleViewHolder(view, tabView.favicon, tabView.title), View.OnLayoutChangeListener {

        private var currentTab: Tab? = null

        private var titleObserver: Observer<String>? = null
        private var urlObserver: Observer<String?>? = null
        private var bitmapObserver: Observer<Bitmap?>? = null

        // Moves the title and thumbnail observers from the previous tab to the new one
        fun bind(newTab: Tab) {
            // Must run before the fields below are reassigned, because removeObservers reads them
            // to detach the previous tab's observers; on the first bind currentTab is null and
            // nothing is removed.
            currentTab?.removeObservers()
            currentTab = newTab
            newTab.apply {
                titleObserver = title.observe(lifecycleOwner) {
                    // A blank title, such as an empty or whitespace-only string, falls back to the
                    // tab's current URL.
                    setTitle(if (it.isBlank()) url.value else it)
                }
                bitmapObserver = thumbnail.observe(lifecycleOwner) { showTabThumbnail(newTab) }
                urlObserver = thumbnailUrl.observe(lifecycleOwner) { showTabThumbnail(newTab) }
            }
            bindThumbnail(newTab)
        }

        fun getCurrentTab() = currentTab

        /**
         * Any cleared or failed load shows the tab placeholder drawable; a loaded bitmap goes
         * through showBitmap, so subclasses that override it also control how thumbnails appear.
         */
        private val thumbnailTarget = object : com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap>(tabView.content) {
            override fun onResourceCleared(placeholder: Drawable?) {
                tabView.content.setImageResource(R.drawable.tab_placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                tabView.content.setImageResource(R.drawable.tab_placeholder)
            }

            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                showBitmap(resource)
            }
        }

        protected open fun showBitmap(bitmap: Bitmap) {
            tabView.content.setImageBitmap(bitmap)
        }

        fun setTabVisible(visible: Boolean) {
            // Hidden uses GONE rather than INVISIBLE, so the gradient takes no layout space.
            tabView.gradient.visibility = if (visible) View.VISIBLE else View.GONE
        }

        protected open fun showTabThumbnail(tab: Tab) {
            tab.apply {
                loadThumbnail(thumbnail.value, thumbnailUrl.value, getFavicon())
            }
        }

        protected open fun setTitle(title: String) {
            tabView.title.text = title
        }

        fun setThumbnail(bitmap: Bitmap) = showBitmap(bitmap)

        override fun clearContent() {
            // Nulling currentTab makes LocalTabVH's row click do nothing until the holder is bound
            // again.
            currentTab?.removeObservers()
            currentTab = null

            tabView.content.removeOnLayoutChangeListener(this)
            tabView.content.setImageBitmap(null)
            getRequestManager().clear(getFavicon())
            thumbnailRequestManager.clear(thumbnailTarget)
        }

        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int,
                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            scaleToFill(tabView.content)
        }

        private fun loadThumbnail(bitmap: Bitmap?, url: String?, w: ImageView) {
            // Order sets priority: an in-memory bitmap wins, then help pages get the app logo,
            // otherwise the URL string is handed to Glide.
            when {
                bitmap != null -> {
                    getRequestManager().load(bitmap)
                            .apply(sharedState).into(w)
                }
                PageViewsController.isHelpUrl(url) -> {
                    getRequestManager().load(R.drawable.logo)
                            .apply(sharedState).into(w)
                }
                else -> {
                    getRequestManager().load(url)
                            .apply(sharedState).into(w)
                }
            }
        }

        private fun bindThumbnail(tab: Tab) {
            if (PageViewsController.isHelpUrl(tab.url.value)) {
                // Help pages get a fixed placeholder that scaleToFill rescales on every layout
                // change of the content view.
                tabView.content.setImageResource(tabModel.getPlaceholderResource())
                tabView.content.addOnLayoutChangeListener(this)
            } else {
                tabView.content.removeOnLayoutChangeListener(this)
                tabModel.getThumbFileIfExists(tab.id).apply {
                    thumbnailRequestManager.asBitmap()
                            .load(this)
                            .signature(com.bumptech.glide.signature.ObjectKey(tab.themeColor))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .into(thumbnailTarget)
                }
            }
        }

        private fun scaleToFill(iv: ImageView) {
            iv.scaleType = ImageView.ScaleType.MATRIX

            val drawable = iv.drawable ?: return

            val scaleX = iv.availableWidth().toFloat() / drawable.intrinsicWidth
            val scaleY = iv.availableHeight().toFloat() / drawable.intrinsicHeight
            // The larger scale makes the image cover the whole area. For example, 200×100
            // available with a 100×100 drawable gives scaleX 2 and scaleY 1, so it is scaled to
            // 200×200 and runs past the bottom edge. With no translation the image is anchored
            // top-left.
            val scale = max(scaleX, scaleY)

            val matrix = Matrix()
            matrix.reset()
            matrix.postScale(scale, scale)
            iv.setImageMatrix(matrix)
        }

        private fun ImageView.availableWidth() = width - paddingLeft - paddingRight
        private fun ImageView.availableHeight() = height - paddingTop - paddingBottom

        private fun Tab.removeObservers() {
            // The non-null assertions rely on bind having set all three observers before any tab
            // became current.
            title.removeObserver(titleObserver!!)
            thumbnailUrl.removeObserver(urlObserver!!)
            thumbnail.removeObserver(bitmapObserver!!)
        }
    }

    class LocalTabVH(
        view: View,
        lifecycleOwner : LifecycleOwner,
        private val tabsUIDelegate: TabsUI.Delegate,
        private val localTabVHDelegate: LocalTabDelegate,
        tabModel: TabModel,
        tabView: TabViews,
        thumbnailRequestManager: GlideRequestManager)
        : TabViewHolder(view, lifecycleOwner, tabModel, tabView, thumbnailRequestManager) {

        interface LocalTabDelegate {
            fun onLocalTabSelected(localTabViewHolder: LocalTabVH)
        }

        init {
            // A tap on the row selects the bound tab by id; after clearContent there is no current
            // tab and the tap is ignored.
            view.f {
                getCurrentTab()?.run { tabsUIDelegate.onTabSelected(id) }
            }
            tabView.closeButton.f {
                // The close button passes this holder, not a tab id, to the local-tab delegate.
                localTabVHDelegate.onLocalTabSelected(this@LocalTabVH)
            }
        }
    }
}
