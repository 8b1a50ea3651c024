/*
 * Keeps two boolean StateFlows: one is seeded from a stored toggle preference and written back
 * through setSettingValue, and the other is an in-memory flag that starts false. Callers read both
 * through read-only views and can change them only with the two setters.
 */
package app.settings;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.history.Preferences;

public final class ToggleStateHolder {

    // Mirrors the stored preference value.
    private final MutableStateFlow<Boolean> settingState;

    private final StateFlow<Boolean> settingFlow;

    // Local UI state, not persisted.
    private final MutableStateFlow<Boolean> localState;

    private final StateFlow<Boolean> localStateFlow;

    public final void setLocalState(boolean enabled) {
        localState.setValue(enabled);
    }

    public final void setSettingValue(boolean enabled) {
        // The preference is written before the flow updates, so anyone reacting to the new value
        // finds it already stored; if the write throws, the flow keeps its old value.
        Preferences.PreferenceItem.StringEnumPreferenceItem.Toggles.AlwaysEnabled.INSTANCE.writeValue(enabled);
        settingState.setValue(enabled);
    }

    public final StateFlow<Boolean> getLocalStateFlow() {
        return this.localStateFlow;
    }

    public final StateFlow<Boolean> getSettingStateFlow() {
        return this.settingFlow;
    }

    public ToggleStateHolder() {
        boolean readValue = Preferences.PreferenceItem.StringEnumPreferenceItem.Toggles.AlwaysEnabled.INSTANCE.readValue();
        this.settingState = StateFlowKt.MutableStateFlow(readValue);
        this.settingFlow = FlowKt.asStateFlow(this.settingState);
        this.localState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.localStateFlow = FlowKt.asStateFlow(this.localState);
    }
}
