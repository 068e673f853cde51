/*
 * CallbackTarget that ignores the TaskResult contents and calls the static
 * MainCategory.onCallbackResult with the category it was built with.
 */
package app.ui;

import com.purpleberry.staticwall.black.g01.MainCategory;

import callbacks.CallbackTarget;
import callbacks.TaskResult;

public final class MainCategoryCallback implements CallbackTarget {

	public final MainCategory category;

	public MainCategoryCallback(MainCategory category) {
		this.category = category;
	}

	@Override
	public final void onResult(TaskResult taskResult) {
		MainCategory.onCallbackResult(category);
	}
}
