/*
 * Adapter that forwards an error TaskResult to its CallbackTarget, so errors and normal endings
 * reach a single handler.
 */
package errors;

import callbacks.CallbackTarget;
import callbacks.TaskResult;

public final class ErrorCallback {
    public final CallbackTarget target;

    public ErrorCallback(CallbackTarget target) {
        this.target = target;
    }

    public final void onError(TaskResult result) {
        target.onResult(result);
    }
}
