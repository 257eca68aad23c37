/*
 * Helpers for an Android app: opening app-store pages, sharing a store link, converting and
 * scaling drawables, and reading the locale and the installed version name. Each store or share
 * method builds an intent and starts it from the given context, and ignores any exception, for
 * example when no activity can handle the intent. The methods are static and keep no state between
 * calls.
 */
package fenrorio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

public class AndUtils {
	private static Context mContext;

	/**
	 * Joins language and country, so a default locale of Chinese in China gives "zh-CN" and
	 * returns true, while "zh-TW" or plain "zh-" returns false.
	 */
	public static boolean isChineseLocale() {
		String locale = "" + Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
		return locale.equals("zh-CN");
	}

	public static void gotoMarket(Context context, String pkg) {
		try {
			Uri uri = Uri.parse(getMarketURLPrefix() + pkg);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public static void softwareUpdate(Context context) {
		try {
			Uri uri = Uri.parse("market://search?q=pname:" + context.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public static void rateApp(Context context) {
		try {
			Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * The store prefix and appsearch are appended straight onto shareBody, so any separating space
	 * or newline must already be at the end of shareBody.
	 */
	public static void shareApp(Context context, String shareSubject, String shareBody, String appsearch) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
			shareBody += getMarketURLPrefix() + appsearch;
			intent.putExtra(Intent.EXTRA_TEXT, shareBody);
			intent.setType("text/plain");
			context.startActivity(intent);
		} catch (Exception e) {

		}
	}

	public static void moreApp(Context context) {
		try {
			Uri uri = Uri.parse("market://search?q=pub:\"Demo Apps\"");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	private static String getMarketURLPrefix() {
		return "http://market.android.com/search?q=pname:";
	}

	/**
	 * Parses the SDK level from the string field Build.VERSION.SDK.
	 */
	private static int getAndroidVersion() {
		return Integer.parseInt(Build.VERSION.SDK);
	}

	/**
	 * Returns a null-bitmap drawable path whenever drawableToBitmap gives null, because it passes
	 * the result straight through.
	 */
	public static Drawable resizeDrawable(Drawable drawable, int width, int height) {
		Bitmap newBitmap = resizeDrawableBitmap(drawable, width, height);
		return new BitmapDrawable(newBitmap);
	}

	public static Bitmap resizeDrawableBitmap(Drawable drawable, int width, int height) {
		return Bitmap.createScaledBitmap(drawableToBitmap(drawable), width, height, true);
	}

	/**
	 * Only a BitmapDrawable yields a bitmap; any other drawable type returns null.
	 */
	public final static Bitmap drawableToBitmap(Drawable d) {
		Bitmap bitmap = null;
		if (d instanceof BitmapDrawable) {
			final int width = d.getIntrinsicWidth();
			final int height = d.getIntrinsicHeight();
			Bitmap.Config config = Bitmap.Config.ARGB_8888;
			bitmap = Bitmap.createBitmap(width, height, config);

			final Canvas canvas = new Canvas(bitmap);
			d.setBounds(0, 0, width, height);
			d.draw(canvas);
			// The value returned is the drawable's own backing bitmap, which replaces the
			// ARGB_8888 bitmap drawn just above.
			bitmap = ((BitmapDrawable) d).getBitmap();
		}
		return bitmap;
	}

	/**
	 * Returns " v" followed by the version name, for example " v1.2", or just " v" when the
	 * package lookup fails.
	 */
	public static String getVersion(Context context) {
		String version = " v";
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version += packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

}
