/*
 * Starts another activity from the current one and then finishes the current one, so back
 * navigation does not return to it.
 */
package fenrorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Redirect {
	public static void replaceActivity(Activity from, Class<? extends Activity> to) {
		Redirect.start(from, to);
		from.finish();
	}

	private static void start(Context from, Class<? extends Activity> to) {
		Intent intent = new Intent(from, to);
		from.startActivity(intent);
	}
}
