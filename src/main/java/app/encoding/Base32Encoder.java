package app.encoding;

import kotlin.collections.ArraysKt;

/**
 * Base32 encoder using a lowercase alphabet, without padding.
 */
public final class Base32Encoder {
	public static final Base32Encoder instance = new Base32Encoder();

	/**
	 * Converts signed byte to unsigned (fits into Int instead of Byte)
	 * 
	 * @param value Signed byte to be converted  to unsigned
	 * @return unsigned equivalent of value
	 */
	private int toUnsigned(byte value) {
		// For example, -1 becomes 255, and values from 0 to 127 pass through unchanged.
		return value < 0 ? value + 0x100 : value;
	}

	private Base32Encoder() {
		// Singleton
	}

	/**
	 * Encodes data with Base32.
	 * 
	 * @param data Raw bytes to be encoded
	 * @return Base32 string representation of bytes.
	 */
	public String encode(byte[] data) {
		return instance.encodeBits(ArraysKt.asIterable(data));
	}

	/**
	 * No '=' padding is added: 5 bytes give 8 characters, and the single byte 0xFF gives "74".
	 */
	public String encodeBits(Iterable<Byte> data) {
		StringBuilder builder = new StringBuilder();
		int currentByte = 0;
		int bitsLeft = 0;
		for (byte b : data) {
			// Older bits overflow out the top, which is harmless because at most the low 12 bits
			// are ever read.
			currentByte = (currentByte << 8) + toUnsigned(b);
			bitsLeft += 8;
			// one character per complete group of 5 bits
			while (bitsLeft >= 5) {
				bitsLeft -= 5;
				builder.append("abcdefghijklmnopqrstuvwxyz234567".charAt((currentByte >> bitsLeft) & 31));
			}
		}
		// remaining bits are filled up with zeros
		if (bitsLeft != 0) {
			// The leftover bits are shifted left and zero-filled, so a leftover 111 becomes 11100
			// (28, '4').
			builder.append("abcdefghijklmnopqrstuvwxyz234567".charAt((currentByte << (5 - bitsLeft)) & 31));
		}
		return builder.toString();
	}
}
