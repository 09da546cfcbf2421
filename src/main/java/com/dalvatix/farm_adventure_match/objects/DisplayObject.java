package com.dalvatix.farm_adventure_match.objects;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.Input;
import com.dalvatix.farm_adventure_match.logic.Tools;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffect;
import com.dalvatix.farm_adventure_match.resources.Shaders;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.ArrayList;

/**
 * Scene node with a parent-relative position, top-down Y, and children drawn behind and in front.
 * Size starts at 0 and is not taken from the texture.
 */
public class DisplayObject {
	protected TextureRegion _Texture;
	
	protected float _x=0f;
    protected float _y=0f;
    protected float _w=0f;
    protected float _h=0f;
    protected float _Rotation=0f;
    
    protected float _Alpha = 1f;
    
    protected float _ScaleX=1f;
    protected float _ScaleY=1f;
    
    protected float _HotspotX=0.5f;
    protected float _HotspotY=0.5f;
    
    private float _R=1f;
    private float _G=1f;
    private float _B=1f;
    
    protected boolean _IsToDelete = false;
    
    private ArrayList<DisplayObject> _Childs;
    private ArrayList<DisplayObject> _BackgroundChilds;
    private DisplayObject _Parent = null;
    
    protected ShaderProgram _Shader = null;
    private ShaderEffect _ShaderEffect = null;

    private int _BlendSrcFunc = GL20.GL_SRC_ALPHA;
    private int _BlendDstFunc = GL20.GL_ONE_MINUS_SRC_ALPHA;

    public DisplayObject()
    {

        _Childs=new ArrayList<DisplayObject>();
        _BackgroundChilds=new ArrayList<DisplayObject>();
    }

    public DisplayObject(Texture texture)
    {
        this();
        SetTexture(texture);
    }

    public DisplayObject(TextureRegion texture)
    {
        this();
        SetTexture(texture);
    }

    public void Update()
    {
        UpdateChilds();
    }

    /// <summary>
    /// Main function to show texture.
    /// Texture is drawn from texture-center.
    /// Hotspot (origin) of texture is in center.
    /// </summary>
    /// <param name="spr">SpriteBatch to draw with.</param>
    public void Draw(SpriteBatch spr)
    {
    	Color old = spr.getColor();
    	float oldr = old.r;
    	float oldg = old.g;
    	float oldb = old.b;
    	float olda = old.a;
		// Tint and alpha multiply into the batch color, and children draw before it is restored,
		// so they cascade: parent alpha 0.5 and child alpha 0.5 draw at 0.25.
		spr.setColor(oldr*_R, oldg*_G, oldb*_B, olda*_Alpha);
		
        // Draw order: background children, own texture, then children.
        DrawBackgroundChilds(spr);

        spr.setBlendFunction(_BlendSrcFunc, _BlendDstFunc);

        DrawObject(spr);

        DrawChilds(spr);

        // Restores the default blend pair, not whatever the batch had before.
        spr.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        spr.setColor(oldr, oldg, oldb, olda);
    }

    protected void DrawObject(SpriteBatch spr)
    {
        if (_Texture != null)
        {
            if (_Shader != null)
            {
                // Changing the shader needs the batch flushed, so it is ended, switched, given its
                // uniforms, then restarted.
                spr.end();
                spr.setShader(_Shader);
                UpdateShader();
                spr.begin();
            }

            // Y is flipped: objects use a top-down coordinate system
            spr.draw(_Texture, GetX(), Gdx.graphics.getHeight()-(GetY()+GetH()), _w*_HotspotX, _h*_HotspotY, _w, _h, _ScaleX, _ScaleY, -GetRotation());

            if (_Shader != null)
            {
                spr.end();
                // Always returns to the default shader so later objects are unaffected.
                spr.setShader(Shaders.ShaderDefault);
                spr.begin();
            }
        }
    }

    public boolean IsTouched()
    {
        return Input.IsTouched() && IsMouseOver();
    }

    public boolean IsJustTouched()
    {
        return Input.IsJustTouched() && IsMouseOver();
    }

    public boolean IsMouseOver()
    {
        // The hit test uses the absolute top-down rectangle; scale and rotation are not included.
        return Tools.IsRectTouched(GetX(), GetY(), GetW(), GetH());
    }

    public void SetTexture(Texture texture)
    {
        // Wraps the whole texture as one region.
        SetTexture(new TextureRegion(texture));
    }

    public void SetTexture(TextureRegion texture)
    {
        _Texture = texture;
    }

    public TextureRegion GetTexture()
    {
        return _Texture;
    }

    /// <summary>
    /// Setting Left-side position.
    /// i.e. _x
    /// </summary>
    /// <param name="x">New X position</param>
    public void SetX(float x)
    {
        _x = x;
    }

