/*
 * Declares a single no-argument callback whose execute method returns nothing.
 */
package app.click;

public interface ActionCallback {

    void execute();

}
