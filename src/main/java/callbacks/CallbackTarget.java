/*
 * Receives the end of a step; a null TaskResult marks normal completion.
 */
package callbacks;

public interface CallbackTarget {
    void onResult(TaskResult result);
}
