/*
 * Loads a bitmap from the app's assets in one call.
 */
package fenrorio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Image {

	/**
	 * Decodes an image in assets; a missing or unreadable file gives null.
	 */
	public static Bitmap getImageFromAssetFile(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			// close runs in finally even when decoding throws. An IOException from close throws
			// away a bitmap that was already decoded, and the method returns null instead.
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
