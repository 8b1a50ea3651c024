/*
 * Keeps typed settings in two SharedPreferences files and gives each one read, write and change
 * observation. A write goes through setValue(), which edits the item's file with apply() and then
 * pushes the value to the item's StateFlow and PreferenceObservable. Other items with the same
 * key, and writes made by PreferenceStore, reach an item through the change listener it registers
 * on its file once it is observed. Observation state is built on the first access to flow,
 * valueFlow, liveData or the other observer accessors, and that access also adds the item to
 * StoredValue.all. setDependencies() walks that set so that items observed before the model was
 * ready register their listener and republish; writes made before it only reach observers and are
 * not stored.
 */
package app.history

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceDataStore
import app.browser.NullableMutableObservable
import com.opera.cryptobrowser.R
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

// The app's preference model: every setting is an object in this tree with its key, type, default value, storage
// scope (the SharedPreferences file it lives in), read/write access and change observation. App hands in the
// application context through setDependencies() at start; until then every item reads as its default value.
// Several paths may name the same setting (the code grew with more than one naming): they share the key, and
// so the stored value and the change notifications.
object Preferences {

    // Where an item is stored: the label is the SharedPreferences file name.
    enum class StorageScope(val label: String) {
        /**
         * PreferenceStore passes the label straight to getSharedPreferences as the file name, so
         * changing a label points its keys at another file, where nothing is stored yet and every
         * read falls back to the default.
         */
        BACKUPABLE("cryptobrowser_preferences"),
        LOCAL("cryptobrowser_local_preferences"),
    }

    // What the model needs from the app.
    open class PreferenceModelDeps @Inject constructor(@ApplicationContext val context: Context)

    /**
     * lateinit, so reading it before setDependencies() throws
     * UninitializedPropertyAccessException; StoredValue reaches storage only through
     * isInitialized, which checks this first.
     */
    lateinit var deps: PreferenceModelDeps
        private set

    /**
     * True only once setDependencies() has assigned deps; StoredValue.prefs returns null while
     * this is false.
     */
    val isInitialized: Boolean get() = this::deps.isInitialized

    @JvmStatic
    fun setDependencies(deps: PreferenceModelDeps) {
        // Assigned before walking StoredValue.all because onStorageReady() calls listen(), which
        // needs isInitialized to be true to get the file and register its listener.
        this.deps = deps
        // Items observed before the model was ready now pick up their stored values.
        StoredValue.all.forEach { it.onStorageReady() }
    }

    /**
     * Builds a SharedPrefsProvider for the scope and invokes it on every call; each StoredValue
     * read, write and reset goes through here.
     */
    fun sharedPreferences(scope: StorageScope): SharedPreferences = SharedPrefsProvider(scope)()

    // ---- Items -----------------------------------------------------------------------------------------------

    // A stored value. Read with readValue()/getValue()/get()/value, write with setValue()/writeValue()/set()/value,
    // reset() drops the stored value (back to the default), observe with flow/observable/liveData/asFlow().
    abstract class StoredValue<T>(
        @JvmField val key: String,
        @JvmField val defaultValue: T,
        @JvmField val scope: StorageScope = StorageScope.BACKUPABLE,
    ) {
        // Runs when the item is constructed, and a Kotlin object is constructed on its first
        // access, so PreferenceStore only knows the scope of keys whose items have already been
        // touched.
        init {
            // The last item registered wins for a key; every key shared by several items in this
            // file uses one scope across all of them, so the order does not matter here.
            PreferenceStore.registerKey(key, scope)
        }

        // Called only when the file already contains the key, so the default passed to the getters
        // here is a formality; a stored value of the wrong type throws ClassCastException, which
        // readValue() turns into the default.
        protected abstract fun read(prefs: SharedPreferences): T
        // Never called with null: setValue() removes the key instead, so subclasses need no null
        // handling.
        protected abstract fun write(editor: SharedPreferences.Editor, value: T)

        // Also satisfies StringEnumPreferenceItem.Setting.key() for BooleanValue.
        fun key(): String = key

        // JVM name getKey() for the Java callers; Kotlin reads the field.
        @Suppress("unused")
        fun getKey(): String = key

        // Null before setDependencies(); every storage step below skips its read or write in that
        // case.
        private val prefs: SharedPreferences? get() = if (isInitialized) sharedPreferences(scope) else null

        // Returns the default in three cases: the model is not ready, the key is absent, or the
        // stored value has another type. Example: an IntValue written under a key that a
        // BooleanValue also uses makes getBoolean throw ClassCastException, so the BooleanValue
        // reads its default.
        fun readValue(): T {
            val prefs = prefs ?: return defaultValue
            if (!prefs.contains(key)) return defaultValue
            return try {
                read(prefs)
            } catch (e: ClassCastException) {
                defaultValue
            }
        }

        // Null removes the key, so the next read gives the default; apply() updates the in-memory
        // map at once and writes the file in the background, so a readValue() right after already
        // sees the new value.
        fun setValue(value: T) {
            val prefs = prefs
            if (prefs != null) {
                val editor = prefs.edit()
                if (value == null) editor.remove(key) else write(editor, value)
                editor.apply()
            }
            // Published even when storage is not ready, so observers see the value although
            // nothing was stored; once stored, the file's change listener republishes the value,
            // and StateFlow drops the equal repeat.
            publish(value)
        }

        // getValue, get, value and current all resolve to readValue(), and set, writeValue and the
        // value setter to setValue(); each read goes to the file and no read is cached.
        fun getValue(): T = readValue()
        fun get(): T = readValue()
        fun set(value: T) = setValue(value)
        fun writeValue(value: T) = setValue(value)

        // Java sees the getter and the setter both as value(), told apart by their parameter.
        @get:JvmName("value")
        @set:JvmName("value")
        var value: T
            get() = readValue()
            set(value) = setValue(value)

        val current: T get() = readValue()

        // Removes the key rather than writing the default, so a later change of defaultValue also
        // applies to this install; observers get the default at once, and the listener repeats it
        // once the removal is applied.
        fun reset() {
            prefs?.edit()?.remove(key)?.apply()
            publish(defaultValue)
        }

        // ---- change observation ----

        private var stateFlow: MutableStateFlow<T>? = null
        // Both are created lazily: an item that is never observed registers no listener and stays
        // out of StoredValue.all.
        private var observableInstance: PreferenceObservable<T>? = null

        // Double-checked creation: the first access seeds the flow with the current stored value
        // and calls listen(), all inside the lock, so only one listener is registered.
        private val state: MutableStateFlow<T>
            get() = stateFlow ?: synchronized(this) {
                stateFlow ?: MutableStateFlow(readValue()).also {
                    stateFlow = it
                    listen()
                }
            }

        @get:JvmName("flowObservable")
        val flow: PreferenceObservable<T>
            get() = observableInstance ?: synchronized(this) {
                // Reading state.value first forces the StateFlow and its listener into being, so
                // the observable is never updated while the flow is missing.
                observableInstance ?: PreferenceObservable(this, state.value).also { observableInstance = it }
            }
        fun getFlow(): PreferenceObservable<T> = flow
        val observable: PreferenceObservable<T> get() = flow
        val entry: PreferenceObservable<T> get() = flow
        // Exposes the base observable's LiveData as mutable; values set through it bypass
        // setValue() and are not stored.
        @Suppress("UNCHECKED_CAST")
        val liveData: MutableLiveData<T?> get() = flow.liveData as MutableLiveData<T?>
        // Read-only view over the same StateFlow, which holds the latest value and skips values
        // equal to it.
        val valueFlow: StateFlow<T> get() = state.asStateFlow()
        fun asFlow(): Flow<T> = valueFlow

        // Kept in a field because SharedPreferences holds listeners only weakly; clearing it would
        // let the listener be collected and silence external changes.
        private var listener: SharedPreferences.OnSharedPreferenceChangeListener? = null

        private fun listen() {
            // Added before the storage check so that setDependencies() can finish the registration
            // later; the set ignores a second add of the same item.
            all.add(this)
            val prefs = prefs ?: return
            // The guard stops onStorageReady() from registering a second listener. The listener
            // also reacts to a null key, which Android sends when the whole file is cleared, and
            // then republishes the now-default value.
            if (listener != null) return
            // SharedPreferences keeps listeners weakly: the item holds it. Other items with the same key (and the
            // settings screens, through PreferenceStore) write the same file, so this hears their changes too.
            listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
                if (changed == null || changed == key) publish(readValue())
            }.also { prefs.registerOnSharedPreferenceChangeListener(it) }
        }

