/*
 * Keeps session data (login, user, personal and money info, plus several lists) in memory and
 * mirrors each item to a file through FileStore. Each saving setter assigns the value and, when it
 * is non-null, writes it to a file under AppSettings.getStoragePath. The getters for those fields
 * return the in-memory value or, when it is null, load it from the same file, so the data survives
 * a process restart. onCreate sets up the global Universal Image Loader and installs the crash
 * handler. getRequestQueue hands out one shared Volley queue.
 */
package cn.calrofen.activity.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import cn.calrofen.activity.bean.AdviceInfo;
import cn.calrofen.activity.bean.ApkTaskBean;
import cn.calrofen.activity.bean.AppInfo;
import cn.calrofen.activity.bean.CouponInfo;
import cn.calrofen.activity.bean.Free_TrialInfo;
import cn.calrofen.activity.bean.LiftExpertInfo;
import cn.calrofen.activity.bean.LoginBean;
import cn.calrofen.activity.bean.MakeMoneyInfo;
import cn.calrofen.activity.bean.PersonalInfo;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.FileStore;
import cn.calrofen.activity.util.Logger;
import cn.calrofen.crash.CrashHandler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZqdrApplication extends Application {
	private LoginBean loginBean;
	private UserBean userBean;
	private PersonalInfo personalInfo;
	private CrashHandler crashHandler;
	/**
	 * Both lists hold ApkTaskBean but are stored in separate files, so setting one never replaces
	 * the other.
	 */
	private List<ApkTaskBean> apkTasks, internetPackages;
	private List<AppInfo> appInfos;
	private List<LiftExpertInfo> expertInfos;
	private List<Free_TrialInfo> freeTrialInfos;
	private List<CouponInfo> couponInfos;
	private MakeMoneyInfo makeMoneyInfo;
	/**
	 * Public and created empty so callers can add to it directly. Neither advice list is saved to
	 * disk, and their getters return these same live lists.
	 */
	public List<AdviceInfo> advices = new ArrayList<AdviceInfo>();
	public List<AdviceInfo> pendingAdvices = new ArrayList<AdviceInfo>();
	private RequestQueue requestQueue;
	/**
	 * Plain in-memory flags with no file behind them, so they are false again after a process
	 * restart.
	 */
	private boolean flagQ = false;
	private boolean flagR = false;

	public final List<AdviceInfo> getPendingAdvices() {
		return pendingAdvices;
	}

	public final void setLoginBean(LoginBean loginBean) {
		this.loginBean = loginBean;
		// A null argument clears only the field, and the file keeps the last saved value, so the
		// matching getter reloads that older value. This holds for every setter here that saves to
		// a file.
		if (loginBean != null) {
			FileStore.save(loginBean,
					AppSettings.getStoragePath(this, "loginBean.dat"));
		}

	}

	public final void setMakeMoneyInfo(MakeMoneyInfo makeMoneyInfo) {
		this.makeMoneyInfo = makeMoneyInfo;
		if (makeMoneyInfo != null) {
			FileStore.save(makeMoneyInfo,
					AppSettings.getStoragePath(this, "makemoneyinfo.dat"));
		}
	}

	public final void setPersonalInfo(PersonalInfo personalInfo) {
		// Saves before assigning the field, the reverse of the other setters; the result is the
		// same because both steps always run.
		if (personalInfo != null) {
			FileStore.save(personalInfo,
					AppSettings.getStoragePath(this, "personalInfo.dat"));
		}
		this.personalInfo = personalInfo;
	}

	public final void setUserBean(UserBean userBean) {
		this.userBean = userBean;
		if (userBean != null) {
			Logger.log("userbean", "userbean--------->" + userBean.getUuid());
			FileStore.save(userBean,
					AppSettings.getStoragePath(this, "userBean.dat"));
		}
	}

	public final void setExpertInfos(List<LiftExpertInfo> expertInfos) {
		this.expertInfos = expertInfos;
		if (expertInfos != null) {
			FileStore.save(expertInfos,
					AppSettings.getStoragePath(this, "expertInfos.dat"));
		}
	}

	public final void setFlagR(boolean flagR) {
		this.flagR = flagR;
	}

	public final void setFreeTrialInfos(List<Free_TrialInfo> freeTrialInfos) {
		this.freeTrialInfos = freeTrialInfos;
		if (freeTrialInfos != null) {
			FileStore.save(freeTrialInfos,
					AppSettings.getStoragePath(this, "free_TrialInfos.dat"));
		}
	}

	public final void setFlagQ(boolean flagQ) {
		this.flagQ = flagQ;
	}

	public final boolean isFlagR() {
		return flagR;
	}

	public final void setCouponInfos(List<CouponInfo> couponInfos) {
		this.couponInfos = couponInfos;
		if (couponInfos != null) {
			FileStore.save(couponInfos,
					AppSettings.getStoragePath(this, "couponInfos.dat"));
		}
	}

	public final boolean isFlagQ() {
		return flagQ;
	}

	public final MakeMoneyInfo getMakeMoneyInfo() {
		// If the load yields null, the field stays null and the next call reads the file again.
		if (makeMoneyInfo == null) {
			makeMoneyInfo = (MakeMoneyInfo) FileStore.load(AppSettings
					.getStoragePath(this, "makemoneyinfo.dat"));
		}
		return makeMoneyInfo;
	}

	public final void setAppInfos(List<AppInfo> appInfos) {
		this.appInfos = appInfos;
		if (appInfos != null) {
			FileStore.save(appInfos,
					AppSettings.getStoragePath(this, "packages.dat"));
		}
	}

	public final List<AdviceInfo> getAdvices() {
		return advices;
	}

	public final List<ApkTaskBean> getApkTasks() {
		if (apkTasks == null) {
			// Unchecked cast: the file must hold a List<ApkTaskBean> as written by setApkTasks, or
			// reading an element later throws ClassCastException.
			apkTasks = (List<ApkTaskBean>) FileStore.load(AppSettings
					.getStoragePath(this, AppSettings.signAppListKey));
		}
		return apkTasks;
	}

	public final void setInternetPackages(List<ApkTaskBean> internetPackages) {
		this.internetPackages = internetPackages;
		if (internetPackages != null) {
			FileStore.save(internetPackages,
					AppSettings.getStoragePath(this, "intenetPackages.dat"));
		}
	}

	public final PersonalInfo getPersonalInfo() {
		if (personalInfo == null) {
			personalInfo = (PersonalInfo) FileStore.load(AppSettings
					.getStoragePath(this, "personalInfo.dat"));
		}
		return personalInfo;
	}

	public final void setApkTasks(List<ApkTaskBean> apkTasks) {
		this.apkTasks = apkTasks;
		if (apkTasks != null) {
			FileStore.save(apkTasks,
					AppSettings.getStoragePath(this, AppSettings.signAppListKey));
		}
	}

	public final UserBean getUserBean() {
		if (userBean == null) {
			userBean = (UserBean) FileStore.load(AppSettings.getStoragePath(
					this, "userBean.dat"));
		}
		return userBean;
	}

	public final List<AppInfo> getAppInfos() {
		if (appInfos == null) {
			appInfos = (List<AppInfo>) FileStore.load(AppSettings
					.getStoragePath(this, "packages.dat"));
		}
		return appInfos;
	}

	public final LoginBean getLoginBean() {
		if (loginBean == null) {
			loginBean = (LoginBean) FileStore.load(AppSettings.getStoragePath(
					this, "loginBean.dat"));
		}
		return loginBean;
	}

	public final List<ApkTaskBean> getInternetPackages() {
		if (internetPackages == null) {
			internetPackages = (List<ApkTaskBean>) FileStore.load(AppSettings
					.getStoragePath(this, "intenetPackages.dat"));
		}
		return internetPackages;
	}

	File cacheDirectory;
	DisplayImageOptions displayOptions;

	@Override
	public void onCreate() {
		super.onCreate();
		// Disk cache folder resolved by StorageUtils from the relative path "zqdr/ppt2/catch";
		// every image load shares it.
		cacheDirectory = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), "zqdr/ppt2/catch");
		// Defaults for every display call: cached in memory and on disk, decoded at 4 bytes per
		// pixel (ARGB_8888) and downsampled by a whole-number sample factor.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

		// Loader threads run at NORM_PRIORITY - 2 = 5 - 2 = 3 in a pool of 3. LIFO loads the most
		// recently requested image first. Cached files are named by MD5 hash. The sizes set are
		// 1024*1024*2 = 2,097,152 bytes of memory and 50*1024*1024 = 52,428,800 bytes on disk. The
		// config is passed to ImageLoader.init here so it is ready before any activity displays an
		// image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCache(new UnlimitedDiscCache(cacheDirectory))
				.threadPoolSize(3)
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.memoryCacheExtraOptions(800, 480)
				.discCacheExtraOptions(800, 480, Bitmap.CompressFormat.PNG, 70, null)
				.memoryCache(new WeakMemoryCache()).memoryCacheSize(1024 * 1024 * 2)
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(1000)// 缓存的文件数量
				.defaultDisplayImageOptions(displayOptions)
				.build();
		// 初始化参数
		ImageLoader.getInstance().init(config);

		// As the default handler, it receives uncaught exceptions from any thread that has no
		// handler of its own.
		crashHandler = CrashHandler.getInstance();
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);// 程序重写线程处理器
	}

	public final RequestQueue getRequestQueue(Context context) {
		// Created on the first call with that call's context and reused afterwards; contexts
		// passed on later calls are ignored.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);

		}
		return requestQueue;
	}
}
