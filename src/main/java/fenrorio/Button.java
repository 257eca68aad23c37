/*
 * A bitmap button with optional centred text. Each draw call records where the bitmap was painted,
 * and isClick tests points against that rectangle. changeState swaps between normal and pressed
 * images when an image array is given.
 */
package fenrorio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Button {
	public RectF bounds;
	private String text;
	// bitmap status
	public static final int NORMAL = 1;
	public static final int PRESSED = 2;

	private int state;
	public Bitmap[] imgArray;
	public Bitmap img;
	private int offsetY;

	/**
	 * Text is empty here, so draw paints only the bitmap.
	 */
	public Button(Bitmap img) {
		bounds = new RectF();
		text = "";
		state = NORMAL;
		offsetY = 0;
		this.img = img;
	}

	public Button(Bitmap img, String text, int offsetY) {

		bounds = new RectF();
		state = NORMAL;
		this.img = img;
		this.text = text;
		this.offsetY = offsetY;
	}

	/**
	 * The array needs at least one element: index 0 is the normal image and index 1, if present,
	 * the pressed one.
	 */
	public Button(Bitmap[] imgArray, String text, int offsetY) {
		bounds = new RectF();
		state = NORMAL;
		this.imgArray = imgArray;
		img = this.imgArray[0];
		this.text = text;
		this.offsetY = offsetY;
	}

	public void changeState(int state) {
		this.state = state;
		switch (state) {
		case NORMAL:
			if (imgArray != null) {
				this.img = imgArray[0];
			}
			break;
		case PRESSED:
			// With a one-image array, the pressed state keeps the current image.
			if (imgArray != null && imgArray.length > 1) {
				this.img = imgArray[1];
			}
		}
	}

	public void draw(Canvas canvas, float x, float y, Paint paint) {
		bounds.left = x;
		bounds.top = y;
		bounds.right = bounds.left + img.getWidth();
		bounds.bottom = bounds.top + img.getHeight();
		canvas.drawBitmap(img, x, y, paint);
		if (!text.equals("")) {
			// The text is centred horizontally, for example a 100-wide image at x=10 with 40-wide
			// text starts the text at 30+10=40. Its baseline is at half the image height plus
			// offsetY.
			canvas.drawText(text, (img.getWidth() - paint.measureText(text)) / 2 + x,
					img.getHeight() / 2 + y + offsetY, paint);
		}
	}

	/**
	 * Before the first draw the bounds are an empty rectangle, so this returns false for every
	 * point.
	 */
	public boolean isClick(float x, float y) {
		boolean isClick = false;
		if (bounds != null) {
			isClick = bounds.contains(x, y);
		}
		return isClick;
	}

}
