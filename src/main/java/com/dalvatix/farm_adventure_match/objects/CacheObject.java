/*
 * Groups several objects' textures into one SpriteCache so they draw as one static batch: call
 * BeginCache, AddObject for each object, then EndCache to store the cache id, all before Draw.
 */
package com.dalvatix.farm_adventure_match.objects;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;

public class CacheObject extends DisplayObject{
	private int _CacheId;
    private SpriteCache _Cache;

    public CacheObject()
    {
        _Cache = new SpriteCache();
    }

    /// <summary>
    /// Starting creating cache sprite.
    /// </summary>
    public void BeginCache()
    {
        _Cache.beginCache();
    }
    
    /// <summary>
    /// Ending creating cache sprite.
    /// </summary>
    public void EndCache()
    {
        _CacheId = _Cache.endCache();
    }

    /// <summary>
    /// Adding object to cache sprite
    /// </summary>
    /// <param name="object"></param>
    public void AddObject(DisplayObject object)
    {
        // Converts the object's top-down Y into the cache's bottom-up Y, e.g. Y 100 and height 50
        // with Globals.Height 800 gives 650.
        _Cache.add(object.GetTexture(), object.GetX(), Globals.Height - (object.GetY() + object.GetH()), object.GetW(), object.GetH());
    }

    public void Draw(SpriteBatch spr)
    {
        super.Draw(spr);

        // The SpriteBatch is ended before the cache draws and restarted afterwards so callers can
        // keep drawing with it.
        spr.end();
        _Cache.begin();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        _Cache.draw(_CacheId);
        _Cache.end();
        spr.begin();
    }
}
