/*
 * Item-click listener that starts ActionActivity with the clicked grid position in the "position"
 * extra; the intent names its target through the application context, but the activity itself
 * starts it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.purpleberry.staticwall.black.g01.ActionActivity;
import com.purpleberry.staticwall.black.g01.GridViewActivity;

public final class GridItemClickListener implements AdapterView.OnItemClickListener {

	public final GridViewActivity activity;

	public GridItemClickListener(GridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
	    Intent intent = new Intent(activity.getApplicationContext(), ActionActivity.class);
	    intent.putExtra("position", position);
	    activity.startActivity(intent);
	}

}
