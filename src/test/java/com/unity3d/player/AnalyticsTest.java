/*
 * Checks that YFSdkManger's bridge calls reach analytics: EAS events are logged with the profile
 * from the latest user call, and Adjust queues each event.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AnalyticsTest extends LaunchedTest {
    @Test
    public void easEventsCarryTheTrackedUser() {
        YFSdkManger.EAS_TrackUser("18", "f", 7, true, false);
        YFSdkManger.EAS_TrackEvents("level up", "progress", "7", "coins:50");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(YFSdkManger.TAG);
        // Only the newest entry under the tag is compared, so the event must be the last thing
        // logged there.
        assertEquals("EAS event: desc=level up type=progress id=7 rewards=coins:50"
                + " user: age=18 sex=f level=7 payer=true reg=false", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void adjustQueuesEachEvent() throws Exception {
        YFSdkManger.Adjust_TrackEvents("ord3r1", "order-1");
        YFSdkManger.Adjust_TrackEventToken("t0k3n1");
        YFSdkManger.Adjust_TrackRevenue("r3v3n1", "1.99");
        assertTrue(adjustQueued("event'ord3r1'", 1));
        assertTrue(adjustQueued("event't0k3n1'", 1));
        // The revenue text "1.99" is parsed to a double and expected back with five decimals and
        // its currency, ahead of the token.
        assertTrue(adjustQueued("event(1.99000 USD, 'r3v3n1')", 1));
    }
}
