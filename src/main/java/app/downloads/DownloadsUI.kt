/*
 * Builds the downloads screen: a top bar above a frame that stacks an animated empty-state view
 * under a paged list of download rows, grouped by sticky date headers. DownloadsAdapter observes
 * the model's paged downloads, submits each update, and launches loading jobs as the refresh state
 * changes. Binding hands each entry to DownloadView.set, which either asks the model to remove it
 * or redraws the row. Row buttons pass the row's current entry to the model's restart, pause,
 * resume, cancel and remove methods. createMainContent must run first, because updateZeroScreen,
 * the header lookups and the adapter's observer read lateinit fields it assigns.
 */
package app.downloads

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.text.format.Formatter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.DataUriParser
import app.browser.DateFormatter
import app.browser.DownloadsHelper
import app.browser.IOUtil
import app.browser.TintedLottieView
import app.browser.ViewVisibility
import app.download.DownloadEntry
import app.history.DownloadsModel
import app.tabs.ui.FocusClearTouchListener
import app.tabs.ui.StickyHeaderDecoration
import app.tabs.ui.tintBackground
import app.time.isSameDay
import app.ui.DownloadPrompt
import com.airbnb.lottie.LottieDrawable
import com.opera.cryptobrowser.DownloadsActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ui.ActivityContentView
import com.opera.cryptobrowser.ui.ClearRemoveFocusLayoutManager
import com.opera.cryptobrowser.ui.NotMainTopBarUI
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Date
import kotlinx.coroutines.launch
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.onLongClick
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The activity is passed in through Factory.create at construction time, while the downloads model
 * is injected.
 */
