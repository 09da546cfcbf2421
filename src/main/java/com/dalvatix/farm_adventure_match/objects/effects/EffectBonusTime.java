/*
 * Bonus-time banner effect that plays its sound and spawns 20 star particles as background
 * children. Update runs a three-state sequence: fade in, hold for a timer, then fade out and
 * delete itself. Every update it also moves along y by -_MoveY*DeltaTime and drops stars that have
 * flagged themselves for deletion from _Stars.
 */
package com.dalvatix.farm_adventure_match.objects.effects;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.decorate.StarEffect;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

import java.util.ArrayList;

public class EffectBonusTime extends DisplayObject
{
    private static final float DEFAULT_TIMER = 80.0f;
    private static final float ALPHA_SPEED = 0.05f;
    private static final float STAR_SCALE_COEF = 0.1f;
    private static final float MOVE_Y_COEF = 0.002f;
    private static final int STAR_TIMER = 60;
    private static final int NUM_OF_STARS = 20;

    private static final int STATE_APPEAR = 0;
    private static final int STATE_MOVE = 1;
    private static final int STATE_DISAPPEAR = 2;
    
    private float _Timer = DEFAULT_TIMER;
    private int _State = STATE_APPEAR;
    /**
     * Drift per unit of DeltaTime, set to 0.002 of the screen width so the speed follows screen
     * size.
     */
    private float _MoveY;
    
    private ArrayList <StarEffect> _Stars = new ArrayList<StarEffect>();
    
    public EffectBonusTime()
    {
        //load texture to the object
        SetTexture(TextureInterface.TexBonusTime);
        
        //scale width and height
        ScaleToWidth(0.9f);
        
        //set location center of texture 
        SetCenterCoef(0.5f,0.5f);
        
        //set alpha
        SetAlpha(0.0f);
        
        //set move y
        _MoveY=Globals.Width*MOVE_Y_COEF;
        
        //generate stars
        GenerateStars();
        
        //play sound
        GameSound.PlaySound(GameSound.SoundBonusTime, 1.0f);
    }
    
    private void GenerateStars()
    {
        for(int i=0; i<NUM_OF_STARS; i++)
        {
            //create
            StarEffect ns = new StarEffect(STAR_TIMER);
            //add to scene
            AddBackgroundChild(ns);
            //set location
            ns.ScaleToWidth(STAR_SCALE_COEF);
            // Each star gets random centre coefficients from 0.1 to 0.9 on both axes.
            ns.SetCenterCoef((float)Math.random()*0.8f+0.1f, (float)Math.random()*0.8f+0.1f);
            
            // References are kept so Update can prune stars once they flag themselves for
            // deletion.
            _Stars.add(ns);
        }
    }
    
    @Override public void Update()
    {
        //update children
        super.Update();
        
        //update
        switch(_State)
        {
            case STATE_APPEAR: //fade in by alpha    
                // The fade is not scaled by DeltaTime, so full opacity takes about 20 updates of
                // 0.05.
                SetAlpha(GetOwnAlpha()+ALPHA_SPEED); 
                if(GetOwnAlpha()==1.0f) { _State = STATE_MOVE; }
                break;
                
            case STATE_MOVE: //timer
                _Timer-=Globals.DeltaTime;
                // The hold lasts DEFAULT_TIMER units of DeltaTime, for example 80 updates when
                // DeltaTime is 1.
                if(_Timer<=0.0f) { _State = STATE_DISAPPEAR; }
                break;
                
            case STATE_DISAPPEAR: //fade out by alpha
                SetAlpha(GetOwnAlpha()-ALPHA_SPEED); 
                // The banner deletes itself only once its own alpha reads exactly 0.
                if(GetOwnAlpha()==0.0f) { SetToDelete(); }
                break;
        }
        
        //Check stars delete
        for(int i=0; i<_Stars.size(); i++)
        {
            // Stepping i back after remove keeps the index on the element that shifted into the
            // freed slot, so no star is skipped.
            if(_Stars.get(i).IsToDelete()==true) { _Stars.remove(i); i--; }
        }
        
        //move y
        MoveY(-_MoveY*Globals.DeltaTime);
    }
    
}
