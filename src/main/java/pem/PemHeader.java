/*
 * Name and value pair for one PEM header line, with value equality in which a null field equals
 * only null.
 */
package pem;

public final class PemHeader {
    public String name;
    public String value;

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PemHeader) {
            PemHeader header2 = (PemHeader) o;
            if (header2 != this) {
                String str = this.name;
                String str2 = header2.name;
                // z ends up true when the names differ: two nulls count as equal, and a null
                // against a non-null counts as different.
                boolean z = str != str2;
                if (str != null && str2 != null) {
                    z = !str.equals(str2);
                }
                if (!z) {
                    String str3 = this.value;
                    String str4 = header2.value;
                    boolean z2 = str3 != str4;
                    if (str3 != null && str4 != null) {
                        z2 = !str3.equals(str4);
                    }
                    if (!z2) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    public PemHeader(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // A null field hashes as 1, so a header with both fields null hashes to 1*31+1 = 32; equal
        // headers always hash alike because both methods use the same two fields.
        int hashCode = str != null ? str.hashCode() : 1;
        String str2 = this.value;
        return (str2 != null ? str2.hashCode() : 1) * 31 + hashCode;
    }
}