class DownloadsUI @AssistedInject constructor(
	@Assisted activity: DownloadsActivity,
	private val downloadsModel: DownloadsModel) : ActivityContentView<DownloadsActivity>(activity) {

	@AssistedFactory
	interface Factory {
		fun create(activity: DownloadsActivity) : DownloadsUI
	}

	/**
	 * The prompt view model is obtained through the activity's provider, so it is scoped to the
	 * activity; rows call its checkDownload when tapped.
	 */
	private val viewModel = ViewModelProvider(activity).get(DownloadPrompt::class.java)
	internal lateinit var recycler: RecyclerView
	private lateinit var downloadsLayoutManager: LinearLayoutManager
	private lateinit var zeroScreen: TintedLottieView
	/**
	 * Coroutine scope borrowed from the activity, in which the adapter launches its loading jobs.
	 */
	private val uiScope = activity.uiScope

	/**
	 * Acts only when the requested state differs from the current one, so repeated calls with the
	 * same value do not restart the fade or the animation. Showing the view fades it in from alpha
	 * 0 and plays its looping animation; hiding it pauses the animation.
	 */
	internal fun updateZeroScreen(visible: Boolean) {
		val isZeroScreenVisible = zeroScreen.visibility == View.VISIBLE
		if (isZeroScreenVisible != visible) {
			zeroScreen.visibility = if (visible) View.VISIBLE else View.GONE
			if (visible) {
				zeroScreen.alpha = 0f
				zeroScreen.animate().alpha(1f)
				zeroScreen.playAnimation()
			} else {
				zeroScreen.pauseAnimation()
			}
		}
	}

	override fun createMainContent(container: FrameLayout): LinearLayout {
		val topBarHeight = container.dimen(R.dimen.top_bar_height)

		return container.verticalLayout {
			uiComponent(NotMainTopBarUI(activity, null, R.string.downloadsActivityTitle), this).lparams(width = matchParent, height = topBarHeight)

			frameLayout {
				// The empty-state view is a square sized from screen width; for example, a 1080 px
				// wide screen gives 1080 / 1.8 = 600 px.
				val iconSize = (ViewVisibility.screenWidth(activity) / 1.8F).toInt()

				// It starts GONE, which is the baseline updateZeroScreen compares against, and it
				// loops forever once played.
				zeroScreen = ankoView({ TintedLottieView(it) }, 0) {
					setAnimation(R.raw.zero_spider)
					tintLottie(themeColours.textColor())
					visibility = View.GONE
					repeatCount = LottieDrawable.INFINITE
				}.lparams(iconSize, iconSize) {
					gravity = Gravity.CENTER
				}

				// clipToPadding is false so rows can scroll through the 16dp side padding instead
				// of being cut off at it.
				recycler = cbRecyclerView {
					id = R.id.downloadsRecycler
					clipChildren = false
					clipToPadding = false
					horizontalPadding = dip(16)
					setupDefaults()
					// The layout manager is kept in a field because the adapter's observer reads
					// the first completely visible position from it, and the header decoration
					// below is given the same instance.
					this@DownloadsUI.downloadsLayoutManager = ClearRemoveFocusLayoutManager(activity, this)
					layoutManager = this@DownloadsUI.downloadsLayoutManager
					addItemDecoration(StickyHeaderDecoration(activity, this, this@DownloadsUI.downloadsLayoutManager, themeColours.textColor(), dip(16), DateHeaderFunction(this@DownloadsUI, this)))
					itemAnimator = StickyHeaderDecoration.HeaderItemAnimator()
					addOnItemTouchListener(FocusClearTouchListener(this))
				}.lparams(width = matchParent, height = matchParent)

			}.lparams(matchParent, 0, 1f)
		}
	}

	/**
	 * Returns the relative date label only for the first row of a day's group and null for every
	 * other row. It also returns null when the row's date cannot be read, for example when the
	 * item is not loaded.
	 */
	internal fun formatHeader(recycler: RecyclerView, position: Int): String? {
		val downloadDate = this.dateAt(recycler, position)
		if (downloadDate != null && this.startsNewSection(recycler, position)) {
			return DateFormatter.INSTANCE.formatRelativeDate(this.activity, downloadDate)
		}
		return null
	}

	/**
	 * Position 0 always starts a section. Any other row starts one only when both it and the row
	 * above have dates that fall on different days. Example: a row at 09:00 below one at 18:00 the
	 * same day gives false; below a row from the previous day it gives true. A missing date on
	 * either side gives false.
	 */
	private fun startsNewSection(recycler: RecyclerView, position: Int): Boolean {
		val date = this.dateAt(recycler, position)
		val otherDate = if(position == 0) null else this.dateAt(recycler, position - 1)
		return position == 0 || (date != null && otherDate != null && !isSameDay(date, otherDate))
	}

	/**
	 * Uses peek, which reads an already loaded item without triggering a page load the way getItem
	 * can. The result is null when the recycler holds no DownloadsAdapter or the item at that
	 * position is not loaded.
	 */
	private fun dateAt(recycler: RecyclerView, position: Int): Date? = (recycler.adapter as? DownloadsAdapter)?.peek(position)?.date

	/**
	 * Each call builds a new adapter, and that adapter registers its own observer on the model's
	 * paged data in its init block.
	 */
	fun showAdapter() {
		recycler.adapter = DownloadsAdapter()
	}

	fun clearAdapter() {
		recycler.adapter = null
	}

	inner class DownloadsAdapter : PagingDataAdapter<DownloadEntry, DownloadViewHolder>(DownloadDiffCallback()) {
		/**
		 * Set just before every submit to whether position 0 was completely visible at that
		 * moment; the adapter is handed to DisableLoadingJob.
		 */
		internal var atTop = true

		init {
			downloadsModel.pagedDownloads.observe(activity) { data ->
				this@DownloadsAdapter.atTop = this@DownloadsUI.downloadsLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
				this@DownloadsAdapter.submitData(activity.lifecycle, data)
			}
			// A refresh that is loading, or that has finished with no items, launches
			// EnableLoadingJob. A refresh that has finished with items launches DisableLoadingJob.
			// A refresh in the error state launches neither.
			this.addLoadStateListener { loadStates ->
				if (loadStates.refresh is LoadState.Loading || (loadStates.refresh is LoadState.NotLoading && this.itemCount == 0)) {
					uiScope.launch(block = EnableLoadingJob(this@DownloadsUI))
				}

				if (loadStates.refresh is LoadState.NotLoading && this.itemCount != 0) {
					uiScope.launch(block = DisableLoadingJob(this@DownloadsUI, this@DownloadsAdapter))
				}

			}
		}

		override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
			// getItem returns null for a position whose item is not loaded yet; such a row is
			// cleared rather than left showing stale content.
			this.getItem(position)?.let(holder::bindItem) ?: holder.clearItem()
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DownloadViewHolder(DownloadView(parent.context))

		/**
		 * Clearing a recycled row also nulls its stored entry, so the next set always renders
		 * instead of matching the old entry.
		 */
		override fun onViewRecycled(holder: DownloadViewHolder) = holder.clearItem()
	}

	class DownloadDiffCallback : DiffUtil.ItemCallback<DownloadEntry>() {
		/**
		 * Rows are identified by download id, so a progress change updates the same row in place;
		 * equality of the whole entry decides whether it must be rebound.
		 */
		override fun areItemsTheSame(oldItem: DownloadEntry, newItem: DownloadEntry) = oldItem.downloadId == newItem.downloadId
		override fun areContentsTheSame(oldItem: DownloadEntry, newItem: DownloadEntry) = oldItem == newItem
	}

	inner class DownloadViewHolder(private val view: DownloadView) : RecyclerView.ViewHolder(view) {

		fun clearItem() {
			this.view.reset()
		}

		fun bindItem(downloadEntry: DownloadEntry) {
			this.view.set(downloadEntry)
		}
	}

	/**
	 * One list row. The entry field holds the last entry rendered. Focus is used as a per-row mode
	 * that reveals the remove button: a long press gives focus, losing focus hides the button
	 * again and makes the row unfocusable.
	 */
	inner class DownloadView(context: Context) : _LinearLayout(context) {
		private lateinit var icon: ImageView
		private lateinit var nameView: TextView
		private lateinit var sizeView: TextView
		private lateinit var statusView: TextView
		private lateinit var progressView: ProgressSnackView
		private lateinit var restartDownloadButton: ImageView
		private lateinit var pauseDownloadButton: ImageView
		private lateinit var resumeDownloadButton: ImageView
		private lateinit var cancelDownloadButton: ImageView
		private lateinit var removeButton: ImageView
		private var entry: DownloadEntry? = null

		init {
			this.gravity = Gravity.CENTER_VERTICAL
			backgroundResource = selectableBackgroundRes()
			tintBackground(this, themeColours.rippleColor())
			// A long press on a finished download focuses the row, which reveals the remove button
			onLongClick(returnValue = true) {
				if (entry?.isSuccess == true) {
					this@DownloadView.isFocusable = true
					this@DownloadView.isFocusableInTouchMode = true
					this@DownloadView.requestFocus()
				}
			}

			onClick {
				// While the row is in remove mode, a tap only leaves that mode instead of opening
				// the download.
				if (this@DownloadView.isFocused) {
					this@DownloadView.clearFocus()
				} else {
					viewModel.checkDownload(activity, entry)
				}
			}
			onFocusChange { _, hasFocus ->
				if (hasFocus) {
					removeButton.visibility = View.VISIBLE
					// The remove button slides in from 40dp to the right each time the row gains
					// focus.
					removeButton.translationX = dip(40).toFloat()
					removeButton.animate().translationX(0f)
				} else {
					removeButton.visibility = View.GONE
					// Focusability is dropped again so that ordinary taps cannot focus the row.
					this@DownloadView.isFocusable = false
					this@DownloadView.isFocusableInTouchMode = false
				}
			}

			frameLayout {
				imageView { setColorFilter(themeColours.accentColor()); R.drawable.download_icon_bg_large.let(this::setImageResource) }.lparams(wrapContent, wrapContent, Gravity.CENTER)
				this@DownloadView.icon = imageView { setColorFilter(themeColours.iconColor()) }.lparams(wrapContent, wrapContent, Gravity.CENTER)
			}.lparams(wrapContent, wrapContent)
			verticalLayout {
				this@DownloadView.nameView = textView { textColor = themeColours.textColor(); textSize = 14f; ellipsize = TextUtils.TruncateAt.END; singleLine = true }
				this@DownloadView.sizeView = textView { textSize = 11f; textColor = themeColours.secondaryTextColor(); singleLine = true }
				this@DownloadView.statusView = textView { visibility = View.GONE; textColor = themeColours.textColor(); textSize = 11f; singleLine = true }
				this@DownloadView.progressView = progressSnackView(activity, R.color.downloadProgress) {}.lparams(matchParent, dip(3)) { gravity = Gravity.CENTER_VERTICAL; horizontalMargin = dip(4) }

			}.lparams(0, wrapContent, 1f) { horizontalMargin = dip(3) }
			linearLayout {
				gravity = Gravity.CENTER
				minimumWidth = dip(48)
				this@DownloadView.restartDownloadButton = imageView {
					backgroundResource = selectableBorderlessBackgroundRes()
					tintBackground(this, themeColours.rippleColor())
					onClick {
						entry?.let(this@DownloadsUI.downloadsModel::restartDownload)
					}
					R.drawable.download_restart.let(this::setImageResource)
				}
				this@DownloadView.pauseDownloadButton = imageView {
					backgroundResource = selectableBorderlessBackgroundRes()
					tintBackground(this, themeColours.rippleColor())
					onClick {
						entry?.let(this@DownloadsUI.downloadsModel::pauseDownload)
					}
					R.drawable.download_pause.let(this::setImageResource)
				}
				this@DownloadView.resumeDownloadButton = imageView {
					backgroundResource = selectableBorderlessBackgroundRes()
					tintBackground(this, themeColours.rippleColor())
					onClick {
						entry?.let(downloadsModel::resumeDownload)
					}
					R.drawable.download_resume.let(this::setImageResource)
				}
				this@DownloadView.cancelDownloadButton = imageView {
					backgroundResource = selectableBorderlessBackgroundRes()
					tintBackground(this, themeColours.rippleColor())
					onClick {
						entry?.let(this@DownloadsUI.downloadsModel::cancelDownload)
					}
					R.drawable.download_cancel.let(this::setImageResource)
				}
				frameLayout {
					this@DownloadView.removeButton = imageView {
						dip(16).let { this.setPadding(it, it, it, it) }
						backgroundResource = selectableBorderlessBackgroundRes()
						tintBackground(this, themeColours.rippleColor())
						applyImageEnabledColour()
						visibility = View.GONE
						onClick {
							entry?.let(downloadsModel::removeDownload)
						}
						R.drawable.top_bar_close.let(this::setImageResource)

					}
				}.lparams(wrapContent, wrapContent)

			}.lparams(wrapContent, dip(48))

			layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
		}

		/**
		 * Button rules: cancel shows for any entry that has not succeeded; pause and resume are
		 * hidden once the download is nearly complete; restart needs an inactive entry with a
		 * non-empty source URL. The status branches are checked in order, so an inactive entry
		 * shows the failed text even if other flags are also set.
		 */
		private fun render(newEntry: DownloadEntry) {
			this.icon.imageResource = DownloadPrompt.getDownloadIcon(newEntry.filename, newEntry.mimeType)
			this.nameView.text = DataUriParser.filenameFromUri(newEntry.saveUrl) ?: newEntry.filename
			this.cancelDownloadButton.visibility = if (!newEntry.isSuccess) View.VISIBLE else View.GONE
			this.pauseDownloadButton.visibility = if (newEntry.isRunning && !newEntry.isNearlyComplete) View.VISIBLE else View.GONE
			this.resumeDownloadButton.visibility = if (newEntry.isPausedByUser && !newEntry.isNearlyComplete) View.VISIBLE else View.GONE
			this.restartDownloadButton.visibility = if (newEntry.isInactive && newEntry.sourceUrl.length > 0) View.VISIBLE else View.GONE
			if (newEntry.isInactive) {
				this.sizeView.visibility = View.GONE
				this.statusView.visibility = View.VISIBLE
				this.statusView.textColor = themeColours.errorColor()
				this.statusView.text = activity.getString(R.string.downloadStatusFailed)
			} else if (newEntry.isNearlyComplete) {
				this.sizeView.visibility = View.VISIBLE
				this.statusView.visibility = View.VISIBLE
				this.statusView.textColor = themeColours.accentColor()
				this.statusView.text = activity.getString(R.string.downloadStatusFinishing)
			} else if (newEntry.isPausedByUser) {
				this.sizeView.visibility = View.VISIBLE
				this.statusView.visibility = View.VISIBLE
				this.statusView.textColor = themeColours.accentColor()
				this.statusView.text = activity.getString(R.string.downloadStatusPaused)
			} else if (newEntry.isQueued) {
				this.sizeView.visibility = View.VISIBLE
				this.statusView.visibility = View.VISIBLE
				this.statusView.textColor = themeColours.accentColor()
				// A queued entry that already has bytes reads as resuming; one with none reads as
				// starting.
				this.statusView.text = if (newEntry.currentBytes > 0) {
					activity.getString(R.string.downloadStatusResuming)
				} else {
					activity.getString(R.string.downloadStatusStarting)
				}
			} else {
				this.sizeView.visibility = View.VISIBLE
				this.statusView.visibility = View.GONE
			}

			val totalBytesString = Formatter.formatFileSize(activity, newEntry.totalBytes)
			// A total of -1 shows only the bytes so far. A successful entry shows its total alone.
			// Otherwise both are shown, for example "1.2 MB / 5.0 MB".
			this.sizeView.text = if (newEntry.totalBytes == -1L) {
				Formatter.formatFileSize(activity, newEntry.currentBytes)
			} else if (newEntry.isSuccess) {
				totalBytesString
			} else {
				Formatter.formatFileSize(activity, newEntry.currentBytes) + " / " + totalBytesString
			}
			this.progressView.run {
				if (newEntry.isRunning && !newEntry.isNearlyComplete) {
					this.visibility = View.VISIBLE
					this.animate().cancel()
					alpha = 1f
					// An unknown total passes -1 to the progress bar, and a zero total passes 1 so
					// the division below never divides by zero. For example, 250 of 1000 bytes
					// gives 0.25.
					if (newEntry.totalBytes == -1L) {
						this.setProgress(-1.0f)
					} else if (newEntry.totalBytes != 0L) {
						this.setProgress(newEntry.currentBytes / newEntry.totalBytes.toFloat())
					} else {
						this.setProgress(1f)
					}
				} else {
					this.setProgress(1f)
					// The bar fades out only when it is visible, the new entry has succeeded and
					// the previously stored entry had not; in every other case it is hidden at
					// once.
					if (this.visibility == View.VISIBLE && newEntry.isSuccess) {
						val oldEntry = entry
						if (oldEntry != null && !oldEntry.isSuccess) {
							this.animate().alpha(0f).withEndAction { this.visibility = View.GONE }
						} else {
							this.visibility = View.GONE
						}
					} else {
						this.visibility = View.GONE
					}
				}
			}
			// Stored last, because the fade check above has to read the previously stored entry.
			this.entry = newEntry
		}

		/**
		 * Focusability is removed before the base call so the row cannot take focus again.
		 */
		override fun clearFocus() {
			this.isFocusable = false
			this.isFocusableInTouchMode = false
			super.clearFocus()
		}

		/**
		 * Returns the row to a blank state with every button and the progress bar hidden and any
		 * running progress animation stopped. The closing clearFocus also leaves remove mode if
		 * the row was in it.
		 */
		fun reset() {
			this.entry = null
			this.nameView.text = ""
			this.statusView.text = ""
			this.sizeView.text = ""
			this.icon.imageResource = 0
			this.pauseDownloadButton.visibility = View.GONE
			this.resumeDownloadButton.visibility = View.GONE
			this.restartDownloadButton.visibility = View.GONE
			this.cancelDownloadButton.visibility = View.GONE
			this.removeButton.visibility = View.GONE
			this.progressView.setProgress(0f)
			this.progressView.animate().cancel()
			this.progressView.visibility = View.GONE
			this.statusView.visibility = View.GONE
			this.clearFocus()
		}

		/**
		 * Works out the name a new file with the entry's filename would receive in its save
		 * location. The check for the default downloads tree ignores case; that tree is resolved
		 * to the public Downloads directory, while other locations are opened as document trees,
		 * and no unique name is looked up when DocumentFile returns null.
		 */
		fun set(newEntry: DownloadEntry) {
			val finalName = if (newEntry.saveDirUrl.startsWith(DownloadsHelper.INSTANCE.downloadsTreeUri().toString(), true)) {
				val downloadsDir = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS
				)
				IOUtil.createUniqueFile(downloadsDir, newEntry.filename) { true }.name
			} else {
				val docFile = DocumentFile.fromTreeUri(this.context, Uri.parse(newEntry.saveDirUrl))
				if (docFile != null) DownloadsHelper.INSTANCE.uniqueName(docFile, newEntry.filename) else ""
			}
			// A free name equal to the entry's own filename means the downloaded file is gone
			if (finalName == newEntry.filename) {
				downloadsModel.removeDownload(newEntry)
			} else if (newEntry != this.entry) {
				this.reset()
				this.render(newEntry)
			}

		}
	}
}
