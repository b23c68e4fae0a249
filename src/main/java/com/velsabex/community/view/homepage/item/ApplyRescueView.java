/*
 * Callbacks for a rescue request, with service types arriving as an Object and the commit result
 * as a String.
 */
package com.velsabex.community.view.homepage.item;

public interface ApplyRescueView {
    void getRescueServiceTypeListSuccess(Object o);
    void getRescueServiceTypeListError();
    void onCommitRescueSuccess(String o);
    void onCommitRescueError(Throwable throwable);
}
