/*
 * Converts bytes to and from a 64-symbol text form. The constructor inverts ALPHABET into
 * decodeTable, so an instance can encode and decode as soon as it is built. encode turns each
 * whole three-byte group into four symbols, then pads a one- or two-byte tail to a full quartet.
 * decode trims trailing whitespace, decodes everything before the last four characters while
 * skipping whitespace between symbols, and then decodes that last quartet according to its
 * padding.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class Base64Encoder {
    /**
     * Holds 64 entries, indexed by 6-bit values; every entry is below 128, which the size of
     * decodeTable depends on.
     */
    public final byte[] ALPHABET = {
            65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77,
            78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90,
            97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107,
            108, 109, 110, 111, 112, 113, 114, 115, 116, 117,
            118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54,
            55, 56, 57, 43, 47
    };
    /**
     * Maps a symbol's char code back to its 6-bit index; codes not in ALPHABET stay 0, so they
     * decode as index 0 rather than failing.
     */
    public final byte[] decodeTable = new byte[128];

    public Base64Encoder() {
        int idx = 0;

        while(true) {
            byte[] alphabet = this.ALPHABET;
            if (idx >= alphabet.length) {

                return;
            }

            this.decodeTable[alphabet[idx]] = (byte)idx;
            idx++;
        }
    }

    /**
     * Returns the first index in [index, end) whose char is not a newline, carriage return, tab or
     * space, or end if there is none; returns index unchanged when index >= end.
     */
    public static int skipWhitespace(int index, final String text, final int end) {
        for (; index < end; index++) {
            char current = text.charAt(index);
            boolean whitespace = current == '\n' || current == '\r' || current == '\t' || current == ' ';
            if (!whitespace) {
                break;
            }
        }

        return index;
    }

    public final void decode(final String text, final ByteArrayOutputStream out) throws IOException {
        int length;
        int last;

        // drop trailing whitespace
        for(length = text.length(); length > 0; length = last) {
            last = length - 1;

            char current = text.charAt(last);

            boolean whitespace = current == '\n' || current == '\r' || current == '\t' || current == ' ';
            if (!whitespace) {
                break;
            }

        }

        // Start of the final quartet; the loop stops before it. Fewer than four chars after
        // trimming make end negative, and charAt(end) below then throws
        // StringIndexOutOfBoundsException.
        int end = length - 4;

        int pos = skipWhitespace(0, text, end);

        while(pos < end) {
            // A char of 128 or above indexes past decodeTable and throws
            // ArrayIndexOutOfBoundsException.
            byte first = this.decodeTable[text.charAt(pos)];
            pos = skipWhitespace(pos + 1, text, end);
            byte second = this.decodeTable[text.charAt(pos)];
            pos = skipWhitespace(pos + 1, text, end);
            byte third = this.decodeTable[text.charAt(pos)];
            pos = skipWhitespace(pos + 1, text, end);
            byte fourth = this.decodeTable[text.charAt(pos)];
            // Each write keeps only the low 8 bits, which drops the high bits that the left shifts
            // carry along.
            out.write(first << 2 | second >> 4);
            out.write(second << 4 | third >> 2);
            out.write(third << 6 | fourth);
            pos = skipWhitespace(pos + 1, text, end);
        }

        // the last quartet may carry '=' padding
        char char0 = text.charAt(end);
        // These are fixed positions, so the final quartet must have no whitespace inside it.
        char char1 = text.charAt(length - 3);
        char char2 = text.charAt(length - 2);
        char char3 = text.charAt(length - 1);

        int high;
        int low;

        // Yields one output byte; char3 is not examined in this case.
        if (char2 == '=') {
            byte value0 = this.decodeTable[char0];
            byte value1 = this.decodeTable[char1];
            high = value0 << 2;
            low = value1 >> 4;
        } else if (char3 == '=') {
            byte value0 = this.decodeTable[char0];
            byte value1 = this.decodeTable[char1];
            byte value2 = this.decodeTable[char2];
            out.write(value0 << 2 | value1 >> 4);
            high = value1 << 4;
            low = value2 >> 2;
        } else {
            byte value0 = this.decodeTable[char0];
            byte value1 = this.decodeTable[char1];
            byte value2 = this.decodeTable[char2];
            low = this.decodeTable[char3];
            out.write(value0 << 2 | value1 >> 4);
            out.write(value1 << 4 | value2 >> 2);
            high = value2 << 6;
        }

        out.write(low | high);
    }
    /**
     * Encodes only data[0..length); for example, bytes 77, 97 and 110 become indices 19, 22, 5 and
     * 46 into ALPHABET.
     */
    public final void encode(final byte[] data, final int length, final ByteArrayOutputStream out) throws IOException {
        int remainder = length % 3;
        int fullLength = length - remainder;
        int pos = 0;

        int byte0;
        int byte1;
        int byte2;
        int end = 0 + fullLength;
        for(; pos < end; pos += 3) {
            byte0 = data[pos] & 255;
            byte1 = data[pos + 1] & 255;
            byte2 = data[pos + 2] & 255;
            out.write(this.ALPHABET[byte0 >>> 2 & 63]);
            out.write(this.ALPHABET[(byte0 << 4 | byte1 >>> 4) & 63]);
            out.write(this.ALPHABET[(byte1 << 2 | byte2 >>> 6) & 63]);
            out.write(this.ALPHABET[byte2 & 63]);
        }

        // Remainder 0 writes nothing more; remainder 2 writes three symbols plus one byte 61;
        // remainder 1 writes two symbols plus two.
        if (remainder != 1) {
            if (remainder == 2) {
                byte0 = data[end] & 255;
                byte1 = data[end + 1] & 255;
                out.write(this.ALPHABET[byte0 >>> 2 & 63]);
                out.write(this.ALPHABET[(byte0 << 4 | byte1 >>> 4) & 63]);
                out.write(this.ALPHABET[byte1 << 2 & 63]);
                out.write(61);
            }
        } else {
            byte0 = data[end] & 255;
            out.write(this.ALPHABET[byte0 >>> 2 & 63]);
            out.write(this.ALPHABET[byte0 << 4 & 63]);
            out.write(61);
            out.write(61);
        }

        int groupCount = fullLength / 3;
    }
}
