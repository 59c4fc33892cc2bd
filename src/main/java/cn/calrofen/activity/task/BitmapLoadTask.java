/*
 * Loads a bitmap for a URL on a background thread. It checks BitmapCache by local path, then
 * decodes an existing local file, and otherwise downloads the URL and caches the decoded result.
 * onPostExecute deletes the local file when no bitmap came out, so an undecodable download is
 * fetched again next time.
 */
package cn.calrofen.activity.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.calrofen.activity.util.ApkFileUtil;
import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.UrlUtil;
import cn.calrofen.activity.util.UrlUtil2;

import java.io.File;

public final class BitmapLoadTask extends AsyncTask {

	private String baseUrl;

	private String fileUrl;

	private String localPath;

	public BitmapLoadTask(String baseUrl, String fileUrl) {
		this.baseUrl = baseUrl;
		this.fileUrl = fileUrl;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Bitmap result = null;
		// localPath is also read in onPostExecute, so it must be set here first.
		localPath = ApkFileUtil.getLocalPath(fileUrl);
		result = BitmapCache.getBitmap(localPath);
		if (result == null) {
			if (new File(localPath).exists()) {
				result = BitmapFactory.decodeFile(localPath);
				// A bitmap decoded from a file already on disk is returned without being added to
				// the cache.
				return result;
			}
			// Relative URLs are joined to baseUrl; absolute ones are downloaded directly.
			boolean success;
			// relative urls are resolved against the base url
			if (!UrlUtil2.isAbsoluteUrl(fileUrl)) {
				success = HttpUtil.download(UrlUtil.join(baseUrl, fileUrl), localPath);
			} else {
				success = HttpUtil.download(fileUrl, localPath);
			}
			if (success) {
				result = BitmapFactory.decodeFile(localPath);
				BitmapCache.putBitmap(localPath, result);
			}
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		if (bitmap == null) {
			File file = new File(localPath);
			if (file.exists()) {
				file.delete();
			}
		}
	}
}
