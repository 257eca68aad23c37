/*
 * Shows the picture for each puzzle level from assets, one page at a time, and lets the user set
 * the shown picture as wallpaper or go back to play. onCreate reads the "level" and "type" extras,
 * loads that level's picture and wires the prev and next buttons. Each page change loads an asset,
 * swaps the ImageView background, then refreshInfo and checkPage update the title and the arrows.
 * curPhoto is shared between paging and the wallpaper thread, which reports success through the
 * handler. type decides where back returns.
 */
package com.pelmeria.hotpuzzle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import fenrorio.utils.Image;

public class PhotoActivity extends AdActivity {
	/**
	 * Values of the "type" extra; they decide whether back and the back menu item open
	 * MainActivity or GameActivity.
	 */
	static final int FORWARD_FOR_MAIN = 1; 
	static final int FORWARD_FOR_GAME = 2; 
	
	private ImageView photoView;
	private Bitmap curPhoto;
	
	private Bundle bl;
	private Intent intent;
	private TextView pageTitle;
	private int level = 1;
	private int oldLevel = 1;
	/**
	 * Page shown, 1-based, which is also the level number, so the asset name is curPageIndex +
	 * startPage: page 7 loads "107.jpg".
	 */
	private int curPageIndex = 1;
	private int startPage = 100;
	private int startPageIndex = 1;
	/**
	 * Total pages, shown in the title after the slash, and the page on which checkPage hides the
	 * next arrow.
	 */
	private int pageCounts = Level.maxLevel;
	private int type ;
	private Button btnPrev = null,btnNext = null;
	/**
	 * Belongs to this activity, so a reopened gallery never shows a dialog of a destroyed one. It
	 * is created on the first setWallpaper() call and reused after that.
	 */
	private ProgressDialog setWallpaperDialog;
	public static final int MSG_SETSUC = 1;
	/**
	 * Highest finished level, read from PreferenceUtils in onCreate; next() refuses to page past
	 * it.
	 */
	private int maxCompletedLevel = 1;
	
