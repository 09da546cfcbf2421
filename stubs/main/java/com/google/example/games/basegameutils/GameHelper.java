// Stand-in for the Play Games sign-in helper (not served by the registries these machines reach).
// There is no silent sign-in at start; a sign-in the player asks for signs a local player in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper
{
	public static final int CLIENT_GAMES = 1;
	public static final String LOCAL_PLAYER_ID = "local_player";

	public interface GameHelperListener
	{
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private final GoogleApiClient apiClient = new GoogleApiClient();
	private GameHelperListener listener;

	public GameHelper(Activity activity, int clientsToUse)
	{
	}

	public void setup(GameHelperListener listener)
	{
		this.listener = listener;
	}

	public void setConnectOnStart(boolean connectOnStart)
	{
	}

	public void setMaxAutoSignInAttempts(int attempts)
	{
	}

	public void onStart(Activity activity)
	{
	}

	public void onStop()
	{
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
	}

	public boolean isSignedIn()
	{
		return apiClient.getPlayerId() != null;
	}

	public GoogleApiClient getApiClient()
	{
		return apiClient;
	}

	public void beginUserInitiatedSignIn()
	{
		// Succeeds at once with no sign-in screen, so onSignInFailed is never called, unlike Play
		// Games sign-in, which can fail.
		apiClient.setPlayerId(LOCAL_PLAYER_ID);
		if (listener != null)
			listener.onSignInSucceeded();
	}
}
