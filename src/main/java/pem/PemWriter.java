/*
 * Writes a PemObject as PEM text: a BEGIN line, optional headers, a Base64 body wrapped into lines
 * of at most 64 characters, and an END line. Output is buffered, so it reaches the StringWriter
 * only after a flush or close.
 */
package pem;

import app.codec.Base64Encoder;
import app.codec.Base64Holder;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

public final class PemWriter extends BufferedWriter {
    public char[] buf = new char[64];

    public PemWriter(StringWriter stringWriter) {
        super(stringWriter);
        System.getProperty("line.separator");
    }

    public final void writeObject(PemObject pemObject) throws IOException {
        write("-----BEGIN " + pemObject.type + "-----");
        newLine();
        // Headers are written as "name: value" lines, followed by one blank line only when at
        // least one header exists.
        if (!pemObject.headers.isEmpty()) {
            for (PemHeader pemHeader : (List<PemHeader>) pemObject.headers) {
                write(pemHeader.name);
                write(": ");
                write(pemHeader.value);
                newLine();
            }
            newLine();
        }
        byte[] bArr = pemObject.content;
        Base64Encoder encoder = Base64Holder.ENCODER;
        // The initial capacity is the padded Base64 length: 10 bytes give (10+2)/3*4 = 16
        // characters.
        int i = (bArr.length + 2) / 3 * 4;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(i);
        try {
            encoder.encode(bArr, bArr.length, byteArrayOutputStream);
        } catch (IOException e) {
            // The checked exception is turned into an unchecked RuntimeException that carries only
            // its message text.
            throw new RuntimeException("exception encoding base64 string: " + e);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int i3 = 0;
        // Each pass copies up to buf.length (64) encoded bytes into buf as chars and writes them
        // as one line, so 100 encoded characters give lines of 64 and 36.
        while (i3 < byteArray.length) {
            int i4 = 0;
            char[] cArr;
            while (true) {
                cArr = this.buf;
                if (i4 == cArr.length || i3 + i4 >= byteArray.length) {
                    break;
                }
                cArr[i4] = (char) byteArray[i3 + i4];
                i4++;
            }
            write(cArr, 0, i4);
            newLine();
            i3 += this.buf.length;
        }
        write("-----END " + pemObject.type + "-----");
        newLine();
    }
}
