/* Stand-in for the Yifants ad SDK, which no registry serves: the start and end of its initialisation. */
package com.yifants.sdk;

public interface InitCallback {
    void onStart();

    void onEnd();
}
