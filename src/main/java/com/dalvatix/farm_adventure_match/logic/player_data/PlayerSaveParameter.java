/*
 * Holds the SharedPreferences keys used by PlayerData's save and load; per-index values append the
 * index to a key, so item 3 is stored under ITEM + 3.
 */
package com.dalvatix.farm_adventure_match.logic.player_data;

public class PlayerSaveParameter
{
    /**
     * Written as true on every local save; when it is absent, LoadLocal starts a new player
     * instead of reading.
     */
    public static final String SAVE_EXISTS = "exists";
    public static final String LEVEL = "level";
    public static final String LEVEL_FAILED_TIMES = "failed_times";
    public static final String TREASURE_LEVEL = "treasure_level";
    public static final String TUTORIALS = "tutor";
    public static final String ITEM = "item";
    public static final String LAST_UNLOCKED_LOCATION = "last_un_loc";
    public static final String VOTED = "voted";
    public static final String TREASURE = "treasure";
    public static final String SOUND_ON = "sound";
    public static final String MUSIC_ON = "music";
    public static final String ADS_DISABLED = "ads";
    public static final String DAILY_REWARD_COUNT = "dailycount";
    public static final String DAILY_REWARD_DAY = "dailyday";
    public static final String COLLECTED_STARS = "collectedstars";

    public PlayerSaveParameter(){}

}
