/*
 * Value holder for one partner: id, target and domain URLs, title, icon URL, type tags, categories
 * and two int counters. Equality, hashing and the text form all cover the nine fields in the same
 * order, and the type tags drive the two has-checks.
 */
package app.partner;

import java.util.List;
import java.util.Objects;

public final class PartnerData {
    private int partnerId;
    private String targetURL;
    private String domainURL;
    private String title;
    private String iconURL;
    /**
     * Tag list read by hasSecurityInfo and hasDappStore; matching uses List.contains, so it is
     * exact and case-sensitive.
     */
    private List<String> type;
    private List<String> categories;
    /**
     * Plain int counters, compared in equals and folded into hashCode.
     */
    private int user24h;
    private int txn24h;

    /**
     * Stores the list references as given, so later changes to those lists show through here and
     * alter equals and hashCode.
     */
    public PartnerData(int partnerId, String targetURL, String domainURL, String title, String iconURL, List<String> type, List<String> categories, int user24h, int txn24h) {
        this.partnerId = partnerId;
        this.targetURL = targetURL;
        this.domainURL = domainURL;
        this.title = title;
        this.iconURL = iconURL;
        this.type = type;
        this.categories = categories;
        this.user24h = user24h;
        this.txn24h = txn24h;
    }

    /**
     * Needs type to be non-null; a null list throws NullPointerException here.
     */
    public final boolean hasSecurityInfo() {
        return this.type.contains("security_info");
    }

    public final List<String> getCategories() {
        return this.categories;
    }

    public final String getDomainURL () {
        return this.domainURL;
    }

    public final String getIconURL() {
        return this.iconURL;
    }

    public final int getPartnerId() {
        return this.partnerId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PartnerData)) {
            return false;
        } else {
            // Fields are compared in declaration order, ints with != and references with
            // Objects.equals, which treats two nulls as equal.
            PartnerData otherData = (PartnerData)other;
            if (this.partnerId != otherData.partnerId) {
                return false;
            } else if (!Objects.equals(this.targetURL, otherData.targetURL)) {
                return false;
            } else if (!Objects.equals(this.domainURL, otherData.domainURL)) {
                return false;
            } else if (!Objects.equals(this.title, otherData.title)) {
                return false;
            } else if (!Objects.equals(this.iconURL, otherData.iconURL)) {
                return false;
            } else if (!Objects.equals(this.type, otherData.type)) {
                return false;
            } else if (!Objects.equals(this.categories, otherData.categories)) {
                return false;
            } else if (this.user24h != otherData.user24h) {
                return false;
            } else {
                return this.txn24h == otherData.txn24h;
            }
        }
    }

    public final String getTargetURL() {
        return this.targetURL;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTxn24h() {
        return this.txn24h;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over all nine fields in the same order as equals; it calls
        // hashCode directly on each string and list, so every one of them must be non-null here.
        return (((((((Integer.hashCode(this.partnerId) * 31 + this.targetURL.hashCode()) * 31 + this.domainURL.hashCode()) * 31 + this.title.hashCode()) * 31 + this.iconURL.hashCode()) * 31 + this.type.hashCode()) * 31 + this.categories.hashCode()) * 31 + Integer.hashCode(this.user24h)) * 31 + Integer.hashCode(this.txn24h);
    }

    public final int getUser24h() {
        return this.user24h;
    }

    public final boolean hasDappStore() {
        return this.type.contains("dapp_store");
    }

    @Override
    public String toString() {
        // Lists print through their own toString, e.g. type=[dapp_store].
        return "PartnerData(partnerId=" + this.partnerId + ", targetURL=" + this.targetURL + ", domainURL=" + this.domainURL + ", title=" + this.title + ", iconURL=" + this.iconURL + ", type=" + this.type + ", categories=" + this.categories + ", user24h=" + this.user24h + ", txn24h=" + this.txn24h + ")";
    }
}
