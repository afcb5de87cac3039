/* Stand-in for the Yifants ad SDK, which no registry serves: a click on the icon ad. */
package com.yifants.sdk;

public interface IconClickListener {
    void onIconClick();
}
