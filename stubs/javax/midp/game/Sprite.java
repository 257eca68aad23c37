package javax.midp.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Replacement for the MIDP game API's Sprite: frames of frameWidth x frameHeight are cut from the
 * image row by row, and the current one is drawn scaled to the display size.
 */
public class Sprite extends Layer {
	protected Bitmap sourceImage;
	private int frameWidth;
	private int frameHeight;
	private int frame;

	/**
	 * No check that the image size is a whole multiple of the frame size, unlike MIDP, which
	 * throws.
	 */
	public Sprite(Bitmap image, int frameWidth, int frameHeight) {
		this(image, frameWidth, frameHeight, frameWidth, frameHeight);
	}

	public Sprite(Bitmap image, int frameWidth, int frameHeight, int displayWidth, int displayHeight) {
		super(displayWidth, displayHeight);
		this.sourceImage = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	public int getFrameSequenceLength() {
		return (sourceImage.getWidth() / frameWidth) * (sourceImage.getHeight() / frameHeight);
	}

	/**
	 * Unchecked, unlike MIDP's IndexOutOfBoundsException.
	 */
	public void setFrame(int frame) {
		this.frame = frame;
	}

	@Override
	public void paint(Canvas canvas) {
		drawFrame(canvas, sourceImage, frame, frameWidth, frameHeight, new Rect(x, y, x + width, y + height));
	}

	/** Draws frame n of image, counted row by row, into dst. */
	static void drawFrame(Canvas canvas, Bitmap image, int n, int frameWidth, int frameHeight, Rect dst) {
		int perRow = image.getWidth() / frameWidth;
		int left = (n % perRow) * frameWidth;
		int top = (n / perRow) * frameHeight;
		canvas.drawBitmap(image, new Rect(left, top, left + frameWidth, top + frameHeight), dst, null);
	}
}