    /// <summary>
    /// Getting absolute Left-side position.
    /// i.e. _x plus parent's X
    /// </summary>
    public float GetX()
    {
        // The absolute position sums the offsets up the parent chain.
        return _Parent == null ? _x : _Parent.GetX() + _x;
    }

    /// <summary>
    /// Getting Center position.
    /// i.e. _x + _w / 2
    /// </summary>
    public float GetCenterX()
    {
        return GetX() + GetW() / 2;
    }

    /// <summary>
    /// Getting relative position.
    /// </summary>
    public float GetOffsetX()
    {
        return _x;
    }

    public float GetOffsetY()
    {
        return _y;
    }

    /// <summary>
    /// Setting top-side position.
    /// i.e. _y
    /// </summary>
    /// <param name="y">New Y position</param>
    public void SetY(float y)
    {
        _y = y;
    }

    /// <summary>
    /// Getting absolute Top-side position.
    /// i.e. _y plus parent's Y
    /// </summary>
    public float GetY()
    {
        return _Parent == null ? _y : _Parent.GetY() + _y;
    }

    /// <summary>
    /// Getting Center position.
    /// i.e. _y + _h / 2
    /// </summary>
    public float GetCenterY()
    {
        return GetY() + GetH() / 2;
    }

    /// <summary>
    /// Setting X and Y position.
    /// </summary>
    /// <param name="x">New X position</param>
    /// <param name="y">New Y position</param>
    public void SetPosition(float x, float y)
    {
        SetX(x);
        SetY(y);
    }

    /// <summary>
    /// Setting relative X and Y position.
    /// Percentages are 0..1.
    /// </summary>
    /// <param name="coefX">X in percentage</param>
    /// <param name="coefY">Y in percentage</param>
    public void SetPositionCoef(float coefX, float coefY)
    {
        SetPositionCoefX(coefX);
        SetPositionCoefY(coefY);
    }

    /// <summary>
    /// Setting relative X position.
    /// Percentages are 0..1.
    /// </summary>
    /// <param name="coefX">X in percentage</param>
    public void SetPositionCoefX(float coefX)
    {
        // The offset is relative to the parent, or to the window without one: width 800 and coef
        // 0.25 give _x 200.
        SetX(GetParentWidth() * coefX);
    }

    /// <summary>
    /// Setting relative Y position.
    /// Percentages are 0..1.
    /// </summary>
    /// <param name="coefY">Y in percentage</param>
    public void SetPositionCoefY(float coefY)
    {
        SetY(GetParentHeight() * coefY);
    }

    /// <summary>
    /// Setting center relative X position.
    /// Percentages are 0..1.
    /// </summary>
    /// <param name="coefX">X in percentage for center</param>
    public void SetCenterCoefX(float coefX)
    {
        SetPositionCoefX(coefX);
        // Centers on the coefficient: width 800, coef 0.5 and own width 100 give _x 350.
        MoveX(-GetW() / 2);
    }

    /// <summary>
    /// Setting center relative Y position.
    /// Percentages are 0..1.
    /// </summary>
    /// <param name="coefY">Y in percentage for center</param>
    public void SetCenterCoefY(float coefY)
    {
        SetPositionCoefY(coefY);
        MoveY(-GetH() / 2);
    }

    /// <summary>
    /// Setting center relative X and Y position.
    /// Percentages are 0..1.
    /// </summary>
    /// <param name="coefX">X in percentage for center</param>
    /// <param name="coefY">Y in percentage for center</param>
    public void SetCenterCoef(float coefX, float coefY)
    {
        SetCenterCoefX(coefX);
        SetCenterCoefY(coefY);
    }

    /// <summary>
    /// Setting center X and Y absolute position.
    /// </summary>
    /// <param name="cx">Center X position</param>
    /// <param name="cy">Center Y position</param>
    public void SetCenterPosition(float cx, float cy)
    {
        SetCenterX(cx);
        SetCenterY(cy);
    }
    
    /// <summary>
    /// Setting center X absolute position.
    /// </summary>
    /// <param name="cx">Center X position</param>
    public void SetCenterX(float cx)
    {
        // cx is a parent-relative offset, like SetX; the half-width is subtracted from it.
        SetX(cx);
        Move(-GetW() / 2, 0);
    }

    /// <summary>
    /// Setting center Y absolute position.
    /// </summary>
    /// <param name="cy">Center Y position</param>
    public void SetCenterY(float cy)
    {
        SetY(cy);
        Move(0, -GetH() / 2);
    }
    
    public void SetW(float w)
    {
        _w = w;
    }

    public void SetH(float h)
    {
        _h = h;
    }
    
    public void SetSize(float w, float h)
    {
        SetW(w);
        SetH(h);
    }

    public void SetSizeOfParent()
    {
        SetW(GetParentWidth());
        SetH(GetParentHeight());
    }

