/*
 * Runs a reload task, then reports completion to MainCategory for the held category.
 */
package app.main;

import app.ui.MainCategoryHolder;

import com.purpleberry.staticwall.black.g01.MainCategory;

public final class CategoryReloadRunnable implements Runnable {
    public final MainCategoryHolder categoryHolder;
    public final Task task;

    public CategoryReloadRunnable(MainCategoryHolder categoryHolder, Task task) {
        this.categoryHolder = categoryHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The completion call waits for execute to return; an exception here skips it.
        task.execute();
        MainCategory.onTaskFinished(categoryHolder.category);
    }
}
