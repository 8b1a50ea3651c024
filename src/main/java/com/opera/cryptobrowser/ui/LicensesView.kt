/*
 * Builds a scrolling screen of open-source license notices from three bundled JSON asset files.
 * The adapter parses all three files once, when it is constructed, and joins their entries into
 * one list of Dependency objects in file order. getView turns each entry into a card with the
 * project name, version, authors, one tappable heading per license and optional modification
 * notes. Tapping a heading fetches the full license text, either embedded in the JSON or read from
 * a bundled text asset picked by matching the license name, and animates its frame open or closed.
 * Expanded state is kept on each LicenseInfo, so a rebuilt card reopens the same licenses.
 */
package com.opera.cryptobrowser.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import extensions.tintItself
import extensions.tintLayers
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Supplies the license list as the screen's main content; a fresh adapter, and with it a fresh
 * parse of the asset files, is made on each createMainContent call.
 */
class LicensesView(activity: BaseActivity2) : ActivityContentView<BaseActivity2>(activity) {


    /**
     * Serves the parsed dependencies to the list and builds a new card view for each row.
     */
    inner class LicenseListAdapter : BaseAdapter() {
        /**
         * Caches license text by asset file name, so each text asset is read at most once per
         * adapter; getLicenseText fills it lazily.
         */
        private var licenseTexts: MutableMap<String, String> = LinkedHashMap()

        /**
         * Reads one JSON array asset and turns each object into a Dependency; an entry missing a
         * required key or holding a wrong type throws inside the try and is dropped, and the
         * remaining entries are still parsed.
         */
        private fun parseLibraries(file: String): List<Dependency> {
            val rawLicenseJson = activity.assets.open(file).bufferedReader().use { it.readText() }
            val jsonArrayLicenses = JSONArray(rawLicenseJson)
            val result = mutableListOf<Dependency>()
            for (i in 0 until jsonArrayLicenses.length()) {
                try {
                    val jsonObjectEntry = jsonArrayLicenses.getJSONObject(i)
                    val project = jsonObjectEntry.getString("project")
                    // Occurrences of the text null are removed, so a JSON null read as the string
                    // "null" ends up empty, which getView's blank checks treat as having no link.
                    val url = jsonObjectEntry.getString("url").replace("null", "")
                    val version = jsonObjectEntry.getString("version").replace("null", "")
                    val devs = jsonObjectEntry.getJSONArray("developers")
                    val developers = ArrayList<String>()
                    for (index in 0 until devs.length()) {
                        developers.add(devs.getString(index))
                    }
                    val dataArrLicenses = jsonObjectEntry.getJSONArray("licenses")
                    val licenses = ArrayList<LicenseInfo>()
                    for (index in 0 until dataArrLicenses.length()) {
                        val licenseObj = dataArrLicenses.getJSONObject(index)
                        // The three license fields are optional; an absent key gives null, and a
                        // null text later sends getLicenseText to the name lookup.
                        val name = if (licenseObj.has("license")) licenseObj.getString("license") else null
                        val licenseUrl = if (licenseObj.has("license_url")) licenseObj.getString("license_url") else null
                        val licenseText = if (licenseObj.has("license_text")) licenseObj.getString("license_text") else null

                        licenses.add(LicenseInfo(
                                name,
                                licenseUrl,
                                licenseText
                        ))
                    }

                    // Both keys are optional and default to an empty URL and false, so every
                    // Dependency gets all seven keys.
                    val modifiedUrl = if (jsonObjectEntry.has("modifiedSourceUrl")) jsonObjectEntry.getString("modifiedSourceUrl").replace("null", "") else ""

                    val modified = if (jsonObjectEntry.has("modified")) jsonObjectEntry.getBoolean("modified") else false


                    // Keys must match the Dependency property names exactly, because the delegated
                    // properties look values up by name and fail on a missing key.
                    result.add(Dependency(
                            mapOf<String, Any>(
                                    "project" to project,
                                    "version" to version,
                                    "developers" to developers,
                                    "licenses" to licenses,
                                    "url" to url,
                                    "modifiedSourceUrl" to modifiedUrl,
                                    "modified" to modified
                            )
                    ))
                } catch (e: JSONException) {
                    // Malformed entries are skipped
                }
            }
            return result
        }

        /**
         * Order here sets display order: entries of the first file are listed first.
         */
        private val licenseFiles = listOf("open_source_licenses.json", "licenses/additional_dependencies.json", "licenses/wallet_dependencies.json")

        /**
         * Evaluated once, during adapter construction, so all three assets are read and parsed
         * before the list shows anything.
         */
        val libraries: List<Dependency> = licenseFiles.fold(emptyList()) { acc, file -> acc + parseLibraries(file) }

        /**
         * Embedded text wins; otherwise the name picks a bundled file under licenses/, and an
         * unnamed or unmatched license yields an empty string.
         */
        private fun getLicenseText(license: LicenseInfo): String {
            return license.text ?: run {
                val name = license.name ?: return ""
                // Branches are checked top to bottom and the first match wins, matching
                // case-insensitively; for example "Apache License 2.0" contains "apache" and maps
                // to apache-2.0.txt.
                val text = when {
                    name.contains("apache", true) -> "apache-2.0.txt"
                    name.contains("bsd", true) && name.contains("simplified", true) -> "bsd-simplified.txt"
                    name.contains("crashlytics", true) -> "crashlytics.txt"
                    name.contains("Android Software Development Kit", true) -> "android-dev.txt"
                    name.contains("fabric", true) -> "fabric.txt"
                    name.contains("answers", true) -> "answers.txt"
                    name.contains("Mozilla Public License", true) -> "mpl-2.0.txt"
                    name.contains("General Public License Version 3", true) -> "gpl3.txt"
                    name.contains("Creative Commons Legal Code Attribution 3.0 Unported", true) -> "cc-by-sa-3.0.txt"
                    name.contains("Creative Commons Legal Code Attribution-NonCommercial-ShareAlike 3.0 Unported", true) -> "cc-nc-sa-3.0.txt"
                    name.contains("Creative Commons Attribution-ShareAlike 4.0 International (CC BY-SA 4.0)", true) -> "cc-by-sa-4.0.txt"
                    name.contains("Creative Commons Attribution-NonCommercial-ShareAlike 4.0 International (CC BY-NC-SA 4.0)", true) -> "cc-nc-sa-4.0.txt"
                    name.contains("MIT License", true) -> "mit.txt"
                    name.contains("Bouncy Castle", true) -> "bouncy-castle.txt"
                    name.contains("3-Clause BSD License", true) -> "bsd-3.txt"
                    else -> ""
                }

                // The file is read on first request and served from the map after that.
                if (text.isNotBlank()) {
                    if (!this.licenseTexts.containsKey(text)) {
                        this.licenseTexts[text] = activity.assets.open(
                                "licenses/${text}"
                        ).bufferedReader().use { it.readText() }
                    }
                    this.licenseTexts[text] ?: ""
                } else {
                    ""
                }
            }
        }

        /**
         * Update listener for collapsing: sets the frame height to the current animated value and
         * forces a relayout on every frame.
         */
        private fun hideLicenseText(licenseTextLayout: LinearLayout?, licenseTextView: TextView?, animator: ValueAnimator) {
            val layoutParams = licenseTextLayout?.layoutParams
            layoutParams?.height = animator.animatedValue as Int
            licenseTextLayout?.requestLayout()
            // On the last frame the text is cleared, so a collapsed frame holds no long text.
            if (animator.animatedFraction == 1f) {
                licenseTextView?.text = ""
            }
        }

        /**
         * Update listener for expanding; same height update as hideLicenseText but the text is
         * left in place.
         */
        private fun setAnimatedHeight(licenseTextLayout: LinearLayout?, animator: ValueAnimator) {
            val layoutParams = licenseTextLayout?.layoutParams
            layoutParams?.height = animator.animatedValue as Int
            licenseTextLayout?.requestLayout()
        }

        /**
         * The recycled view argument is ignored: every call builds a new card, so open or closed
         * state must come from LicenseInfo.expanded, not from the view.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            return parent!!.context.let { context ->
                context.verticalLayout {
                    backgroundResource = R.drawable.rect_solid_8dp
                    tintItself(themeColours.cardBackground())
                    horizontalPadding = dip(12)
                    verticalPadding = dip(6)
                    relativeLayout {

                        val name = item.project
                        textView(name) {
                            textColor = themeColours.textPrimary()
                            textSize = 14f
                            // Only projects with a non-blank URL get a click listener; for the
                            // rest the name is plain text.
                            val itemUrl = item.url
                            if (itemUrl.isNotBlank()) {
                                setOnClickListener { itemView ->
                                    openProjectLink(context, this, item, itemView)
                                }
                            }
                        }

                        textView(item.version) {
                            textColor = themeColours.textSecondary()
                            textSize = 12f
                        }.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                                .apply {
                                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                }

                    }

                    val developers = item.developers

                    // The authors line is skipped when the list is empty or its last entry is the
                    // string "null".
                    if (developers.isNotEmpty() && developers.last() != "null") {
                        var authorsText = "by "

                        for (dev in developers) {
                            authorsText += "$dev, "
                        }
                        // For ["A", "B"] the loop builds "by A, B, " and dropping the last two
                        // characters gives "by A, B".
                        val authors = authorsText.dropLast(2)

                        textView(authors) {
                            textColor = themeColours.textTertiary()
                            textSize = 10f
                        }
                    }

                    val licenses = item.licenses
                    if (licenses.isNotEmpty()) {
                        for (license in licenses) {
                            // Both are captured by the click listener below before they are
                            // assigned; they are set further down while the card is built, so they
                            // already hold the views by the time a tap can happen.
                            var licenseTextLayout: LinearLayout? = null
                            var licenseTextView: TextView? = null
                            val licenseName = license.name
                            textView(licenseName) {
                                textSize = 12f
                                textColor = themeColours.textSecondary()
                                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                verticalPadding = dip(5)
                                setOnClickListener {
                                    // The expanded flag decides the direction, and flipping it
                                    // right after start lets a second tap reverse an animation
                                    // still in progress.
                                    if (!license.expanded) {
                                        licenseTextView?.text = this@LicenseListAdapter.getLicenseText(license)

                                        // Text is loaded before measuring, so the measured height
                                        // fits the full license wrapped to at most the heading's
                                        // width.
                                        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.AT_MOST)
                                        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                        licenseTextLayout?.measure(widthMeasureSpec, heightMeasureSpec)

                                        // Animates from 0 to the measured height over 300 ms; with
                                        // a measured height of 400 px the frame grows from 0 to
                                        // 400. The final height stays that pixel value, not
                                        // wrapContent.
                                        val animator = ValueAnimator.ofInt(0, licenseTextLayout?.measuredHeight ?: 0)
                                        animator.interpolator = DecelerateInterpolator()
                                        animator.duration = 300
                                        animator.addUpdateListener {
                                            setAnimatedHeight(licenseTextLayout, it)
                                        }
                                        animator.start()
                                        license.expanded = true
                                    } else {
                                        // A zero measure spec is UNSPECIFIED mode, so this
                                        // measures the frame's natural height as the start of the
                                        // collapse.
                                        licenseTextLayout?.measure(0, 0)

                                        val animator = ValueAnimator.ofInt(licenseTextLayout?.measuredHeight ?: 0, 0)
                                        animator.interpolator = DecelerateInterpolator()
                                        animator.duration = 300
                                        animator.addUpdateListener {
                                            hideLicenseText(licenseTextLayout, licenseTextView, it)
                                        }
                                        animator.start()
                                        license.expanded = false

                                    }
                                }
                            }
                            val licenseFrame = linearLayout {
                                backgroundResource = R.drawable.rect_solid_4dp_frame_1dp
                                tintLayers(themeColours.highlightBackground(), themeColours.highlightBackground())
                                val p = dip(10)
                                setPadding(p, p, p, p)
                                val textToShow: String
                                // Text is loaded only for licenses already expanded, so building a
                                // card reads no license asset unless needed.
                                if (license.expanded) {
                                    textToShow = getLicenseText(license)
                                } else {
                                    textToShow = ""
                                }
                                licenseTextView = textView(textToShow) {
                                    textColor = themeColours.textTertiary()
                                    textSize = 10f
                                    typeface = Typeface.MONOSPACE
                                }
                            }
                            // Collapsed licenses start with zero height
                            val frameHeight = if (license.expanded) wrapContent else 0
                            // An expanded frame is rebuilt at wrapContent rather than a measured
                            // height, since no animation runs here.
                            licenseFrame.layoutParams = LinearLayout.LayoutParams(matchParent, frameHeight)
                            // Hands the frame to the click listener's captured variable; before
                            // this line it is still null.
                            licenseTextLayout = licenseFrame
                        }
                    }

                    val modifiedUrl = item.modifiedSourceUrl
                    if (modifiedUrl.isNotBlank()) {
                        textView {
                            val licensesRequiredMessage = "Modified sources are available"
                            val openTheLinkHintMessage = "here"

                            textColor = themeColours.textTertiary()
                            textSize = 12f

                            verticalPadding = dip(5)

                            // "Modified sources are available" has 30 characters plus a space, so
                            // the span set below from index 31 to the end covers only the final
                            // word.
                            val spannableString = SpannableString("$licensesRequiredMessage $openTheLinkHintMessage")

                            // The link covers the trailing "here"
                            spannableString.setSpan(UrlClickSpan(this, this@LicensesView, context, modifiedUrl), 31, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            movementMethod = LinkMovementMethod.getInstance()
                            text = spannableString
                        }
                    }
                    // Shown only when the JSON entry has "modified" set to true; the default is
                    // false.
                    if (item.modified) {
                        textView("Modified by Example Corp") {
                            textColor = themeColours.textTertiary()
                            textSize = 12f
                            verticalPadding = dip(5)
                        }
                    }

                }
            }
        }

        /**
         * Opens the project URL through MainActivity's navigate intent; the view argument is not
         * used.
         */
        private fun openProjectLink(context: Context, textView: TextView, item: Dependency, view: View) {
            val intent = MainActivity.createNavigateIntent(textView.context, item.url)
            context.startActivity(intent)
        }

        override fun getItem(position: Int): Dependency {
            return libraries[position]
        }

        override fun getCount(): Int {
            return libraries.size
        }

        /**
         * Uses the Dependency's hash code as the row id; Dependency is not a data class, so this
         * is its default hashCode.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position).hashCode().toLong()
        }
    }

    /**
     * Hosts the adapter in a transparent list whose 20 dp transparent dividers and 16 dp padding
     * space the cards apart, with clipping turned off on the list and its padding.
     */
    override fun createMainContent(container: FrameLayout): View {
        return container.cbListView {
            backgroundColor = Color.TRANSPARENT
            clipChildren = false
            clipToPadding = false
            divider = ColorDrawable(Color.TRANSPARENT)
            dividerHeight = dip(20)
            val p = dip(16)
            setPadding(p, p, p, p)
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            adapter = LicenseListAdapter()
            setRippleColour(R.drawable.rect_solid_8dp, themeColours.highlightBackground())
        }
    }

    /**
     * The url field is stored but not read in getView; expanded is mutable and is shared by every
     * card built for this license.
     */
    data class LicenseInfo(val name: String?, val url: String?, val text: String?, var expanded: Boolean = false)

    /**
     * Each property is read from the map by its own name at access time, so a missing key or wrong
     * value type fails on first read, not on construction.
     */
    class Dependency(map: Map<String, Any>) {

        val project: String by map

        val url: String by map

        val modifiedSourceUrl: String by map

        val modified: Boolean by map

        val version: String by map

        val developers: List<String> by map

        val licenses: List<LicenseInfo> by map

    }
}
