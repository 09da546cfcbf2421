/*
 * Level-map button for one LevelPoint that derives a completed, current or locked state from the
 * player's progress and builds its look from that state. The look covers a colored or gray
 * background, the level number, earned stars, a treasure chest, a location lock and a bobbing
 * marker on the current story level. Construction order matters: the state is set before anything
 * that reads it, and the button is scaled before the marker reads its width. Presses on unlocked
 * buttons open, through WindowGui, either a locked-location window or the level start window.
 */
package com.dalvatix.farm_adventure_match.objects.gui.buttons;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowLevelStart;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowLockedLevel;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.dalvatix.farm_adventure_match.scenes.SceneType;

public class ButtonLevel extends Button{

    /**
     * Treasure levels only ever become completed or stay locked; the current state is reserved for
     * story levels.
     */
    private static final int LEVEL_STATE_COMPLETED = 0;
    private static final int LEVEL_STATE_CURRENT = 1;
    private static final int LEVEL_STATE_LOCKED = 2;

    private int _LevelState = LEVEL_STATE_LOCKED;

    private DisplayObject _Marker;
    private DisplayObject _Lock;

    private float _MarkerOffsetY = 0;
    private float _MaxMarkerOffsetY = 0;
    /**
     * Per-update marker speed as a share of button width; with the 0.2 range cap, the marker takes
     * 40 updates to travel each way.
     */
    private float MARKER_SPEED_COEF = 0.005f;
    private float _MarkerSpeed = 0;
    private float _MarkerStartY = 0;
    private static final float MAX_MARKER_OFFSET_Y_COEF = 0.2f;

    private boolean _IsLockedLocationLevel = false;

    private LevelPoint _Level;

    public ButtonLevel(LevelPoint levelPoint)
    {
        super();
        _Level = levelPoint;

        InitLevelState();
        InitTexture();

        // Must come before InitLevelLabel, whose InitMarker derives the marker range and speed
        // from GetW().
        ScaleToWidth(0.14f);

        InitLevelLabel();
        InitStars();
        CheckTreasure();
        CheckLockedLocation();
    }

    private void CheckTreasure() {
        // Locked treasure levels get no chest; an unlocked one shows an opened chest once the
        // level is rated 3.
        if (_Level.IsTreasureLevel() && _LevelState != LEVEL_STATE_LOCKED) {
            DisplayObject chest = new DisplayObject();
            AddChild(chest);
            if (PlayerData.Get().GetLevelRating(_Level) == 3)
                chest.SetTexture(TextureInterface.TexChestOpened);
            else
                chest.SetTexture(TextureInterface.TexChestClosed);
            chest.ScaleToWidth(1.6f);
            chest.SetCenterCoef(0.5f,-0.1f);
        }
    }

    private void CheckLockedLocation() {
        boolean last = LocationSettings.Get().IsLocationLast(_Level);
        // Only a location's last level gets the lock, and only while the player's last unlocked
        // location id is below the id of the location holding this level.
        if (last && PlayerData.Get().GetLastUnlockedLocationId() < LocationSettings.Get().GetLocationIdByLevel(_Level)) {
            SetLockedLocation();
        }
    }

    private void SetLockedLocation() {
        // While this flag is set, presses open WindowLockedLevel instead of the level start
        // window, until SetUnlocked clears it.
        _IsLockedLocationLevel = true;
        _Lock = new DisplayObject(TextureInterface.TexLock);
        AddChild(_Lock);
        _Lock.ScaleToWidth(0.7f);
        _Lock.SetCenterCoef(0.6f, 1.145f);
    }

    private void InitTexture()
    {
        switch(_LevelState)
        {
            case LEVEL_STATE_COMPLETED:
            case LEVEL_STATE_CURRENT:

                // Completed and current levels share a colored texture: red for treasure levels
                // and blue for story levels.
                if (_Level.IsTreasureLevel())
                    SetTexture(TextureInterface.TexButtonLevelRed);
                else
                    SetTexture(TextureInterface.TexButtonLevelBlue);
                break;

            case LEVEL_STATE_LOCKED:
                SetTexture(TextureInterface.TexButtonLevelGray);
                break;
        }
    }

    private void InitLevelState()
    {
        if (_Level.IsTreasureLevel()) {
            InitTreasureLevel();
        } else {
            InitStoryLevel();
        }
    }

    private void InitStoryLevel() {
        // Example: with last completed story id 4, id 5 is current, ids 6 and up are locked, and
        // ids 4 and below are completed.
        if (_Level.GetLevelId() >= PlayerData.Get().GetLastCompletedStoryLevelId() + 2)
            _LevelState = LEVEL_STATE_LOCKED;
        else if (_Level.GetLevelId() == PlayerData.Get().GetLastCompletedStoryLevelId() + 1)
            _LevelState = LEVEL_STATE_CURRENT;
        else
            _LevelState = LEVEL_STATE_COMPLETED;
    }

