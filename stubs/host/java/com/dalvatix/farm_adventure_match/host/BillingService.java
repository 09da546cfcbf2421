// Stands in for Play's billing service, bound through Robolectric. A purchase goes to the store's
// purchase screen, which the host answers unpaid. Only a test's own MarkBought call makes an
// owned purchase, which consumePurchase consumes once.
package com.dalvatix.farm_adventure_match.host;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillingService extends IInAppBillingService.Stub
{
	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	private static final int RESULT_OK = 0;
	private static final int RESULT_ITEM_ALREADY_OWNED = 7;
	private static final int RESULT_ITEM_NOT_OWNED = 8;

	private final Context context;
	private final Map<String, String> owned = new LinkedHashMap<>();  // token -> sku
	private int tokens = 0;

	public BillingService(Context context)
	{
		this.context = context;
	}

	public synchronized void MarkBought(String sku)
	{
		owned.put("token" + (++tokens), sku);
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
	{
		Bundle bundle = new Bundle();
		if (owned.containsValue(sku))
		{
			bundle.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
			return bundle;
		}
		Intent purchase = new Intent(ACTION_PURCHASE).putExtra("sku", sku).setPackage("com.android.vending");
		bundle.putInt("RESPONSE_CODE", RESULT_OK);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
	{
		ArrayList<String> skus = new ArrayList<>();
		ArrayList<String> data = new ArrayList<>();
		for (Map.Entry<String, String> purchase : owned.entrySet())
		{
			skus.add(purchase.getValue());
			// Unlike Play's billing service, the bundle has no INAPP_DATA_SIGNATURE_LIST and each
			// purchase's JSON holds only productId and purchaseToken. The type and continuation
			// token are ignored.
			data.add("{\"productId\":\"" + purchase.getValue() + "\",\"purchaseToken\":\"" + purchase.getKey() + "\"}");
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return bundle;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken)
	{
		return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
	}
}
