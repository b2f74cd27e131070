/*
 * Returns the drawable id of ic_top_vci, the adapter's picture.
 */
package image;

import com.syvilio.tech.R;

public final class ImageResProvider {
    /** The picture of the adapter. */
    public static int getVciImage() {
        return R.drawable.ic_top_vci;
    }
}
