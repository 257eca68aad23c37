/*
 * Callback that BaseGame notifies once when a screen fade ends, after which it clears it.
 */
package fenrorio;

interface ScreenCallBack {
	void onFinshFade();
}
