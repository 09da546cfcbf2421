/*
 * Runs the whole game inside Robolectric with a fake GL, a local game server and a billing service
 * bound in place of the store's, and drives it frame by frame. Launch resets the game's static
 * state, builds MainActivity, creates the GL surface and draws a first batch of frames. Frames,
 * Tap, Drag and FramesUntil then move it on; each frame idles the main looper and answers any new
 * purchase screen. Error output is copied into Errors, so a printed stack trace fails the current
 * frame. Reflection helpers let tests read private fields and reset singletons.
 */
package com.dalvatix.farm_adventure_match.start;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalvatix.farm_adventure_match.MainActivity;
import com.dalvatix.farm_adventure_match.R;
import com.dalvatix.farm_adventure_match.host.BillingService;
import com.dalvatix.farm_adventure_match.host.GameServer;
import com.dalvatix.farm_adventure_match.host.ShadowGLES20;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.Window;
import com.dalvatix.farm_adventure_match.scenes.Scene;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game under Robolectric and does the phone's part: the game's server and billing
 * service, the GL surface and its frames, touches, and the answers of the screens the game starts
 * (the store's purchase screen answers unpaid). Run: mvn test -Dtest=GameStart [-Dtaps="x,y x,y"].
 * The tests drive the game through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
	/**
	 * One step for start and the tests; a scene fade completes within it, since GameRulesTest sees
	 * the new scene by frame 22.
	 */
	public static final int FRAMES_PER_STEP = 60;
	
	/**
	 * Static, so a launch in a later test stops the previous server before its port is taken
	 * again.
	 */
	private static GameServer Server;
	/**
	 * Filled by TeeStream and emptied after every frame, so it holds one frame's error output
	 * only.
	 */
	private static final ByteArrayOutputStream Errors = new ByteArrayOutputStream();
	
	/** Each run of the start, and each test, has a game server of its own. */
	private GameServer _Server;
	
	public MainActivity Activity;
	public BillingService Billing;
	private GL10 _Gl;
	/**
	 * The last purchase request already answered, so each request is answered once.
	 */
	private ShadowActivity.IntentSenderRequest _LastPurchase;
	
	@Test
	public void start() throws Exception
	{
		Launch();
		Print("started");
		// Taps are space-separated x,y pairs in screen pixels; "240,400 100,700" gives two taps.
		String taps = System.getProperty("taps", "").trim();
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+"))
		{
			String[] xy = tap.split(",");
			Tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			Frames(FRAMES_PER_STEP);
			Print("tap " + tap);
		}
	}
	
	/** Starts the game as a fresh process would, with a 480x800 screen. */
	public void Launch() throws Exception
	{
		Launch(480, 800);
	}
	
	public void Launch(int width, int height) throws Exception
	{
		ResetGameState();
		// Only the first Launch of this object starts a server. Later launches keep it, so a save
		// sent to the server survives a relaunch, as CloudSaveTest needs.
		if (_Server == null)
		{
			if (Server != null)
				Server.stop();
			else
				System.setErr(new PrintStream(new TeeStream(System.err), true));
			_Server = Server = new GameServer();
			// The port comes from the same server URL resource the game reads, so the game reaches
			// this server.
			Server.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.db_server_url)).getPort());
		}
		Billing = new BillingService(RuntimeEnvironment.getApplication());
		// Binding this intent, as the game does for billing, yields Billing instead of the store's
		// service.
		Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
			new android.content.ComponentName("com.android.vending", BillingService.class.getName()), Billing);
		// Every media source reports default info, so the game's music can be prepared without
		// real files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// Gdx.graphics is read right after, so the activity must have set up libGDX by the time it
		// is visible.
		Activity = controller.create().start().resume().visible().get();
		
		// A GL proxy: glGetString answers ShadowGLES20's version for GL_VERSION and an empty
		// string otherwise, and every other call returns null.
		_Gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString")
				? ((Integer) args[0] == GL10.GL_VERSION ? ShadowGLES20.GL_VERSION : "") : null);
		AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
		// No GL thread runs, so the renderer callbacks are called directly; surface creation must
		// come before the size change.
		graphics.onSurfaceCreated(_Gl, null);
		graphics.onSurfaceChanged(_Gl, width, height);
		Frames(FRAMES_PER_STEP);
	}
	
	/** Draws frames; fails on any stack trace the game printed. */
	public void Frames(int count) throws Exception
	{
		for (int i = 0; i < count; i++)
		{
			((AndroidGraphics) Gdx.graphics).onDrawFrame(_Gl);
			// Runs what the frame posted to the main thread, such as activity results, before the
			// error output is checked.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			AnswerPurchaseScreen();
			String errors = Errors.toString();
			// A tab followed by "at " starts each frame line of a printed Java stack trace, so any
			// printed trace fails the frame, caught or not.
			if (errors.contains("\tat "))
			{
				// Cleared before throwing, so the next Frames call starts clean, as GameRulesTest
				// relies on after a failed draw.
				Errors.reset();
				throw new AssertionError("the game printed a stack trace:\n" + errors);
			}
			Errors.reset();
		}
	}
	
	/** Waits, drawing frames, for answers that come from other threads (the game's server). */
	public void FramesUntil(java.util.function.BooleanSupplier done) throws Exception
	{
		// At most 300 frames with 10 ms sleeps, about three seconds plus drawing. It returns
		// without failing if done never turns true, leaving the check to the caller's assert.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
		{
			Frames(1);
			Thread.sleep(10);
		}
	}
	
	public void Tap(float x, float y) throws Exception
	{
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Frames(1);
		Touch(MotionEvent.ACTION_UP, x, y);
		// The frames after each event let the game handle it before the next one comes.
		Frames(2);
	}
	
	public void Drag(float x, float y, float dx, float dy) throws Exception
	{
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Frames(1);
		for (int i = 1; i <= 10; i++)
		{
			// Ten equal moves; dx=100 reaches x+10, x+20 and so on up to x+100.
			Touch(MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
			Frames(1);
		}
		Touch(MotionEvent.ACTION_UP, x + dx, y + dy);
		Frames(2);
	}
	
	public void TapOn(DisplayObject object) throws Exception
	{
		Tap(object.GetCenterX(), object.GetCenterY());
	}
	
	private void Touch(int action, float x, float y)
	{
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Recycled after dispatch, since obtain takes the event from Android's pool.
		event.recycle();
	}
	
	/** The store's purchase screen: a purchase started there is always answered unpaid. */
	private void AnswerPurchaseScreen()
	{
		ShadowActivity.IntentSenderRequest purchase = shadowOf(Activity).getLastIntentSenderRequest();
		// Compared by reference to the last answered request, so only a new request is answered.
		if (purchase != null && purchase != _LastPurchase)
		{
			_LastPurchase = purchase;
			// RESULT_CANCELED with no data, so the game sees the purchase as not made.
			shadowOf(Activity).callOnActivityResult(purchase.requestCode, android.app.Activity.RESULT_CANCELED, null);
		}
	}
	
	public Scene CurrentScene() throws Exception
	{
		// Read by reflection since the field is private; SceneName treats null as no scene.
		return (Scene) Get(SceneManager.Get(), "_CurrentScene");
	}
	
	public String SceneName() throws Exception
	{
		return CurrentScene() == null ? "none" : CurrentScene().getClass().getSimpleName();
	}
	
	/** The open windows, front first. */
	@SuppressWarnings("unchecked")
	public List<Window> OpenWindows() throws Exception
	{
		// The window GUI's own list is returned, so it changes as windows open and close.
		return (List<Window>) Get(WindowGui.Get(), "_WindowList");
	}
	
	public List<String> Windows() throws Exception
	{
		List<String> names = new ArrayList<>();
		for (Window window : OpenWindows())
			names.add(window.getClass().getSimpleName());
		return names;
	}
	
	/** A field of one of the game's objects, private ones included. */
	public static Object Get(Object owner, String field) throws Exception
	{
		// Walks up the class chain, so inherited private fields are found; a subclass's field wins
		// when two share a name.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
			for (Field f : type.getDeclaredFields())
				if (f.getName().equals(field))
				{
					f.setAccessible(true);
					return f.get(owner);
				}
		throw new NoSuchFieldException(field);
	}
	
	private void Print(String step) throws Exception
	{
		System.out.println(step + ": scene " + SceneName() + ", windows " + Windows());
	}
	
	/** A fresh process: the game's singletons and static state as they are before its first start. */
	private static void ResetGameState() throws Exception
	{
		// Each listed class has a static _Instance field; setting it to null makes its next Get
		// build a new one.
		String[] singletons = {"objects.gui.WindowGui", "scenes.SceneManager", "api.SocialHelper", "api.InAppHelper",
			"api.DBHelper", "api.AnalyticsHelper", "api.PlayServicesHelper", "logic.levels.locations.LocationSettings",
			"logic.fruits.FruitData", "logic.player_data.PlayerData", "logic.game_logic.Achievements",
			"logic.levels.AdaptiveDifficult"};
		for (String name : singletons)
			SetStatic(name, "_Instance", null);
		SetStatic("scenes.SceneLevelSelect", "HasShownLoginWindowOnLevelSelect", false);
		SetStatic("scenes.SceneLevelSelect", "HasShownDisableAdsOnBuyMessage", false);
		SetStatic("resources.GameSound", "CurrentPlayingMusic", null);
		SetStatic("resources.GameSound", "SoundOn", true);
		SetStatic("resources.GameSound", "MusicOn", true);
		SetStatic("logic.game_logic.GameSettings", "CurrentLevel", null);
		SetStatic("logic.game_logic.GameSettings", "CurrentFruitSet", null);
		SetStatic("logic.game_logic.GameSettings", "CanShareLastResult", false);
		// Puts the ad delay back to this start value, so a test can see the server's settings
		// answer change it.
		SetStatic("ads.AdHelper", "TimerAdDelay", 18000f);
	}
	
	private static void SetStatic(String name, String field, Object value) throws Exception
	{
		// Names are relative to the game's package, such as scenes.SceneManager.
		Field f = Class.forName("com.dalvatix.farm_adventure_match." + name).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}
	
	/** Keeps what the game prints to the error stream, to find stack traces in it. */
	private static class TeeStream extends java.io.OutputStream
	{
		private final PrintStream _Out;
		
		TeeStream(PrintStream out)
		{
			_Out = out;
		}
		
		@Override
		public void write(int b)
		{
			_Out.write(b);
			// Locked on Errors because the game may print from net threads while Frames reads it
			// on the test thread.
			synchronized (Errors)
			{
				Errors.write(b);
			}
		}
	}
}
