/*
 * Decides whether a navigation intent from inside the browser should leave it for another app, and
 * launches that app when it should. handleUrl runs ordered gates (link preference and trust, user
 * gesture, a host suffix, private mode, handler resolution, loop detection) and only then copies
 * the intent and launches it, through the activity's externalIntent in private mode or through
 * startIntent otherwise. When nothing resolves, handleNoActivity may send the user to a market
 * listing for the intent's package. A needPermissionCheck flag is computed once at the top and
 * passed down to every launch point, where it turns a launch into NOT_HANDLED_CAN_FORCE. An
 * optional NavigationTracker gets a step code at each branch.
 */
package app.browser

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Browser
import app.history.Preferences
import app.pageview.PageViewClient.NavigationTracker
import com.opera.cryptobrowser.MainActivity
import java.net.URISyntaxException

/**
 * Holds the activity for package queries, private-mode state and the actual launches; it keeps no
 * other state between calls.
 */
class ExternalLinkRouter internal constructor(private val activity: MainActivity) {
		/**
		 * NOT_HANDLED_CAN_FORCE is returned only where needPermissionCheck stopped a launch, so
		 * the caller can tell it apart from a plain refusal.
		 */
		enum class HandleResult {
			NOT_HANDLED,
			NOT_HANDLED_CAN_FORCE,
			HANDLED_WITH_ASYNC_ACTION,
			HANDLED_WITH_EXTERNAL_APP;

			/**
			 * NOT_HANDLED_CAN_FORCE counts as not handled here, same as NOT_HANDLED.
			 */
			fun isHandled(): Boolean = this == HANDLED_WITH_ASYNC_ACTION || this == HANDLED_WITH_EXTERNAL_APP
		}

