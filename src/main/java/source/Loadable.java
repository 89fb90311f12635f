package source;

import tasks.AsyncResult;

/**
 * A source that can be refreshed, observed for its state and identified by a key.
 */
public abstract interface Loadable {
  public void refresh();
  public AsyncResult<String> observeState();
  public String getKey();
}
