/*
 * Click listener that shares plain text made of AppUtils.appName, a blank line, the store_url
 * resource and AppUtils.packageName through a system chooser titled with the share string.
 * AppUtils must have been loaded first, or empty strings appear in the message. Any exception is
 * printed and nothing else happens.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.purpleberry.staticwall.black.g01.MainCategory;
import com.purpleberry.staticwall.black.g01.R;

public final class ShareClickListener implements View.OnClickListener {

	public final MainCategory category;

	public ShareClickListener(MainCategory category) {
		this.category = category;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			String shareMessage = AppUtils.appName + "\n\n" + category.getResources().getString(R.string.store_url) + AppUtils.packageName;
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.appName);
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
			CharSequence shareLabel = category.getResources().getText(R.string.share);
			category.startActivity(Intent.createChooser(sendIntent, shareLabel));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
