package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: thrown by a StringCipher that cannot decrypt.
 */
public class CryptoException extends Exception {
}
