/*
 * Single-method callback interface whose visit receives a TesterModeSettingsActivity instance.
 */
package com.opera.cryptobrowser.settings;

public interface TesterModeSettingsVisitor {
    void visit(TesterModeSettingsActivity testerModeSettingsActivity);
}
