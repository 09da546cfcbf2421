/*
 * A label whose own text names the lose condition, time or turns, and is set once at construction.
 * A child label holds the remaining amount. Each Update reads the condition's value again, formats
 * it by type and repositions the child.
 */
package com.dalvatix.farm_adventure_match.objects.gui.game;

import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;

public class ConditionLoseIndicator extends Label
{
    //Global objects
    private Label _LabelValue;
    private Condition _Condition;

    //Constructors
    public ConditionLoseIndicator(Condition condition)
    {
        // Starts with empty text; InitConditionLabel then sets the title.
        super(Fonts.FontFadeSmall, "");
        _Condition = condition;

        InitConditionLabel();

        InitValueLabel();
    }

    //private
    private void InitConditionLabel()
    {
        // Types other than time and turns leave the title empty.
        String title = "";

        //init text icon
        switch (_Condition.GetType())
        {
            case ConditionType.TYPE_TIME: {
                // Vocab arrays are indexed by the current language, Vocab.Lang.
                title = Vocab.TextTime[Vocab.Lang];
                break;
            }
            case ConditionType.TYPE_TURNS: {
                title = Vocab.TextTurns[Vocab.Lang];
                break;
            }
        }

        //set description
        SetText(title);
    }
    private void InitValueLabel()
    {
        _LabelValue = new Label(Fonts.FontFadeMedium);
        AddChild(_LabelValue);
    }

    //Override
    @Override
    public void Update()
    {
        super.Update();

        //timer
        UpdateLabelValue();
    }
    private void UpdateLabelValue()
    {
        // Types other than time and turns show an empty value.
        String text = "";

        //init text icon
        switch (_Condition.GetType())
        {
            case ConditionType.TYPE_TIME: { //show minutes
                // The value is divided by 60 and floored, so 150 shows 2 and anything under 60
                // shows 0.
                int minutes = (int)Math.floor(_Condition.GetValue()/60.0f);

                text = minutes + "";

                break;
            }
            case ConditionType.TYPE_TURNS: {
                // The cast drops any fraction, so 4.9 shows 4.
                text = (int)_Condition.GetValue() + "";
                break;
            }
        }
        // The position is set again after every text change, at coefficients 0.5 and 2.2 of the
        // parent.
        _LabelValue.SetText(text);

        //position
        _LabelValue.SetCenterCoef(0.5f, 2.2f);

    }
}