        // Called only from setDependencies(), for items observed before the model was ready; their
        // flow still holds the default that was read then.
        internal fun onStorageReady() {
            listen()
            // Replaces that early default with the stored value; an equal value leaves StateFlow
            // collectors undisturbed.
            publish(readValue())
        }

        // Each target is updated only if it exists, so publishing to an unobserved item does
        // nothing.
        private fun publish(value: T) {
            stateFlow?.value = value
            observableInstance?.emit(value)
        }

        companion object {
            /**
             * Concurrent so that items created on different threads can register while
             * setDependencies() iterates it.
             */
            internal val all: MutableSet<StoredValue<*>> = ConcurrentHashMap.newKeySet()
        }
    }

    // The observable of an item: a NullableMutableObservable (LiveData based) and a Flow; setting it writes the item.
    class PreferenceObservable<T> internal constructor(private val item: StoredValue<T>, initial: T) :
        NullableMutableObservable<T>(initial), Flow<T> {

        /**
         * A null from the base class maps to the default, so writing null through the observable
         * resets the value in the observers' view while the key holds the default explicitly.
         */
        @Suppress("UNCHECKED_CAST")
        override fun set(value: T?, forceEmit: Boolean) {
            // setValue() both stores and publishes, so a plain set needs no extra emission here.
            item.setValue(value ?: item.defaultValue)
            // With forceEmit, the value is set a second time through the base class, which lets
            // observers get it again.
            if (forceEmit) super.set(value ?: item.defaultValue, true)
        }

        /**
         * The path publish() uses: it updates observers without writing back to the item, which
         * would loop.
         */
        internal fun emit(value: T) = super.set(value, false)

        // Observers without a lifecycle: called with every new value.
        fun observe(f: (T) -> Unit) = observeForever { f(it as T) }
        /**
         * Same as observe(); the observer is never removed by a lifecycle, so the caller must
         * remove it.
         */
        fun subscribe(f: (T) -> Unit) = observe(f)

        /**
         * Collecting follows the item's StateFlow: a collector gets the current value first, then
         * each distinct change, and never completes.
         */
        override suspend fun collect(collector: FlowCollector<T>) {
            item.valueFlow.collect(collector)
        }
    }

    /**
     * Through Setting, the settings screens can bind any boolean item; key() comes from
     * StoredValue.
     */
    open class BooleanValue(key: String, defaultValue: Boolean, scope: StorageScope = StorageScope.BACKUPABLE) :
        StoredValue<Boolean>(key, defaultValue, scope), PreferenceItem.StringEnumPreferenceItem.Setting {
        override fun read(prefs: SharedPreferences) = prefs.getBoolean(key, defaultValue)
        override fun write(editor: SharedPreferences.Editor, value: Boolean) {
            editor.putBoolean(key, value)
        }

        /**
         * Reads storage on each call, so it follows writes made through any item with the same
         * key.
         */
        override fun isEnabled(): Boolean = readValue()
    }

    /**
     * A null default lets an unset string stay null; writing null removes the key instead of
     * storing it.
     */
    open class StringValue(key: String, defaultValue: String? = null, scope: StorageScope = StorageScope.BACKUPABLE) :
        StoredValue<String?>(key, defaultValue, scope) {
        override fun read(prefs: SharedPreferences): String? = prefs.getString(key, defaultValue)
        override fun write(editor: SharedPreferences.Editor, value: String?) {
            editor.putString(key, value)
        }
    }

    open class IntValue(key: String, defaultValue: Int, scope: StorageScope = StorageScope.BACKUPABLE) :
        StoredValue<Int>(key, defaultValue, scope) {
        override fun read(prefs: SharedPreferences) = prefs.getInt(key, defaultValue)
        override fun write(editor: SharedPreferences.Editor, value: Int) {
            editor.putInt(key, value)
        }
    }

    open class LongValue(key: String, defaultValue: Long, scope: StorageScope = StorageScope.BACKUPABLE) :
        StoredValue<Long>(key, defaultValue, scope) {
        override fun read(prefs: SharedPreferences) = prefs.getLong(key, defaultValue)
        override fun write(editor: SharedPreferences.Editor, value: Long) {
            editor.putLong(key, value)
        }
    }

    // An enum setting, stored by the constant's name.
    open class EnumValue<E : Enum<E>>(
        key: String,
        defaultValue: E,
        private val options: () -> Array<E>,
        scope: StorageScope = StorageScope.BACKUPABLE,
    ) : StoredValue<E>(key, defaultValue, scope) {
        /**
         * Calls options() on each access, so the enum constants are looked up only when needed,
         * not at construction.
         */
        val values: List<E> get() = options().toList()
        /**
         * Matches by constant name: a stored name that no longer exists, for example after a
         * constant is renamed, reads as the default instead of failing.
         */
        override fun read(prefs: SharedPreferences): E {
            val name = prefs.getString(key, null)
            return options().firstOrNull { it.name == name } ?: defaultValue
        }

        override fun write(editor: SharedPreferences.Editor, value: E) {
            // Stores name rather than ordinal, so reordering the constants keeps stored choices;
            // enums that share a key read each other's values when their constant names match.
            editor.putString(key, value.name)
        }
    }

    // One choice of a toggle or list setting: title (string res), summary, stored value, availability.
    open class PreferenceOption<T>(
        @JvmField val key: Int,
        @JvmField val value: T,
        private val summaryRes: Int = 0,
        @JvmField val summary: String = "",
        private val available: Boolean = true,
    ) {
        /**
         * Zero when the option has no summary resource; summary holds the plain-text form.
         */
        fun summaryRes(): Int = summaryRes
        /**
         * Despite its name, returns whether the option is available, not its stored value.
         */
        fun readValue(): Boolean = available
    }

    // ---- Theme -----------------------------------------------------------------------------------------------

    // The app theme (key "theme"): the one enum of its choices.
    object Theme : EnumValue<Theme.Entry>("theme", Theme.Entry.Dark, { Theme.Entry.values() }) {
        // label: string resource of the choice's name.
        enum class Entry(val label: Int) {
            /**
             * Dark is the default; Theme, ThemePreference, Settings.AppearanceSetting and
             * Settings.Theme all store "theme" by these names, so Light written by one reads as
             * Light in the others.
             */
            Dark(R.string.settingThemeDark),
            Light(R.string.settingThemeLight),
            Auto(R.string.settingThemeAuto);

            /**
             * Returns the same resource as label, for callers that want a method.
             */
            fun labelRes(): Int = label
        }

        // Points to the object itself, so Java can write Theme.instance as well as Theme.INSTANCE.
        @JvmField val instance = this
    }

    /**
     * A separate item on Theme's key and enum: it has its own flow and listener, and it hears
     * Theme's writes through the file's listener.
     */
    object ThemePreference : EnumValue<Theme.Entry>("theme", Theme.Entry.Dark, { Theme.Entry.values() }) {
        @JvmField val instance = this
    }

    object UI {
        /**
         * The same object as Theme, not a copy, so it shares Theme's flow and listener.
         */
        @JvmField val THEME = Theme
    }

    object ThemeSetting {
        enum class Option(val label: Int) {
            Dark(0),
            Light(0),
            Auto(0);

            fun labelRes(): Int = label
        }
    }

    object Appearance {
        enum class ThemeMode { Dark, Light, Auto }
    }

    object Browsing {
        object Web {
            object Display {
                // Forces a dark rendering of web pages.
                object DarkWebPagesPreference :
                    EnumValue<DarkWebPagesPreference.ToggleState>("dark_web_pages", DarkWebPagesPreference.ToggleState.Disabled, { DarkWebPagesPreference.ToggleState.values() }) {
                    enum class ToggleState { Enabled, Disabled }

                    @JvmField val instance = this
                }
            }
        }
    }

    // ---- Single settings named at the top level ---------------------------------------------------------------

    object DownloadDirUriPreference : StringValue("download_dir_uri") {
        /**
         * The same key as ValueSettings.StringSettings.DownloadDirUriPreference, so both read the
         * same stored string.
         */
        @JvmField val instance = this
    }

    /**
     * LOCAL scope, like the other counters and update fields here; read-modify-write through
     * readValue() and setValue() is not atomic.
     */
    object PageLoadCounter : IntValue("page_load_count", 0, StorageScope.LOCAL)

    /**
     * Defaults to false.
     */
    object ForceRateSheet : BooleanValue("force_rate_sheet", false, StorageScope.LOCAL) {
        @JvmField val instance = this
    }

    // In-app update state (AppUpdater): codes of AppUpdater.UpdateState, 0 = up to date.
    @JvmField val appUpdateVersionCode = IntValue("app_update.version_code", 0, StorageScope.LOCAL)
    @JvmField val appUpdateState = IntValue("app_update.state", 0, StorageScope.LOCAL)
    @JvmField val appUpdateFailureCount = IntValue("app_update.failure_count", 0, StorageScope.LOCAL)
    /**
     * Both longs default to 0 when nothing is stored.
     */
    @JvmField val appUpdateNextCheck = LongValue("app_update.next_check", 0L, StorageScope.LOCAL)
    @JvmField val appUpdatePrompt = LongValue("app_update.prompt", 0L, StorageScope.LOCAL)
    /**
     * Unlike the other app_update items, this one lives in BACKUPABLE, the default scope.
     */
    @JvmField val flexibleUpdateEnabled = BooleanValue("app_update.flexible_enabled", true)

    object Hidden {
        object Partner {
            object Tree {
                object Update {
                    /**
                     * Defaults to 0 when nothing has been stored yet.
                     */
                    @JvmField val lastUpdate = LongValue("partner_tree.last_update", 0L, StorageScope.LOCAL)
                }
            }
        }
    }

    object App {
        object Prompts {
            object Flags {
                object DefaultBrowser {
                    /**
                     * The same object as
                     * PreferenceItem.StringEnumPreferenceItem.DefaultBrowserPrompt.dismissed, so
                     * both share its flow.
                     */
                    @JvmField val instance2 = PreferenceItem.StringEnumPreferenceItem.DefaultBrowserPrompt.dismissed
                }
            }
        }

        object Settings {
            object Booleans {
                /**
                 * Defaults to true; its prompt time and count sit in LOCAL while this flag is in
                 * BACKUPABLE.
                 */
                object NotificationRequestEnabled : BooleanValue("notification_request.enabled", true)
            }

            object Longs {
                object NotificationLastPromptTime : LongValue("notification_request.last_prompt_time", 0L, StorageScope.LOCAL)
            }

            object Ints {
                object NotificationPromptCount : IntValue("notification_request.prompt_count", 0, StorageScope.LOCAL)
            }
        }
    }

    object Other {
        object Flags {
            object Privacy {
                object Screenshots {
                    /**
                     * The same object as
                     * PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ScreenCapture.
                     */
                    @JvmField val ALLOW_SCREENSHOT = PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ScreenCapture
                }
            }
        }
    }

    object Common {
        object Settings {
            object General {
                /**
                 * Shares the news_device_id key with NewsDeviceId and NewsDeviceIdPreference, so
                 * all three hold one string.
                 */
                object PlatformPreference : StringValue(Keys.NEWS_DEVICE_ID)
                object CryptoTokenLastReportPreference : StringValue(Keys.CRYPTO_TOKEN_LAST_REPORT, null, StorageScope.LOCAL)
            }

            object Notifications {
                /**
                 * Each of these five stores under the notification key of its Keys constant, which
                 * is what ties it to the topic items; the object name does not decide the key.
                 */
                object TransactionNotificationPreference : BooleanValue(Keys.TRANSACTION_UPDATES, true)
                object SiteNotificationPreference : BooleanValue(Keys.PRICE_ALERTS, true)
                object WalletNotificationPreference : BooleanValue(Keys.TOP_STORIES, true)
                object PriceNotificationPreference : BooleanValue(Keys.HACK_EVENTS, true)
                object UpdateNotificationPreference : BooleanValue(Keys.AIRDROPS, true)
            }
        }
    }

    object ClearBrowsingData {
        object Category {
            // A category of the clear-browsing-data screen: a checkbox stored under its key.
            abstract class Item(key: String, defaultValue: Boolean) : BooleanValue(key, defaultValue)
        }
    }

    object Global {
        object Entries {
            object StringEntries {
                /**
                 * Both default to null, and writing null removes them.
                 */
                object CryptoCornerPrefs : StringValue("crypto_corner.prefs")
                object CryptoCornerURL : StringValue("crypto_corner.url")
                object NewsDeviceId : StringValue(Keys.NEWS_DEVICE_ID)
            }

            object BooleanEntries {
                /**
                 * Shares the crypto_corner key with
                 * ValueSettings.StringEnumPreferenceItem.CryptoCorner.
                 */
                object NewsEnableCryptoCorner : BooleanValue(Keys.CRYPTO_CORNER, true)
            }
        }
    }

    object Settings {
        object Home {
            object Flags {
                /**
                 * Defaults to true.
                 */
                object FavoritesFlag : BooleanValue("home.show_favorites", true)
            }
        }

        /**
         * A separate item on the "theme" key; its Mode names match Theme.Entry, so it reads what
         * Theme writes.
         */
        object AppearanceSetting : EnumValue<AppearanceSetting.Mode>("theme", AppearanceSetting.Mode.Dark, { AppearanceSetting.Mode.values() }) {
            enum class Mode { Dark, Light, Auto }
        }

        /**
         * The same key and names again, under Settings; it has its own flow but hears writes from
         * the other theme items.
         */
        object Theme : EnumValue<Theme.Mode>("theme", Theme.Mode.Dark, { Theme.Mode.values() }) {
            enum class Mode { Dark, Light, Auto }
        }

        object App {
            object Flags {
                object Onboarding {
                    object IntroShown : BooleanValue("onboarding.intro_shown", false)
                    /**
                     * These four share their keys with the notification topic items, so toggling
                     * one during onboarding changes them all.
                     */
                    object PriceAlertEnabled : BooleanValue(Keys.PRICE_ALERTS, true)
                    object TopStoriesEnabled : BooleanValue(Keys.TOP_STORIES, true)
                    object HackEventsEnabled : BooleanValue(Keys.HACK_EVENTS, true)
                    object AirdropEnabled : BooleanValue(Keys.AIRDROPS, true)
                    object DefaultBrowserPromptShown : BooleanValue("onboarding.default_browser_prompt_shown", false)
                    object PermissionsShown : BooleanValue("onboarding.permissions_shown", false)
                }
            }
        }
    }

    object Item {
        object Stored {
            object BooleanPreferenceItem {
                /**
                 * Each shares its key with the matching ValueSettings switch.
                 */
                object AdblockEnabledPreference : BooleanValue(Keys.AD_BLOCKING, true)
                object TrackerEnabledPreference : BooleanValue(Keys.TRACKER_BLOCKING, true)
                object CryptoEnabledPreference : BooleanValue(Keys.CRYPTOJACKING, true)
            }

            object LongPreferenceItem {
                /**
                 * Caches one item per key: the first call fixes the scope and default, and later
                 * calls with another scope or default get that first item unchanged.
                 */
                private val items = ConcurrentHashMap<String, LongValue>()

                // A long value under a key chosen at run time (one item per key).
                fun getPreference(key: String, scope: StorageScope, defaultValue: Long): LongValue =
                    items.getOrPut(key) { LongValue(key, defaultValue, scope) }
            }
        }
    }

    object Entry {
        object Options {
            object Group {
                /**
                 * Another item on the block_cookie_dialogs key, built with the same options as
                 * ToggleOptionSetting.BlockCookieDialogsPreference, so both resolve to the false
                 * option when unset.
                 */
                object BlockCookieDialogsPreference : PreferenceItem.CookieSettings.ToggleOptionSetting<PreferenceOption<Boolean>>(
                    Keys.BLOCK_COOKIE_DIALOGS, false, PreferenceItem.CookieSettings.ToggleOptionSetting.cookieDialogOptions
                ) {
                    @JvmField val instance = this
                }
            }
        }

        object Values {
            object Flags {
                /**
                 * Defaults to true.
                 */
                object AcceptCookieDialogsOption : BooleanValue(Keys.ACCEPT_COOKIE_DIALOGS, true) {
                    @JvmField val instance = this
                }

                /**
                 * Defaults to false and stays in LOCAL.
                 */
                object TesterModePreference : BooleanValue("tester_mode", false, StorageScope.LOCAL) {
                    @JvmField val instance = this
                }
            }

            object Texts {
                /**
                 * Null until a value is written.
                 */
                object InstallationIdPreference : StringValue(Keys.INSTALLATION_ID, null, StorageScope.LOCAL) {
                    @JvmField val instance = this
                }
            }
        }
    }

    object Prefs {
        object Local {
            object Entries {
                object Longs {
                    /**
                     * Starts at 0.
                     */
                    object UsageTime : LongValue("usage_time", 0L, StorageScope.LOCAL)
                }

                object Booleans {
                    object IntroChecked : BooleanValue("intro.checked", false, StorageScope.LOCAL)
                    object IntroSeen : BooleanValue("intro.seen", false, StorageScope.LOCAL)
                    /**
                     * The same ad_blocking key as the other ad-blocking items; the intro flags and
                     * ResetRequested next to it are in LOCAL, but this and ExtendedStats are in
                     * BACKUPABLE.
                     */
                    object AdBlock : BooleanValue(Keys.AD_BLOCKING, true)
                    object ExtendedStats : BooleanValue(Keys.USAGE_STATISTICS, false)
                    object ResetRequested : BooleanValue("reset.requested", false, StorageScope.LOCAL)
                }
            }
        }

        object Web3 {
            object Chains {
                // The chain the wallet and dapps work on.
                object SelectedChain : EnumValue<SelectedChain.Chain>(Keys.ETHEREUM_NETWORK, SelectedChain.Chain.Mainnet, { SelectedChain.Chain.values() }) {
                    // Shares ethereum_network with EthereumNetworkPreference, whose enum has the
                    // same names, so a chain written by one reads back identically in the other.
                    enum class Chain { Mainnet, Rinkeby, Ropsten, Kovan, Polygon, Celo, Bsc }
                }
            }
        }
    }

    object PreferenceItem {
        // Boolean items read through Java as PreferenceItem.BooleanPreferenceItem.X.INSTANCE.
        object BooleanPreferenceItem {
            // Private mode on (SiteDataCleaner: entering it sets both, leaving clears them): off on a new install.
            object SiteDataPreference : BooleanValue("private_mode.site_data", false, StorageScope.LOCAL)
            /**
             * Defaults to false.
             */
            object StorageDataPreference : BooleanValue("private_mode.storage_data", false, StorageScope.LOCAL)

            object Items {
                /**
                 * Defaults to false.
                 */
                object StartOnSearch : BooleanValue("start_on_search", false)
            }
        }

        // Serialized cookies of a browsing mode (kept to restore them when the mode is left).
        abstract class StringPreferenceItem(key: String) : StringValue(key, null, StorageScope.LOCAL) {
            /**
             * Both stay in LOCAL and read null when nothing is kept.
             */
            object PrivateModePrivateCookiesPreference : StringPreferenceItem("cookies.private_mode")
            object PrivateModeRegularCookiesPreference : StringPreferenceItem("cookies.regular_mode")
        }

        object CookieSettings {
            // A list setting: its stored value is the value of one of its options.
            abstract class ListSettingOptions<T : PreferenceOption<String>>(
                key: String,
                private val default: String,
                val values: List<T>,
            ) : StoredValue<T>(key, values.first { it.value == default }) {
                // The stored option value is matched against values; an absent or unknown string
                // gives the default. The default must match one of the values, or values.first
                // throws NoSuchElementException when the item is constructed.
                override fun read(prefs: SharedPreferences): T {
                    val stored = prefs.getString(key, default)
                    return values.firstOrNull { it.value == stored } ?: defaultValue
                }

                override fun write(editor: SharedPreferences.Editor, value: T) {
                    // Only the option's value is stored, not its title or summary.
                    editor.putString(key, value.value)
                }

                // Stores the engine's constant name, as SearchEngine and DefaultSearchEngine do on
                // the same key; choosing the DuckDuckGo option writes "DuckDuckGo", which both
                // enum items then read as DuckDuckGo.
                object SearchEngineOptions : ListSettingOptions<PreferenceOption<String>>(
                    Keys.SEARCH_ENGINE,
                    SearchEngine.SearchEngineType.Google.name,
                    SearchEngine.SearchEngineType.values().map { PreferenceOption(0, it.name, summary = it.title) },
                )

                // Unset reads as the block_third_party option.
                object ThirdPartyCookieOption : ListSettingOptions<PreferenceOption<String>>(
                    "third_party_cookies",
                    "block_third_party",
                    listOf(
                        PreferenceOption(0, "allow", summary = "Allow all cookies"),
                        PreferenceOption(0, "block_third_party", summary = "Block third-party cookies"),
                        PreferenceOption(0, "block_all", summary = "Block all cookies"),
                    ),
                )

                object SearchEngine : EnumValue<SearchEngine.SearchEngineType>(
                    Keys.SEARCH_ENGINE, SearchEngine.SearchEngineType.Google, { SearchEngine.SearchEngineType.values() }
                ) {
                    // The title feeds the summaries of SearchEngineOptions; what is stored is the
                    // name.
                    enum class SearchEngineType(val title: String) {
                        Google("Google"), Bing("Bing"), Yahoo("Yahoo!"), DuckDuckGo("DuckDuckGo"), Qwant("Qwant"),
                        Wikipedia("Wikipedia"), Yandex("Yandex"), Baidu("Baidu")
                    }

                    // Points to the object itself, for Java callers.
                    @JvmField val instance = this
                }

                object DefaultSearchEngine : EnumValue<DefaultSearchEngine.SearchEngineType>(
                    Keys.SEARCH_ENGINE, DefaultSearchEngine.SearchEngineType.Google, { DefaultSearchEngine.SearchEngineType.values() }
                ) {
                    // Names match SearchEngine.SearchEngineType, so both read the same stored
                    // choice.
                    enum class SearchEngineType { Google, Bing, Yahoo, DuckDuckGo, Qwant, Wikipedia, Yandex, Baidu }

                    @JvmField val instance = this
                }
            }

            // A two-state setting whose states are options (with their summaries): readValue() gives the option.
            abstract class ToggleOptionSetting<T : PreferenceOption<Boolean>>(
                key: String,
                private val default: Boolean,
                val options: List<T>,
            ) : StoredValue<T>(key, options.first { it.value == default }) {
                // The stored boolean is mapped to its option; if no option carries that boolean,
                // the default option comes back.
                override fun read(prefs: SharedPreferences): T = optionFor(prefs.getBoolean(key, default)) ?: defaultValue
                override fun write(editor: SharedPreferences.Editor, value: T) {
                    editor.putBoolean(key, value.value)
                }

                // Returns the first option with that boolean, or null if none has it.
                fun optionFor(enabled: Boolean): T? = options.firstOrNull { it.value == enabled }

                // Each call builds a new StateFlow holding the state at that moment; publish()
                // never reaches it, so later writes do not change it.
                fun state(): StateFlow<Boolean> = MutableStateFlow(readValue().value).asStateFlow()

                // Does nothing and returns null when no option has that boolean; otherwise it
                // stores and publishes that option.
                fun setEnabled(enabled: Boolean) = optionFor(enabled)?.let { setValue(it) }

                // Unset reads as the option with value false.
                object BlockCookieDialogsPreference : ToggleOptionSetting<PreferenceOption<Boolean>>(
                    Keys.BLOCK_COOKIE_DIALOGS, false, cookieDialogOptions
                ) {
                    @JvmField val instance = this
                }

                companion object {
                    /**
                     * A getter, so each access builds a new list of two options that share one
                     * title resource and differ only in value.
                     */
                    internal val cookieDialogOptions
                        get() = listOf(
                            PreferenceOption(R.string.settingsBlockCookieDialogs, true),
                            PreferenceOption(R.string.settingsBlockCookieDialogs, false),
                        )
                }
            }
        }

        // Switch settings of the browser settings screen.
        object ValueSettings {
            object StringEnumPreferenceItem {
                /**
                 * Each switch shares its key with the same-key items elsewhere in the tree, so all
                 * of them read one stored boolean.
                 */
                object AdBlocking : BooleanValue(Keys.AD_BLOCKING, true)
                object TrackerBlocking : BooleanValue(Keys.TRACKER_BLOCKING, true)
                object Cryptojacking : BooleanValue(Keys.CRYPTOJACKING, true)
                /**
                 * Stored under block_popups; its alias is JavaScriptWindowSettings.BlockPopups.
                 */
                object JavaScriptWindowSettings : BooleanValue(Keys.BLOCK_POPUPS, true)
                object IxnoRa : BooleanValue(Keys.IXNORA, true)
                object CryptoCorner : BooleanValue(Keys.CRYPTO_CORNER, true)
                object InstantSearch : BooleanValue(Keys.INSTANT_SEARCH, true)
                object OpenLinksInApps : BooleanValue(Keys.OPEN_LINKS_IN_APPS, true)
                /**
                 * The only switch here that defaults to false.
                 */
                object UsageStatistics : BooleanValue(Keys.USAGE_STATISTICS, false)
            }

            object StringSettings {
                /**
                 * The same key as the top-level DownloadDirUriPreference.
                 */
                object DownloadDirUriPreference : StringValue("download_dir_uri")
            }
        }

        // The checkboxes of the clear-browsing-data screen.
        object Group {
            /**
             * Sealed, so the five checkboxes below are the only items of this group.
             */
            sealed class StringEnumPreferenceItem(key: String, defaultValue: Boolean) :
                ClearBrowsingData.Category.Item(key, defaultValue) {
                /**
                 * History, cookies and cache are checked by default; site settings and usage stats
                 * are not.
                 */
                object CLEAR_HISTORY : StringEnumPreferenceItem(Keys.CLEAR_HISTORY, true)
                object CLEAR_COOKIES : StringEnumPreferenceItem(Keys.CLEAR_COOKIES, true)
                object CLEAR_CACHE : StringEnumPreferenceItem(Keys.CLEAR_CACHE, true)
                object CLEAR_SITE_SETTINGS : StringEnumPreferenceItem(Keys.CLEAR_SITE_SETTINGS, false)
                object CLEAR_USAGE_STATS : StringEnumPreferenceItem(Keys.CLEAR_USAGE_STATS, false)
            }
        }

        object EnumItem {
            object Network {
                object EthereumNetworkPreference :
                    EnumValue<EthereumNetworkPreference.EthereumNetwork>(Keys.ETHEREUM_NETWORK, EthereumNetworkPreference.EthereumNetwork.Mainnet, { EthereumNetworkPreference.EthereumNetwork.values() }) {
                    enum class EthereumNetwork { Mainnet, Rinkeby, Ropsten, Kovan, Polygon, Celo, Bsc }
                }
            }
        }

        object StringEnumPreferenceItem {
            // A switch setting as the settings screens bind it.
            interface Setting {
                /**
                 * BooleanValue satisfies this with StoredValue.key().
                 */
                fun key(): String
                fun isEnabled(): Boolean
            }

            object Toggles {
                object Diagnostics {
                    /**
                     * Defaults to true.
                     */
                    @JvmField val isEnabled = BooleanValue("diagnostics_enabled", true)
                }

                // Whether the region (geofence) check found this device restricted: not until it does.
                object AlwaysEnabled : BooleanValue("always_enabled", false)
            }

            object linkPreference {
                /**
                 * The same object as ValueSettings.StringEnumPreferenceItem.OpenLinksInApps.
                 */
                @JvmField val instance = ValueSettings.StringEnumPreferenceItem.OpenLinksInApps
            }

            object JavaScriptWindowSettings {
                /**
                 * The same object as
                 * ValueSettings.StringEnumPreferenceItem.JavaScriptWindowSettings.
                 */
                @JvmField val BlockPopups = ValueSettings.StringEnumPreferenceItem.JavaScriptWindowSettings
            }

            // Notification topics.
            object PriceAlerts : BooleanValue(Keys.PRICE_ALERTS, true)
            /**
             * These topics default to true and share their keys with the Notifications and
             * Onboarding items.
             */
            object TransactionUpdates : BooleanValue(Keys.TRANSACTION_UPDATES, true)
            object TopStories : BooleanValue(Keys.TOP_STORIES, true)
            object HackEvent : BooleanValue(Keys.HACK_EVENTS, true)
            object Airdrop : BooleanValue(Keys.AIRDROPS, true)

            object DefaultBrowserPrompt {
                /**
                 * Both prompt flags are in BACKUPABLE.
                 */
                @JvmField val dismissed = BooleanValue("default_browser_prompt.dismissed", false)
                // Whether the prompt may be shown at all (off once the app has been made the default browser).
                @JvmField val enabled = BooleanValue("default_browser_prompt.enabled", true)
            }

            object BooleanPreferenceItem {
                // Set for one load that must stay in the browser instead of an external app.
                object ForceLoadInBrowser : BooleanValue("force_load_in_browser", false, StorageScope.LOCAL)
                /**
                 * Defaults to false in LOCAL.
                 */
                object BooleanFlagPreference : BooleanValue("boolean_flag", false, StorageScope.LOCAL)

                object ToggleSetting {
                    /**
                     * The same object as Entry.Values.Flags.AcceptCookieDialogsOption.
                     */
                    @JvmField val instance2 = Preferences.Entry.Values.Flags.AcceptCookieDialogsOption
                }

                /**
                 * Both families of wrappers point at the same five topic objects, so any of them
                 * observes the same item.
                 */
                object TransactionPreference { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.TransactionUpdates }
                object PriceAlertPreference { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.PriceAlerts }
                object TopNewsPreference { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.TopStories }
                object HackEventPreference { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.HackEvent }
                object AirdropPreference { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.Airdrop }

                object TransactionUpdates { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.TransactionUpdates }
                object PriceAlerts { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.PriceAlerts }
                object TopStories { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.TopStories }
                object HackEvents { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.HackEvent }
                object Airdrops { @JvmField val instance = PreferenceItem.StringEnumPreferenceItem.Airdrop }

                /**
                 * Screen capture is off until this is set.
                 */
                object ScreenCapture : BooleanValue(Keys.ALLOW_SCREEN_CAPTURE, false) {
                    @JvmField val instance = this
                }

                /**
                 * Points at the clear-browsing-data checkbox objects, not copies.
                 */
                object ClearHistory { @JvmField val instance = Group.StringEnumPreferenceItem.CLEAR_HISTORY }
                object ClearCookies { @JvmField val instance = Group.StringEnumPreferenceItem.CLEAR_COOKIES }
                object ClearCache { @JvmField val instance = Group.StringEnumPreferenceItem.CLEAR_CACHE }
                object ClearSiteSettings { @JvmField val instance = Group.StringEnumPreferenceItem.CLEAR_SITE_SETTINGS }
                /**
                 * A new BooleanValue built when this wrapper is first accessed; it is not one of
                 * the sealed group's checkboxes.
                 */
                object ResetNetwork { @JvmField val instance = BooleanValue("clear_reset_network", false) }

                // The privacy sheet's two blockings: the ad-blocking and tracker-blocking settings.
                object PrimaryAllowed : BooleanValue(Keys.AD_BLOCKING, true)
                /**
                 * SecondaryAllowed stores under tracker_blocking and PrimaryAllowed under
                 * ad_blocking, so they follow the main blocking switches.
                 */
                object SecondaryAllowed : BooleanValue(Keys.TRACKER_BLOCKING, true)
            }

            object StringPreferenceItem {
                /**
                 * Null until a version is stored.
                 */
                object LastAppVersionCodePreference : StringValue("last_app_version_code", null, StorageScope.LOCAL)
                /**
                 * Shares news_device_id with PlatformPreference and NewsDeviceId.
                 */
                object NewsDeviceIdPreference : StringValue(Keys.NEWS_DEVICE_ID) {
                    @JvmField val instance = this
                }

                /**
                 * The same key and LOCAL scope as
                 * Common.Settings.General.CryptoTokenLastReportPreference.
                 */
                object CryptoTokenLastReportPreference : StringValue(Keys.CRYPTO_TOKEN_LAST_REPORT, null, StorageScope.LOCAL) {
                    @JvmField val instance = this
                }

                /**
                 * Null until a locale report is stored.
                 */
                object CryptoLocaleLastReportPreference : StringValue(Keys.CRYPTO_LOCALE_LAST_REPORT, null, StorageScope.LOCAL) {
                    @JvmField val instance = this
                }

                object LocalePreferenceItem {
                    /**
                     * The same object as CryptoLocaleLastReportPreference above.
                     */
                    @JvmField val CryptoLocaleLastReportPreference = StringPreferenceItem.CryptoLocaleLastReportPreference
                }

                object NotificationPreferenceItem {
                    /**
                     * Stores under transaction_updates, shared with the TransactionUpdates topic.
                     */
                    object WalletNotificationsPreference : BooleanValue(Keys.TRANSACTION_UPDATES, true)
                }
            }

            /**
             * Holds a LOCAL counter stored under search_widget_count that starts at 0.
             */
            object IntPreferenceItem {
                // Number of home screen search widgets placed.
                object EthereumNetworkPreference : IntValue("search_widget_count", 0, StorageScope.LOCAL)
            }

            /**
             * HttpCounter starts at 0 in LOCAL.
             */
            object EthereumNetworkPreference {
                // Number of plain-http page loads.
                object HttpCounter : IntValue("http_page_load_count", 0, StorageScope.LOCAL)

                object NetworkChoice {
                    /**
                     * Defaults to 1, unlike the type next to it, which defaults to 0; both are in
                     * BACKUPABLE.
                     */
                    @JvmField val instance = IntValue("ethereum_network.choice", 1)
                }

                object NetworkType {
                    @JvmField val instance = IntValue("ethereum_network.type", 0)
                }
            }

            object RussianLocationPreference {
                object LocationOverride {
                    /**
                     * Defaults to 1 when unset.
                     */
                    @JvmField val instance = LongValue("location_override", 1L)
                }
            }
        }
    }

    // ---- Storage for the androidx.preference screens ------------------------------------------------------------

    // Routes the settings screens' reads and writes to the SharedPreferences file of each key's scope (keys not
    // registered go to BACKUPABLE), so that the items above see the changes.
    class PreferenceStore(private val context: Context) : PreferenceDataStore() {
        /**
         * The scope is looked up on every call, so a key whose item is constructed later moves
         * from BACKUPABLE to its own file from then on.
         */
        private fun prefs(key: String): SharedPreferences =
            context.getSharedPreferences((scopes[key] ?: StorageScope.BACKUPABLE).label, Context.MODE_PRIVATE)

        /**
         * Each put is committed with apply(), which notifies the listeners of observed items on
         * that file, so their flows follow changes made on the settings screens.
         */
        override fun putString(key: String, value: String?) = prefs(key).edit().putString(key, value).apply()
        override fun putStringSet(key: String, values: MutableSet<String>?) = prefs(key).edit().putStringSet(key, values).apply()
        override fun putInt(key: String, value: Int) = prefs(key).edit().putInt(key, value).apply()
        override fun putLong(key: String, value: Long) = prefs(key).edit().putLong(key, value).apply()
        override fun putFloat(key: String, value: Float) = prefs(key).edit().putFloat(key, value).apply()
        override fun putBoolean(key: String, value: Boolean) = prefs(key).edit().putBoolean(key, value).apply()
        /**
         * Reads the same files the items use; the screen's defValue is used only when the key is
         * absent.
         */
        override fun getString(key: String, defValue: String?): String? = prefs(key).getString(key, defValue)
        override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
            prefs(key).getStringSet(key, defValues)
        override fun getInt(key: String, defValue: Int) = prefs(key).getInt(key, defValue)
        override fun getLong(key: String, defValue: Long) = prefs(key).getLong(key, defValue)
        override fun getFloat(key: String, defValue: Float) = prefs(key).getFloat(key, defValue)
        override fun getBoolean(key: String, defValue: Boolean) = prefs(key).getBoolean(key, defValue)

        companion object {
            // Filled by StoredValue's init block; concurrent because items may be created on
            // several threads.
            private val scopes = ConcurrentHashMap<String, StorageScope>()

            @JvmStatic
            fun registerKey(key: String, scope: StorageScope) {
                // Overwrites any earlier scope for the key.
                scopes[key] = scope
            }

            @JvmStatic
            fun scopeOf(key: String): StorageScope? = scopes[key]
        }
    }

    // Keys shared by several paths of the tree.
    object Keys {
        /**
         * These strings are the stored key names: changing one leaves the values under the old
         * name unread, so every item using the constant reads its default.
         */
        const val NEWS_DEVICE_ID = "news_device_id"
        const val INSTALLATION_ID = "installation_id"
        const val CRYPTO_TOKEN_LAST_REPORT = "crypto_token_last_report"
        const val CRYPTO_LOCALE_LAST_REPORT = "crypto_locale_last_report"
        const val TRANSACTION_UPDATES = "notifications.transaction_updates"
        const val PRICE_ALERTS = "notifications.price_alerts"
        const val TOP_STORIES = "notifications.top_stories"
        const val HACK_EVENTS = "notifications.hack_events"
        const val AIRDROPS = "notifications.airdrops"
        const val AD_BLOCKING = "ad_blocking"
        const val TRACKER_BLOCKING = "tracker_blocking"
        const val CRYPTOJACKING = "cryptojacking_blocking"
        const val BLOCK_POPUPS = "block_popups"
        const val IXNORA = "ixnora"
        const val CRYPTO_CORNER = "crypto_corner"
        const val INSTANT_SEARCH = "instant_search"
        const val OPEN_LINKS_IN_APPS = "open_links_in_apps"
        const val USAGE_STATISTICS = "usage_statistics"
        const val SEARCH_ENGINE = "search_engine"
        const val BLOCK_COOKIE_DIALOGS = "block_cookie_dialogs"
        const val ACCEPT_COOKIE_DIALOGS = "accept_cookie_dialogs"
        const val ALLOW_SCREEN_CAPTURE = "allow_screen_capture"
        const val ETHEREUM_NETWORK = "ethereum_network"
        const val CLEAR_HISTORY = "clear_data.history"
        const val CLEAR_COOKIES = "clear_data.cookies"
        const val CLEAR_CACHE = "clear_data.cache"
        const val CLEAR_SITE_SETTINGS = "clear_data.site_settings"
        const val CLEAR_USAGE_STATS = "clear_data.usage_stats"
    }
}
