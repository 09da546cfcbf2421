/*
 * Keeps the player's progress in memory as a lazily created singleton: story and treasure star
 * ratings, story failure counts, item counts (coins included), tutorial flags, the highest
 * unlocked location and a few settings. Initialize must run first; it sizes the arrays, optionally
 * wipes preferences, reads SharedPreferences, starts DBHelper's load, then applies developer
 * overrides. Most setters write back at once, to preferences only through SaveLocal or to
 * preferences plus a DBHelper save through SaveData, while the WithoutSave variants change memory
 * alone.
 */
package com.dalvatix.farm_adventure_match.logic.player_data;

import android.content.SharedPreferences;

import com.dalvatix.farm_adventure_match.api.AnalyticsHelper;
import com.dalvatix.farm_adventure_match.api.DBHelper;
import com.dalvatix.farm_adventure_match.api.PlayServicesHelper;
import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.Tools;
import com.dalvatix.farm_adventure_match.logic.Tutorials;
import com.dalvatix.farm_adventure_match.logic.game_logic.Economics;
import com.dalvatix.farm_adventure_match.logic.items.ItemType;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.badlogic.gdx.Gdx;
import com.dalvatix.farm_adventure_match.scenes.SceneType;

import java.util.ArrayList;
import java.util.Calendar;

public class PlayerData
{
    /**
     * Failures are capped at MAX_FAILED_LEVEL_TIMES, so a story level earns at most 5 * 4 = 20
     * extra turns and 5 * 15 * 60 = 4500 from GetAdditionalTimeForLevel.
     */
    private static final int ADDITIONAL_TIME_PER_FAILED_LEVEL_TIME = 15;
    private static final int ADDITIONAL_TURNS_PER_FAILED_LEVEL_TIME = 4;
    private static final int MAX_FAILED_LEVEL_TIMES = 5;
    private static final int MAX_NUM_OF_DAILY_REWARDS_COUNT = 6;

	private static PlayerData _Instance = null;

    public static final String GAME_URL = "https://play.google.com/store/apps/details?id=com.dalvatix.farm_adventure_match";
    public static final String TWITTER_URL = "https://twitter.com/ExampleGames";

	//Игровые данные
	private int[] _StoryLevelCompleteRates;
    private int[] _StoryLevelFailedTimes;
    /**
     * Ratings start at 0, which means not completed, and the rating setters only ever raise them.
     */
    private int[] _TreasureLevelCompleteRates;

    /**
     * One count per item type, indexed by the ItemType constant; coins live at ITEM_COINS.
     */
    private ArrayList<Integer> _Items;

    private ArrayList <Boolean> _Tutorials;

	/**
	 * Starts at -1 so the first SetLastUnlockedLocationId call with any id of 0 or more is
	 * accepted.
	 */
	private int _LastUnlockedLocationId = -1;
	//Настройки
	private boolean _IsVoted = false;
	private boolean _AdsDisabled = false;
	/**
	 * Day of month of the last recorded reward; the default 0 matches no calendar day, so
	 * NeedToAddDailyReward reports true until a day is stored.
	 */
	private int _DailyRewardAddedDay = 0;
	private int _DailyRewardCount = 1;
	
	/**
	 * Creation is lazy, but the arrays stay null until Initialize runs, so it must be called
	 * before any getter.
	 */
	public static PlayerData Get()
	{
		if (_Instance == null)
			_Instance = new PlayerData();
		return _Instance;
	}
	
	public void Initialize()
	{
		InitArrays();
        // Clearing preferences before loading makes LoadLocal find no save and start a fresh
        // player with the starting coins.
        if (Globals.DevResetData) ResetData();
		LoadData();
        CheckDevOptions();
	}
    private void CheckDevOptions()
    {
        if (Globals.DevOpenLevels) SetTestLevels(215);
        if (Globals.DevDisableVote) _IsVoted = false;
        if (Globals.DevGold) ChangeCoins(99999);
        if (Globals.DevBonuses) for (int i = ItemType.ITEM_FIRST_BONUS; i <= ItemType.ITEM_LAST_BONUS; i++) SetItemNum(i, 100);
    }
    private void ResetData()
    {
        Tools.GetPreferences().edit().clear().commit();
    }

