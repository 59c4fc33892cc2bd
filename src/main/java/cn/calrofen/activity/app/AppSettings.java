/*
 * Holds app-wide constants and small helpers for an Android app: preference file and key names,
 * separator strings, canned notification and shake messages, and storage path lookups. Login state
 * lives in the "logindata" preferences file. There, saveUserPhone and getUserPhone share the phone
 * key, and isFirstLogin and clearFirstLogin share the first-login flag. Every preference method
 * reloads the shared prefs field from its context before use, so no call order is needed between
 * them. Path helpers delegate to StoragePaths, using the SD card for app data and the app's files
 * directory for stored session data.
 */
package cn.calrofen.activity.app;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.calrofen.activity.util.StoragePaths;

public final class AppSettings {
    /**
     * Shared by all preference methods and overwritten on each call, so it holds no state that a
     * later call relies on.
     */
    private static SharedPreferences prefs;
    public static String firstLoadTimeKey = "firstloadtime";
    public static String hashSeparator = "#%";
    public static String ampersandSeparator = "&#";
    public static String adviceDataKey = "advicedata";
    public static String adviceDataZqdrKey = "advicedata_zqdr";
    public static String signAppListKey = "signapplist";
    public static String currencyName = "达人币";
    public static String informSwitchKey = "inform_on_off";
    public static String appSoundSwitchKey = "zqdrappsound_on_off";
    public static String loginDataKey = "logindata";
    public static String firstLoginKey = "ISFIRSTLOGN";
    public static String lastLoginDateKey = "lastlogindate";
    public static String userPhoneKey = "UserPhonenum";
    public static String numOnSettingKey = "numonsetting";
    public static String jokeIdsKey = "jokeids";
    public static String freeUseIdKey = "freeuseid";
    public static String lifeIdKey = "shenghuoid";
    public static String couponIdKey = "youhuiquanid";
    public static String shakeIdKey = "yaoyiyaoid";
    public static String withdrawIdKey = "tixianid";
    public static String shareTypeKey = "sharetype";
    public static String wxTaskIdKey = "wxtaskid";
    public static String signTypeKey = "singtype";
    /**
     * Eleven messages listed twice in the same order, giving 22 entries in all.
     */
    public static final String[] idleReminders = new String[]{"你知道成为赚钱达人是什么感觉吗？秒变高富帅、白富美！~~", "转啥呀，想省钱点这里！", "亲，超过48个小时，都没来赚钱达人喽，新上架了很多省钱商品，快来抢购哦~", "不是约好了每天来赚钱达人吗？我来了，却没等到你！", "啊哦，我注意到你的视线已经飘过赚钱达人三次了哦，亲，你是把我忘了吗？", "是的，又是我，见了我这么多快点开我吧！反正也闲着...", "么么哒，你还有好多免费试用品未领哦！", "对不起，我让你穷太久了", "我想你了，主人，快来上我吧！", "哈喽，赚钱达人今天有新活动哦~~", "棒棒哒，您有一张优惠券未领哦~", "你知道成为赚钱达人是什么感觉吗？秒变高富帅、白富美！~~", "转啥呀，想省钱点这里！", "亲，超过48个小时，都没来赚钱达人喽，新上架了很多省钱商品，快来抢购哦~", "不是约好了每天来赚钱达人吗？我来了，却没等到你！", "啊哦，我注意到你的视线已经飘过赚钱达人三次了哦，亲，你是把我忘了吗？", "是的，又是我，见了我这么多快点开我吧！反正也闲着...", "么么哒，你还有好多免费试用品未领哦！", "对不起，我让你穷太久了", "我想你了，主人，快来上我吧！", "哈喽，赚钱达人今天有新活动哦~~", "棒棒哒，您有一张优惠券未领哦~"};
    /**
     * Eight messages listed twice in the same order, giving 16 entries.
     */
    public static final String[] lapsedReminders = new String[]{"一周没来，这里有惊喜你都不知道？", "你收到一份大礼包，点击查看！", "转啥呀，想省钱点这里！", "你知道成为赚钱达人是什么感觉吗？秒变高富帅、白富美！~~", "亲，你这么多天没理我了，我还是顾念旧情对你不离不弃，来赚钱达人吧！", "死鬼这么长时间不来赚钱达人，难道你劈腿了么，~~", "我想你了，主人，快来上我吧！", "哈喽，赚钱达人今天有新活动哦~~", "一周没来，这里有惊喜你都不知道？", "你收到一份大礼包，点击查看！", "转啥呀，想省钱点这里！", "你知道成为赚钱达人是什么感觉吗？秒变高富帅、白富美！~~", "亲，你这么多天没理我了，我还是顾念旧情对你不离不弃，来赚钱达人吧！", "死鬼这么长时间不来赚钱达人，难道你劈腿了么，~~", "我想你了，主人，快来上我吧！", "哈喽，赚钱达人今天有新活动哦~~"};
    /**
     * Eight messages listed twice in the same order, giving 16 entries.
     */
    public static final String[] shakeMessages = new String[]{"哈哈！居然摇中了TA！", "呦呵，这么屌！竟然摇出你邂逅心中的它！", "分享给好友，传播快乐！~~", "摇到了好东西，去分享攒攒人品喽！", "偷偷告诉你：刚才有个妹子来玩摇一摇啦，摇到了那个~~", "据说：你分享多次之后，会有惊喜哦~", "太棒啦！摇到笑话，放松一下！", "赚钱累了，就玩摇一摇，边摇边赚钱，简直是爽呆啦！", "哈哈！居然摇中了TA！", "呦呵，这么屌！竟然摇出你邂逅心中的它！", "分享给好友，传播快乐！~~", "摇到了好东西，去分享攒攒人品喽！", "偷偷告诉你：刚才有个妹子来玩摇一摇啦，摇到了那个~~", "据说：你分享多次之后，会有惊喜哦~", "太棒啦！摇到笑话，放松一下！", "赚钱累了，就玩摇一摇，边摇边赚钱，简直是爽呆啦！"};

