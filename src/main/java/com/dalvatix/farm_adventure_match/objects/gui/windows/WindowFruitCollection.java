/*
 * Pages through the fruit collection four icons at a time, in a 2×2 grid, with left and right
 * arrows and a close button. SetCurrentPage removes the icons it placed last time and builds four
 * new ones from FruitData's sorted fruit type list. The arrows keep _CurrentPage between 0 and 3,
 * so at most the first 16 sorted types are shown.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.logic.fruits.FruitData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.windows.elements.FruitIcon;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowFruitCollection extends Window
{
    private Button _ButtonClose, _ButtonLeft, _ButtonRight;
    private int _CurrentPage = 0;
    /**
     * Holds only the icons for the current page, so they can be removed before the next page is
     * built.
     */
    private ArrayList<FruitIcon> _CurrentFruits = new ArrayList<FruitIcon>();

    public WindowFruitCollection()
    {
        SetTexture(TextureInterface.TexBorderWood1x2);
        ScaleToWidth(0.85f);
        SetCenterCoef(0.5f,0.5f);

        InitLabelCollection();
        InitButtons();

        // Builds page 0 straight away so the window opens with icons already showing.
        SetCurrentPage(0);
    }

    private void SetCurrentPage(int page)
    {
        // Removing the old icons first stops the pages from piling up on top of each other.
        for (FruitIcon fruit : _CurrentFruits)
            RemoveChild(fruit);
        _CurrentFruits.clear();

        for (int i=0; i<4; i++)
        {
            ArrayList<Integer> fruits = FruitData.Get().GetSortedFruitsTypes();
            // The index comes from _CurrentPage rather than the parameter; on page 2 it reads
            // entries 8 to 11. The sorted list must hold at least _CurrentPage*4+4 entries, or get
            // throws IndexOutOfBoundsException.
            FruitIcon fruit = new FruitIcon(fruits.get(_CurrentPage * 4 + i), 0.3f);

            AddChild(fruit);
            // i%2 picks the column and i/2 picks the row, so i = 0..3 lands at (0.3,0.3),
            // (0.7,0.3), (0.3,0.7) and (0.7,0.7).
            fruit.SetCenterCoef(0.3f + (i%2) * 0.4f, 0.3f + (i/2) * 0.4f);
            _CurrentFruits.add(fruit);
        }
    }

    private void InitButtons()
    {
        _ButtonClose = new Button(TextureInterface.TexButtonClose);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.12f);
        _ButtonClose.SetCenterCoef(0.88f,0.09f);

        _ButtonLeft = new Button(TextureInterface.TexButtonArrowBorder);
        AddChild(_ButtonLeft);
        _ButtonLeft.ScaleToWidth(0.22f);
        _ButtonLeft.SetCenterCoef(0.03f,0.5f);
        _ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.65f);

        _ButtonRight = new Button(TextureInterface.TexButtonArrowBorder);
        AddChild(_ButtonRight);
        _ButtonRight.ScaleToWidth(0.22f);
        _ButtonRight.SetCenterCoef(0.97f,0.5f);
        // This overload takes extra placement arguments that the left arrow leaves at their
        // defaults.
        _ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.65f, 0.55f, 0.5f, null);
    }

    private void InitLabelCollection()
    {
        DisplayObject panel = new DisplayObject(TextureInterface.TexBorderBlueSmall);
        // Added as a background child, with its centre on the window's top edge (y coefficient 0).
        AddBackgroundChild(panel);
        panel.ScaleToWidth(0.75f);
        panel.SetCenterCoef(0.5f, 0.0f);

        Label labelCollection = new Label(Fonts.FontFadeMedium, Vocab.TextCollection[Vocab.Lang]);
        panel.AddChild(labelCollection);
        labelCollection.SetCenterCoef(0.5f, 0.3f);
    }

    @Override
    protected void UpdateWindow()
    {
        // The page bounds are checked before the move, so presses at page 0 or page 3 do nothing.
        if (_ButtonLeft.IsPressed() && _CurrentPage>0)
        {
            _CurrentPage--;
            SetCurrentPage(_CurrentPage);
        }
        if (_ButtonRight.IsPressed() && _CurrentPage<3)
        {
            _CurrentPage++;
            SetCurrentPage(_CurrentPage);
        }
        if (_ButtonClose.IsPressed())
            Disappear();
    }
}
