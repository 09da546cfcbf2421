package com.dalvatix.farm_adventure_match.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

/// <summary>
/// Class to work with Texture as sprite sheet.
/// It's supports multiple rows and columns of sprites.
/// </summary>
public class Animation {
	private Texture _Texture;
    private ArrayList<TextureRegion> _Frames;
    private boolean _CanBeEnded = false;
    private boolean _IsEnded = false;
    private boolean _IsPingPong = false;
    
    private boolean _FlippedX = false;
    private boolean _FlippedY = false;

    private float _CurrentFrame;
    private float _FrameSpeed;
    private int _Cols;
    private int _Rows;

    /// <summary>
    /// Creating animation from Texture
    /// </summary>
    /// <param name="tex">Source texture</param>
    /// <param name="cols">Number of columns</param>
    /// <param name="rows">Number of rows</param>
    /// <param name="speed">Speed of animation</param>
    public Animation(Texture tex, int cols, int rows, float speed)
    {
        _Cols = cols;
        _Rows = rows;
        _FrameSpeed = speed;
        Initialize(tex, _Cols, _Rows, _FrameSpeed);
    }

    private void Initialize(Texture tex, int cols, int rows, float speed)
    {
        _Texture = tex;
        _Frames = new ArrayList<TextureRegion>();

        // Frames are stored row by row, left to right; integer division drops leftover pixels,
        // e.g. width 100 with 3 cols gives 33-pixel frames.
        for (int j = 0; j < rows; ++j)
            for (int i = 0; i < cols; ++i)
                _Frames.add(new TextureRegion(tex, tex.getWidth() / cols * i, tex.getHeight() / rows * j, tex.getWidth() / cols, tex.getHeight() / rows));

        _FrameSpeed = speed;
    }

    public void Update()
    {
        // The frame position is fractional: speed 0.25 shows each frame for 4 updates.
        _CurrentFrame += _FrameSpeed;

        if (_CurrentFrame >= _Frames.size())
        {
            // Ending takes priority over ping-pong; the position is held on the last frame.
            if (_CanBeEnded)
            {
                _CurrentFrame = _Frames.size() - 1;
                _IsEnded = true;
            }
            else
            if (_IsPingPong)
            {
                _CurrentFrame = _Frames.size() - 1;
                // Reverses only once; the speed stays negative until the start is reached below.
                if (_FrameSpeed > 0) _FrameSpeed = -_FrameSpeed;
            }
            else
                _CurrentFrame = 0;
        }

        // The backward pass clamps at frame 0 and turns forward again.
        if (_IsPingPong && _FrameSpeed < 0 && _CurrentFrame <= 0)
        {
            _CurrentFrame = 0;
            _FrameSpeed = -_FrameSpeed;
        }
    }

    public TextureRegion GetCurrentFrame()
    {
        return _Frames.get(GetFrame());
    }

    public TextureRegion GetMiddleFrame()
    {
        // Integer division already floors: 5 frames give index 2, 4 frames also give index 2.
        return _Frames.get((int) Math.floor(_Frames.size() / 2));
    }

    public TextureRegion GetFirstFrame()
    {
        return _Frames.get(0);
    }

    public Texture GetTexture()
    {
        return _Texture;
    }

    public void SetFrameSpeed(float speed)
    {
        _FrameSpeed = speed;
    }

    public void RemoveFrames(int from, int num)
    {
        // num is clamped to the frames after from; each removal shifts the rest down, so the same
        // index is removed repeatedly.
        if (from + num > _Frames.size()) num = _Frames.size() - from;

        for (int i = 0; i < num; ++i)
            _Frames.remove(from);
    }

    public void RemoveLastFrames(int num)
    {
    	 for (int i = 0; i < num; ++i)
             _Frames.remove(_Frames.size() - 1);
    }

    public void SetFlip(boolean x, boolean y)
    {
        // TextureRegion.flip toggles, so regions are flipped only when the requested state
        // differs.
        if (_FlippedX != x) SetFlipX(x);

        if (_FlippedY != y) SetFlipY(y);
    }

    private void SetFlipX(boolean state)
    {
        _FlippedX = state;
        for (int i = 0; i < _Frames.size(); ++i)
        {
        	_Frames.get(i).flip(true, false);
        }
    }

    private void SetFlipY(boolean state)
    {
        _FlippedY = state;
        for (int i = 0; i < _Frames.size(); ++i)
        {
            _Frames.get(i).flip(false, true);
        }
    }

    /// <summary>
    /// Stops the animation on its last frame instead of looping.
    /// </summary>
    public void SetCanBeEndedState(boolean state)
    {
        _CanBeEnded = state;
    }

    public boolean IsEnded()
    {
        return _IsEnded;
    }

    /// <summary>
    /// Cheat to manually set frame of animation.
    /// </summary>
    /// <param name="frame">Frame to set.</param>
    public void SetFrame(int frame)
    {
        _CurrentFrame = frame;

        // Setting the last frame leaves the ended flag as it was.
        if (_CurrentFrame < _Frames.size() - 1) _IsEnded = false;
    }

    public int GetFrame()
    {
        return (int) Math.floor(_CurrentFrame);
    }

    /// <summary>
    /// Setting animation to play it from start to end and then play in reversed way.
    /// </summary>
    public void SetPingPong()
    {
        _IsPingPong = true;
    }
}
