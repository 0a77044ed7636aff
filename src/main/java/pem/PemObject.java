/*
 * Type label, header list and raw content of one PEM block, in the form PemWriter consumes.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PemObject {
    public static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());
    public byte[] content;
    public List headers;
    public String type;

    public PemObject(String str, List list, byte[] bArr) {
        this.type = str;
        // The list is wrapped, not copied: later changes to the passed list show through, while
        // writes through headers throw UnsupportedOperationException.
        this.headers = Collections.unmodifiableList(list);
        this.content = bArr;
    }

    /**
     * Defaults to a "CERTIFICATE" block with no headers.
     */
    public PemObject(byte[] bArr) {
        this("CERTIFICATE", EMPTY_HEADERS, bArr);
    }
}