    private void SetTestLevels(int num)
    {
        for (int i = 0; i < num; i++)
        {
            _StoryLevelCompleteRates[i] = 3;
        }
    }
	private void InitArrays()
	{
		_StoryLevelCompleteRates = new int[215];
        _StoryLevelFailedTimes = new int[215];
        for (int i = 0; i < 215; i ++)
        {
            _StoryLevelCompleteRates[i] = 0;
            _StoryLevelFailedTimes[i] = 0;
        }

        _TreasureLevelCompleteRates = new int[51];
        for (int i = 0; i < 51; i ++)
        {
            _TreasureLevelCompleteRates[i] = 0;
        }

        _Items = new ArrayList<Integer>();
        for (int i = 0; i < ItemType.NUM_OF_ITEMS; i ++)
            _Items.add(0);

        _Tutorials = new ArrayList<Boolean>();
        for (int i = 0; i < Tutorials.NUM_OF_TUTORIALS; i ++)
            _Tutorials.add(false);
	}
	
	private void LoadData()
	{
        LoadLocal();
        DBHelper.Get().LoadDB();
	}

    private void LoadLocal()
    {
        SharedPreferences prefs = Tools.GetPreferences();
        // Without the SAVE_EXISTS flag nothing is read and the InitArrays defaults stay; the else
        // branch grants starting coins, and because ChangeCoins calls SaveData, the flag gets
        // written so the next launch reads the save.
        if (prefs.getBoolean(PlayerSaveParameter.SAVE_EXISTS, false))
        {
            //уровни
            for (int i = 0; i < 215; i ++)
            {
                // Keys are the prefix plus the index, so level 7 is read from LEVEL + 7; a missing
                // key gives 0.
                _StoryLevelCompleteRates[i] = prefs.getInt(PlayerSaveParameter.LEVEL + i, 0);
                _StoryLevelFailedTimes[i] = prefs.getInt(PlayerSaveParameter.LEVEL_FAILED_TIMES + i, 0);
            }

            //уровни сокровищ
            for (int i = 0; i < 51; i ++)
            {
                _TreasureLevelCompleteRates[i] = prefs.getInt(PlayerSaveParameter.TREASURE_LEVEL + i, 0);
            }

            //итемы
            for (int i = 0; i < ItemType.NUM_OF_ITEMS; i ++)
            {
                _Items.set(i, prefs.getInt(PlayerSaveParameter.ITEM + i, 0));
            }

            //туториалы
            for (int i = 0; i < Tutorials.NUM_OF_TUTORIALS; i ++)
            {
                _Tutorials.set(i, prefs.getBoolean(PlayerSaveParameter.TUTORIALS + i, false));
            }

            //локация
            _LastUnlockedLocationId = prefs.getInt(PlayerSaveParameter.LAST_UNLOCKED_LOCATION, -1);

            //прочие настройки
            _IsVoted = prefs.getBoolean(PlayerSaveParameter.VOTED, false);
            _AdsDisabled = prefs.getBoolean(PlayerSaveParameter.ADS_DISABLED, false);
            _DailyRewardAddedDay = prefs.getInt(PlayerSaveParameter.DAILY_REWARD_DAY, 0);
            _DailyRewardCount = prefs.getInt(PlayerSaveParameter.DAILY_REWARD_COUNT, 1);
            GameSound.SetMusicState(prefs.getBoolean(PlayerSaveParameter.MUSIC_ON, true), false);
            GameSound.SetSoundState(prefs.getBoolean(PlayerSaveParameter.SOUND_ON, true), false);
        }
        else ChangeCoins(Economics.COINS_AT_START);
    }
	
	public void SaveData()
	{
		SaveLocal();
         DBHelper.Get().InitiateSaveDB();
	}
	