		/**
		 * Returns at the first gate that rejects the intent, so the order of checks matters: cheap
		 * checks come first, and the package manager is queried only once the earlier gates have
		 * passed.
		 */
		@Suppress("LongParameterList")
		fun handleUrl(
			targetIntent: Intent,
			previousUrl: String,
			/* Used to detect a loop back to the previous website */
			referrerUrl: String,
			userInitiated: Boolean,
			isTopFrame: Boolean,
			forceHandle: Boolean,
			trustedSource: Boolean,
			skipCheck: Boolean,
			tracker: NavigationTracker? = null,
		): HandleResult {
			// The first number in each tracker code names the method: 2 handleUrl, 3
			// isLoopToPrevious, 4 isOwnPackage, 5 startIntent, 6 handleNoActivity, 7
			// openMarketListing.
			tracker?.logStep("2 | 0 | $targetIntent")
			tracker?.logStep("2 | 1 | $previousUrl")
			tracker?.logStep("2 | 2 | $referrerUrl")
			tracker?.logStep("2 | 3 | $userInitiated | $isTopFrame | $forceHandle | $trustedSource | $skipCheck")

			// when set, launches are answered with NOT_HANDLED_CAN_FORCE instead of starting the app
			val needPermissionCheck: Boolean
			// Permission checking applies only when the link preference reads false and the caller
			// did not pass skipCheck; in every other case the flag is false.
			if (
				!Preferences.PreferenceItem.StringEnumPreferenceItem.linkPreference.instance.get() &&
				!skipCheck
			) {
				tracker?.logStep("2 | 4")
				// && binds tighter than ||, so this is true for any sub-frame, or for a top-frame
				// intent whose scheme is not market or native and whose source is untrusted.
				// Example: a top-frame tel: link gives false, while the same link in an iframe
				// gives true.
				if (!SchemeFilter.isMarketScheme(targetIntent.scheme) &&
					!trustedSource &&
					!isNativeScheme(targetIntent.scheme) ||
					!isTopFrame
				) {
					tracker?.logStep("2 | 5")
					needPermissionCheck = true
				} else {
					needPermissionCheck = false
				}
			} else {
				needPermissionCheck = false
			}

			// Drops background navigations that have no gesture, no force flag and no pending
			// permission check, unless they are top-frame market links or come from a trusted
			// source.
			if (!userInitiated &&
				!forceHandle &&
				!needPermissionCheck &&
				(!SchemeFilter.isMarketScheme(targetIntent.scheme) && !trustedSource || !isTopFrame)
			) {
				tracker?.logStep("2 | 6 | result=NOT_HANDLED")
				return HandleResult.NOT_HANDLED
			}

			if (isAliExpressLink(targetIntent)) {
				tracker?.logStep("2 | 7 | result=NOT_HANDLED")
				return HandleResult.NOT_HANDLED
			}

			// toUri(0) with only about:blank as data yields exactly this string, so blank pages
			// always stay in the browser.
			if (targetIntent.toUri(0) == "about:blank") {
				tracker?.logStep("2 | 8 | result=NOT_HANDLED")
				return HandleResult.NOT_HANDLED
			}

			// A null scheme is not in INTERNAL_SCHEMES, so intents without a scheme count as
			// external.
			val handleExternal = isInternalScheme(targetIntent.scheme).not()

			val isGoogleDynamicLink = isGoogleDynamicLink(trustedSource, targetIntent)
			// In private mode only external schemes and dynamic links go on; an https link without
			// a dynamic-link match stays in the browser.
			if (activity.isPrivateModeEnabled && (handleExternal || isGoogleDynamicLink).not()) {
				tracker?.logStep("2 | 9 | result=NOT_HANDLED")
				return HandleResult.NOT_HANDLED
			}

			val infos: List<ResolveInfo> = activity.packageManager
				.queryIntentActivities(
					targetIntent,
					PackageManager.GET_RESOLVED_FILTER,
				)

			// The original targetIntent goes to handleNoActivity, so its browser_fallback_url is
			// still visible there.
			if (infos.isEmpty()) {
				val result = handleNoActivity(targetIntent, referrerUrl, tracker, needPermissionCheck)
				tracker?.logStep("2 | 10 | result=${result.name}")
				return result
			}

			if (!handleExternal) {
				tracker?.logStep("2 | 11")
				// For internal schemes such as https, an app is used only if at least one exported
				// handler names a concrete host or path. Example: the only match is a filter with
				// host "*", so the count is 0 and the page loads in the browser.
				if (!isGoogleDynamicLink && countExportedHandlers(infos) == 0) {
					tracker?.logStep("2 | 12 | result=NOT_HANDLED")
					return HandleResult.NOT_HANDLED
				}
			}

			val targetUrl = targetIntent.toUri(0)
			// handleExternal is passed as the skip flag, so loop detection runs only for internal
			// schemes.
			if (isLoopToPrevious(
					targetUrl,
					previousUrl,
					referrerUrl,
					infos,
					handleExternal,
					tracker,
				)
			) {
				// infinite loop to the same activity
				tracker?.logStep("2 | 13 | result=NOT_HANDLED")
				return HandleResult.NOT_HANDLED
			}

			// copy the target intent without its fallback url
			val secureIntent = Intent(targetIntent)
			// Later steps see the copy; the fallback extra is dropped and the browser's package is
			// set as the application id.
			secureIntent.removeExtra("browser_fallback_url")
			secureIntent.putExtra(
				Browser.EXTRA_APPLICATION_ID,
				activity.packageName,
			)

			if (activity.isPrivateModeEnabled) {
				tracker?.logStep("2 | 14")
				// Own-package targets skip the async path and fall through to startIntent, which
				// refuses activities of this package.
				if (!isOwnPackage(secureIntent, tracker)) {
					val result =
						launchAsync(secureIntent, needPermissionCheck)
					tracker?.logStep("2 | 15 | result=${result.name}")
					return result
				}
			}

			return try {
				val result = startIntent(secureIntent, false, tracker, needPermissionCheck)
				tracker?.logStep("2 | 16 | result=${result.name}")
				result
			} catch (e: URISyntaxException) {
				val result = HandleResult.NOT_HANDLED
				tracker?.logStep("2 | 16 | result=${result.name}")
				result
			}
		}

