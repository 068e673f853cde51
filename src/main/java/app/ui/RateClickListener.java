/*
 * Click listener that forwards each click to the static MainCategory.onRateClick with its stored
 * category.
 */
package app.ui;

import android.view.View;

import com.purpleberry.staticwall.black.g01.MainCategory;

public final class RateClickListener implements View.OnClickListener {

	public final MainCategory category;

	public RateClickListener(MainCategory category) {
		this.category = category;
	}

	@Override
	public final void onClick(View v) {
		MainCategory.onRateClick(category);
	}
}
