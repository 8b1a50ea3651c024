package app.encoding;

/**
 * Hex string conversion for byte arrays.
 */
public final class ByteArrayHexKt {
	/**
	 * Each byte becomes two uppercase hex digits, in input order.
	 */
	public static final String toHexString(byte[] receiver) {
        return HexEncoder.instance.encode(receiver);
    }
}
