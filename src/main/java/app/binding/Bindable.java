package app.binding;

import callback.ResultCallback;

/**
 * Self-typed so that bind returns the concrete implementing type, which lets bind calls chain.
 */
public interface Bindable<T extends Bindable<T>> {
    <U> T bind(Class<U> cls, ResultCallback<? super U> resultCallback);
}