		/**
		 * Mutates the passed intent: it adds categories, clears components and adds NEW_TASK, so
		 * callers should pass a copy they own.
		 */
		@Suppress("LongParameterList")
		fun startIntent(
			intent: Intent,
			onlyExportable: Boolean,
			tracker: NavigationTracker?,
			needPermissionCheck: Boolean,
		): HandleResult {
			tracker?.logStep("5 | 0 | $intent")
			tracker?.logStep("5 | 1 | $onlyExportable")
			val aInfo: ActivityInfo?
			val resolver = activity.packageManager.resolveActivity(intent, 0)

			if (resolver != null) {
				aInfo = resolver.activityInfo
				// The own-package and exported checks run against the single best match from
				// resolveActivity, not against every candidate.
				if (aInfo != null && aInfo.applicationInfo != null && aInfo.applicationInfo.packageName == activity.packageName) {
					// do not start our own activities
					tracker?.logStep("5 | 2 |result=NOT_HANDLED")
					return HandleResult.NOT_HANDLED
				}
				if (aInfo != null && !aInfo.exported) {
					tracker?.logStep("5 | 3 | result=NOT_HANDLED")
					return HandleResult.NOT_HANDLED
				}
			} else {
				// With no resolvable activity, the market fallback runs with an empty referrer
				// URL, so no EXTRA_REFERRER is attached.
				val result = handleNoActivity(intent, "", tracker, needPermissionCheck)
				tracker?.logStep("5 | 5 | result=${result.name}")
				return result
			}

			if (!onlyExportable) {
				// Adding BROWSABLE and clearing the component forces the system to choose among
				// browsable filters instead of honouring an explicit target; the selector gets the
				// same treatment.
				intent.addCategory(Intent.CATEGORY_BROWSABLE)
				intent.component = null
				if (intent.selector != null) {
					intent.selector!!.addCategory(Intent.CATEGORY_BROWSABLE)
					intent.selector!!.component = null
				}
			}

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			val result = startExternal(intent, needPermissionCheck)
			tracker?.logStep("5 | 4 | result=${result.name}")
			return result
		}

		private fun isAliExpressLink(targetIntent: Intent): Boolean {
			val host = targetIntent.data?.host
			return host != null && host.endsWith(".aliexpress.com")
		}

		private fun handleNoActivity(
			targetIntent: Intent,
			referrerUrl: String,
			tracker: NavigationTracker?,
			needPermissionCheck: Boolean,
		): HandleResult {
			tracker?.logStep("6 | 0 | $targetIntent")
			tracker?.logStep("6 | 1 | $referrerUrl")
			// A fallback URL wins over a market redirect, so the caller can load that URL instead.
			if (FallbackUrlExtractor.getFallbackUrl(targetIntent) != null) {
				tracker?.logStep("6 | 2 | result=NOT_HANDLED")
				return HandleResult.NOT_HANDLED
			}
			// Only intents naming a package can be turned into a market listing; all others end as
			// NOT_HANDLED.
			if (targetIntent.`package` != null) {
				val result = handleMarketPackage(targetIntent, referrerUrl, tracker, needPermissionCheck)
				tracker?.logStep("6 | 3 | result=${result.name}")
				return result
			}
			tracker?.logStep("6 | 4 | result=NOT_HANDLED")
			return HandleResult.NOT_HANDLED
		}

		private fun handleMarketPackage(
			targetIntent: Intent,
			referrerUrl: String,
			tracker: NavigationTracker?,
			needPermissionCheck: Boolean,
		): HandleResult {
			// Try to show Play UI if available.
			val referrer =
				FallbackUrlExtractor.getStringExtra(targetIntent, "market_referrer").let {
					// Defaults to this app's package name when the market_referrer extra is
					// missing or empty.
					if (it.isNullOrEmpty()) {
						activity.packageName
					} else {
						it
					}
				}
			// handleNoActivity only calls this when the package is non-null, so the empty default
			// is not reached from there.
			val packageInfo = targetIntent.`package` ?: ""
			return openMarketListing(packageInfo, referrer, referrerUrl, tracker, needPermissionCheck)
		}

		private fun isGoogleDynamicLink(
			trustedSource: Boolean,
			targetIntent: Intent,
		): Boolean {
			val targetPackage = targetIntent.`package` == "com.google.android.gms"
			val hasApnParam =
				if (targetPackage && targetIntent.action == "com.google.firebase.dynamiclinks.VIEW_DYNAMIC_LINK") {
					!targetIntent.data
						?.getQueryParameter("apn")
						.isNullOrEmpty()
				} else {
					false
				}
			// All three must hold. Because the link preference must be true here, a dynamic link
			// always comes with needPermissionCheck false.
			return hasApnParam &&
				trustedSource &&
				Preferences.PreferenceItem.StringEnumPreferenceItem.linkPreference.instance.get()
		}

