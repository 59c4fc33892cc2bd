/*
 * Reads one application meta-data entry from the package manifest and returns it through toString,
 * so an integer 5 becomes "5". defaultVal is returned when the entry is absent or on any
 * exception, including a null metaData bundle.
 */
package cn.calrofen.activity.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class MetaDataReader{

    protected static String cachedName = null;
    protected static int cachedInt = -1;
    protected static String cachedValue = null;

    public static String  readMetaDataString(Context context, String metaDataName, String defaultVal){
        String result = defaultVal;
        try{
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData.get(metaDataName);
            if (value != null) {
                result = value.toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

}
