/*
 * Short-lived lightning over one row of the gem grid. It sizes itself to the grid width and one
 * gem high at the given row and adds five horizontal Light children, each with its hotspot at 0.78
 * vertically. It deletes itself once its timer of 25 DeltaTime units runs out.
 */
package com.dalvatix.farm_adventure_match.objects.effects;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;

//--------------------------------------------------------------------------
public class EffectHorizontalLightning extends DisplayObject 
{
    private static final int NUM_OF_LIGHT   = 5;
    private static final int TIMER_DEFAULT  = 25;
    private float _Timer = TIMER_DEFAULT;
    
    public EffectHorizontalLightning(int LineY)
    {
        //size and position of the row
        SetSize(GameSettings.GemSize*GameSettings.GRID_WIDTH, GameSettings.GemSize);
        // The row index counts from the grid top; for example, row 2 sits at GemOffsetY +
        // 2*GemSize.
        SetPosition(GameSettings.GemOffsetX, GameSettings.GemOffsetY + LineY*GameSettings.GemSize);
        
        for(int i=0; i<NUM_OF_LIGHT; i++)
        {
            //create
            Light nl = new Light(true);
            AddChild(nl);
            //hotspot of texture to bottom
            nl.SetCenterCoefY(0.78f);

        }
    }
    //--------------------------------------------------------------------------
    @Override public void Update()
    {
        super.Update();
        
        //timer
        _Timer-=Globals.DeltaTime;
        // The float timer loses DeltaTime per Update, so the lifetime is measured in DeltaTime
        // units, not frames.
        if(_Timer<=0.0f)
        {
            SetToDelete();
        }
    }
    //--------------------------------------------------------------------------
}
//--------------------------------------------------------------------------
