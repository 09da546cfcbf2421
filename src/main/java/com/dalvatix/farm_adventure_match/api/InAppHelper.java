/*
 * A lazily created singleton for in-app gold purchases through the Play billing AIDL service, API
 * version 3. Prices and rewards for the six packs come from UpdateInApps. BuyInApp asks the
 * service for a buy intent and launches it through MainActivity, whose onActivityResult passes the
 * result to OnInAppBought. That method consumes the purchase token and, only when consumption
 * succeeds, credits the matching reward, disables ads and logs an event. Nothing here works until
 * MainActivity has supplied itself and the bound billing service.
 */
package com.dalvatix.farm_adventure_match.api;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.dalvatix.farm_adventure_match.MainActivity;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;

import java.util.ArrayList;

import org.json.JSONObject;

public class InAppHelper
{
	private static InAppHelper _Instance = null;
	
	public static InAppHelper Get() 
	{
		if (_Instance == null)
			_Instance = new InAppHelper();
		return _Instance;
	}
	
	private IInAppBillingService 	  _BillingService;
	private MainActivity	 	  _MainActivity;
	
	/**
	 * Index i holds the price and coin reward of pack id_gold_(i+1). NUM_OF_IN_APPS is a
	 * compile-time constant, so it can size these arrays above its declaration. Both arrays stay 0
	 * until UpdateInApps fills them.
	 */
	private float[]           _GoldCost 	   = new float[NUM_OF_IN_APPS];
	private int[]        	  _GoldReward      = new int[NUM_OF_IN_APPS];
	
	public static final int NUM_OF_IN_APPS  = 6;
	public static final String ID_GOLD 		   = "id_gold_";
	public static final String ID_GOLD_1       = "id_gold_1";
	public static final String ID_GOLD_2       = "id_gold_2";
	public static final String ID_GOLD_3       = "id_gold_3";
	public static final String ID_GOLD_4       = "id_gold_4";
	public static final String ID_GOLD_5       = "id_gold_5";
	public static final String ID_GOLD_6       = "id_gold_6";
	
	/**
	 * Request code of the purchase flow, matched in MainActivity.onActivityResult.
	 */
	public static final int ID_IN_APPS		  = 1001;
	
	public void SetBillingService(IInAppBillingService service)
	{
		_BillingService = service;
	}
	
	public void SetMainActivity(MainActivity act)
	{
		_MainActivity = act;
	}
	
	public float GetGoldCost(int index)
	{
		// index must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
		return _GoldCost[index];
	}
	
	public int GetGoldReward(int index)
	{
		return _GoldReward[index];
	}
	
	// Each line of data is "<reward> <cost>"
	public void UpdateInApps(String data)
	{
		// Null data leaves the current values unchanged.
		if (data != null)
		{
			String[] items = data.split("\n");
			// Lines past the sixth are ignored, and if there are fewer than six lines the
			// remaining slots are left as they were. For example, "100 0.99\n500 3.99" sets pack 0
			// to 100 coins at 0.99 and pack 1 to 500 coins at 3.99. A line with no space or a
			// non-number throws out of this method, and the lines already stored are kept.
			for (int i = 0; i < items.length && i < NUM_OF_IN_APPS; i++)
			{
				String[] params = items[i].split(" ");
				int    reward = Integer.parseInt(params[0]);
				float  cost   = Float.parseFloat(params[1]);
				_GoldCost[i]   = cost;
				_GoldReward[i] = reward;
			}
		}
	}
	
	public void Reset()
	{
		// Clearing the first and last prices is enough to make IsInAppsLoaded return false until
		// the next UpdateInApps.
		_GoldCost[0] = 0;
		_GoldCost[5] = 0;
	}
	
	public boolean IsInAppsLoaded()
	{
		// Counts the table as loaded only when both the first and the sixth prices are non-zero.
		return (_GoldCost[0] != 0 && _GoldCost[5] != 0);
	}
	
