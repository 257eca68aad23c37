/*
 * Plays audio through a single shared instance that holds a SoundPool for short effects, plus a
 * static MediaPlayer for background music. Only one background track exists at a time, because
 * playBGM releases the previous player before creating the next.
 */
package fenrorio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class MusicManager {
	private HashMap<Integer, Integer> musicMap;
	private SoundPool soundPool;
	private static MediaPlayer player = null;
	private static MusicManager musicManager;
	private Context mContext = null;

	private MusicManager(Context context) {
		mContext = context;
		musicMap = new HashMap<Integer, Integer>();
		// Up to 4 effect streams can play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
	}

	/**
	 * The first context passed is kept; later contexts are ignored.
	 */
	public static MusicManager getInstance(Context context) {
		if (musicManager == null) {
			musicManager = new MusicManager(context);
		}
		return musicManager;
	}

	/**
	 * Only ids already mapped are played, at half volume on both channels, with no loop and at
	 * normal rate. Unmapped ids do nothing.
	 */
	public void playSound(int music) {
		if (musicMap.get(music) != null) {
			int id = musicMap.get(music);
			soundPool.play(id, 0.5F, 0.5F, 1, 0, 1.0F);
		}
	}

	public static void playBGM(Context context, int music, boolean looping) {
		freeMusic();
		player = MediaPlayer.create(context, music);
		player.setLooping(looping);
		player.start();
	}

	public static void freeMusic() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	/**
	 * Stops playback but keeps the player; freeMusic also releases it.
	 */
	public static void stopMusic() {
		if (player != null) {
			player.stop();
		}
	}
}
