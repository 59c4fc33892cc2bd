/*
 * Process-wide map from a path to a soft-referenced bitmap, synchronized for use from several
 * loader threads. getBitmap returns null both when the path was never stored and when the bitmap
 * was reclaimed under memory pressure; putBitmap ignores null bitmaps.
 */
package cn.calrofen.activity.task;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BitmapCache {

	private static Map<String, SoftReference<Bitmap>> bitmapMap = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public static Bitmap getBitmap(String bitmapPath){
		if (!bitmapMap.containsKey(bitmapPath)){
			return null;
		}
		SoftReference<Bitmap> bitmapSoftReference = bitmapMap.get(bitmapPath);
		return bitmapSoftReference.get();
	}

	public static void putBitmap(String bitmapPath, Bitmap bitmap){
		if (bitmap != null){
			bitmapMap.put(bitmapPath, new SoftReference<Bitmap>(bitmap));
		}
	}
}
