package com.dalvatix.farm_adventure_match.objects;

public class AnimatedObject extends DisplayObject{
	private Animation _Animation;
	
	public AnimatedObject()
    {
    }

    /// <summary>
    /// Setting animation for object. Animation should have atleast 1 frame.
    /// </summary>
    /// <param name="animation"></param>
    public void SetAnimation(Animation animation)
    {
        // Needs at least one frame: its current frame becomes the texture at once.
        _Animation = animation;
        SetTexture(_Animation.GetCurrentFrame());
    }

    /// <summary>
    /// Setting frame of animation.
    /// </summary>
    /// <param name="frame"></param>
    public void SetFrame(int frame)
    {
    	_Animation.SetFrame(frame);
    }

    public void Update()
    {
    	super.Update();
    	_Animation.Update();
        // Refreshed every tick, so a frame chosen with SetFrame shows only after the next Update.
        SetTexture(_Animation.GetCurrentFrame());
    }
}
