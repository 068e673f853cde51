/*
 * Click listener that opens the publisher_url string resource in whichever app handles ACTION_VIEW
 * for it; a failure to parse or start is printed instead of propagating from the click.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.purpleberry.staticwall.black.g01.GridViewActivity;
import com.purpleberry.staticwall.black.g01.R;

public final class PublisherLinkListener implements View.OnClickListener {
	
	public final GridViewActivity activity;
	
	public PublisherLinkListener(GridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
        String publisherUrl = activity.getResources().getString(R.string.publisher_url);
		try {
			Uri uri = Uri.parse(publisherUrl);
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
