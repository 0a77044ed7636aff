/*
 * A BufferedReader over the given reader that adds no behaviour of its own.
 */
package pem;

import java.io.BufferedReader;
import java.io.Reader;

public final class PemReader extends BufferedReader {
    public PemReader(Reader reader) {
        super(reader);
    }
}
