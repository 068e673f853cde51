/*
 * Receives a Throwable caught by package lookups so it can be reported.
 */
package app.packages;

public interface ErrorHandler {
    void onError(Throwable t);
}
