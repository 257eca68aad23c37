/*
 * Caches two level counters from the default shared preferences in static fields. loadPreference
 * must run before the getters, which return 1 until it does, and it caps both values at
 * Level.maxLevel.
 */
package com.pelmeria.hotpuzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {
	
	private static int maxUnlockedLevel = 1,maxCompletedLevel = 1;
	
	/**
	 * Obtained once from the first context passed in, then reused.
	 */
	private static SharedPreferences sPrefer = null;
	
	private static final String maxUnlockedLevelString = "maxFinshLevel";
	private static final String maxCompletedLevelString = "maxCompletedLevel";
	
	public static void loadPreference(Context context){
		if(sPrefer == null)
			sPrefer = PreferenceManager.getDefaultSharedPreferences(context);
		
		maxUnlockedLevel = sPrefer.getInt(maxUnlockedLevelString, 1);
		maxCompletedLevel = sPrefer.getInt(maxCompletedLevelString, 1);
		
		
		if(maxUnlockedLevel > Level.maxLevel)
			maxUnlockedLevel = Level.maxLevel;
		
		if(maxCompletedLevel > Level.maxLevel)
			maxCompletedLevel = Level.maxLevel;
	}

	public static int getMaxUnlockedLevel() {
		return maxUnlockedLevel;
	}

	public static int getMaxCompletedLevel() {
		return maxCompletedLevel;
	}

}
