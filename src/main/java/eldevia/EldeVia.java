/*
 * Immutable value for one dapp link: extends LinkInfo with its own url and title plus a favicon,
 * tracking URLs, a dapp id, optional 24-hour user and transaction counts, and categories. url,
 * title and dappId must be non-null, while every other field may be null. equals, hashCode and
 * toString each cover all eight fields in the same order, so instances with equal fields compare
 * equal and hash alike.
 */
package eldevia;

import android.net.Uri;

import app.history.LinkInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EldeVia extends LinkInfo {
    private final List<String> categories;
    private final String dappId;
    private final Uri faviconUrl;
    private final List<Uri> trackingUrls;
    private final Integer transaction24h;
    private final String title;
    private final Uri url;
    private final Integer userCount24h;

    /**
     * url and title go both to LinkInfo and into this class's own fields, which the getUrl and
     * getTitle overrides return; the null checks run only after super(...) has received them.
     */
    public EldeVia(Uri url, String title, Uri faviconUrl, List<? extends Uri> trackingUrls, String dappId, Integer userCount24h, Integer transaction24h, List<String> categories) {
        super(url, title);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(dappId, "dappId");
        this.url = url;
        this.title = title;
        this.faviconUrl = faviconUrl;
        // The caller's list is cast to List<Uri> and stored without copying, so later changes to
        // that list show here.
        this.trackingUrls = (List<Uri>) trackingUrls;
        this.dappId = dappId;
        this.userCount24h = userCount24h;
        this.transaction24h = transaction24h;
        this.categories = categories;
    }

    public final Uri getFaviconUrl() {
        return this.faviconUrl;
    }

    public final String getDappId() {
        return this.dappId;
    }

    public final Integer getUserCount24h() {
        return this.userCount24h;
    }

    public final Integer getTransaction24h() {
        return this.transaction24h;
    }

    public final List<String> getCategories() {
        return this.categories;
    }

    @Override // app.history.LinkInfo
    public Uri getUrl() {
        return this.url;
    }

    @Override // app.history.LinkInfo
    public String getTitle() {
        return this.title;
    }

    /**
     * url and title are compared through the getters, the other six fields directly;
     * Intrinsics.areEqual treats two nulls as equal, so two objects with no favicon still match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EldeVia)) {
            return false;
        }
        EldeVia eldeVia = (EldeVia) obj;
        if (!Intrinsics.areEqual(getUrl(), eldeVia.getUrl())) {
            return false;
        }
        if (!Intrinsics.areEqual(getTitle(), eldeVia.getTitle())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faviconUrl, eldeVia.faviconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackingUrls, eldeVia.trackingUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dappId, eldeVia.dappId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCount24h, eldeVia.userCount24h)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transaction24h, eldeVia.transaction24h)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, eldeVia.categories)) {
            return false;
        }
        return true;
    }

    /**
     * Folds all eight fields with multiplier 31 in equals order, using 0 for any null optional
     * field; e.g. with userCount24h null, withUserCount is just withDappId * 31. The Integer
     * counts contribute their int value, and overflow wraps silently.
     */
    public int hashCode() {
        int hashCode = ((getUrl().hashCode() * 31) + getTitle().hashCode()) * 31;
        Uri uri = this.faviconUrl;
        int transactionHash = 0;
        int withFavicon = (hashCode + (uri == null ? 0 : uri.hashCode())) * 31;
        List<Uri> list = this.trackingUrls;
        int withDappId = (((withFavicon + (list == null ? 0 : list.hashCode())) * 31) + this.dappId.hashCode()) * 31;
        Integer userCount = this.userCount24h;
        int categoriesHash = 0;
        int withUserCount = (withDappId + (userCount == null ? 0 : userCount.intValue())) * 31;
        Integer transactions = this.transaction24h;
        if (transactions != null) {
            transactionHash = transactions.intValue();
        }
        int withTransactions = (withUserCount + transactionHash) * 31;
        List<String> categoryList = this.categories;
        if (categoryList != null) {
            categoriesHash = categoryList.hashCode();
        }
        return withTransactions + categoriesHash;
    }

    /**
     * Lists the fields in constructor order; nulls print as "null".
     */
    public String toString() {
        Uri url = getUrl();
        String title = getTitle();
        Uri uri = this.faviconUrl;
        List<Uri> list = this.trackingUrls;
        return "EldeVia(url=" + url + ", title=" + title + ", faviconUrl=" + uri + ", trackingUrls=" + list + ", dappId=" + ((Object) this.dappId) + ", userCount24h=" + this.userCount24h + ", transaction24h=" + this.transaction24h + ", categories=" + this.categories + ")";
    }
}