    public void ScaleToWidth(float coef)
    {
        // Keeps the region's aspect ratio and needs a texture set: window 800, coef 0.5, region
        // 200x100 give 400x200.
        if (_Parent == null)
        {
        	SetW(Gdx.graphics.getWidth() * coef);
            SetH(GetTexture().getRegionHeight() * GetW() / GetTexture().getRegionWidth());
        }
        else
        {
            SetW(_Parent.GetW() * coef);
            SetH(GetTexture().getRegionHeight() * GetW() / GetTexture().getRegionWidth());
        }
    }

    public void ScaleToFit(float maxXCoef, float maxYCoef)
    {
        ScaleToWidth(maxXCoef);
        
        // Fits by width first, then shrinks by height only if the result is too tall.
        if(GetH() / GetParentHeight() > maxYCoef)
            ScaleToHeight(maxYCoef);
    }

    public void ScaleToHeight(float coef)
    {
        if (_Parent == null)
        {
        	SetH(Gdx.graphics.getHeight() * coef);
        	SetW(GetTexture().getRegionWidth() * GetH() / GetTexture().getRegionHeight());
        }
        else
        {
            SetH(_Parent.GetH() * coef);
            SetW(GetTexture().getRegionWidth() * GetH() / GetTexture().getRegionHeight());
        }
    }

    public void ScaleToSquare(float scaleCoef)
    {
        ScaleToWidth(scaleCoef);
        // Same as ScaleToFit, with one coefficient for both axes.
        if (GetH() > (GetParentHeight() * scaleCoef))
            ScaleToHeight(scaleCoef);
    }
    
    /// <summary>
    /// Getting Width.
    /// i.e. _w
    /// </summary>
    public float GetW()
    {
        return _w;
    }

    /// <summary>
    /// Getting Height.
    /// i.e. _h
    /// </summary>
    public float GetH()
    {
        return _h;
    }
    
    /// <summary>
    /// Getting width of object covering window at current time or width of parent object.
    /// </summary>
    public float GetParentWidth()
    {
        return HaveParent() ? _Parent.GetW() : Gdx.graphics.getWidth();
    }

    /// <summary>
    /// Getting height of object covering window at current time or height of parent object.
    /// </summary>
    public float GetParentHeight()
    {
        return HaveParent() ? _Parent.GetH() : Gdx.graphics.getHeight();
    }
    
    public void MoveX(float mx)
    {
        _x += mx;
    }

    public void MoveY(float my)
    {
        _y += my;
    }

    public void Move(float mx, float my)
    {
        MoveX(mx);
        MoveY(my);
    }

    public void MoveCoef(float coefX, float coefY)
    {
        MoveX((_Parent == null ? Gdx.graphics.getWidth() : _Parent.GetW()) * coefX);
        MoveY((_Parent == null ? Gdx.graphics.getHeight() : _Parent.GetH()) * coefY);
    }
    
    public void SetScale(float scale)
    {
    	_ScaleX = scale;
    	_ScaleY = scale;
    }
    
    public void SetScaleX(float scale)
    {
        _ScaleX = scale;
    }

    public void SetScaleY(float scale)
    {
        _ScaleY = scale;
    }

    public float GetScaleX()
    {
        return _ScaleX;
    }

    public float GetScaleY()
    {
        return _ScaleY;
    }
    
    /// <summary>
    /// WARNING: THIS METHOD WORK ONLY FOR UNIFORM SCALING.
    /// </summary>
    /// <returns></returns>
    public float GetScale()
    {
        return _ScaleX;
    }

    public void AddScale(float scale)
    {
        _ScaleX += scale;
        _ScaleY += scale;
    }
    
    public void SetRotation(float rotation)
    {
        _Rotation = rotation;
        // Wraps only once and only above 360: 730 becomes 370, and negative values are kept.
        if (_Rotation > 360f) _Rotation -= 360f;
    }

    public float GetRotation()
    {
        return _Rotation;
    }

    public float GetRotationRad()
    {
        return GetRotation() * 3.14f/180f;
    }

    public void Rotate(float angle)
    {
        // No wrapping here, unlike SetRotation.
        _Rotation += angle;
    }

    /// <summary>
    /// Origin of texture during Rotation/scaling.
    /// By default it's center.
    /// </summary>
    /// <param name="coefX">X in percentage</param>
    /// <param name="coefY">Y in percentage</param>
    public void SetHotSpot(float coefX, float coefY)
    {
        _HotspotX = coefX;
        // Stored inverted because drawing flips Y; coefY 0 means the top edge.
        _HotspotY = 1f - coefY;
    }

    private void SetParent(DisplayObject parent)
    {
        _Parent = parent;
    }
    
    public boolean HaveParent()
    {
        return _Parent != null;
    }

    public DisplayObject GetParent()
    {
        return _Parent;
    }
    
