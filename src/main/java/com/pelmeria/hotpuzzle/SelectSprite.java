/*
 * A sprite that remembers where the dragged tile came from (its grid cell, pixel position and tile
 * number) so the tile can go back there.
 */
package com.pelmeria.hotpuzzle;

import android.graphics.Bitmap;

import javax.midp.game.Sprite;

public class SelectSprite extends Sprite {
    private Bitmap img;
    /**
     * getOldRowCol returns this array itself, so callers share it with the sprite.
     */
    private int[] oldRowCol = new int[2];
    private int oldX;
    private int oldY;
    private int oldType;

	public SelectSprite(Bitmap image, int width, int height) {
		super(image, width, height);
		img = image;
		
	}
	
	public SelectSprite(Bitmap image, int width, int height,int w,int h) {
		super(image, width, height,w,h);
		
	}
	
	public void setOldRowCol(int srow, int scol,int oldX,int oldY,int oldType){
		oldRowCol[0] = srow;
		oldRowCol[1] = scol;
		this.oldX = oldX;
		this.oldY = oldY;
		this.oldType = oldType;
	}
	
	public void updateSourceImage(Bitmap image){
		sourceImage = image;
	}
	
	public int[] getOldRowCol(){
		return  oldRowCol;
	}
	
	public int getOldType(){
		return oldType;
	}
	
	public void resetPostion(){
		setPosition(oldX, oldY);
	}

}
