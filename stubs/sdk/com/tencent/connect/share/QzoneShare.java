/*
 * Stand-in for the QQ open SDK's share-to-Qzone Bundle keys, which no registry serves.
 */
package com.tencent.connect.share;

public final class QzoneShare {

	/** Key of a list of image URLs. */
	public static final String SHARE_TO_QZONE_IMAGE_URL = "imageUrl";
}
