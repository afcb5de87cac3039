/*
 * Connects one shared BillingClient when initPurchase is called with the activity, then turns Play
 * Billing callbacks into messages to Unity through YFSdkManger.androidToUnity. A buy first fetches
 * the product's details and then opens the billing flow on the stored activity. Its outcome comes
 * back through onPurchasesUpdated, while queryPurchase fetches what is already owned. Both paths
 * meet in deliver, which reports and consumes only completed purchases. initPurchase must run
 * before any other call, since billingClient and activity are set only there.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

/**
 * In-app purchases on Play Billing. Each item bought or owned reaches Unity as "PurchaseSuccess"
 * with its product id and is consumed so that it can be bought again; a purchase that fails or
 * cannot start reaches it as "PurchaseFail".
 */
public class MyPurchaseUtil implements PurchasesUpdatedListener {
    /**
     * Created on the first getInstance call and kept for the process; it is also the listener the
     * billing client reports purchases to.
     */
    private static MyPurchaseUtil instance;
    private Activity activity;
    private BillingClient billingClient;

    public static MyPurchaseUtil getInstance() {
        if (instance == null) {
            instance = new MyPurchaseUtil();
        }
        return instance;
    }

    public static void initPurchase(Activity activity) {
        MyPurchaseUtil util = getInstance();
        // Kept so purchaseInApp can launch the billing flow later, from inside the product detail
        // callback.
        util.activity = activity;
        // The client is rebuilt on each call, with this instance as its purchases listener; the
        // library requires enablePendingPurchases before build.
        util.billingClient = BillingClient.newBuilder(activity).setListener(util).enablePendingPurchases().build();
        // The setup outcome is only logged: nothing waits for it, and nothing reconnects after a
        // disconnect.
        util.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                Log.d(YFSdkManger.TAG, "billing setup: " + result.getResponseCode() + " " + result.getDebugMessage());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(YFSdkManger.TAG, "billing disconnected");
            }
        });
    }

    /**
     * The product id is looked up as a one-time (INAPP) product. A non-OK answer or an empty
     * detail list goes to Unity as PurchaseFail with "error"; otherwise the first detail opens the
     * billing flow.
     */
    public static void purchaseInApp(String productId) {
        final MyPurchaseUtil util = getInstance();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()))
                .build();
        util.billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                    YFSdkManger.androidToUnity("PurchaseFail", "error");
                    return;
                }
                BillingFlowParams flow = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams
                                .newBuilder().setProductDetails(details.get(0)).build()))
                        .build();
                // The flow's result does not return here; it arrives later through
                // onPurchasesUpdated.
                util.billingClient.launchBillingFlow(util.activity, flow);
            }
        });
    }

    /**
     * Restores owned one-time purchases that are not yet consumed. A non-OK answer is dropped with
     * no message to Unity.
     */
    public void queryPurchase() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    deliver(purchases);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // An OK code with a null list, a cancel, or any other code all reach Unity as the same
        // PurchaseFail.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            deliver(purchases);
        } else {
            YFSdkManger.androidToUnity("PurchaseFail", "error");
        }
    }

    /**
     * Only PURCHASED entries count, and pending ones are skipped without being consumed. Example:
     * a bought coins_100 plus a pending coins_500 gives a single PurchaseSuccess(coins_100).
     */
    private void deliver(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // Sends one message per product id in the purchase.
            for (String productId : purchase.getProducts()) {
                YFSdkManger.androidToUnity("PurchaseSuccess", productId);
            }
            // Consuming lets the product be bought again. Unity has already been told of the
            // success and the consume result is only logged, so a failed consume leaves the item
            // owned, and a later queryPurchase reports it again.
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult result, String token) {
                            Log.d(YFSdkManger.TAG, "consumed " + token + ": " + result.getResponseCode());
                        }
                    });
        }
    }
}
