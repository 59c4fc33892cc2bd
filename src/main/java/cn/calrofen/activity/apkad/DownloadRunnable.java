/*
 * Worker that makes sure the target APK file and its folder exist and downloads the task's URL
 * into it through MLAdDeal.downloadFile. A relative file URL is first joined onto the owner's
 * baseUrl. It then posts one result to the owner's downloadHandler: 1002 when a positive byte
 * count came back, and 1003 otherwise or on any exception.
 */
package cn.calrofen.activity.apkad;

import android.os.Message;

import cn.calrofen.activity.bean.ApkTaskBean;
import cn.calrofen.activity.util.UrlUtil;
import cn.calrofen.activity.util.UrlUtil2;
import cn.calrofen.activity.tool.PrefUtil;

import java.io.File;

final class DownloadRunnable implements Runnable {

	public DownloadRunnable(MLAdDeal mLAdDeal, int ctype, ApkTaskBean task,
			File file) {
		this.owner = mLAdDeal;
		// The message is taken once here and sent exactly once at the end of run, whichever branch
		// ends it.
		message = this.owner.downloadHandler.obtainMessage();
		// The ctype argument is stored as progress and only passed back as arg2 of the result
		// message.
		this.progress = ctype;
		this.task = task;
		this.file = file;
	}

	final MLAdDeal owner;
	Message message;
	private int progress;
	private ApkTaskBean task;
	private File file;

	public final void run() {
		try {
			if (!file.exists()) { // 下载的目标文件是否已存在
				String parentPath = file.getParentFile().getAbsolutePath();
				try {
					File dir = new File(parentPath);

					if (!dir.exists()) {// 文件夹如果不存在，则创建文件夹
						dir.mkdirs();
					}
				} catch (Exception e) {
				}
				file.createNewFile();
			}
			long downloadRet = 0;
			if (!UrlUtil2.isAbsoluteUrl(this.task.getApkFileUrl())) {
				downloadRet = this.owner.downloadFile(this.progress,  UrlUtil.join(
						this.owner.baseUrl, this.task.getApkFileUrl()), this.file);
			} else {
				downloadRet = this.owner.downloadFile(this.progress, this.task
						.getApkFileUrl(), this.file);
			}
			if (downloadRet > 0) {
				message.what = 1002;
				message.arg2 = this.progress;
				this.owner.downloadHandler.sendMessage(message); // 下载成功
			} else {
				message.what = 1003;
				message.arg2 = this.progress;
				this.owner.downloadHandler.sendMessage(message); // 下载失败
			}
		} catch (Exception e) {
			e.printStackTrace();
			PrefUtil.putString(this.owner.context,this.task.getApkAdId()
					+ "status", "0");// 设置未下载的状态信息
			message.what = 1003;
			message.arg2 = this.progress;
			this.owner.downloadHandler.sendMessage(message); // 下载失败
		}
	}
}
