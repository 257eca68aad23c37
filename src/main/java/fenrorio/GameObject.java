/*
 * Base for game objects, holding a position and a bounding rectangle that both start at the given
 * x and y but are separate objects. setWH changes only the rectangle's size and leaves the
 * position as it is.
 */
package fenrorio;

import java.util.Random;

import fenrorio.math.Rectangle;
import fenrorio.math.Vector2;

public class GameObject {
	public final Vector2 position;
	public final Rectangle bounds;
	public Random rand;
	protected final float standerDeltaTime = BaseScreen.delatTime;

	public GameObject(float x, float y, float width, float height) {
		this.rand = new Random();
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x, y, width, height);
	}

	public void setWH(float width, float height) {
		bounds.width = width;
		bounds.height = height;
	}
}
