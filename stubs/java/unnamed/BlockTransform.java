package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: one step applied to a block; the bitsliced
 * transforms implement it.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
