/*
 * Holds only a message string, which is fixed at construction.
 */
package callbacks;

/**
 * The outcome of the consent step when it did not close normally; a normal close passes null.
 */
public final class TaskResult {
    public final String message;

    public TaskResult(String message) {
        this.message = message;
    }
}
