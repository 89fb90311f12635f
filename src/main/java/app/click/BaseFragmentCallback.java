/*
 * Declares a callback that receives a BaseFragment and returns no result.
 */
package app.click;

public interface BaseFragmentCallback {

    void accept(BaseFragment fragment);

}
