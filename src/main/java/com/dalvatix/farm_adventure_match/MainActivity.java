/*
 * Hosts the game on Android. onCreate picks the UI language, builds a full-screen layout that
 * holds the libGDX view of Application, and sets up the Play Games helper when Play services are
 * usable. It then hands itself to the analytics, billing, social and DB helpers and binds the
 * billing service. Activity results are routed by request code to InAppHelper, SocialHelper or
 * GameHelper. The service-connection callbacks pass the billing interface to InAppHelper, and the
 * start/stop callbacks forward to GameHelper and send an analytics event naming the current level.
 */
package com.dalvatix.farm_adventure_match;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.vending.billing.IInAppBillingService;
import com.dalvatix.farm_adventure_match.api.ActivityResultId;
import com.dalvatix.farm_adventure_match.api.AnalyticsHelper;
import com.dalvatix.farm_adventure_match.api.DBHelper;
import com.dalvatix.farm_adventure_match.api.InAppHelper;
import com.dalvatix.farm_adventure_match.api.PlayServicesHelper;
import com.dalvatix.farm_adventure_match.api.SocialHelper;
import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.Tools;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowText;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.example.games.basegameutils.GameHelper;

import java.util.Locale;

/**
 * Serves both as the billing ServiceConnection and as the GameHelper listener; both sign-in
 * callbacks do nothing.
 */
public class MainActivity extends AndroidApplication implements GameHelper.GameHelperListener, ServiceConnection
{
	private RelativeLayout	  _Layout;
	private Application	     _Application;
	
	/**
	 * Stays null when Play services are missing, disabled or need an update, so every use is
	 * null-checked.
	 */
	private GameHelper	     _GameHelper;  
	private IInAppBillingService _BillingService;  
	
	@Override
	public void onStart()
	{
		super.onStart();
		if (_GameHelper != null)
			_GameHelper.onStart(this);
	}
	
	@Override
	public void onStop()
	{
	    try
	    {
	    	// The event text is "Stop", the level id, then 1 or 0 for a treasure level. Any
	    	// exception, such as a null CurrentLevel, is swallowed so that super.onStop still
	    	// runs.
	    	AnalyticsHelper.Get().SendEvent("Stop " + String.valueOf(GameSettings.CurrentLevel.GetLevelId()) + " " + (GameSettings.CurrentLevel.IsTreasureLevel() ? "1" : "0"));
	    	
	      if (_GameHelper != null)
	        _GameHelper.onStop();
	    } 
	    catch (Exception e) {}
	    super.onStop();
	}
	
