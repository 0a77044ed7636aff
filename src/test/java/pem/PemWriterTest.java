package pem;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;

public class PemWriterTest {
    private static String body(byte[] content) {
        String encoded = Base64.getEncoder().encodeToString(content);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < encoded.length(); i += 64) {
            out.append(encoded, i, Math.min(i + 64, encoded.length())).append('\n');
        }
        return out.toString();
    }

    @Test
    public void writesHeadersThenTheBase64BodySixtyFourCharactersALine() throws Exception {
        byte[] key = new byte[100];
        byte[] cert = new byte[65];
        for (int i = 0; i < key.length; i++) key[i] = (byte) (i * 37);
        for (int i = 0; i < cert.length; i++) cert[i] = (byte) (255 - i * 11);
        List<PemHeader> headers = new ArrayList<>();
        headers.add(new PemHeader("Proc-Type", "4,ENCRYPTED"));

        StringWriter text = new StringWriter();
        PemWriter writer = new PemWriter(text);
        writer.writeObject(new PemObject("RSA PRIVATE KEY", headers, key));
        writer.writeObject(new PemObject(cert));
        writer.flush();

        // 100 bytes end in "==", 65 bytes in "="; with no header there is no blank line.
        assertEquals("-----BEGIN RSA PRIVATE KEY-----\nProc-Type: 4,ENCRYPTED\n\n" + body(key)
                + "-----END RSA PRIVATE KEY-----\n-----BEGIN CERTIFICATE-----\n" + body(cert)
                + "-----END CERTIFICATE-----\n", text.toString());
    }
}