	public void BuyInApp(String id)
	{
		// With no bound service this does nothing and shows no error.
		if (_BillingService != null)
		{	
			Bundle buyIntentBundle;
			try 
			{
				// API version 3, item type "inapp", empty developer payload.
				buyIntentBundle = _BillingService.getBuyIntent(3, _MainActivity.getPackageName(), id, "inapp", "");
				// 0 means a buy intent came back. 7 means the item is already owned, so the owned
				// purchases are consumed and credited instead of starting a new buy.
				if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) 
				{
					PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
						try 
						{
							// The result comes back to MainActivity.onActivityResult under
							// ID_IN_APPS; the three zeros add no intent flags.
							_MainActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), ID_IN_APPS, new Intent(), 
							 											Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());
						} 
						catch (IntentSender.SendIntentException e) 
						{
							System.out.println("Что-то пошло не так во время покупки");
						}
				}
				else
				if (buyIntentBundle.getInt("RESPONSE_CODE") == 7)
					ConsumeBoughtPurchases();
			} 
			catch (RemoteException e) 
			{
				System.out.println("Что-то пошло не так");
			}
		}
	}
	
	/**
	 * Sends every owned inapp purchase through OnInAppBought. Since a purchase is credited only
	 * after it is consumed, one whose consume fails stays owned and is tried again on the next
	 * call.
	 */
	public void ConsumeBoughtPurchases()
	{
		if (_BillingService != null)
		{
			try
			{
                Bundle ownedItems = _BillingService.getPurchases(3, _MainActivity.getPackageName(), "inapp", null);
                if (ownedItems.getInt("RESPONSE_CODE") == 0)
                {
                	ArrayList<String> purchaseDataList = 
                					  ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    for (String purchaseDate: purchaseDataList) 
                    {
                    	// A parse failure on one entry ends the whole loop through the catch
                    	// below.
                    	JSONObject obj = new JSONObject(purchaseDate);
                        OnInAppBought(obj);
                    }
                }
            }
            catch (Exception e) 
            {
            	System.out.println("consume_error");
        	}
		}
	}
	
	private boolean IsSkuBought(String sku)
	{
		// When no service is bound and the player is signed in, a rebind is started. bindService
		// is asynchronous, so this call still sees null and returns false.
		if (_BillingService == null && PlayServicesHelper.Get().IsConnected())
			_MainActivity.BindInAppBilling();
			
		if (_BillingService != null)
		{
			try 
			{
				Bundle ownedItems = _BillingService.getPurchases(3, _MainActivity.getPackageName(), "inapp", null);
				int response = ownedItems.getInt("RESPONSE_CODE");
				if (response == 0)
				{
					// Returns true only on response 0 with the sku in the owned list; any other
					// response or a RemoteException gives false.
					ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					for (String owned_sku : ownedSkus)
						 if (owned_sku.equals(sku))
							 return true;
				}
			} 
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}
	
	public boolean ConsumePurchase(String token)
	{
		// Starts at 1 so that a RemoteException leaves it a failure; only a response of 0 returns
		// true.
		int responseCode = 1;
		try 
		{
			responseCode = _BillingService.consumePurchase(3, _MainActivity.getPackageName(), token);
		} 
		catch (RemoteException e) 
		{
			e.printStackTrace();
		}
		return responseCode == 0;
	}
	
	public void OnInAppBought(Intent intent)
	{
		// Reads the purchase JSON from the result intent. A missing extra or bad JSON is printed
		// and nothing is credited.
		String purchaseData = intent.getStringExtra("INAPP_PURCHASE_DATA");
		
		try 
		{
			JSONObject jo = new JSONObject(purchaseData);
			OnInAppBought(jo);
		} 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
	}
	
	public void OnInAppBought(JSONObject json)
	{
		try 
        {
           // A missing productId or purchaseToken throws JSONException and credits nothing.
           String sku 		   = json.getString("productId");
           String token		   = json.getString("purchaseToken");
           
           // ConsumePurchase runs only after the sku matches, so only a known pack is consumed.
           // Each pack credits _GoldReward at its own index, for example id_gold_3 credits
           // _GoldReward[2], and every pack also disables ads. An unknown sku is neither consumed
           // nor credited.
           if (sku.equals(ID_GOLD_1) && ConsumePurchase(token))
           {
        	   PlayerData.Get().ChangeCoins(_GoldReward[0]);
        	   PlayerData.Get().DisableAds();
        	   AnalyticsHelper.Get().SendEvent("Bought in-app: " + sku);
           }
           
           if (sku.equals(ID_GOLD_2) && ConsumePurchase(token))
           {
        	   PlayerData.Get().ChangeCoins(_GoldReward[1]);
        	   PlayerData.Get().DisableAds();
        	   AnalyticsHelper.Get().SendEvent("Bought in-app: " + sku);
           }
           
           if (sku.equals(ID_GOLD_3) && ConsumePurchase(token))
           {
        	   PlayerData.Get().ChangeCoins(_GoldReward[2]);
        	   PlayerData.Get().DisableAds();
        	   AnalyticsHelper.Get().SendEvent("Bought in-app: " + sku);
           }
           
           if (sku.equals(ID_GOLD_4) && ConsumePurchase(token))
           {
        	   PlayerData.Get().ChangeCoins(_GoldReward[3]);
        	   PlayerData.Get().DisableAds();
        	   AnalyticsHelper.Get().SendEvent("Bought in-app: " + sku);
           }
           
           if (sku.equals(ID_GOLD_5) && ConsumePurchase(token))
           {
        	   PlayerData.Get().ChangeCoins(_GoldReward[4]);
        	   PlayerData.Get().DisableAds();
        	   AnalyticsHelper.Get().SendEvent("Bought in-app: " + sku);
           }
           
           if (sku.equals(ID_GOLD_6) && ConsumePurchase(token))
           {
        	   PlayerData.Get().ChangeCoins(_GoldReward[5]);
        	   PlayerData.Get().DisableAds();
        	   AnalyticsHelper.Get().SendEvent("Bought in-app: " + sku);
           }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
	}
}
