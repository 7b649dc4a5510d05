// Stand-in for AQuery's callback (see AQuery): overridden by the app, called on the main thread
// with the parsed answer, or null and the status when the request failed.
package com.androidquery.callback;

public class AjaxCallback<T> {
    public void callback(String url, T object, AjaxStatus status) {
    }
}
