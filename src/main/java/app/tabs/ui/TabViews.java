/*
 * Holds the five views of one tab card as an immutable value with getters, value-style equals,
 * hashCode and toString.
 */
package app.tabs.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TabViews {
    private final ImageView favicon;
    private final TextView title;
    private final ImageButton closeButton;
    private final ImageView content;
    private final View gradient;

    /**
     * References are stored as given, with no null checks; TabViewFactory passes views it has just
     * created.
     */
    public TabViews(ImageView favicon, TextView title, ImageButton closeButton, ImageView content, View gradient) {
        this.favicon = favicon;
        this.title = title;
        this.closeButton = closeButton;
        this.content = content;
        this.gradient = gradient;
    }

    public final ImageButton getCloseButton() {
        return this.closeButton;
    }

    public final ImageView getContent() {
        return this.content;
    }

    public final ImageView getFavicon() {
        return this.favicon;
    }

    public final View getGradient() {
        return this.gradient;
    }

    public final TextView getTitle() {
        return this.title;
    }

    /**
     * Fields are compared with Intrinsics.areEqual, which handles nulls; views compare by
     * identity, so two TabViews are equal only when they hold the same view objects.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabViews)) {
            return false;
        }
        TabViews tabViews = (TabViews) other;
        if (!Intrinsics.areEqual(this.favicon, tabViews.favicon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, tabViews.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.closeButton, tabViews.closeButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, tabViews.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gradient, tabViews.gradient)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as (((favicon*31+title)*31+closeButton)*31+content)*31+gradient,
        // with int overflow wrapping; it agrees with equals because both use the same five fields.
        return (((((((this.favicon.hashCode() * 31) + this.title.hashCode()) * 31) + this.closeButton.hashCode()) * 31) + this.content.hashCode()) * 31) + this.gradient.hashCode();
    }

    @Override
    public String toString() {
        // The text embeds each view's own toString output in field order.
        return "TabViews(favicon=" + this.favicon + ", title=" + this.title + ", closeButton=" + this.closeButton + ", content=" + this.content + ", gradient=" + this.gradient + ')';
    }
}