    public void AddChild(DisplayObject child)
    {
        // A child is never added twice, and it is not removed from a previous parent's lists.
        if (!_Childs.contains(child)) 
        	_Childs.add(child);
        child.SetParent(this);
    }

    public void AddBackgroundChild(DisplayObject child)
    {
        if (!_BackgroundChilds.contains(child))
        	_BackgroundChilds.add(child);
        child.SetParent(this);
    }

    public boolean ContainsChild(DisplayObject child)
    {
        return _Childs.contains(child) || _BackgroundChilds.contains(child);
    }
    
    private void DrawChilds(SpriteBatch spr)
    {
        for (int i = 0; i < _Childs.size(); ++i)
        {
            _Childs.get(i).Draw(spr);
        }
    }

    private void DrawBackgroundChilds(SpriteBatch spr)
    {
        for (int i = 0; i < _BackgroundChilds.size(); ++i)
        {
            _BackgroundChilds.get(i).Draw(spr);
        }
    }

    private void UpdateChilds()
    {
        // The size is re-read each pass, so children added during an update are updated in the
        // same pass.
        for (int i = 0; i < _Childs.size(); ++i)
            _Childs.get(i).Update();

        for (int i = 0; i < _BackgroundChilds.size(); ++i)
            _BackgroundChilds.get(i).Update();
    }
    
    public void RemoveChild(DisplayObject child)
    {
        // The child keeps its parent reference, so its positions stay relative to this object.
        if (_BackgroundChilds.contains(child)) _BackgroundChilds.remove(child);
        if (_Childs.contains(child)) _Childs.remove(child);
    }

    /// <summary>
    /// Setting current alpha-level for the texture.
    /// </summary>
    /// <param name="alpha">Alpha level in value 0..1</param>
    public void SetAlpha(float alpha)
    {
        _Alpha = alpha;
        // Clamped to 0..1; SetColor sets alpha without clamping.
        if (_Alpha > 1f) _Alpha = 1f;
        if (_Alpha < 0) _Alpha = 0;
    }

    /// <summary>
    /// Getting current alpha.
    /// </summary>
    public float GetAlpha()
    {
        float ownAlpha = _Alpha;
        // The effective alpha multiplies up the parent chain.
        return ownAlpha * (HaveParent() ? _Parent.GetAlpha() : 1f);
    }

    /// <summary>
    /// Getting current alpha of texture only.
    /// </summary>
    /// <returns></returns>
    public float GetOwnAlpha()
    {
        return _Alpha;
    }
    
    public void SetColor(float r, float g, float b, float a)
    {
    	_R = r;
    	_G = g;
    	_B = b;
    	_Alpha = a;
    }
    
    public void SetColor(int color)
    {
    	// The int is read as RGBA8888, e.g. 0xFF0000FF is opaque red.
    	Color c = new Color(color);
    	_R = c.r;
    	_G = c.g;
    	_B = c.b;
    	_Alpha = c.a;
    }

    public void SetBlendMultiply()
    {
        // The source is added onto what is already drawn, weighted by its alpha; Draw resets the
        // pair afterwards.
        _BlendSrcFunc = GL20.GL_SRC_ALPHA;
        _BlendDstFunc = GL20.GL_ONE;
    }
    
    public boolean IsToDelete()
    {
        return _IsToDelete;
    }

    public void SetToDelete()
    {
        _IsToDelete = true;
    }

    public void SetShaderEffect(ShaderEffect effect)
    {
        _ShaderEffect = effect;

        // A null effect falls back to the default shader, so DrawObject still switches shaders.
        if (_ShaderEffect == null) SetShader(Shaders.ShaderDefault);
        else
        SetShader(_ShaderEffect.GetShader());
    }

    public void SetShader(ShaderProgram shader)
    {
        _Shader = shader;
    }

    protected void UpdateShader()
    {
        // Called between the batch's end and begin; it binds the shader itself to set uniforms.
        _Shader.begin();

        // The region's UV bounds let the shader find this region within its texture.
        Put("u_u1",GetTexture().getU());
        Put("u_u2",GetTexture().getU2());
        Put("u_v1",GetTexture().getV());
        Put("u_v2",GetTexture().getV2());

        if (_ShaderEffect != null)
            _ShaderEffect.UpdateShader();
        
        _Shader.end();
    }

    protected void Put(String location, float value)
    {
        _Shader.setUniformf(_Shader.getUniformLocation(location), value);
    }
    
    public int GetNumOfChilds()
    {
        // Counts both front and background children.
        return _Childs.size() + _BackgroundChilds.size();
    }

    public boolean IsOnScreen()
    {
        // Visibility is tested against the Globals dimensions in top-down coordinates.
        return Tools.RectsOverlap(0,0,Globals.Width,Globals.Height, GetX(), GetY(), GetW(), GetH());
    }
}
