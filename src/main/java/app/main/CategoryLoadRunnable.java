/*
 * Runs a task, then tells MainCategory that the work for the held category has finished.
 */
package app.main;

import app.ui.MainCategoryHolder;

import com.purpleberry.staticwall.black.g01.MainCategory;

public final class CategoryLoadRunnable implements Runnable {
    public final MainCategoryHolder categoryHolder;
    public final Task task;

    public CategoryLoadRunnable(MainCategoryHolder categoryHolder, Task task) {
        this.categoryHolder = categoryHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        // If execute throws, onTaskFinished is never reached and the category is not told.
        task.execute();
        MainCategory.onTaskFinished(categoryHolder.category);
    }
}
