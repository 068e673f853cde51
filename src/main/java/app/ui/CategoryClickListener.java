/*
 * Click listener that forwards each click to the static MainCategory.onCategoryClick with the
 * category it was built with.
 */
package app.ui;

import android.view.View;

import com.purpleberry.staticwall.black.g01.MainCategory;

public final class CategoryClickListener implements View.OnClickListener {
	
	public final MainCategory category;
	
	public CategoryClickListener(MainCategory category) {
		this.category = category;
	}
	
	@Override
	public final void onClick(View v) {
		MainCategory.onCategoryClick(category);
	}
}
