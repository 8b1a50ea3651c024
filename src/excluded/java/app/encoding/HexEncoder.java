package app.encoding;

import kotlin.text.Charsets;

/**
 * Utility converter from bytes to hexadecimal
 */
public final class HexEncoder {
	public final static HexEncoder instance = new HexEncoder();
	
	private final static byte[] HEX_DIGITS;
    static {
        HEX_DIGITS = "0123456789ABCDEF".getBytes(Charsets.f);
    }
	
	private HexEncoder() {
		// No instantiation
	}

    /**
     * Encodes bytes to an uppercase hex string
     * @param bytes data to be encoded
     * @return string representing data
     */
    public String encode(byte[] bytes) {
    	// Output is exactly twice the input length, so an empty array gives an empty string.
    	byte[] buf = new byte[bytes.length * 2];
        for (int i = 0 , len = bytes.length; i < len; ++i) {
            // Masking with 0xff maps negative bytes to 0 to 255, keeping both nibble indexes
            // within 0 to 15.
            int data = bytes[i] & 0xff;
            // The high nibble comes first, so the byte 0xA5 (-91) gives 'A' then '5'.
            buf[i*2] = HEX_DIGITS[data >>> 4];
            buf[i*2 + 1] = HEX_DIGITS[data & 0xf];
        }
        return new String(buf, Charsets.b);
    }
}
