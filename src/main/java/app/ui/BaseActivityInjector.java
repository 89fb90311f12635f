/*
 * Declares the call that injects an ActivityBase's fields.
 */
package app.ui;

public interface BaseActivityInjector {
    void injectMember(ActivityBase activity);
}
