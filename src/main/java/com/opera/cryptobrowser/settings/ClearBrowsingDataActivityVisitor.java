/*
 * Single-method callback interface whose visit receives a ClearBrowsingDataActivity instance.
 */
package com.opera.cryptobrowser.settings;

public interface ClearBrowsingDataActivityVisitor {
    void visit(ClearBrowsingDataActivity clearBrowsingDataActivity);
}
