/*
 * Builds one map location: its background, a button for each level point from LocationSettings
 * and, for the ice location only, drifting clouds. The texture must be set before the levels,
 * because the level offset is taken from the height. Level buttons are kept in a list that serves
 * UpdateControls and both level lookups. With Globals.DevAddingLevels on, touches add and remove
 * level buttons, and a SAVE button prints their positions. Update and Draw do nothing while the
 * location is off screen.
 */
package com.dalvatix.farm_adventure_match.objects.map;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.Input;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.ButtonLevel;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.dalvatix.farm_adventure_match.resources.textures.TextureLocations;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Location extends DisplayObject
{
    /**
     * Outside dev mode this holds every level button; in dev mode it holds only buttons added by
     * touch, so UpdateControls and the lookups see just those.
     */
    private ArrayList<ButtonLevel> _LevelButtons = new ArrayList<ButtonLevel>();

    private int _LocationId;
    /**
     * The location's offset coefficient times its height, fixed at construction.
     */
    private float _OffsetY;

    private LocationData _Data;

    // Adding levels
    private Button _ButtonSave;

    public Location(int locId)
    {
        _LocationId = locId;
        _Data = LocationSettings.Get().GetLocationDataById(_LocationId);

        InitTexture();

        InitLevels();
        CheckAddingLevels();

        InitClouds();
    }

    private void InitClouds()
    {
        // Only the ice location gets clouds.
        if(_LocationId == LocationId.ID_ICE)
        {
            for(int i=0;i<5;i++)
            {
                Cloud cloud = new Cloud();
                AddChild(cloud);

                // Five clouds at x 0.10 to 0.90 in steps of 0.20, each at a random y of 0.8 to 1.2
                // times the offset coefficient.
                cloud.SetCenterCoef(0.10f + 0.20f * i, (0.8f + (float)Math.random() * 0.4f) * _Data.GetOffsetYCoef());
            }
        }
    }

    private void InitTexture()
    {
        if(!_Data.IsMultitexture())
        {
            SetTexture(TextureLocations.GetLocationTexture(_LocationId));
            ScaleToWidth(1.00f);
        }
        else
        {
            SetW(Globals.Width);

            TextureRegion[] parts = TextureLocations.GetLocationTextures(_LocationId);
            for(int i=0;i<parts.length;i++)
            {
                DisplayObject part = new DisplayObject(parts[i]);
                part.ScaleToWidth(1.00f);
                AddChild(part);

                // Parts are stacked along y: each starts at the rounded-up current height, which
                // then grows by that part's height.
                part.SetY((float)Math.ceil(GetH()));

                SetH(GetH() + part.GetH());
                // Stretching each part by 2 after the height is added makes it overlap the start
                // of the next part, which ceil can push up to 1 unit further.
                part.SetH(part.GetH() + 2.0f);
            }
        }

    }

    private void CheckAddingLevels()
    {
        if(Globals.DevAddingLevels)
        {
            _ButtonSave = new Button(TextureInterface.TexButtonLevelBlue);
            AddChild(_ButtonSave);
            _ButtonSave.ScaleToWidth(0.15f);
            _ButtonSave.SetText("SAVE", Fonts.FontFadeMedium, 0.5f, 0.5f);
            _ButtonSave.SetCenterCoef(0.10f, 0.10f);
        }
    }

    private void InitLevels()
    {
        // Relies on InitTexture having set the height first.
        _OffsetY = _Data.GetOffsetYCoef() * GetH();

        ButtonLevel currentLevelButton = null;

        for (LevelPoint level : _Data.GetLevels())
        {
            ButtonLevel button = new ButtonLevel(level);
            AddChild(button);
            if(button.IsCurrentLevel())
            {
                currentLevelButton = button;
            }
            button.SetCenterCoef(level.GetX(), level.GetY());

            if(!Globals.DevAddingLevels)
            {
                _LevelButtons.add(button);
            }
        }

        // Removing and re-adding the current level's button moves it to the end of the child list,
        // after all the other level buttons.
        if(currentLevelButton != null)
        {
            RemoveChild(currentLevelButton);
            AddChild(currentLevelButton);
        }
    }

    public float GetLocationOffsetY()
    {
        return _OffsetY;
    }

    public int GetLocationId()
    {
        return _LocationId;
    }

    public void UpdateControls()
    {
        for(ButtonLevel button : _LevelButtons)
        {
            button.UpdateControls();
        }
    }

    private void UpdateAddingLevels()
    {
        if(Globals.DevAddingLevels)
        {
            if(_ButtonSave.IsPressed())
            {
                int count = 0;
                // Exchange sort by ascending y: any later button with a smaller y is swapped into
                // slot i.
                for(int i=0;i<_LevelButtons.size()-1;i++)
                {
                    for (int j = i + 1; j < _LevelButtons.size(); j++)
                    {
                        if(_LevelButtons.get(i).GetY() > _LevelButtons.get(j).GetY())
                        {
                            ButtonLevel button = _LevelButtons.get(j);
                            _LevelButtons.set(j, _LevelButtons.get(i));
                            _LevelButtons.set(i, button);
                        }
                    }
                }
                // Prints from the largest y to the smallest: index, center x over width, and
                // center y relative to the location over height, the coefficient form that
                // SetCenterCoef takes.
                for(int i=_LevelButtons.size()-1;i>=0;i--)
                {
                    System.out.println(count++ + " " + _LevelButtons.get(i).GetCenterX() / GetW() + " " + (_LevelButtons.get(i).GetCenterY() - GetY()) / GetH());
                }
                Input.DisableTouch();
            }
            else
            {
                if(IsJustTouched())
                {
                    boolean handled = false;
                    // A touch on an added button removes only the first such button in the list.
                    for(int i=0;i<_LevelButtons.size();i++)
                    {
                        if(_LevelButtons.get(i).IsJustTouched())
                        {
                            RemoveChild(_LevelButtons.get(i));
                            _LevelButtons.remove(i);
                            Input.DisableTouch();
                            handled = true;
                            break;
                        }
                    }

                    if(!handled)
                    {
                        // Otherwise a new button is placed at the touch, converted to
                        // coefficients: on width 1000, a touch at x 250 gives 0.25.
                        ButtonLevel button = new ButtonLevel(new LevelPoint(0,0,0));
                        AddChild(button);
                        button.SetCenterCoef(Input.GetTouchX() / GetW(), (Input.GetTouchY() - GetY()) / GetH());
                        _LevelButtons.add(button);
                        Input.DisableTouch();
                    }
                }
            }
        }
    }

    /**
     * Returns the first non-treasure button whose level id matches, or null if none does.
     */
    public ButtonLevel GetStoryLevelButtonByLevelId(int level)
    {
        for(ButtonLevel button : _LevelButtons)
        {
            if(!button.GetLevel().IsTreasureLevel())
            {
                if(button.GetLevel().GetLevelId() == level)
                {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Matches by LevelPoint.equals and returns null if no button's level is equal.
     */
    public ButtonLevel GetLevelButtonByLevel(LevelPoint level)
    {
        for(ButtonLevel button : _LevelButtons)
        {
            if(button.GetLevel().equals(level))
            {
                return button;
            }
        }
        return null;
    }

    @Override
    public void Update()
    {
        // Off screen, both super.Update and the dev touch handling are skipped.
        if (!IsOnScreen())
        {
            return;
        }
        super.Update();

        UpdateAddingLevels();
    }

    @Override
    public void Draw(SpriteBatch spr)
    {
        if (IsOnScreen())
        {
            super.Draw(spr);
        }
    }
}
