package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: turns a stored string back into bytes with a
 * key. The TaskHost hands in the implementation; none is provided here.
 */
public interface StringCipher {
    byte[] decrypt(byte[] key, String data) throws CryptoException;
}
