package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner: the network is not rebuilt, so this view only shows where
 * an ad would be.
 */
public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setText("Ad placeholder");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}
}
