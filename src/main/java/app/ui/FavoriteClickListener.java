/*
 * Click listener that forwards each click to the static MainCategory.onFavoriteClick with the
 * category it was built with.
 */
package app.ui;

import android.view.View;

import com.purpleberry.staticwall.black.g01.MainCategory;

public final class FavoriteClickListener implements View.OnClickListener {

	public final MainCategory category;

	public FavoriteClickListener(MainCategory category) {
		this.category = category;
	}

	@Override
	public final void onClick(View v) {
		MainCategory.onFavoriteClick(category);
	}
}
