/*
 * Outcome of a wallpaper save: either onSaved, or onError with the cause.
 */
package saving;

public interface SaveCallback {
    void onSaved();

    void onError(Throwable throwable);
}