	/**
	 * Runs on the main thread, so the wallpaper thread sends MSG_SETSUC here and the success toast
	 * is shown from this thread.
	 */
	public Handler hanler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			   switch(msg.what){
			   case MSG_SETSUC:
				   Toast.makeText(PhotoActivity.this, PhotoActivity.this.getString(R.string.label_setwallpaper_message), Toast.LENGTH_SHORT).show();
			   }
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        		 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.photo);
		pageTitle = (TextView)findViewById(R.id.page_title);
		
		// Preferences must be loaded before reading the cached maximum, or the getter returns
		// whatever was last loaded (1 if nothing was).
		PreferenceUtils.loadPreference(this);
		maxCompletedLevel = PreferenceUtils.getMaxCompletedLevel();
		
		intent = getIntent();
	    bl = intent.getExtras();
	    // The launching intent must carry extras with "level"; it becomes the first page and also
	    // oldLevel, which backGameActivity sends back.
	    level = bl.getInt("level");
	    oldLevel = level;
	    curPageIndex = level;
	    type = bl.getInt("type", FORWARD_FOR_MAIN);
	    String fileName = (curPageIndex+ startPage) + ".jpg";
	    curPhoto =Image.getImageFromAssetFile(this, fileName);
	    setPhoto(curPhoto);
	    
	    
		btnPrev = (Button)findViewById(R.id.btn_prev);
	    btnPrev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				prev();
			}
		});
	    
	    btnNext = (Button)findViewById(R.id.btn_next);
	    btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				next();
			}
		});
	    
	    // Runs after both buttons are found, since checkPage changes their visibility.
	    refreshInfo();
	    checkPage();
		
		loadAd(this);
	}
	private void setPhoto(Bitmap bitmap){
		if(photoView == null)
			photoView = (ImageView)findViewById(R.id.photo);
		
		// The bitmap is set as the view's background, not as its image source.
		BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
		photoView.setBackgroundDrawable(bitmapDrawable);
	}
	
	private void refreshInfo(){
		pageTitle.setText(curPageIndex +"/" + pageCounts);
	}
	
	/**
	 * Steps back one page and loads that asset; the title and arrows are refreshed even when the
	 * index did not change.
	 */
	private void prev(){
		if(curPageIndex  > 0){
			curPageIndex --;
			String fileName = (curPageIndex+ startPage) + ".jpg";
		    curPhoto =Image.getImageFromAssetFile(this, fileName);
			setPhoto(curPhoto);
		}
		refreshInfo();
		checkPage(); 
	}
	
	private void next(){
		// On the last level nothing happens, not even a toast.
		if(curPageIndex == Level.maxLevel)
			return;
		// Pages past the highest completed level are locked: with maxCompletedLevel 3 on page 3,
		// next shows a toast and stays.
		if(curPageIndex + 1 > maxCompletedLevel){
			Toast.makeText(this, getString(R.string.toast_label_levelnotfinish_message), Toast.LENGTH_SHORT).show();
			return;
		}
			
		if(curPageIndex + 1 <= pageCounts){
			curPageIndex ++;
			String fileName = (curPageIndex+ startPage) + ".jpg";
		    curPhoto = Image.getImageFromAssetFile(this, fileName);
			setPhoto(curPhoto);
		}
		refreshInfo();
		checkPage();
	}
	
	/**
	 * Hides prev on page startPageIndex and next on page pageCounts; every other page shows both.
	 */
	private void checkPage(){
		if(curPageIndex == startPageIndex){
			btnPrev.setVisibility(View.GONE);
			btnNext.setVisibility(View.VISIBLE);
		}else if(curPageIndex == pageCounts){
			btnPrev.setVisibility(View.VISIBLE);
			btnNext.setVisibility(View.GONE);
		}else{
			btnPrev.setVisibility(View.VISIBLE);
			btnNext.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Scales curPhoto to the screen size held in Assets, sets it as wallpaper off the main thread,
	 * sends MSG_SETSUC on success, and cancels the progress dialog in finally whether or not that
	 * worked.
	 */
	class setWallPaperThread extends Thread{

		@Override
		public void run() {
	         try {
	        	 Bitmap tmp = Bitmap.createScaledBitmap(curPhoto, Assets.SCREEN_W, Assets.SCREEN_H, true);
	        	 setWallpaper(tmp);
	        	 Message msg = new Message();
	        	 msg.what = MSG_SETSUC;
	        	 hanler.sendMessage(msg);
	            } catch (IOException e) {
	            } finally {
	                if (setWallpaperDialog != null)
	                	setWallpaperDialog.cancel();
	      }
		}
		
	}
	
	/**
	 * The user cannot dismiss this spinner; it closes when the wallpaper thread's finally block
	 * cancels it.
	 */
	private final ProgressDialog createProgressDialog() {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.label_dialog_setwallpaper_message));
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        return pd;
    }
	
	
	/**
	 * Does nothing when no picture is loaded; otherwise it shows the dialog and starts a new
	 * worker thread on each call.
	 */
	public void setWallpaper(){
		if(curPhoto != null){
	     if (setWallpaperDialog == null) {
	    	 setWallpaperDialog = createProgressDialog();
	            }
            setWallpaperDialog.show();
            new setWallPaperThread().start();
            
		}
	}
	
	/**
	 * Opens GameActivity with the level this gallery was opened from as "oldLevel" and a type of
	 * 3, then finishes this activity.
	 */
	private void backGameActivity(){
		Intent intent = new Intent(this, GameActivity.class);
        Bundle bl = new Bundle();
        bl.putInt("oldLevel", oldLevel);
        bl.putInt("type", 3);
        intent.putExtras(bl);
        startActivity(intent);
        this.finish();
	}
	
	/**
	 * Back navigates according to type and returns false; other keys go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		
		switch(keyCode){
        case KeyEvent.KEYCODE_BACK:
        	if(type == FORWARD_FOR_GAME){
        		backGameActivity();
        	}else if(type == FORWARD_FOR_MAIN){
        		 Intent intent = new Intent(this, MainActivity.class);
        	     startActivity(intent);
        	     this.finish();
        	}
        	
        	result = false;
        	break;
		default:
		    	result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}

	/**
	 * Back release also returns false; the navigation itself happens in onKeyDown.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		
		switch(keyCode){
        case KeyEvent.KEYCODE_BACK:
        	result = false;
        	break;
		default:
		    	result = super.onKeyUp(keyCode, event);
		}
		
		return result;

	}

	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);

	}

	public boolean onMenuOpened(int featureId, Menu menu) {	
		return super.onMenuOpened(featureId, menu);
		
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater=getMenuInflater();
	    inflater.inflate(R.menu.photo_menu, menu);
		return true;
	}
	
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu); 
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
	    switch (item.getItemId()){
	    case R.id.menu_setWallpaper:
	    	setWallpaper();
	    	break;
	    case R.id.menu_puzzle:
	    	// Publishes the shown page as the level to play before returning to the game.
	    	Game.PLAY_LEVEL = curPageIndex;
	    	backGameActivity();
	    	break;
	    case R.id.menu_back:
	    	// Same navigation as the back key.
	    	if(type == FORWARD_FOR_GAME){
        		backGameActivity();
        	}else if(type == FORWARD_FOR_MAIN){
        		 Intent intent = new Intent(this, MainActivity.class);
        	     startActivity(intent);
        	     this.finish();
        	}
	    	
	    	break;
	    default:
	       result = super.onOptionsItemSelected(item);
	       break;
	    }
	    
	    return result;
	}

}
