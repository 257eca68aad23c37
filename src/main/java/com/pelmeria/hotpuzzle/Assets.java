/*
 * Keeps process-wide static resources: paints, the current puzzle bitmap, the screen size and a
 * SoundPool with its sound-id map. load must run before playSound or changePhoto, because both use
 * the map, pool and context it stores. It returns early once the default paint exists, so later
 * calls do nothing. changePhoto replaces the shared bitmap that the game and its dialogs draw.
 */
package com.pelmeria.hotpuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import fenrorio.utils.Image;

/**
 * 全局资源加载器
 */
public class Assets {

	// 界面资源
	/** 游戏中使用的画笔 **/
	public static Paint p;// 默认画笔

	public static Paint tmP;// 0色画笔

	public static Paint fadeP;// 渐变画笔

	/** 拼图图片 **/
	public static Bitmap puzzlePhoto = null;

	/** 屏幕宽度和高度 **/
	public static int SCREEN_W;
	public static int SCREEN_H;

	private static Context mContext;

	// 音效资源

	private static SoundPool soundPool = null;
	public static final int SD_MOVE = 1;

	/**
	 * Maps game sound constants such as SD_MOVE to the ids that SoundPool.load returned for them.
	 */
	private static HashMap<Integer, Integer> musicMap;

	private Assets() {
	}

	// =====================音效函数区=======================
	/**
	 * 播放音效.同时只能播放1-4个音乐，不能打开太多，否则没声音
	 * 
	 * @param id
	 *            音效编号
	 */
	public static void playSound(int id) {
		// A sound number with no entry plays nothing and returns quietly.
		if (musicMap.get(id) == null) {
			return;
		}

		int soundId = musicMap.get(id);

		// Plays at half volume on both channels, priority 1, no loop, normal rate.
		soundPool.play(soundId, 0.5f, 0.5f, 1, 0, 1f);
	}

	/**
	 * 资源加载管理方法.
	 */
	public static void load(Context context) {
		// p doubles as the "already loaded" marker because it is set near the end of loading.
		if (p != null) {// 确保所有的图片已经加载了
			return;
		}

		mContext = context;
		musicMap = new HashMap<Integer, Integer>();
		// 加载音效
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		musicMap.put(SD_MOVE, soundPool.load(context, R.raw.sound_puzzle, 1));

		// 加载拼图图片
		puzzlePhoto = Image.getImageFromAssetFile(context, "101.jpg");

		// 加载默认的画笔
		p = new Paint();
		p.setTextSize(36);
		p.setAntiAlias(true);
		p.setColor(Color.WHITE);

		tmP = new Paint();
		tmP.setColor(Color.TRANSPARENT);

	}

	/**
	 * 切换图片
	 * 
	 * @param level
	 */
	public static void changePhoto(int level) {
		// Builds a three-digit asset name "1NN": level 7 gives "10"+"7" = "107.jpg" and level 12
		// gives "1"+"12" = "112.jpg", so level 1 gives the "101.jpg" that load uses.
		if (level >= 10) {
			puzzlePhoto = Image.getImageFromAssetFile(mContext,
					"1" + level + ".jpg");
		} else {
			puzzlePhoto = Image.getImageFromAssetFile(mContext,
					"10" + level + ".jpg");
		}
	}

}
