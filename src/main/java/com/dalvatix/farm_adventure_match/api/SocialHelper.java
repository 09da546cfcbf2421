/*
 * Builds and launches an Android share chooser that sends a localized text plus, when it can, a
 * PNG copy of a texture. ShareLevelComplete loads a bundled image, fills the level number into a
 * text template and hands both to Share. Share writes the texture's pixels to a temporary file on
 * external storage, attaches it to an ACTION_SEND intent and starts the chooser through the stored
 * MainActivity. SetMainActivity must run before any share, because Share calls into that activity.
 * The two On callbacks clear the share flag where needed and queue a thank-you window.
 */
package com.dalvatix.farm_adventure_match.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dalvatix.farm_adventure_match.MainActivity;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowText;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public class SocialHelper 
{
	//------------------------------------------------------------
	// fields
	//------------------------------------------------------------
	private static SocialHelper _Instance = null;

	private MainActivity _MainActivity;
	
	//------------------------------------------------------------
	// logic
	//------------------------------------------------------------
	public static SocialHelper Get()
	{
		// Created lazily on the first call, with no locking, so the first call should come from
		// one thread.
		if(_Instance == null)
			_Instance = new SocialHelper();
		
		return _Instance;
	}
	
	public void SetMainActivity(MainActivity ma) { _MainActivity = ma; }
	
	//------------------------------------------------------------
	// events
	//------------------------------------------------------------
	public void ShareLevelComplete(int levelId)
	{	
		Texture texture = new Texture(Gdx.files.internal("graphics/more_games/farm_adventure_match.png"));
		// The % in the template becomes the one-based level number: levelId+1 is added before the
		// empty-string concatenation, so levelId 4 shows as 5.
		String text = Vocab.TextShareLevelCompleted[Vocab.Lang].replace("%", levelId+1+"");
		
		Share(texture, text, 1234);
		// Disposing here is fine because Share has already written the pixels to the file, and the
		// intent refers only to the file path.
		texture.dispose();
		
		AnalyticsHelper.Get().SendEvent("Share level complete");
	}
	
	//------------------------------------------------------------
	public void Share(Texture texture, String text, int id)
	{
		// Stays true unless a step of writing the file throws; in that case the share goes out as
		// text only, with no image stream attached.
		boolean madeScreenshot = true;
		FileHandle file = null;
		
		try 
		{
			file = Gdx.files.absolute(Environment.getExternalStorageDirectory().getPath() + "/farmTemp.png");
			if(!file.exists())
				file.file().createNewFile();
			
	    	TextureData textureData = texture.getTextureData();

		    textureData.prepare();
		    Pixmap pixmap = textureData.consumePixmap();
		    PixmapIO.writePNG(file, pixmap);
		    // disposePixmap tells whether the caller owns the consumed pixmap, and it is freed
		    // here only in that case.
		    if (textureData.disposePixmap())
		    	pixmap.dispose();
				        
		} 
		catch (Exception e)
		{
			System.out.println(e);
			madeScreenshot = false;
		}
		
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Farm Adventure Match");
		
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text + " https://play.google.com/store/apps/details?id=com.dalvatix.farm_adventure_match");
		
    	if(madeScreenshot)
    		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+file.path()));
    	
    	// The id passed in is used as the request code, so the activity's result callback can tell
    	// which share finished.
    	_MainActivity.startActivityForResult(Intent.createChooser(shareIntent, "Share"), id);
	}
	
	public void OnPlayerSharedLevel()
	{
		GameSettings.CanShareLastResult = false;
		OnPlayerShared();
	}
	
	public void OnPlayerShared()
	{
		WindowGui.Get().AddWindow(new WindowText(Vocab.TextThanksForSharing[Vocab.Lang]));
	}
}
