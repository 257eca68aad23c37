/*
 * Keeps a shuffled puzzle as a row-by-col grid of tile numbers drawn through a TiledLayer cut from
 * Assets.puzzlePhoto, plus a sprite used to drag one tile. createGird loads the level's photo,
 * shuffles the numbers and copies them into the layer. showSelectBlock lifts a tile and empties
 * its cell, moveBlock drags it, and resetSelectBlock puts its number back. getRowCol maps touch
 * pixels to a cell, and isFinish checks the order.
 */
package com.pelmeria.hotpuzzle;

import android.graphics.Canvas;

import java.util.Random;

import javax.midp.game.LayerManager;
import javax.midp.game.TiledLayer;

import fenrorio.TiledGrid;

public class PuzzleGrid extends TiledGrid {
	private Random rand;
	private SelectSprite selectBlock ; 
	
	private int offsetX = 0 ;
	private int offsetY = 0;
	private int row;
	private int col;
	private	int tileWidth;
	private int tileHeight;
	private int displayWidth;
	private int displayHeight;
	
	public PuzzleGrid(int row,int col,Level level,int gvWidth,int gvHieght){
		this.row = row;
		this.col = col;
		rand = new Random();
		createGird(level,gvWidth,gvHieght);
	}
	
	public void createGird(Level level,int gvWidth,int gvHieght) {
		layerManager = new LayerManager();
		Assets.changePhoto(level.getIndex());
		row = level.getRow();
		col = level.getCol();
		gridData = createData(row,col);
		
		// The source tile size comes from the photo and the display size from the view: a
		// 480-pixel-wide photo with 4 columns gives 120-pixel tiles drawn 80 wide in a 320-pixel
		// view.
		tileWidth = Assets.puzzlePhoto.getWidth() / col;
		tileHeight = Assets.puzzlePhoto.getHeight() / row;
		
		displayWidth = gvWidth / col;
		displayHeight = gvHieght / row;
		
		tiledLayer = new TiledLayer(col,row,Assets.puzzlePhoto,tileWidth,tileHeight,displayWidth,displayHeight);
		
		for (int i = 0; i < row; i++) {
			for(int j = 0 ; j < col ;j++){
				// setCell takes the column first, while gridData is indexed [row][col].
				tiledLayer.setCell(j, i, gridData[i][j]);
			}
		}
		
		selectBlock = new SelectSprite(Assets.puzzlePhoto,tileWidth,tileHeight,displayWidth,displayHeight);

		layerManager.append(selectBlock);
		layerManager.append(tiledLayer);
		
		selectBlock.setVisible(false);
	}
	
	public void showSelectBlock(int srow,int scol){	
		try{
		// Cell values are 1-based tile numbers, so 5 selects frame 4; an emptied cell (0) or an
		// out-of-range value returns with nothing changed.
		int frameIndex = gridData[srow][scol];
		if(frameIndex -1  <= selectBlock.getFrameSequenceLength() -1 && frameIndex -1 >= 0)
			selectBlock.setFrame(frameIndex - 1);
	    else
	        return;
		
		selectBlock.setPosition(displayWidth * scol,displayHeight * srow);
		selectBlock.setOldRowCol(srow, scol,selectBlock.getX(), selectBlock.getY(),frameIndex);
		selectBlock.setVisible(true);
		// The lifted tile's cell holds 0 until resetSelectBlock writes the remembered number back.
		changeCell(scol, srow, 0);
		}catch(Exception e){
			
		}
	}
	
	public void hiddenSelectBlock(){
		selectBlock.setFrame(1);
		// Parks the sprite one cell above and to the left of the grid.
		selectBlock.setPosition(-displayWidth, -displayHeight);
		selectBlock.setVisible(false);
	}
	
	public void resetSelectBlock(){
		int srow = selectBlock.getOldRowCol()[0];
		int scol = selectBlock.getOldRowCol()[1];
	    changeCell(scol, srow, selectBlock.getOldType());
	}
	
	
	public void moveBlock(int dx,int dy){
		// The offsets count from the tile's original position; they are not added up across calls.
		selectBlock.resetPostion();
		selectBlock.move(dx, dy);
	}
	
	public int getCell(int row,int col){
		return gridData[row][col];
	}
	
	public int  getMoveBlockCell(){
		return selectBlock.getOldType();
	}
	
	
	
	public boolean isFinish(){
		boolean isFinish = true;
		for(int i = 0 ; i < row ; i++){
			for(int j = 0 ; j < col ; j++){
				// Solved means the numbers run row by row: in a 3x3 grid, cell [1][2] must hold 6.
				if(gridData[i][j] != j + 1  + (col * i))
					isFinish = false;
			}
		}
		return isFinish;
	}
	
	public boolean isFinish(int[][] data){
		boolean isFinish = true;
		for(int i = 0 ; i < row ; i++){
			for(int j = 0 ; j < col ; j++){
				if(data[i][j] != j + 1  + (col * i))
					isFinish = false;
			}
		}
		return isFinish;
	}
	
	
	private int[][] createData(int row,int col){
		int[][] data = new int[row][col];
		for(int i = 0; i < row ; i++){
		 for(int j = 0 ; j < col ; j++){
			data[i][j] = j + 1 + (i * col);
		     }
		 }
		
		int tempRow1,tempCol1,tempRow2,tempCol2,tempInt;
		
		int counts= 0;
		
		// shuffle by random swaps; reshuffle if the result is still solved
		shuffle: do{
		 int num = row * col;
		 for(int i = 0 ; i < num ; i++){
			 tempRow1 = rand.nextInt(row);
			 tempCol1 = rand.nextInt(col);
			 
			 tempRow2 = rand.nextInt(row);
			 tempCol2 = rand.nextInt(col);
			 
			 tempInt = data[tempRow1][tempCol1];
			 data[tempRow1][tempCol1] = data[tempRow2][tempCol2];
			 data[tempRow2][tempCol2] = tempInt;
			
		}
		 
		 
		 if(++counts  == 10){
			 if(isFinish(data))
				counts = 0;
			 else
			    break shuffle;
		 }

		}while(counts < 10);
		
		return data;
	}
	

	
	
	public void paint(Canvas canvas ,int x , int y){
		super.paint(canvas, x, y);
	}
	
	public int[] getRowCol(int x , int y ){
		     offsetY = GameActivity.puzzleViewRealTop;
		     
		     int[] rowCol = new int[2];
		     
		     // Integer division maps pixels to cells, then the result is clamped into the grid: y
		     // 250 with displayHeight 80 gives row 3, clamped to 2 when there are 3 rows.
		     rowCol[0] = y / displayHeight;
		     rowCol[1] = x / displayWidth;
		     
		     if(rowCol[0] < 0)
		    	 rowCol[0] = 0;
		     else if(rowCol[0] >= row)
		    	rowCol[0] = row -1;
		    	 
		    	 
		    if(rowCol[1] < 0)
		    	rowCol[1] = 0;
		    else if(rowCol[1] >= col)
		    	 rowCol[1] = col-1;
		    	 
		     
		    return rowCol;
	}
}