    public static String getLogDir() {
        // The log path is built without the mount check that getAppDataPath performs.
        return StoragePaths.getExternalDirPath(".zqdrlog/logs/");
    }

    /**
     * Returns null when no SD card is mounted, so callers must handle null. Unlike getStoragePath,
     * this is on the shared card, with no fallback to internal storage.
     */
    public static String getAppDataPath(String relPath) {
        if (!StoragePaths.isSdCardMounted()) {
            return null;
        }
        // Every app data path sits under the .androidj folder, so relPath "cache" becomes
        // ".androidj/cache".
        return StoragePaths.ensureExternalDir(".androidj/" + relPath);
    }

    public static void saveUserPhone(Activity activity, String phone) {
        prefs = activity.getSharedPreferences(loginDataKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(userPhoneKey, phone);
        // commit writes synchronously, so the phone is stored before this returns and a following
        // getUserPhone sees it.
        edit.commit();
    }

    public static void clearFirstLogin(Context context) {
        prefs = context.getSharedPreferences(loginDataKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Storing 0 rather than removing the key matters: isFirstLogin treats a missing key as 1,
        // so removing it would make the user count as first-time again.
        edit.putInt(firstLoginKey, 0);
        edit.commit();
    }

    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
        // The confirmation toast follows the clipboard write unconditionally, since setText
        // reports no result.
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public static boolean isFirstLogin(Activity activity) {
        prefs = activity.getSharedPreferences(loginDataKey, Context.MODE_PRIVATE);
        // The default of 1 means a fresh install reports true, and once clearFirstLogin stores 0
        // it reports false.
        return prefs.getInt(firstLoginKey, 1) == 1;
    }

    public static String getUserPhone(Activity activity) {
        prefs = activity.getSharedPreferences(loginDataKey, Context.MODE_PRIVATE);
        // With no phone saved, this returns the string held in numOnSettingKey ("numonsetting")
        // instead of null, so callers detect an unset phone by comparing against that key.
        return prefs.getString(userPhoneKey, numOnSettingKey);
    }

    // Session and personal data stay in the app's internal files, which other apps cannot read.
    public static String getStoragePath(Context context, String relPath) {
        // A Context is required because the files directory belongs to the app, and relPath is
        // passed through unchanged.
        return StoragePaths.getFilesDirPath(context, relPath);
    }
}
