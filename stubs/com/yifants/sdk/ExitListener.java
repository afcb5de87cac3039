/* Stand-in for the Yifants ad SDK, which no registry serves: the exit dialog's answer. */
package com.yifants.sdk;

public interface ExitListener {
    void onExit();

    void onNo();
}
