/*
 * Checks what Unity receives from the purchase paths when neither Play services nor a billing
 * connection is available, and feeds purchase updates to MyPurchaseUtil directly. Every failure
 * arrives as the same PurchaseFail(error) message.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** No Play services and no Play Store here: only a test's own call can hand in a purchase. */
public class PurchaseTest extends LaunchedTest {
    private static final String FAIL = "SdkMgrObj.PurchaseFail(error)";

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Test
    public void purchaseWithoutPlayServicesFails() {
        // checkPlayServices is false here, so purchase fails at once.
        assertFalse(YFSdkManger.checkPlayServices());
        YFSdkManger.purchase("coins_100");
        assertEquals(Collections.singletonList(FAIL), unityMessages());
    }

    @Test
    public void withBillingUnavailableABuyFailsAndNothingIsRestored() {
        // The restore query gets no OK answer, so it sends nothing; only the buy's failed detail
        // lookup produces the one message.
        YFSdkManger.queryPurchaseApp();
        MyPurchaseUtil.purchaseInApp("coins_100");
        assertEquals(Collections.singletonList(FAIL), unityMessages());
    }

    @Test
    public void aBoughtItemIsReportedWithItsProductAndAPendingOneIsNot() throws Exception {
        // A purchase in its JSON form: without a purchaseState field it counts as purchased, while
        // state 4 is read as pending.
        Purchase bought = new Purchase("{\"productId\":\"coins_100\",\"purchaseToken\":\"t1\"}", "");
        Purchase pending = new Purchase("{\"productId\":\"coins_500\",\"purchaseToken\":\"t2\",\"purchaseState\":4}", "");
        MyPurchaseUtil.getInstance().onPurchasesUpdated(result(BillingResponseCode.OK), Arrays.asList(bought, pending));
        assertEquals(Collections.singletonList("SdkMgrObj.PurchaseSuccess(coins_100)"), unityMessages());
    }

    @Test
    public void aCancelledPurchaseFails() {
        // A cancel arrives with a null list and is reported as a plain failure.
        MyPurchaseUtil.getInstance().onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        assertEquals(Collections.singletonList(FAIL), unityMessages());
    }
}