	/**
	 * Collects every value in one editor and commits it synchronously, so the SAVE_EXISTS flag and
	 * the data are stored together.
	 */
	public void SaveLocal()
	{
		SharedPreferences prefs = Tools.GetPreferences();
		SharedPreferences.Editor writer = prefs.edit();
		writer.putBoolean(PlayerSaveParameter.SAVE_EXISTS, true);//флаг что сохранения существуют	
		writer.putBoolean(PlayerSaveParameter.ADS_DISABLED, _AdsDisabled);
        //уровни
		for (int i = 0; i < 215; i ++)
        {
            writer.putInt(PlayerSaveParameter.LEVEL + i, _StoryLevelCompleteRates[i]);
            writer.putInt(PlayerSaveParameter.LEVEL_FAILED_TIMES + i, _StoryLevelFailedTimes[i]);
        }
        //уровни сокровищ
        for (int i = 0; i < 51; i ++)
        {
            writer.putInt(PlayerSaveParameter.TREASURE_LEVEL + i, _TreasureLevelCompleteRates[i]);
        }
		//итемы
        for (int i = 0; i < ItemType.NUM_OF_ITEMS; i ++)
        {
            writer.putInt(PlayerSaveParameter.ITEM + i, _Items.get(i));
        }
		//прочая инфа
		writer.putBoolean(PlayerSaveParameter.VOTED, _IsVoted);
		writer.putInt(PlayerSaveParameter.DAILY_REWARD_COUNT, _DailyRewardCount);
		writer.putInt(PlayerSaveParameter.DAILY_REWARD_DAY, _DailyRewardAddedDay);
		writer.putInt(PlayerSaveParameter.LAST_UNLOCKED_LOCATION, _LastUnlockedLocationId);
		writer.putBoolean(PlayerSaveParameter.SOUND_ON, GameSound.IsSoundOn());
		writer.putBoolean(PlayerSaveParameter.MUSIC_ON, GameSound.IsMusicOn());
		//туториалы
        for (int i = 0; i < Tutorials.NUM_OF_TUTORIALS; i ++)
        {
            writer.putBoolean(PlayerSaveParameter.TUTORIALS + i, _Tutorials.get(i));
        }

        writer.commit();
    }
	
	/**
	 * Returns the index just before the first story level rated 0, so a gap ends the count:
	 * ratings 3, 0, 2 give 0, an unrated first level gives -1, and all 215 rated give 214.
	 */
	public int GetLastCompletedStoryLevelId()
	{
		for (int i = 0; i < 215; i ++)
			if (_StoryLevelCompleteRates[i] == 0) return i - 1;
		return 214;
	}
	public int GetNumOfLevelsCompleted()
	{
		return GetLastCompletedStoryLevelId() + 1;
	}

    public int GetLevelRating(LevelPoint level)
    {
        if (level.IsTreasureLevel())
            return GetTreasureLevelRating(level.GetLevelId());
        else
            return GetStoryLevelRating(level.GetLevelId());
    }
    public int GetTreasureLevelRating(int id)
    {
        if (_TreasureLevelCompleteRates.length <= id) return 0;
        return _TreasureLevelCompleteRates[id];
    }
    public int GetStoryLevelRating(int id)
	{
		if (_StoryLevelCompleteRates.length <= id) return 0;
		return _StoryLevelCompleteRates[id];
	}
    public void SetLevelRating(LevelPoint level, int rating)
    {
        if (level.IsTreasureLevel())
            SetTreasureLevelRating(level.GetLevelId(), rating);
        else
            SetStoryLevelRating(level.GetLevelId(), rating);
    }

    /**
     * Keeps the best rating: an equal or lower rating neither changes nor saves anything. The id
     * must lie within the array here.
     */
    private void SetStoryLevelRating(int id, int rating)
	{
		if (_StoryLevelCompleteRates[id] < rating)
        {
            _StoryLevelCompleteRates[id] = rating;
            SaveData();
        }
	}

    private void SetTreasureLevelRating(int id, int rating)
    {
        if (_TreasureLevelCompleteRates[id] < rating)
        {
            _TreasureLevelCompleteRates[id] = rating;
            SaveData();
        }
    }

    /**
     * Same best-rating rule in memory only, with ids past the end ignored; nothing is stored until
     * SaveData or SaveLocal runs.
     */
    public void SetStoryLevelRatingWithoutSave(int id, int rating)
    {
        if (_StoryLevelCompleteRates.length > id)
            if (_StoryLevelCompleteRates[id] < rating)
                _StoryLevelCompleteRates[id] = rating;
    }

    public void SetTreasureLevelRatingWithoutSave(int id, int rating)
    {
        if (_TreasureLevelCompleteRates.length > id)
            if (_TreasureLevelCompleteRates[id] < rating)
                _TreasureLevelCompleteRates[id] = rating;
    }