		private fun isOwnPackage(
			intent: Intent,
			tracker: NavigationTracker?,
		): Boolean {
			tracker?.logStep("4 | 0")
			// Checks the cheapest signals first (explicit package, then component) before asking
			// the package manager to resolve.
			if (activity.packageName == intent.`package`) {
				tracker?.logStep("4 | 1 | result=true")
				return true
			}
			if (activity.packageName == intent.component?.packageName) {
				tracker?.logStep("4 | 1 | result=true")
				return true
			}
			val resolveActivity =
				activity.packageManager
					.resolveActivity(intent, 0)
					?.activityInfo
					?.packageName
			// An unresolved intent gives null, which never equals the package name, so the result
			// is false.
			val result = resolveActivity == activity.packageName
			tracker?.logStep("4 | 2 | result=$result")
			return result
		}

		private fun countExportedHandlers(infos: List<ResolveInfo>): Int {
			// exported handlers that are bound to a specific host
			return infos.count {
				// Elvis binds tighter than &&, so a null activityInfo counts as not exported and
				// the handler is not counted.
				it.activityInfo?.exported ?: false && hasSpecificAuthority(it)
			}
		}

		private fun hasSpecificAuthority(r: ResolveInfo): Boolean {
			val filter = r.filter ?: return false
			// A filter that declares neither authorities nor paths matches on scheme alone and is
			// treated as generic.
			if (filter.countDataAuthorities() == 0 && filter.countDataPaths() == 0) {
				return false
			}
			val iter =
				filter.authoritiesIterator()
			while (iter != null && iter.hasNext()) {
				// A wildcard host on any authority makes the whole filter generic, even if other
				// authorities are concrete.
				if ("*" == iter.next().host) {
					return false
				}
			}
			return true
		}

		private fun sameComponents(
			l: List<ResolveInfo>,
			r: List<ResolveInfo>,
		): Boolean {
			// Checks that every component in l also occurs in r; it is a subset test, not
			// equality. Example: l={A}, r={A,B} gives true, and an empty l is always true. The set
			// named left is filled from r.
			val left = hashSetOf<ComponentName?>()
			r.forEach {
				val info = it.activityInfo
				val component =
					ComponentName(info.packageName, info.name)
				left.add(component)
			}
			l.forEach {
				val info = it.activityInfo
				val component =
					ComponentName(info.packageName, info.name)
				if (!left.contains(component)) {
					return false
				}
			}
			return true
		}

		private fun isLoopToPrevious(
			targetUrl: String,
			previousUrl: String,
			referrerUrl: String,
			infos: List<ResolveInfo>,
			skipCheck: Boolean,
			tracker: NavigationTracker?,
		): Boolean {
			tracker?.logStep("3 | 0")
			// skip loop through external handlers for this type of intents
			if (skipCheck) {
				tracker?.logStep("3 | 1 | result=false")
				return false
			}
			// check if targetUrl has same host as before
			var prevUrl = previousUrl
			// Falls back to the referrer when there is no previous URL; with neither, no loop can
			// be detected.
			if (prevUrl.isEmpty()) {
				prevUrl = referrerUrl
			}
			if (prevUrl.isEmpty()) {
				tracker?.logStep("3 | 2 | result=false")
				return false
			}
			val pUri: Uri = Uri.parse(targetUrl)
			val fUri: Uri = Uri.parse(prevUrl)
			// Compares nullable hosts with Kotlin's null-safe equals, so two URIs that both lack a
			// host count as the same host.
			if (!pUri.host.equals(fUri.host)) {
				tracker?.logStep("3 | 3 | result=false")
				return false
			}
			val intent: Intent
			try {
				// The previous URL is parsed as an intent: URI so it can be resolved against the
				// same handler set.
				intent = Intent.parseUri(prevUrl, Intent.URI_INTENT_SCHEME)
			} catch (e: URISyntaxException) {
				tracker?.logStep("3 | 4 | result=false")
				return false
			}

			// check that the previous url resolves to the same handlers
			val result = sameComponents(
				l = infos,
				r = activity.packageManager.queryIntentActivities(
					intent,
					PackageManager.GET_RESOLVED_FILTER
				),
			)
			tracker?.logStep("3 | 5 | result=$result")
			return result
		}

