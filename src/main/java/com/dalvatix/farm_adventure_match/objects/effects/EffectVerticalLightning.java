/*
 * Short-lived lightning over one column of the gem grid. It sizes itself one gem wide and the grid
 * height tall at the given column, adds five vertical Light children with their horizontal hotspot
 * at 0.7, and deletes itself after 25 DeltaTime units.
 */
package com.dalvatix.farm_adventure_match.objects.effects;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;

public class EffectVerticalLightning extends DisplayObject 
{
    private static final int NUM_OF_LIGHT   = 5;
    private static final int TIMER_DEFAULT  = 25;
    private float _Timer = TIMER_DEFAULT;
    
    public EffectVerticalLightning(int ColumnX)
    {
        //size and position of the column
        SetSize(GameSettings.GemSize, GameSettings.GemSize*GameSettings.GRID_HEIGHT);
        // The column index counts from the grid's left edge; for example, column 3 sits at
        // GemOffsetX + 3*GemSize.
        SetPosition(GameSettings.GemOffsetX + ColumnX*GameSettings.GemSize, GameSettings.GemOffsetY);
        
        for(int i=0; i<NUM_OF_LIGHT; i++)
        {
            //create
            Light nl = new Light(false); //vertical
            AddChild(nl);
            //horizontal hotspot of texture
            nl.SetCenterCoefX(0.7f);

        }
    }
    //--------------------------------------------------------------------------
    @Override public void Update()
    {
        super.Update();
        
        //timer
        _Timer-=Globals.DeltaTime;
        // The lifetime runs in DeltaTime units, not frames.
        if(_Timer<=0.0f)
        {
            SetToDelete();
        }
    }
}
//--------------------------------------------------------------------------
