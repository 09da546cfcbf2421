/*
 * Keeps the player's progress in step with a remote server and fetches the server's settings and
 * gold packs. The public methods only raise flags or start requests. Update, called each frame on
 * the render thread, sends a pending load once an account name is known. It sends a pending save
 * only when no load is in flight, then runs every answer the net threads queued. Answers reach
 * PlayerData, AdHelper and InAppHelper only through the _Answers queue. SetMainActivity must run
 * first: without a server URL every Request returns false and nothing is sent.
 */
package com.dalvatix.farm_adventure_match.api;

import com.dalvatix.farm_adventure_match.MainActivity;
import com.dalvatix.farm_adventure_match.R;
import com.dalvatix.farm_adventure_match.ads.AdHelper;
import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.items.ItemType;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerSaveParameter;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;

import java.net.URLEncoder;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Client of the game's server: the player's cloud save, the server's settings and the gold packs.
 * Answers arrive on libGDX's net threads and are applied in Update, on the render thread. A failed
 * or refused request changes nothing.
 */
public class DBHelper
{
	/**
	 * The single instance, made on the first Get call.
	 */
	private static DBHelper _Instance = null;
	
	public static DBHelper Get()
	{
		if (_Instance == null)
			_Instance = new DBHelper();
		return _Instance;
	}
	
	/**
	 * Callback for a 200 answer; Request wraps it in a Runnable so Apply runs inside Update, never
	 * on a net thread.
	 */
	private interface Answer
	{
		void Apply(String data);
	}
	
	/**
	 * Key of the ad delay in the settings answer, parsed as a float.
	 */
	private static final String KEY_AD_DELAY = "ad_delay";
	
	private String _ServerUrl = null;
	/**
	 * Set by LoadDB and cleared by Update when the load is sent; while no account is signed in it
	 * stays set.
	 */
	private boolean _NeedToLoadDB = false;
	/**
	 * True from the moment a load request goes out until its answer or failure runs in Update;
	 * while true, saves are held back.
	 */
	private boolean _IsLoadingDB = false;
	/**
	 * Set by InitiateSaveDB; many calls before the next send collapse into one save.
	 */
	private boolean _NeedToSaveDB = false;
	/**
	 * Filled on the net threads and drained on the render thread in Update; the concurrent queue
	 * makes that hand-over need no lock.
	 */
	private ConcurrentLinkedQueue<Runnable> _Answers = new ConcurrentLinkedQueue<Runnable>();
	
	public void SetMainActivity(MainActivity act)
	{
		// Request returns false for every call until this has run.
		_ServerUrl = act.getString(R.string.db_server_url);
	}
	
	/**
	 * The load waits until a player is signed in; Update sends it then.
	 */
	public void LoadDB()
	{
		_NeedToLoadDB = true;
	}
	
	public void InitiateSaveDB()
	{
		// The save text is built from PlayerData only when Update sends it, so it carries the
		// state of that frame, not of this call.
		_NeedToSaveDB = true;
	}
	
	public void SaveGoldBought()
	{
		// Sends at once without waiting for a pending load; with no signed-in account nothing is
		// sent and no flag is kept for later.
		String account = PlayerData.Get().GetAccountName();
		if (account != null)
			SendSave(account);
	}
	
	public void LoadSettings()
	{
		Request("settings", null, new Answer()
		{
			public void Apply(String data)
			{
				// If the answer has no ad_delay entry, the current delay stays.
				String delay = new KeyValueArray(data).GetString(KEY_AD_DELAY);
				if (delay != null)
					AdHelper.TimerAdDelay = Float.parseFloat(delay);
			}
		});
	}
	
	public void LoadGoldData()
	{
		Request("gold", null, new Answer()
		{
			public void Apply(String data)
			{
				// The raw answer text goes to InAppHelper unparsed.
				InAppHelper.Get().UpdateInApps(data);
			}
		});
	}
	
	public void Update()
	{
		// PlayerData is asked for the account only when there is something to send.
		String account = _NeedToLoadDB || _NeedToSaveDB ? PlayerData.Get().GetAccountName() : null;
		if (account != null)
		{
			// A load goes before any save; a save raised in the same frame waits until the load's
			// answer or failure has run.
			if (_NeedToLoadDB)
			{
				_NeedToLoadDB = false;
				SendLoad(account);
			}
			// A save waits for the load, so the server's save is merged before it is overwritten.
			else if (_NeedToSaveDB && !_IsLoadingDB)
			{
				_NeedToSaveDB = false;
				SendSave(account);
			}
		}
		
		// Runs every answer queued so far, in the order the responses arrived; poll keeps going
		// until the queue is empty.
		Runnable answer;
		while ((answer = _Answers.poll()) != null)
			answer.run();
	}
	