    private void InitTreasureLevel() {
        // A treasure level counts as completed once its required story level has any rating;
        // otherwise the locked default from the field stays.
        if (PlayerData.Get().GetStoryLevelRating(_Level.GetLevelToComplete()) > 0)
            _LevelState = LEVEL_STATE_COMPLETED;
    }

    private void InitLevelLabel() {
        // Treasure levels show no number. Ids are shown one-based, so id 0 reads 1. The current
        // level's number sits on the marker so that it moves with it.
        if (!_Level.IsTreasureLevel()) {
            if (_LevelState == LEVEL_STATE_CURRENT) {
                InitMarker();
                Label label = new Label(Fonts.FontFadeMedium, "" + (_Level.GetLevelId() + 1));
                _Marker.AddChild(label);
                label.SetCenterCoef(0.5f, 0.33f);
            } else {
                Label label = new Label(Fonts.FontFadeMedium, "" + (_Level.GetLevelId() + 1));
                AddChild(label);
                label.SetCenterCoef(0.5f, 0.5f);
            }
        }
    }

    public boolean IsCurrentLevel() {
        // True only for a story level in the current state, the sole case in which InitMarker
        // runs.
        if (_Marker != null)
            return true;
        return false;
    }

    private void InitMarker()
    {
        _Marker = new DisplayObject(TextureInterface.TexMarkerCurrentLevel);
        this.AddChild(_Marker);
        _Marker.ScaleToWidth(1.2f);
        _Marker.SetCenterCoef(0.5f,-0.15f);

        _MaxMarkerOffsetY = GetW() * MAX_MARKER_OFFSET_Y_COEF;
        _MarkerSpeed = GetW() * MARKER_SPEED_COEF;
        // The marker's offset when it is placed is the rest point that the bobbing is measured
        // from.
        _MarkerStartY = _Marker.GetOffsetY();
    }

    private void InitStars()
    {
        if (_LevelState == LEVEL_STATE_COMPLETED && !_Level.IsTreasureLevel()) {
            // Stars are drawn only for completed story levels, one per rating point: the first
            // near the top center, the second at the left and the third at the right.
            for (int i = 0; i < PlayerData.Get().GetLevelRating(_Level); i++) {
                DisplayObject star = new DisplayObject(TextureInterface.TexStar);
                AddChild(star);
                star.ScaleToHeight(0.6f);

                float coefX = 0, coefY = 0;

                switch (i) {
                    case 0:
                        coefX = 0.5f;
                        coefY = -0.08f;
                        break;
                    case 1:
                        coefX = 0.12f;
                        coefY = 0.15f;
                        break;
                    case 2:
                        coefX = 0.88f;
                        coefY = 0.175f;
                        break;
                }

                star.SetCenterCoef(coefX, coefY);
            }
        }
    }

    public int GetLevelId() {
        return _Level.GetLevelId();
    }

    @Override
    public void Update() {
        super.Update();
        UpdateMarker();
    }

    private void UpdateMarker() {
        // Only story levels reach LEVEL_STATE_CURRENT, and InitMarker has always created _Marker
        // for them.
        if (_LevelState == LEVEL_STATE_CURRENT) {
            // The offset is measured from the rest point. The speed turns negative at 0 and
            // positive at -_MaxMarkerOffsetY, so the marker swings between its rest point and 20%
            // of the button width above it.
            _MarkerOffsetY = _Marker.GetOffsetY() - _MarkerStartY;

            if (_MarkerOffsetY >= 0 && _MarkerSpeed > 0)
                _MarkerSpeed = -_MarkerSpeed;
            if (_MarkerOffsetY <= -_MaxMarkerOffsetY && _MarkerSpeed < 0)
                _MarkerSpeed = -_MarkerSpeed;

            _Marker.MoveY(_MarkerSpeed);
        }
    }

    public LevelPoint GetLevel() {
        return _Level;
    }

    public void SetUnlocked() {
        // Removes the lock child so that later presses open the level start window.
        if (_IsLockedLocationLevel) {
            _IsLockedLocationLevel = false;
            RemoveChild(_Lock);
            _Lock = null;
        }
    }

    public void UpdateControls() {
        // When the developer flag is set, any press rates the level 3 stars and switches straight
        // to the level select.
        if (Globals.DevCompleteLevelsOnClick && IsPressed()) {
            GameSettings.CurrentLevel = _Level;
            PlayerData.Get().SetLevelRating(_Level,3);
            SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
            return;
        }

        // Presses on locked levels open nothing.
        if (!this.IsPressed() || _LevelState == LEVEL_STATE_LOCKED)
            return;

        System.out.println("BUTTON CLICK");

        if (_IsLockedLocationLevel) {
            WindowGui.Get().AddWindow(new WindowLockedLevel(this));
        } else {
            WindowGui.Get().AddWindow(new WindowLevelStart(_Level));
        }
    }
}
