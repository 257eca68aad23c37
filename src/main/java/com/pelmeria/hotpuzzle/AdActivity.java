/*
 * Adds a banner view to an activity's ad area. loadAd must run after setContentView, because
 * before that findViewById finds no area and nothing is shown.
 */
package com.pelmeria.hotpuzzle;

import android.app.Activity;
import android.view.ViewGroup;

import adnetwork.AdView;

/**
 * Base of the app's screens: shows the ad banner in the screen's ad area.
 */
public class AdActivity extends Activity {

	/**
	 * Puts the banner into R.id.ad_area; a layout without that area shows no ad.
	 */
	public void loadAd(Activity activity) {
		ViewGroup adArea = (ViewGroup) activity.findViewById(R.id.ad_area);
		if (adArea != null) {
			// Each call adds one more banner, so calling loadAd twice leaves two in the area.
			adArea.addView(new AdView(activity));
		}
	}
}
