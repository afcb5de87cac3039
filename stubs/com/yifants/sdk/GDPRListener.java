/* Stand-in for the Yifants ad SDK, which no registry serves: the user's GDPR choice. */
package com.yifants.sdk;

public interface GDPRListener {
    void agree();

    void disagree();
}
