/*
 * Lists a level's win conditions: a heading, one indicator for each condition that has an
 * in-window indicator, a cat picture and a close button. The indicators are collected first so
 * their count is known, then centred as one row. Closing the window is the only input it handles.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.game.ConditionWinIndicator;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowLevelConditions extends Window
{
    private Button _ButtonClose;

    public WindowLevelConditions(ArrayList<Condition> conditions)
    {
        SetTexture(TextureInterface.TexBorderWood2x1);
        ScaleToWidth(0.9f);
        SetCenterCoef(0.5f,0.5f);

        InitCat();
        InitConditions(conditions);
        InitCloseButton();
    }

    private void InitCloseButton()
    {
        _ButtonClose = new Button(TextureInterface.TexButtonClose);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.11f);
        _ButtonClose.SetCenterCoef(0.89f, 0.2f);
    }

    private void InitConditions(ArrayList<Condition> conditions)
    {
        Label labelConditions = new Label(Fonts.FontFadeMedium, Vocab.TextConditions[Vocab.Lang] + ":");
        AddChild(labelConditions);
        labelConditions.SetCenterCoef(0.5f, 0.2f);

        // Conditions for which HasInWindowIndicator is false get no indicator; if none have one,
        // only the heading is shown.
        ArrayList<ConditionWinIndicator> indicators = new ArrayList<ConditionWinIndicator>();
        for (Condition condition : conditions)
        {
            if (condition.HasInWindowIndicator())
            {
                ConditionWinIndicator indicator = new ConditionWinIndicator(0.12f, condition);
                indicators.add(indicator);
            }
        }

        for (int i=0; i<indicators.size(); i++)
        {
            AddChild(indicators.get(i));
            // Each slot is 0.17 wide and the row is centred on 0.5; with 3 indicators the row
            // starts at 0.245 and the centres fall at 0.33, 0.5 and 0.67.
            float xCoef = 0.5f - indicators.size() * 0.17f / 2.0f + (i + 0.5f) * 0.17f;
            indicators.get(i).SetCenterCoef(xCoef, 0.45f);
        }
    }

    private void InitCat()
    {
        DisplayObject cat = new DisplayObject(TextureInterface.TexCatInverted);
        AddChild(cat);
        cat.ScaleToWidth(0.5f);
        // A y coefficient above 1 puts the cat's centre past the frame's bottom edge.
        cat.SetCenterCoef(0.25f, 1.25f);
    }

    @Override
    protected void UpdateWindow()
    {
        if (_ButtonClose.IsPressed())
            Disappear();
    }
}