    /**
     * Counts a failure up to the cap and saves to preferences only; an id outside the array throws
     * before anything changes, and the exception is swallowed.
     */
    public void IncreaseLevelFailedTimes(int id)
    {
        try
        {
            if (_StoryLevelFailedTimes[id] < MAX_FAILED_LEVEL_TIMES) _StoryLevelFailedTimes[id] ++;
            SaveLocal();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Four extra turns per recorded failure: two failures give 8; an out-of-range id returns 0.
     */
    public int GetAdditionalTurnsForLevel(int id)
    {
        try
        {
            return _StoryLevelFailedTimes[id] * ADDITIONAL_TURNS_PER_FAILED_LEVEL_TIME;
        }
        catch (Exception e)
        {

        }
        return 0;
    }

    /**
     * Failures times 15 times 60: one failure gives 900, two give 1800; an out-of-range id returns
     * 0.
     */
    public int GetAdditionalTimeForLevel(int id)
    {
        try
        {
            return _StoryLevelFailedTimes[id] * ADDITIONAL_TIME_PER_FAILED_LEVEL_TIME * 60;
        }
        catch (Exception e)
        {

        }
        return 0;
    }

	public int GetItemNum(int itemType)
	{
		return _Items.get(itemType);
	}
	/**
	 * Adds a signed delta, so a negative value spends items, then runs SaveData.
	 */
	public void ChangeItemNum(int itemType, int value)
	{
		_Items.set(itemType, _Items.get(itemType) + value);
		SaveData();
	}
    public void SetItemNum(int i, int num)
    {
        _Items.set(i, num);
        SaveData();
    }
    public void SetItemNumWithoutSave(int i, int num)
    {
        _Items.set(i, num);
    }

    public int GetCoins()
	{
		return _Items.get(ItemType.ITEM_COINS);
	}
	/**
	 * Adds to the ITEM_COINS entry: a value of -50 with 120 coins leaves 70, then SaveData runs.
	 */
	public void ChangeCoins(int value)
	{
		_Items.set(ItemType.ITEM_COINS, _Items.get(ItemType.ITEM_COINS) + value);
		SaveData();
	}

	/**
	 * Acts only once, since later calls return at the flag check: opens GAME_URL, logs the Vote
	 * event, saves locally and switches to level select.
	 */
	public void Vote()
	{
		if (_IsVoted) return;
		_IsVoted = true;
		Gdx.net.openURI(GAME_URL);
		AnalyticsHelper.Get().SendEvent("Vote");
		SaveLocal();
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
	}
	public boolean IsVoted()
	{
		return _IsVoted;
	}
	
	/**
	 * Only the first call records the purchase through DBHelper.SaveGoldBought and saves locally;
	 * repeats do nothing.
	 */
	public void DisableAds()
	{
		if (!_AdsDisabled)
		{
			_AdsDisabled = true;
            DBHelper.Get().SaveGoldBought();
			SaveLocal();
		}
	}
    public void DisableAdsWithoutSave()
    {
        _AdsDisabled = true;
    }
    /**
     * DevForcedAds makes this report ads as enabled whatever was saved.
     */
    public boolean IsAdsDisabled()
	{
		if (Globals.DevForcedAds) return false;
		return _AdsDisabled;
	}
	
	/**
	 * Compares only the day of month, so a reward stored on the 5th also reads as given on the 5th
	 * of any later month.
	 */
	public boolean NeedToAddDailyReward()
	{
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != _DailyRewardAddedDay;
	}

    private int GetPreviousDayNum()
    {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }
	
	public void AddDailyReward()
	{
	}

    /**
     * Moves only forward: an equal or lower id is ignored, a higher one is stored and saved
     * locally.
     */
    public void SetLastUnlockedLocationId(int locationId)
    {
        if (locationId > _LastUnlockedLocationId)
        {
            _LastUnlockedLocationId = locationId;
            SaveLocal();
        }
    }

    public int GetLastUnlockedLocationId()
    {
        return _LastUnlockedLocationId;
    }

    public String GetAccountName()
    {
        return PlayServicesHelper.Get().GetAccountName();
    }

    public boolean IsTutorialCompleted(int id)
    {
        return _Tutorials.get(id);
    }

    public void SetTutorialCompleted(int id)
    {
        _Tutorials.set(id, true);
        SaveLocal();
    }

    /**
     * Sums every story and treasure rating: story ratings 3 and 2 plus one treasure rating of 1
     * give 6.
     */
    public int GetNumOfStars()
    {
        int stars = 0;
        for (int i = 0; i < _StoryLevelCompleteRates.length; i ++)
            stars += _StoryLevelCompleteRates[i];
        for (int i = 0; i < _TreasureLevelCompleteRates.length; i ++)
            stars += _TreasureLevelCompleteRates[i];
        return stars;
    }
}
