/*
 * Holds a sample's IV, parallel arrays counting the clear and encrypted bytes of each subsample,
 * and one framework CryptoInfo created with the holder.
 */
package holder;

import android.media.MediaCodec;

/** How a sample is encrypted: its IV and its clear and encrypted byte ranges. */
public final class SampleCryptoInfo {
    public byte[] iv;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
