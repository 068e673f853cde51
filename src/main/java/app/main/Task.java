/*
 * A callback type with a single no-argument, no-result method, execute.
 */
package app.main;

public interface Task {
    void execute();
}
