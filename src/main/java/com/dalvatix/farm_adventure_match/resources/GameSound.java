/*
 * Holds the game's sound effects and two music tracks as static fields and gates their playback on
 * the sound and music switches. Loading must come before any play call, since the fields stay null
 * until then. Only one track is kept as current; switching tracks stops the old one, while turning
 * music off only pauses it so that turning it back on resumes it. Changing a switch can also
 * trigger a local save of player data.
 */
package com.dalvatix.farm_adventure_match.resources;

import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class GameSound
{
    public static Sound SoundButton;
    public static Sound SoundFruit;
    public static Sound SoundBuy;
    public static Sound SoundLevelCompleted;
    public static Sound SoundStar1;
    public static Sound SoundStar2;
    public static Sound SoundStar3;
    public static Sound SoundBonusTime;
    public static Sound SoundGameOver;

    public static Music MusicGameBackground;
    public static Music MusicMenuBackground;

    /**
     * Kept after a pause so SetMusicState can resume the same track.
     */
    private static Music CurrentPlayingMusic = null;//Music, that is playing now

    private static boolean SoundOn = true;//Is sound on
    private static boolean MusicOn = true;//Is music on
    //---------------------------------------------------------------------------------------------


    /**Loads sound*/
    public static void LoadSound()
    {
        SoundButton         = Gdx.audio.newSound(Gdx.files.internal("sound/Button.ogg"));
        SoundFruit          = Gdx.audio.newSound(Gdx.files.internal("sound/Fruit.ogg"));
        SoundBuy            = Gdx.audio.newSound(Gdx.files.internal("sound/Buy.ogg"));
        SoundLevelCompleted = Gdx.audio.newSound(Gdx.files.internal("sound/LevelCompleted.ogg"));
        SoundStar1          = Gdx.audio.newSound(Gdx.files.internal("sound/Star1.ogg"));
        SoundStar2          = Gdx.audio.newSound(Gdx.files.internal("sound/Star2.ogg"));
        SoundStar3          = Gdx.audio.newSound(Gdx.files.internal("sound/Star3.ogg"));
        SoundBonusTime      = Gdx.audio.newSound(Gdx.files.internal("sound/BonusTime.ogg"));
        SoundGameOver       = Gdx.audio.newSound(Gdx.files.internal("sound/GameOver.ogg"));
    }

    /** Loads music */
    public static void LoadMusic()
    {
        MusicGameBackground = Gdx.audio.newMusic(Gdx.files.internal("music/GameTheme.ogg"));
        MusicMenuBackground = Gdx.audio.newMusic(Gdx.files.internal("music/MenuTheme.ogg"));
    }

    /** Plays background music */
    public static void PlayBackgroundMusic(Music music)
    {
        // With music off the request is dropped entirely, so the track is not remembered as
        // current.
        if(!MusicOn) return;

        if(CurrentPlayingMusic != null)
        {
            // Asking for the track that is already current returns without touching it, so a
            // paused current track stays paused.
            if(CurrentPlayingMusic == music)
            {
                return;
            }
            CurrentPlayingMusic.stop();
        }

        CurrentPlayingMusic = music;
        // Each newly chosen track plays looped at volume 0.7; a null track throws here.
        CurrentPlayingMusic.setVolume(0.7f);
        CurrentPlayingMusic.setLooping(true);
        CurrentPlayingMusic.play();
    }

    /** Plays sound */
    public static void PlaySound(Sound sound) {
        PlaySound(sound, 0.5f);
    }

    /** Plays sound  */
    public static void PlaySound(Sound sound, float volume) {
        // With sound off the call does nothing; the volume goes straight to Sound.play, where
        // libGDX expects a value from 0 to 1.
        if(!SoundOn) return;
        sound.play(volume);
    }


    /** Sets sound state */
    public static void SetSoundState(boolean state, boolean save)
    {
        SoundOn = state;
        if(save) PlayerData.Get().SaveLocal();
    }

    /** Sets music state */
    public static void SetMusicState(boolean state, boolean save)
    {
        MusicOn = state;
        // Turning music on resumes the paused track, or starts the menu theme if no track has been
        // chosen yet.
        if(MusicOn)
        {
            if(CurrentPlayingMusic != null) {
                CurrentPlayingMusic.play();
            }
            else {
                PlayBackgroundMusic(GameSound.MusicMenuBackground);
            }
        }
        if(!MusicOn)
        {
            if(CurrentPlayingMusic != null) {
                CurrentPlayingMusic.pause();
            }
        }
        // The save runs after the state change; with save false only the in-memory flag changes.
        if(save) PlayerData.Get().SaveLocal();
    }


    public static boolean IsSoundOn() {
        return SoundOn;
    }

    public static boolean IsMusicOn() {
        return MusicOn;
    }
    //---------------------------------------------------------------------------------------------
}
