/*
 * Single-method callback interface whose visit receives a ClearBrowsingDataPreferencesFragment
 * instance.
 */
package com.opera.cryptobrowser.settings;

public interface ClearBrowsingDataFragmentVisitor {
    void visit(ClearBrowsingDataPreferencesFragment clearBrowsingDataPreferencesFragment);
}
