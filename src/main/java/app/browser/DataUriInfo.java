/*
 * Describes a parsed data: URI by its full text, its MIME type, whether the payload is base64 and
 * the index where the payload starts. getData cuts the payload from that index, and getDecodedSize
 * estimates its byte length from the same index. equals, hashCode and toString cover all four
 * fields, so instances behave as values.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

public final class DataUriInfo {
    private final int dataStartIndex;
    private final String dataUri;
    private final boolean isBase64Encoded;
    private final String mimeType;

    public DataUriInfo(String dataUri, String mimeType, boolean isBase64Encoded, int dataStartIndex) {
        Intrinsics.checkNotNullParameter(dataUri, "dataUri");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.dataUri = dataUri;
        this.mimeType = mimeType;
        this.isBase64Encoded = isBase64Encoded;
        this.dataStartIndex = dataStartIndex;
    }

    // Estimated payload size: base64 yields 3 bytes per 4 characters, otherwise each '%' escape counts as one byte.
    public final int getDecodedSize() {
        if (this.isBase64Encoded) {
            // Twelve payload characters give 12 / 4 * 3 = 9. Padding '=' characters are still
            // counted, and a remainder of 1 to 3 characters is dropped by integer division.
            return ((this.dataUri.length() - this.dataStartIndex) / 4) * 3;
        }
        int length = this.dataUri.length() - this.dataStartIndex;
        String str = this.dataUri;
        int percentCount = 0;
        // The '%' scan covers the whole URI, not only the part after dataStartIndex. Each '%'
        // removes two from the length, so a payload "a%20b" of 5 characters counts as 3.
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '%') {
                percentCount++;
            }
        }
        return length - (percentCount * 2);
    }

    public final String getData() {
        // A start index past the end yields an empty string instead of letting substring throw.
        if (this.dataUri.length() < this.dataStartIndex) {
            return "";
        }
        String substring = this.dataUri.substring(this.dataStartIndex);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        return substring;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final boolean isBase64Encoded() {
        return this.isBase64Encoded;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataUriInfo)) {
            return false;
        }
        DataUriInfo other = (DataUriInfo) obj;
        if (!Intrinsics.areEqual(this.dataUri, other.dataUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, other.mimeType)) {
            return false;
        }
        if (this.isBase64Encoded != other.isBase64Encoded) {
            return false;
        }
        if (this.dataStartIndex == other.dataStartIndex) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = ((this.dataUri.hashCode() * 31) + this.mimeType.hashCode()) * 31;
        int base64Hash = this.isBase64Encoded ? 1 : 0;
        return ((hashCode + base64Hash) * 31) + Integer.hashCode(this.dataStartIndex);
    }

    public String toString() {
        return "DataUriInfo(dataUri=" + this.dataUri + ", mimeType=" + this.mimeType + ", isBase64Encoded=" + this.isBase64Encoded + ", dataStartIndex=" + this.dataStartIndex + ')';
    }
}
