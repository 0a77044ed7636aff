/*
 * Declares a two-way byte-array cipher whose decryption may fail with a security exception.
 */
package app.core3;

import java.security.GeneralSecurityException;

public interface ByteCipher {
    byte[] encrypt(byte[] data);
    byte[] decrypt(byte[] data) throws GeneralSecurityException;
}
