/*
 * Downloads an upgrade APK described by a JSON object to external storage and, on success, opens
 * the system installer and finishes the activity. downloadApk builds the target path from the
 * "apkUrl" field and refuses paths that resolve outside the storage root. It reuses a file already
 * at that path, and otherwise downloads "baseUrl" joined with "apkUrl". Failures and exceptions
 * show a toast and delete the file.
 */
package cn.calrofen.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cn.calrofen.activity.util.HttpUtil;
import cn.calrofen.activity.util.StoragePaths;
import cn.calrofen.activity.util.UrlUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public final class ApkUpgradeTask extends AsyncTask {

	private File apkFile;
	
	private String apkPath;

	private JSONObject upgradeInfo;

	private Activity activity;

	public ApkUpgradeTask(JSONObject upgradeInfo, Activity activity) {
		this.upgradeInfo = upgradeInfo;
		this.activity = activity;
	}

	private Boolean downloadApk() {
		boolean result = false;
		try {
			// The root and apkUrl are concatenated as-is, so apkUrl needs a leading separator;
			// root /sdcard with /app/x.apk gives /sdcard/app/x.apk.
			apkPath = Environment.getExternalStorageDirectory() + upgradeInfo.getString("apkUrl");
			File candidate = new File(apkPath);
			// A path escaping the root through ".." returns false without a toast here;
			// onPostExecute then shows the failure toast.
			if (!isInsideDir(Environment.getExternalStorageDirectory(), candidate)) {
				return false;
			}
			apkFile = candidate;
			// An existing file counts as success without downloading, so whatever sits at that
			// path is installed.
			if (apkFile.exists()) {
				result = true;
			} else {
				// ensureExternalDir joins the root with apkUrl and creates the parent directories
				// before the download writes there.
				result = HttpUtil.download(UrlUtil.join(upgradeInfo.getString("baseUrl"), upgradeInfo.getString("apkUrl")), StoragePaths.ensureExternalDir(upgradeInfo.getString("apkUrl")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new Runnable() { // 这里是后台线程，toast只能在主线程显示
				@Override
				public void run() {
					Toast.makeText(activity, "升级异常，请重试", Toast.LENGTH_SHORT).show();
				}
			});
			if (apkFile != null && apkFile.exists()) {
				apkFile.delete();
			}
		}
		return result;
	}

	/**
	 * Compares canonical paths so ".." and symlinks are resolved first; the added separator stops
	 * a sibling such as /sdcard2 matching base /sdcard. An IOException from canonicalization
	 * propagates to downloadApk's catch.
	 */
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return downloadApk();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		super.onPostExecute(success);
		if (success) {
			Toast.makeText(activity, "升级成功,请更新后再进入", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Intent.ACTION_VIEW);
	        // This MIME type makes the intent resolve to the package installer.
	        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
	        activity.startActivity(intent);
	        activity.finish();
		}else {
			Toast.makeText(activity, "升级失败，请重试", Toast.LENGTH_SHORT).show();
			if (apkFile != null && apkFile.exists()) {
				apkFile.delete();
			}
		}
	}
}