		private fun launchAsync(
			intent: Intent,
			needPermissionCheck: Boolean,
		): HandleResult =
			if (needPermissionCheck) {
				HandleResult.NOT_HANDLED_CAN_FORCE
			} else {
				// The activity performs the launch; this method only reports that an asynchronous
				// action was started.
				activity.externalIntent(intent)
				HandleResult.HANDLED_WITH_ASYNC_ACTION
			}

		private fun openMarketListing(
			packageName: String,
			referrer: String,
			referrerUrl: String,
			tracker: NavigationTracker?,
			needPermissionCheck: Boolean,
		): HandleResult {
			tracker?.logStep("7 | 0 | $packageName")
			tracker?.logStep("7 | 1 | $referrer")
			tracker?.logStep("7 | 2 | $referrerUrl")

			val marketIntent =
				Intent(
					Intent.ACTION_VIEW,
					Uri
						.Builder()
						.scheme("market")
						.authority("details")
						.appendQueryParameter("id", packageName)
						.appendQueryParameter("referrer", Uri.decode(referrer))
						.build(),
				)
			marketIntent.addCategory(Intent.CATEGORY_BROWSABLE)
			// The listing intent is pinned to the market app package, so the list query below
			// checks whether that app can open it.
			marketIntent.setPackage("com.android.vending")
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

			if (referrerUrl.isNotEmpty()) {
				marketIntent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referrerUrl))
			}

			val list = activity.packageManager.queryIntentActivities(marketIntent, PackageManager.GET_RESOLVED_FILTER)

			if (list.isEmpty()) {
				// Fall back to a market search for the package.
				val webMarketIntent =
					Intent(
						Intent.ACTION_VIEW,
						Uri
							.Builder()
							.scheme("market")
							.authority("search")
							.appendQueryParameter("q", "pname:$packageName")
							.build(),
					)
				webMarketIntent.addCategory(Intent.CATEGORY_BROWSABLE)
				val result = startExternal(webMarketIntent, needPermissionCheck)
				tracker?.logStep("7 | 3 | result=${result.name}")
				return result
			}

			return if (activity.isPrivateModeEnabled) {
				launchAsync(marketIntent, needPermissionCheck)
					.also {
						// Logs a value recomputed with the same rule launchAsync uses; the value
						// returned is launchAsync's own.
						val result = if (needPermissionCheck) {
							HandleResult.NOT_HANDLED_CAN_FORCE
						} else {
							HandleResult.HANDLED_WITH_ASYNC_ACTION
						}
						tracker?.logStep("7 | 4 | result=${result.name}")
					}
			} else {
				val result = startExternal(marketIntent, needPermissionCheck)
				tracker?.logStep("7 | 5 | result=${result.name}")
				return result
			}
		}

		private fun startExternal(
			intent: Intent,
			needPermissionCheck: Boolean,
		): HandleResult {
			// Every launch in this class goes through here or launchAsync, so the permission flag
			// blocks the launch before startActivity.
			if (needPermissionCheck) {
				return HandleResult.NOT_HANDLED_CAN_FORCE
			}
			return try {
				activity.startActivity(intent)
				HandleResult.HANDLED_WITH_EXTERNAL_APP
			} catch (e: ActivityNotFoundException) {
				HandleResult.NOT_HANDLED
			}
		}

		companion object {
			// schemes handled by other apps
			private val NATIVE_SCHEMES = listOf("mailto", "sms", "tel")

			// schemes opened inside the browser
			private val INTERNAL_SCHEMES = listOf(
				"data",
				"file",
				"http",
				"https",
				"javascript",
				"content",
				"chrome",
				"about",
			)

			/**
			 * A null scheme is never contained, so it returns false.
			 */
			private fun isNativeScheme(scheme: String?): Boolean = NATIVE_SCHEMES.contains(scheme)

			private fun isInternalScheme(scheme: String?): Boolean = INTERNAL_SCHEMES.contains(scheme)
		}
	}
