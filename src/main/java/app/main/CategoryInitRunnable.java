/*
 * Starts loading for the held category screen. If the provider's preference is set, the callback
 * is completed at once with a null result. Otherwise the provider's loader runs, and success and
 * failure both go to the same callback.
 */
package app.main;

import app.ui.MainCategoryCallback;
import app.ui.MainCategoryHolder;

import com.purpleberry.staticwall.black.g01.MainCategory;

import errors.ErrorCallback;

public final class CategoryInitRunnable implements Runnable {
    public final MainCategoryHolder categoryHolder;

    public CategoryInitRunnable(MainCategoryHolder categoryHolder) {
        this.categoryHolder = categoryHolder;
    }

    @Override
    public final void run() {
        MainCategory category = categoryHolder.category;
        MainCategoryCallback callback = new MainCategoryCallback(category);
        Loader loader;
        if (SettingsProvider.getInstance(category).getPreference().getValue()) {
            callback.onResult(null);
        } else {
            loader = SettingsProvider.getInstance(category).getLoader();
            // Runs before load is called, so anything it throws stops the load from being issued.
            LoadPrecondition.check();
            loader.load(new ActivityResultAction(category, callback), new ErrorCallback(callback));
        }
    }
}
