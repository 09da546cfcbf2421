/*
 * Base for the game's pop-up windows: a three-state fade machine that fades each window in, hands
 * control to the subclass, then fades it out and marks it for deletion. Update dispatches on
 * _State each frame. Subclasses implement UpdateWindow for their input and call Disappear to
 * close, so their UpdateWindow runs only while the window is fully visible.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;

public abstract class Window extends DisplayObject
{
    private static final int STATE_APPEARING = 0;
    private static final int STATE_UPDATE = 1;
    private static final int STATE_DISAPPEARING = 2;
    private static final float ALPHA_SPEED = 0.075f;

    private int _State = STATE_APPEARING;

    /**
     * Starts fully transparent so that the appearing state has a fade-in to perform.
     */
    public Window()
    {
        SetSizeOfParent();
        SetAlpha(0);
    }

    @Override
    public void Update()
    {
        // The base update runs before the state dispatch, whichever state is active.
        super.Update();
        switch (_State)
        {
            case STATE_APPEARING:
                UpdateAppearing();
                break;
            case STATE_UPDATE:
                UpdateWindow();
                break;
            case STATE_DISAPPEARING:
                UpdateDisappearing();
                break;
        }
    }

    private void UpdateAppearing()
    {
        if (GetOwnAlpha()<1)
        {
            // Alpha rises by 0.075 per unit of DeltaTime, so at DeltaTime 1 it takes 14 updates to
            // pass 1.0.
            SetAlpha(GetAlpha() + ALPHA_SPEED * Globals.DeltaTime);
            // The switch to the interactive state waits until own alpha reads exactly 1.
            if (GetOwnAlpha()==1)
                _State = STATE_UPDATE;
        }
    }

    private void UpdateDisappearing()
    {
        if (GetOwnAlpha()>0)
        {
            SetAlpha(GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);
            // Deletion is requested only once own alpha reads exactly 0.
            if (GetOwnAlpha()==0)
                SetToDelete();
        }
    }

    protected void Disappear()
    {
        // May be called from any state; from then on UpdateWindow is no longer called.
        _State = STATE_DISAPPEARING;
    }

    protected abstract void UpdateWindow();

}