	private void SendLoad(String account)
	{
		// If Request returns false, _IsLoadingDB stays false, so saves are not held back by a load
		// that never went out.
		_IsLoadingDB = Request("load?account=" + Encode(account), null, new Answer()
		{
			public void Apply(String data)
			{
				_IsLoadingDB = false;
				// An empty body means the server has no save for this account: local data stays as
				// it is and OnConnectedDB is not called.
				if (data.length() > 0)
					MergeSave(new KeyValueArray(data));
			}
		});
	}
	
	private void SendSave(String account)
	{
		PlayerData player = PlayerData.Get();
		StringBuilder data = new StringBuilder();
		// One key=value line per index 0 to 214. For example, index 3 with rating 2 gives the
		// LEVEL prefix, then 3, '=' and 2.
		for (int i = 0; i < 215; i ++)
			data.append(PlayerSaveParameter.LEVEL).append(i).append('=').append(player.GetStoryLevelRating(i)).append('\n');
		for (int i = 0; i < 51; i ++)
			data.append(PlayerSaveParameter.TREASURE_LEVEL).append(i).append('=').append(player.GetTreasureLevelRating(i)).append('\n');
		for (int i = 0; i < ItemType.NUM_OF_ITEMS; i ++)
			data.append(PlayerSaveParameter.ITEM).append(i).append('=').append(player.GetItemNum(i)).append('\n');
		// The last line has no trailing newline.
		data.append(PlayerSaveParameter.ADS_DISABLED).append('=').append(player.IsAdsDisabled());
		
		// The body makes this a POST; the null answer means nothing runs on success.
		Request("save?account=" + Encode(account), data.toString(), null);
	}
	
	/**
	 * Applies every key present in the server save through the WithoutSave setters. GameRulesTest
	 * shows that a lower story rating does not replace a higher one, so the higher rating of each
	 * level is kept.
	 */
	private void MergeSave(KeyValueArray save)
	{
		PlayerData player = PlayerData.Get();
		for (int i = 0; i < 215; i ++)
		{
			String rating = save.GetString(PlayerSaveParameter.LEVEL + i);
			if (rating != null)
				player.SetStoryLevelRatingWithoutSave(i, Integer.parseInt(rating));
		}
		for (int i = 0; i < 51; i ++)
		{
			String rating = save.GetString(PlayerSaveParameter.TREASURE_LEVEL + i);
			if (rating != null)
				player.SetTreasureLevelRatingWithoutSave(i, Integer.parseInt(rating));
		}
		for (int i = 0; i < ItemType.NUM_OF_ITEMS; i ++)
		{
			String num = save.GetString(PlayerSaveParameter.ITEM + i);
			if (num != null)
				player.SetItemNumWithoutSave(i, Integer.parseInt(num));
		}
		// Only the exact text true disables ads; a false or missing value never turns ads back on.
		if ("true".equals(save.GetString(PlayerSaveParameter.ADS_DISABLED)))
			player.DisableAdsWithoutSave();
		
		// One local write after all the setters, instead of one per key.
		player.SaveLocal();
		// Lets the current scene show the merged data; in CloudSaveTest the map's coin label reads
		// the merged coins.
		SceneManager.Get().OnConnectedDB();
	}
	
	/**
	 * Sends a GET, or a POST when there is a body. The answer, if any, is applied in Update; a
	 * failed or refused request is dropped. Returns whether the request went out.
	 */
	private boolean Request(final String path, String body, final Answer answer)
	{
		// In these cases nothing goes out, and the caller's answer never runs.
		if (Globals.DevDisableDB || _ServerUrl == null || Gdx.net == null)
			return false;
		
		HttpRequestBuilder builder = new HttpRequestBuilder()
			.newRequest()
			.method(body == null ? Net.HttpMethods.GET : Net.HttpMethods.POST)
			.url(_ServerUrl + path)
			.timeout(5000);
		if (body != null)
			builder.content(body);
		
		Gdx.net.sendHttpRequest(builder.build(), new Net.HttpResponseListener()
		{
			public void handleHttpResponse(Net.HttpResponse response)
			{
				final String data = response.getResultAsString();
				// Any status other than 200, or a request with no answer object, goes the failure
				// way.
				if (response.getStatus().getStatusCode() == 200 && answer != null)
				{
					_Answers.add(new Runnable()
					{
						public void run()
						{
							answer.Apply(data);
						}
					});
				}
				else
					Failed();
			}
			
			public void failed(Throwable t)
			{
				Failed();
			}
			
			public void cancelled()
			{
				Failed();
			}
			
			// A failed load lets the saves waiting for it go
			private void Failed()
			{
				// Only a load leaves state to undo. The reset is queued rather than set here, so
				// _IsLoadingDB is only written on the render thread.
				if (path.startsWith("load"))
					_Answers.add(new Runnable()
					{
						public void run()
						{
							_IsLoadingDB = false;
						}
					});
			}
		});
		return true;
	}
	
	private static String Encode(String value)
	{
		try
		{
			// Query encoding: a space becomes + and @ becomes %40.
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (Exception e)
		{
			return value;
		}
	}
}
