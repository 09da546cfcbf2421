/*
 * Draws a round panel for one fruit, whose look depends on three states: opened, can open or
 * closed. The constructor first works out the state from FruitData, then builds the fruit picture,
 * a label and a row of stars to match it. While the icon is in the can-open state, touching the
 * fruit opens the level-start window for the level that holds this fruit.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows.elements;

import com.dalvatix.farm_adventure_match.logic.fruits.FruitData;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowLevelStart;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureGrid;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

public class FruitIcon extends DisplayObject
{
    private DisplayObject _Fruit;
    private int _FruitId;
    /**
     * Set only during construction, so a changed unlock status shows only on a newly built icon.
     */
    private int _State;

    private static final int STATE_OPENED = 0;
    private static final int STATE_CAN_OPEN = 1;
    private static final int STATE_CLOSED = 2;

    public FruitIcon(int fruitId, float scaleToW)
    {
        _State = STATE_CLOSED;

        _FruitId = fruitId;

        SetTexture(TextureInterface.TexPanelIconRound);
        ScaleToWidth(scaleToW);

        // Must run before InitFruit, which reads _State to choose the look; skipped, every icon
        // would stay closed.
        InitState();

        InitFruit();
    }

    private void InitFruit()
    {
        _Fruit = new DisplayObject(TextureGrid.GetFruitTexture(_FruitId));
        AddChild(_Fruit);
        _Fruit.ScaleToWidth(0.75f);
        _Fruit.SetCenterCoef(0.5f, 0.5f);

        // Both locked states get color 0 and half alpha; only an opened fruit keeps its normal
        // look.
        if(_State != STATE_OPENED)
        {
            _Fruit.SetColor(0);
            _Fruit.SetAlpha(0.5f);
        }

        if(_State == STATE_CAN_OPEN)
        {
            InitLabelOpen();
        }

        if(_State == STATE_CLOSED)
        {
            InitLabelQuestion();
        }

        if(_State != STATE_CLOSED)
        {
            InitStars();
        }
    }

    private void InitLabelOpen()
    {
        Label labelOpen = new Label(Fonts.FontFadeMedium, Vocab.TextOpen[Vocab.Lang]);
        AddChild(labelOpen);
        labelOpen.SetCenterCoef(0.5f, 0.5f);
    }

    private void InitLabelQuestion()
    {
        Label labelQ = new Label(Fonts.FontFadeLarge, "?");
        AddChild(labelQ);
        labelQ.SetCenterCoef(0.5f, 0.5f);
    }

    private void InitStars()
    {
        // Opened fruits always show three lit stars; can-open fruits show the player's rating on
        // the level that holds the fruit.
        int rating = 0;
        if(_State == STATE_OPENED)
        {
            rating = 3;
        }
        if(_State == STATE_CAN_OPEN)
        {
            LevelPoint level = FruitData.Get().GetLevelWithFruit(_FruitId);
            rating = PlayerData.Get().GetLevelRating(level);
        }

        for(int i=0;i<3;i++)
        {
            DisplayObject star = new DisplayObject(TextureInterface.TexStarResult);
            AddChild(star);
            star.ScaleToWidth(0.30f);
            // Stars sit at x 0.22, 0.50 and 0.78; the middle one uses y 0.95 against 0.9 for the
            // outer, tilted ones.
            star.SetCenterCoef(0.22f + i * 0.28f, 0.9f + ((i % 2 == 1) ? 0.05f : 0));

            if(i==0) star.Rotate(-10);
            if(i==2) star.Rotate(7.50f);

            // Star i is dimmed when its number is above the rating: rating 2 lights the first two
            // and dims the third, and rating 0 dims all.
            if(i + 1 > rating)
            {
                star.SetAlpha(0.5f);
            }
        }
    }

    private void InitState()
    {
        if(FruitData.Get().IsFruitUnlocked(_FruitId))
        {
            _State = STATE_OPENED;
        }
        else
        {
            // A fruit that is neither unlocked nor unlockable keeps the closed state set in the
            // constructor.
            if(FruitData.Get().CanUnlock(_FruitId))
            {
                _State = STATE_CAN_OPEN;
            }
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        if(_State == STATE_CAN_OPEN)
        {
            // Only a touch on the fruit picture counts, not one on the whole panel.
            if(_Fruit.IsJustTouched())
            {
                WindowGui.Get().AddWindow(new WindowLevelStart(FruitData.Get().GetLevelWithFruit(_FruitId)));
            }
        }
    }
}
