/*
 * Reads values from the application's manifest meta-data. readKey looks up the bundle each time it
 * is called, and returns null when the package is not found, the bundle is missing or the key is
 * absent.
 */
package fenrorio;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaData {
	private static Object readKey(Context context, String key) {
		Object result = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			// a manifest without any meta-data gives no bundle
			if (bundle != null) {
				result = bundle.get(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return result;
	}

	public static int getInt(Context context, String key) {
		// Each getter calls readKey twice, once to test and once to cast. A missing key gives 0
		// here, and a value stored as another type throws ClassCastException.
		return (readKey(context, key) != null) ? (Integer) readKey(context, key) : 0;
	}

	public static String getString(Context context, String key) {
		return (readKey(context, key) != null) ? (String) readKey(context, key) : null;
	}

	public static Boolean getBoolean(Context context, String key) {
		return (readKey(context, key) != null) ? (Boolean) readKey(context, key) : null;
	}

	public static Object get(Context context, String key) {
		return readKey(context, key);
	}
}
