/*
 * Touch listener whose false return leaves every touch to the grid's own scrolling and click
 * handling.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class GridTouchListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Never consumes the touch event.
        return false;
	}
}
