/*
 * Item-click listener that opens GridViewActivity from the stored MainCategory with a slide
 * transition; the clicked position and id are not passed, so each item opens the same screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.purpleberry.staticwall.black.g01.GridViewActivity;
import com.purpleberry.staticwall.black.g01.MainCategory;
import com.purpleberry.staticwall.black.g01.R;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	public final MainCategory category;

	public CategoryItemClickListener(MainCategory category) {
		this.category = category;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent().setClass(category, GridViewActivity.class);
        category.startActivity(intent);
        // Called right after startActivity so these animations apply to that transition.
        category.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 
	}

}