	@Override
	public void onPause()
	{
		try
		{
			// Sends the same event text as onStop, so a pause followed by a stop reports it twice.
			AnalyticsHelper.Get().SendEvent("Stop " + String.valueOf(GameSettings.CurrentLevel.GetLevelId()) + " " + (GameSettings.CurrentLevel.IsTreasureLevel() ? "1" : "0"));
		} 
		catch (Exception e) {}
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		try
		{
			// unbindService throws if no binding was registered, for example when onCreate failed
			// before BindInAppBilling. The exception is ignored so that super.onDestroy always
			// runs.
			unbindService(this);
		} 
	  catch (Exception e) {}
	  super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int responseCode,Intent intent)
	{
		super.onActivityResult(requestCode, responseCode, intent);
		// ID_IN_APPS (1001) is the purchase flow, and 1234 and 1235 are the two share flows. Any
		// other code, including the 0 used to show achievements, goes to GameHelper.
		switch (requestCode)
		{
			case InAppHelper.ID_IN_APPS:
				// A cancelled or failed purchase credits nothing and only shows an error window in
				// the current language.
				if (responseCode == RESULT_OK)
					InAppHelper.Get().OnInAppBought(intent);
				else
					WindowGui.Get().AddWindow(new WindowText(Vocab.TextBuyError[Vocab.Lang]));
			break;
			case ActivityResultId.ID_SHARE:
				// Share completion is reported whatever responseCode is.
				SocialHelper.Get().OnPlayerSharedLevel();
			break;
			case ActivityResultId.ID_SIMPLE_SHARE:
				SocialHelper.Get().OnPlayerShared();
			break;
			default:
				 if (_GameHelper != null)
					 _GameHelper.onActivityResult(requestCode, responseCode, intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	  try 
	  {
	    super.onCreate(savedInstanceState);	

	    // Must come before setContentView at the end of this method.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // Order matters: Vocab.Lang is set before the game is constructed, and _Layout must exist
	    // before LaunchApplication adds the game view to it.
	    InitLocalization();
	    InitLayout();
	    LaunchApplication();
	    InitGooglePlayServices();
	    InitHelpers();
	    BindInAppBilling();  
	    
	    // Any failure above is only printed; the activity keeps whatever steps had already
	    // completed.
	    setContentView(_Layout);
    } 
    catch (Exception e) { e.printStackTrace(); }
  }
	
	private void InitHelpers()
	{
		AnalyticsHelper.Get().Initialize(this);
		InAppHelper.Get().SetMainActivity(this);
		SocialHelper.Get().SetMainActivity(this);
		DBHelper.Get().SetMainActivity(this);
	}
	
	private void InitLocalization()
	{
		String lang = Locale.getDefault().getLanguage();
		// Any default language code containing "ru" selects Russian and everything else gets
		// English. The DevSetEnglish flag then forces English regardless.
		if (lang.contains("ru"))
			Vocab.Lang = Vocab.RUSSIAN;
		else
			Vocab.Lang = Vocab.ENGLISH;
		
		if (Globals.DevSetEnglish)
			Vocab.Lang = Vocab.ENGLISH;
  }
		
	private void InitLayout()
	{
		_Layout = new RelativeLayout(this);
		// Keeps the screen awake here, since the libGDX wakelock is turned off in
		// GetConfiguration.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							           WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}
		
	private void LaunchApplication()
	{
		// The activity-private preferences go to Tools before the Application is built, so they
		// are in place before its create callback runs.
		Tools.SetPreferences(this.getPreferences(Context.MODE_PRIVATE));
		_Application = new Application(this);
		// initializeForView wraps the Application in a libGDX view, which is attached to _Layout.
		// The Application's create runs later, once the view's GL surface exists.
		View gameView = initializeForView(_Application, GetConfiguration());
		_Layout.addView(gameView);
	}
		
	private AndroidApplicationConfiguration GetConfiguration()
	{		
		AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
		configuration.useWakelock = false;
		configuration.useAccelerometer = false;
		configuration.useCompass = false;
		return configuration;
	}
		
	private void InitGooglePlayServices()
	{
		int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
		// Only these three results mark the services disabled; any other non-success result still
		// creates a GameHelper.
		if (result == ConnectionResult.SERVICE_MISSING || 
			result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED || 
			result == ConnectionResult.SERVICE_DISABLED)
			PlayServicesHelper.Get().SetServiceDisabled();
				
		if (!PlayServicesHelper.Get().IsServiceDisabled())
	  {
			_GameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			// Connects automatically in onStart but makes at most one automatic sign-in attempt;
			// later sign-ins go through PlayServicesHelper.Connect.
			_GameHelper.setConnectOnStart(true);
			_GameHelper.setMaxAutoSignInAttempts(1);
			_GameHelper.setup(this);
			PlayServicesHelper.Get().SetGameHelper(_GameHelper);
	  }
		// Registered even when services are disabled, so GetAppPackage and GetMainActivity keep
		// working.
		PlayServicesHelper.Get().SetActivity(this);
	}
	
	public void BindInAppBilling()
	{
  	// Binds the Play Store billing service by explicit package. The binder arrives asynchronously
  	// in onServiceConnected, so InAppHelper has no service until then. This is also called from
  	// InAppHelper.IsSkuBought.
  	Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
  	serviceIntent.setPackage("com.android.vending");
  	bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
	}
  
	@Override
	public void onSignInFailed() {}
	@Override
	public void onSignInSucceeded() {}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		// Wraps the binder in the billing AIDL interface; InAppHelper's billing calls do nothing
		// until this hand-over.
		_BillingService = IInAppBillingService.Stub.asInterface(service);
		InAppHelper.Get().SetBillingService(_BillingService);
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		_BillingService = null;
	}
}
