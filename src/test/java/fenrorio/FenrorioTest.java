/*
 * Exercises the fenrorio helpers under Robolectric: screen switching and frame callbacks in
 * BaseGame, Button hit testing, TiledGrid painting, music, manifest meta-data, activity redirects,
 * store and share intents, drawable scaling, and the sound pool that Assets fills.
 */
package fenrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.pelmeria.hotpuzzle.Assets;
import com.pelmeria.hotpuzzle.MidpTestRunner;
import com.pelmeria.hotpuzzle.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.midp.game.TiledLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The fenrorio helpers, called as a caller of the library would.
 */
@RunWith(MidpTestRunner.class)
public class FenrorioTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Records every lifecycle call in order, so tests can check which calls BaseGame made and
	 * when.
	 */
	static class Screen extends BaseScreen {
		final List<String> calls = new ArrayList<String>();

		Screen(BaseGame game) {
			super(game);
		}

		public void update() {
			calls.add("update");
		}

		public void present(Canvas canvas) {
			calls.add("present");
		}

		public void pause() {
			calls.add("pause");
		}

		public void resume() {
			calls.add("resume");
		}

		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return false;
		}

		public boolean onKeyUp(int keyCode, KeyEvent event) {
			return false;
		}

		public boolean onTouch(MotionEvent event) {
			return false;
		}

		public void dispose() {
			calls.add("dispose");
		}
	}

	@Test
	public void gameFadesInItsStartScreenAndSwitchesScreens() {
		BaseGame game = new BaseGame() {
			public BaseScreen getStartScreen() {
				return new Screen(this);
			}
		};
		game.create();
		Screen start = (Screen) game.screen;
		int[] fadeEnds = new int[1];
		// cb runs once, on the 13th or 14th frame, and not within the first 12.
		game.cb = () -> fadeEnds[0]++;
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		for (int frame = 1; frame <= 12; frame++) {
			game.render(canvas);
		}
		assertEquals(0, fadeEnds[0]);
		game.render(canvas);
		game.render(canvas);
		assertEquals(1, fadeEnds[0]);
		// Each frame calls update before present.
		assertEquals(List.of("update", "present"), start.calls.subList(0, 2));

		Screen next = new Screen(game);
		game.setScreen(next);
		game.render(canvas);
		// Fourteen frames gave the start screen 28 calls. setScreen then pauses and disposes it,
		// and the new screen gets no resume, only update and present on the next frame.
		assertEquals(List.of("pause", "dispose"), start.calls.subList(28, 30));
		assertEquals(List.of("update", "present"), next.calls);
	}

	@Test
	public void buttonShowsPressedImageAndIsHitWhereLastDrawn() {
		Bitmap normal = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Bitmap pressed = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Button button = new Button(new Bitmap[] { normal, pressed }, "OK", 0);

		button.changeState(Button.PRESSED);
		assertSame(pressed, button.img);
		button.changeState(Button.NORMAL);
		assertSame(normal, button.img);

		// Before any draw, isClick is false even at a point inside where the button will later be
		// drawn.
		assertFalse(button.isClick(20, 20));
		button.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)), 10, 20, new Paint());
		// Drawn at (10, 20), the 40 x 30 image covers x 10 to 50 and y 20 to 50. (49, 49) is
		// inside it, and (5, 25) is to its left.
		assertTrue(button.isClick(49, 49));
		assertFalse(button.isClick(5, 25));
	}

	/**
	 * Native graphics mode is needed so pixels are really painted.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tiledGridPaintsItsCellsInsideTheViewWindow() {
		Bitmap image = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		TiledGrid grid = new TiledGrid() {
			{
				// The anonymous subclass's initializer sets gridData and tiledLayer directly and
				// adds the layer to layerManager.
				gridData = new int[1][2];
				tiledLayer = new TiledLayer(2, 1, image, 10, 10, 10, 10);
				layerManager.append(tiledLayer);
			}
		};
		// changeCell(1, 0, 2) writes gridData[0][1], so the column comes first.
		grid.changeCell(1, 0, 2);
		grid.setViewWindow(0, 0, 15, 10);
		Bitmap out = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		grid.paint(new Canvas(out), 5, 5);

		assertEquals(2, grid.getGridData()[0][1]);
		// Painting the 15 x 10 window at (5, 5) gives bounds from (5, 5) to (20, 15).
		assertEquals(new Rect(5, 5, 20, 15), grid.getBounds());
		// Cell 0 keeps tile 0 and stays transparent. Cell 1 spans x 15 to 25 on screen but is
		// clipped at 20, so x 17 is red and x 22 is empty.
		assertEquals(0, out.getPixel(8, 8));
		assertEquals(Color.RED, out.getPixel(17, 8));
		assertEquals(0, out.getPixel(22, 8));
	}

	@Test
	public void playBgmPlaysTheGivenResource() {
		// ShadowMediaPlayer needs media info for the exact resource URI the helper will use. Here
		// it is 1000 ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/"
				+ R.raw.sound_puzzle), new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<MediaPlayer> created = new ArrayList<MediaPlayer>();
		// The create listener captures the player that the helper builds internally.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));

		MusicManager.playBGM(context, R.raw.sound_puzzle, true);

		assertEquals(1, created.size());
		assertTrue(created.get(0).isPlaying());
		assertTrue(created.get(0).isLooping());
	}

	@Test
	public void metaDataReadsTheManifest() throws Exception {
		// With no meta-data, strings read as null and ints as 0.
		assertNull(MetaData.get(context, "missing"));
		assertEquals(0, MetaData.getInt(context, "missing"));

		Bundle metaData = new Bundle();
		metaData.putInt("count", 3);
		metaData.putString("channel", "test");
		// The bundle is put straight into the shadowed package info, which is where MetaData reads
		// it from.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData = metaData;
		assertEquals(3, MetaData.getInt(context, "count"));
		assertEquals("test", MetaData.getString(context, "channel"));
		// getBoolean returns null for a missing key, so its result is an object, not a primitive.
		assertNull(MetaData.getBoolean(context, "missing"));
	}

	@Test
	public void replaceActivityStartsTheTargetAndFinishes() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Redirect.replaceActivity(from, Activity.class);

		assertEquals(Activity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	@Test
	public void andUtilsStartsStoreAndShareIntents() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		AndUtils.rateApp(activity);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rating uses the caller's own package, while gotoMarket and shareApp take the package as
		// an argument and build a search address from it.
		assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

		AndUtils.gotoMarket(activity, "com.example.game");
		assertEquals("http://market.android.com/search?q=pname:com.example.game",
				shadowOf(activity).getNextStartedActivity().getDataString());

		AndUtils.shareApp(activity, "Subject", "Try it: ", "com.example.game");
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Subject", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The share text is the given prefix followed directly by that search address.
		assertEquals("Try it: http://market.android.com/search?q=pname:com.example.game",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void andUtilsScalesDrawablesAndLabelsVersionAndLocale() {
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
				Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		// Scaling ignores the aspect ratio: 10 x 10 becomes exactly 20 x 30.
		Bitmap scaled = ((BitmapDrawable) AndUtils.resizeDrawable(drawable, 20, 30)).getBitmap();
		assertEquals(20, scaled.getWidth());
		assertEquals(30, scaled.getHeight());

		// The version name gets a leading space and v.
		assertEquals(" v1.0", AndUtils.getVersion(context));

		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			// Simplified Chinese counts and traditional Chinese does not.
			assertTrue(AndUtils.isChineseLocale());
			Locale.setDefault(Locale.TRADITIONAL_CHINESE);
			assertFalse(AndUtils.isChineseLocale());
		} finally {
			// The default locale is restored so later tests are unaffected.
			Locale.setDefault(before);
		}
	}

	@Test
	public void assetsPlaySoundPlaysTheMoveSound() {
		// This class does not extend AppTest, so it clears Assets.p itself before load.
		Assets.p = null;
		Assets.load(context);
		Assets.playSound(Assets.SD_MOVE);

		// The pool is read by reflection, and its shadow records which resources were played.
		SoundPool soundPool = ReflectionHelpers.getStaticField(Assets.class, "soundPool");
		assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.sound_puzzle));
	}
}
