/*
 * Base for groups of typed SharedPreferences. Subclasses declare preferences through
 * stringPreference or booleanPreference, which registers each one, then call init() once. init()
 * launches a job on the background dispatcher that loads the file, lets each preference with a
 * provider write a first value into one shared editor, applies the editor and calls
 * onInitialized(). Every get and set joins that job first, so reads see the seeded values.
 * Registering a preference after init() throws.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class Preferences(
    context: Context,
    name: String,
    private val mainScope: CoroutineScope,
    private val backgroundDispatcher: CoroutineDispatcher
) {
    /**
     * Stays null until init() runs. awaitInit() throws a NullPointerException before then, so
     * init() must come before any preference is read or written.
     */
    private var initJob: Job? = null
    protected val instance by lazy<SharedPreferences> {
        context.getSharedPreferences(
            name,
            Context.MODE_PRIVATE
        )
    }
    private val preferences = ArrayList<TypedPreference<*>>()
    private val changeListeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    private fun register(preference: TypedPreference<*>) {
        check(initJob == null) { "Already initialized" }
        preferences.add(preference)
    }

    private fun <T> createPreference(
        key: String,
        defaultValue: T,
        provider: ValueProvider<T>?,
        accessor: PreferenceAccessor<T>
    ): Preference2<T> {
        val preference = TypedPreference(
            owner = this,
            key = key,
            defaultValue = defaultValue,
            provider = provider,
            accessor = accessor
        )

        register(preference)

        return preference
    }

    protected fun init() {
        check(initJob == null) { "Already initialized" }

        initJob = mainScope.launch(backgroundDispatcher) {
            // Loads the preferences file on the background dispatcher.
            instance.all
            val editor = instance.edit()
            // Seeds all provider-backed preferences in a single editor, so their first values are
            // applied together.
            preferences.forEach { it.init(editor) }
            editor.apply()
            onInitialized()
        }
    }

    protected suspend fun awaitInit() {
        this.initJob!!.join()
    }

    protected open suspend fun onInitialized() {
    }

    protected fun stringPreference(
        key: String,
        defaultValue: String? = null,
        provider: ValueProvider<String?>? = null
    ): Preference2<String?> {
        return createPreference(
            key = key,
            defaultValue = defaultValue,
            provider = provider,
            accessor = PreferenceAccessor.StringAccessor
        )
    }

    protected fun booleanPreference(
        key: String,
        defaultValue: Boolean = false,
        provider: ValueProvider<Boolean>? = null
    ): Preference2<Boolean> {
        return createPreference(key, defaultValue, provider, PreferenceAccessor.BooleanAccessor)
    }

    private class TypedPreference<T>(
        private val owner: Preferences,
        private val key: String,
        private val defaultValue: T,
        private val provider: ValueProvider<T>?,
        private val accessor: PreferenceAccessor<T>
    ) : Preference2<T> {
        override suspend fun get(): T {
            owner.awaitInit()
            // Returns defaultValue whenever the key is absent, for example false for a
            // booleanPreference declared with no default.
            return accessor.read(owner.instance, key, defaultValue)
        }

        override suspend fun set(value: T) {
            owner.awaitInit()
            val editor = owner.instance.edit()
            accessor.write(editor, key, value)
            editor.apply()
        }

        suspend fun init(editor: SharedPreferences.Editor) {
            // Checks stored data, not the pending editor. A provider only runs when its key is
            // missing, so a stored value such as an earlier client UUID is kept.
            if (provider == null || owner.instance.contains(key)) {
                return
            }

            val value = provider.provide()
            accessor.write(editor, key, value)
        }
    }

    /**
     * Declared out T so that a ValueProvider<String> fits a ValueProvider<String?> parameter, as
     * the client UUID provider does.
     */
    interface ValueProvider<out T> {
        suspend fun provide(): T
    }
}
