/*
 * A lazily created singleton wrapping Google Play Games sign-in and achievements. MainActivity
 * always supplies the activity, and supplies a GameHelper only when Play services are usable;
 * otherwise it marks the service disabled. Every achievement call first checks IsConnected, so
 * nothing is sent while signed out. Unlock state is read from an achievement buffer loaded on a
 * background thread, and GotAchievment returns false until that buffer has arrived.
 */
package com.dalvatix.farm_adventure_match.api;

import com.dalvatix.farm_adventure_match.MainActivity;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.example.games.basegameutils.GameHelper;

import java.util.concurrent.TimeUnit;

public class PlayServicesHelper 
{
	private static PlayServicesHelper _Instance = null;
	
	public static PlayServicesHelper Get() 
	{
		if (_Instance == null)
			_Instance = new PlayServicesHelper();
		return _Instance;
	}
	
	private MainActivity 	    _MainActivity     = null;
	private GameHelper 		    _GameHelper;
	/**
	 * volatile because the loader thread in ReloadAchievmentBuffer writes it and GotAchievment
	 * reads it on the caller's thread.
	 */
	private volatile AchievementBuffer 	_AchievementBuffer;
	
	private boolean				_IsServicesDisabled = false;
		
	public String GetAppPackage()
	{
		// Requires SetActivity to have run, which MainActivity does during onCreate.
		return _MainActivity.getPackageName();
	}
	
	public void SetActivity(MainActivity activity)
	{
		_MainActivity = activity;
	}
	
	public void SetGameHelper(GameHelper game_helper)
	{
		_GameHelper = game_helper;
	}
	
	public GameHelper GetGameHelper()
	{
		return _GameHelper;
	}
	
	public boolean IsConnected()
	{
		// Always false when no GameHelper exists, which is the case when services are disabled.
		return _GameHelper != null && _GameHelper.isSignedIn();
	}
	
	public void Connect()
	{
		if (!_IsServicesDisabled && _GameHelper != null)
		{
			try
			{
				// Sign-in is posted to the UI thread, so it can be requested from other threads
				// such as the libGDX render thread.
				_MainActivity.runOnUiThread(new Runnable()
				{
				    public void run() 
				    {
				    	_GameHelper.beginUserInitiatedSignIn();
					}
				});
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public void ReloadAchievmentBuffer()
	{
		if (IsConnected())
		{
			try
			{
				new Thread(new Runnable() 
				{
				    public void run() 
				    {
				    	// Blocks this worker thread for up to 10 s; passing false does not force a
				    	// reload from the server.
				    	PendingResult<Achievements.LoadAchievementsResult> p = Games.Achievements.load(_GameHelper.getApiClient(), false);
						Achievements.LoadAchievementsResult r = p.await(10, TimeUnit.SECONDS);
						int status = r.getStatus().getStatusCode();
			    		// On a failed status the result is released and the previous buffer is
			    		// kept.
			    		if (status != GamesStatusCodes.STATUS_OK) 
			    		{
			    		    r.release();
			    		}
			    		else
			    			_AchievementBuffer = r.getAchievements();
				    }
				}).start();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public void UnlockAchievement(int achievment_id)
	{
		if (IsConnected())
			Games.Achievements.unlock(_GameHelper.getApiClient(), _MainActivity.getString(achievment_id));
	}
	
	public void ShowAchievmentsWindow()
	{
		if (IsConnected())
			_MainActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(_GameHelper.getApiClient()), 0);
	}
	
	public void IncrementAchievment(int achievment_id, int value)
	{
		if (IsConnected())
			Games.Achievements.increment(_GameHelper.getApiClient(), _MainActivity.getString(achievment_id), value);
	}
	
	public boolean GotAchievment(int achievment_id)
	{
		if (!IsConnected())
			return false;
		
		if (_AchievementBuffer != null)
		{
			for(int i = 0; i < _AchievementBuffer.getCount(); i++)
			{
				Achievement ach = _AchievementBuffer.get(i);
				// Ids are compared as resolved strings; only STATE_UNLOCKED returns true, so
				// revealed or hidden achievements give false.
				if (ach.getAchievementId().equals(_MainActivity.getString(achievment_id)))
				{
					if (ach.getState() == Achievement.STATE_UNLOCKED)
						return true;
					else
						return false;
				}
			}
		}
		else
		{
			// With no buffer yet, this starts a load and answers false. Later calls give the real
			// state once the loader thread has stored the buffer.
			ReloadAchievmentBuffer();
			return false;
		}
		// Also reached when the id is not in the buffer.
		return false;
	}
	
	public void RevealAchievment(int achievment_id)
	{
		if (IsConnected())
			Games.Achievements.reveal(_GameHelper.getApiClient(), _MainActivity.getString(achievment_id));
	}
	
	public void SetAchievmentValue(int achievment_id, int value)
	{
		if (IsConnected())
			Games.Achievements.setSteps(_GameHelper.getApiClient(), _MainActivity.getString(achievment_id), value);
	}
	
	public String GetAccountName()
	{
		if (IsConnected())
			return Games.Players.getCurrentPlayerId(_GameHelper.getApiClient());
		else
			return null;
	}
	
	public void SetServiceDisabled()
	{
		// Nothing clears this flag once set; Connect then does nothing.
		_IsServicesDisabled = true;
	}
	
	public boolean IsServiceDisabled()
	{
		return _IsServicesDisabled;
	}
	
	public MainActivity GetMainActivity()
	{
		return _MainActivity;
	}
}
