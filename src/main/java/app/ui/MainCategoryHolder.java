/*
 * Immutable holder for one MainCategory reference set at construction.
 */
package app.ui;

import com.purpleberry.staticwall.black.g01.MainCategory;

public final class MainCategoryHolder {
	public final MainCategory category;

	public MainCategoryHolder(MainCategory category) {
		this.category = category;
	}
}
