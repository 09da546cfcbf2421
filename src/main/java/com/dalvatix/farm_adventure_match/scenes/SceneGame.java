/*
 * Runs one level of a match-three fruit game: it builds the grid of fruits and barriers from the
 * level's conditions, turns taps and drags into swaps, and resolves matches, bonuses and cascades
 * frame by frame. Each Update first resolves the board (CheckMatches, then the lists of
 * disappearing gems, effects and barriers), and only when no window is open does it check goals,
 * read input and refresh the interface. A swap sets _IsGemsMoved. Once every gem and barrier has
 * stopped, LookForMatches removes matches, fires bonuses, drops fruits and refills, and
 * _IsGemsMoved stays set until a pass finds nothing; a swap that matched nothing is undone. The
 * _Gems and _Barriers arrays, indexed [column][row], are the shared board state, and gems to
 * force-collect or to keep are handed from pass to pass through list fields. Goals live in a
 * ConditionData whose lose condition ends the level at zero and is turned into bonus crystals when
 * the level is completed.
 */
package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.api.PlayServicesHelper;
import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.Input;
import com.dalvatix.farm_adventure_match.logic.Tools;
import com.dalvatix.farm_adventure_match.logic.game_logic.Achievements;
import com.dalvatix.farm_adventure_match.logic.game_logic.Economics;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.items.ItemType;
import com.dalvatix.farm_adventure_match.logic.levels.barriers.BarrierId;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionData;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.CacheObject;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.decorate.GameBackground;
import com.dalvatix.farm_adventure_match.objects.effects.EffectBonusTime;
import com.dalvatix.farm_adventure_match.objects.effects.EffectHorizontalLightning;
import com.dalvatix.farm_adventure_match.objects.effects.EffectVerticalLightning;
import com.dalvatix.farm_adventure_match.objects.grid.BonusFruitType;
import com.dalvatix.farm_adventure_match.objects.grid.Fruit;
import com.dalvatix.farm_adventure_match.objects.grid.GridObject;
import com.dalvatix.farm_adventure_match.objects.grid.barriers.Barrier;
import com.dalvatix.farm_adventure_match.objects.grid.barriers.BarrierBlock;
import com.dalvatix.farm_adventure_match.objects.grid.barriers.BarrierCave;
import com.dalvatix.farm_adventure_match.objects.grid.barriers.BarrierChain;
import com.dalvatix.farm_adventure_match.objects.grid.barriers.BarrierFall;
import com.dalvatix.farm_adventure_match.objects.grid.barriers.BarrierLian;
import com.dalvatix.farm_adventure_match.objects.gui.ScoreTooltip;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.ButtonItem;
import com.dalvatix.farm_adventure_match.objects.gui.game.ConditionLoseIndicator;
import com.dalvatix.farm_adventure_match.objects.gui.game.ConditionWinIndicator;
import com.dalvatix.farm_adventure_match.objects.gui.game.ScoreIndicator;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowLevelComplete;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowLevelConditions;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowLevelFailed;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowSettings;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowShop;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.textures.TextureGrid;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

import java.util.ArrayList;

public class SceneGame extends Scene
{
	/**
	 * Both buttons sit on the bottom panel and are polled in UpdateInterface; a press opens a
	 * window, which pauses goal checks and controls until it closes.
	 */
	protected Button _ButtonInventory;
	protected Button _ButtonSettings;

	/**
	 * Start value of _TimerHint. The countdown subtracts Globals.DeltaTime on each controllable
	 * frame, and reaching zero looks for a hint and restarts from this value.
	 */
	private static final int TIME_TO_HINT = 200;
	/**
	 * Upper bound of _ComboNum, the score multiplier in CalculateScore. The first pass scores at 1
	 * and each later chained pass one higher, so the fifth and all later passes score at 5.
	 */
	private static final int MAX_COMBO_NUM = 5;
	private GameBackground _Background = null;
	
	//Possible bonuses on screen
	protected ArrayList<ButtonItem> _ButtonsBonus = new ArrayList<ButtonItem>();
	
	private DisplayObject _PanelTop;
	private DisplayObject _PanelBottom;
	private DisplayObject _SpriteInterface;
	private DisplayObject _SpriteDisappearingGems;
	private DisplayObject _SpriteGems;
	private DisplayObject _SpriteBarriers;
	private DisplayObject _SpriteEffects;
	private DisplayObject _GridBackground;
	
	/**
	 * Board cells indexed [column][row], with row 0 at the top: gems fall toward larger row
	 * numbers and new gems start above the screen. A null cell is empty, either a cave or block
	 * cell or a cell cleared by a match until FallFruits and GenerateEmptyGems fill it.
	 */
	protected Fruit _Gems[][] = null;
	/**
	 * Same indexing as _Gems. A barrier may share a cell with a gem (lian, chain) or take the cell
	 * alone (cave, block, fall). It is null only before InitLevel allocates it, a case
	 * CanPlaceGemAt and IsCaveAt allow for.
	 */
	private Barrier _Barriers[][] = null;
	/**
	 * Gem picked by the first tap or by the start of a drag. DeactivateActiveGem clears it after a
	 * swap attempt, a tap on the gem itself, or a long enough drag.
	 */
	private Fruit _ActiveGem = null;
	/**
	 * Gems already taken off the board that still play their disappear or fall-out animation;
	 * UpdateDisappearingGems drops each one once IsToDelete reports true.
	 */
	private ArrayList<Fruit> _DisappearingGems = new ArrayList<Fruit>();
	/**
	 * Gems that must survive the current LookForMatches pass though they are in its match list: a
	 * gem just turned into a bonus, or gems turned into lightning by a lightning + color swap.
	 * RemoveGemsToNotDelete clears it at the end of each pass.
	 */
	private ArrayList<Fruit> _GemsToNotDelete = new ArrayList<Fruit>();
	/**
	 * Gems to collect on the next match check even without a match: tool bonuses, bonus-time
	 * crystals, and lightning made by a lightning + color swap. A queued gem also needs
	 * _IsGemsMoved set, which ForceCollectGem does.
	 */
	private ArrayList<Fruit> _GemsToForceDelete = new ArrayList<Fruit>();
	private ArrayList<DisplayObject> _Effects = new ArrayList<DisplayObject>();

	
	//In case if gems were moved in non-acceptable way we can return them to they positions, that variable will help with that
	private boolean _IsMatchesFoundAfterGemsSwapped = true;
	/**
	 * The last player swap. LookForMatches uses it to swap back a move that matched nothing, and
	 * LookForBonus and ApplyBonusCombinations use it to know which gems the player moved. It is
	 * cleared after the first pass that finds matches.
	 */
	private Fruit _SwappedGemA = null; 
	private Fruit _SwappedGemB = null; 
	
	private CacheObject _GridCache = new CacheObject();
	
	/**
	 * Set when the level is won or lost. Controls stop, and the next UpdateConditions after the
	 * windows close either leaves the scene or resumes play.
	 */
	private boolean _IsGameEnded = false;
	/**
	 * True while the board needs a match check. Swaps and forced collects set it, and only a
	 * LookForMatches pass that finds nothing clears it, so it stays set through cascades.
	 * CanControl blocks input while it is true.
	 */
	private boolean _IsGemsMoved = false;
	/**
	 * Asks for one CanMakeTurnWithMatches check on the next controllable frame; it is set after
	 * every pass with matches and after a new grid is built.
	 */
	private boolean _NeedToCheckAvailableTurns = false;
	/**
	 * Set once all required goals are met; it stops the time goal from counting down while bonus
	 * time runs.
	 */
	private boolean _IsConditionsDone = false;
	/**
	 * Keeps the bonus-time effect to one showing, although CheckBonusesOnLevelCompleted runs
	 * several times.
	 */
	private boolean _IsBonusTimeShowed = false;
	/**
	 * Passed to WindowLevelFailed; it becomes false once play has resumed after a failure.
	 */
	private boolean _CanContinueGame = true;
	
	private ScoreIndicator _ScoreIndicator;
	/**
	 * Goals of the current level. This scene updates the score, turns, time, barrier and
	 * fruit-count entries, and the indicators are built from these same Condition objects.
	 */
	private ConditionData _ConditionData;
	
	//Score
	protected int _Score = 0;
	/**
	 * Multiplier for CalculateScore, from 1 to MAX_COMBO_NUM. It rises after each scoring pass and
	 * is reset to 1 by a pass that finds nothing, so only chained passes grow it.
	 */
	private int _ComboNum = 1;
	/**
	 * Set by a player swap so that the first pass with matches charges one turn in OnTurnMade.
	 * Cascade passes and forced collects without a swap charge nothing.
	 */
	private boolean _NeedToIncreaseTurnOnMatches = false;
	
	//Bonus type activated by button, (-1) if no bonus is active; also equals the index of the bonus button
	private int _ActivatedBonusType = ItemType.ITEM_NULL;
	
	//Timer showes hint in case if user long time idle 
	private float _TimerHint = TIME_TO_HINT;
	/**
	 * Gem currently shown as a hint; the hint timer stands still while it is set.
	 */
	private Fruit _GemHint = null;
	

	/**
	 * The Init calls depend on their order. Grid sizes must exist before anything is placed, and
	 * the sprite layers before gems go onto _SpriteGems. The gems must exist before InitLevel
	 * removes those under caves, blocks and falling barriers. The conditions and the top panel
	 * must exist before the indicators. InitGridCeils runs after the barriers so that cave cells
	 * get no cell background.
	 */
	public SceneGame() 
	{
		PlayServicesHelper.Get().ReloadAchievmentBuffer();
		GameSound.PlayBackgroundMusic(GameSound.MusicGameBackground);

		InitGridSettings();
		InitBackground();
		InitSprites();
		InitInterfaceElements();
		InitGrid();
		InitLevel();
		InitStatusIndicators();
		InitGridCeils();
		
		// The conditions window opens on top. Update checks goals and reads controls only when
		// WindowGui is empty, so play waits until the window is closed.
		WindowGui.Get().AddWindow(new WindowLevelConditions(_ConditionData.GetConditions()));
	}





	private void InitStatusIndicators()
	{
		InitWinIndicators();
		InitScoreIndicator();
		InitLoseIndicator();
	}
	private void InitLoseIndicator()
	{
		Condition condition = GetLoseCondition();
		ConditionLoseIndicator indicator = new ConditionLoseIndicator(condition);
		
		_PanelTop.AddChild(indicator);
		// Placed at the same relative spot on the top panel as the inventory button on the bottom
		// panel.
		indicator.SetCenterCoef(0.865f, 0.450f);
	}
	private void InitScoreIndicator()
	{
		// The score indicator gets the score goal so it can show progress toward it;
		// UpdateScoreIndicator passes _Score to it on each frame with no open window.
		_ScoreIndicator = new ScoreIndicator(0.35f, GetConditionOfType(ConditionType.TYPE_SCORE));

		_PanelTop.AddChild(_ScoreIndicator);
		_ScoreIndicator.SetCenterCoef(0.625f, 0.600f);
	}
	/**
	 * Lays out the goals that have an in-game indicator side by side on the top panel. Each takes
	 * width 0.12 unless together they would pass 0.32; then that total is shared. Four indicators
	 * would need 0.48, so the scale becomes 0.08 and the gap 0.008, which places them at x = 0.12,
	 * 0.208, 0.296 and 0.384.
	 */
	private void InitWinIndicators()
	{
		int num = 0;
		int currentCondition = 0;
		for (Condition condition : _ConditionData.GetConditions())
		{
			if (condition.HasInGameIndicator())
			{
				num ++;
			}
		}
		
		float scale = 0.12f;
		if (num * scale > 0.32f)
		{
			scale = 0.32f / num;
		}
		float offset = scale * 0.1f;

		for (Condition condition : _ConditionData.GetConditions())
		{
			if (condition.HasInGameIndicator())
			{
				num ++;
				ConditionWinIndicator indicator	= new ConditionWinIndicator(scale, condition);	
				_PanelTop.AddChild(indicator);
				indicator.SetCenterCoef(0.12f + currentCondition * scale + currentCondition * offset, 0.565f);
				currentCondition ++;
			}
		}
	}
	private void InitSprites() 
	{
		_SpriteInterface = new DisplayObject();
		AddChild(_SpriteInterface);
		
		_SpriteGems = new DisplayObject();
		AddChild(_SpriteGems);
		
		_SpriteDisappearingGems = new DisplayObject();
		AddChild(_SpriteDisappearingGems);
		
		_SpriteBarriers = new DisplayObject();
		AddChild(_SpriteBarriers);
		
		_SpriteEffects = new DisplayObject();
		AddChild(_SpriteEffects);
	}
	private void InitBackground() 
	{
		// The background is picked from the location data of the level being played.
		_Background = new GameBackground(LocationSettings.Get().GetLocationDataByLevel(GameSettings.CurrentLevel));
		AddChild(_Background);
	}
	private void InitInterfaceElements() 
	{
		InitGridBackground();
		InitBottomPanel();
		InitTopPanel();
	}
	private void InitTopPanel() 
	{
		_PanelTop = new DisplayObject(TextureInterface.TexPanelFade);
		_PanelTop.ScaleToWidth(0.95f);
		_PanelTop.SetCenterCoefX(0.507f);
		// Shifted up by 30% of its height, so part of the panel lies above the screen; the bottom
		// panel mirrors this and shows 70% of its height above the lower edge.
		_PanelTop.SetY(-_PanelTop.GetH()*0.3f);
		_SpriteInterface.AddChild(_PanelTop);
	}

	private void InitBottomPanel() 
	{
		_PanelBottom = new DisplayObject(TextureInterface.TexPanelFade);
		_PanelBottom.ScaleToWidth(0.95f);
		_PanelBottom.SetCenterCoefX(0.507f);
		_PanelBottom.SetY(Globals.Height - _PanelBottom.GetH()*0.7f);
		_SpriteInterface.AddChild(_PanelBottom);
		
		InitBonusButtons();
		InitButtonSettings();
		InitButtonInventory();
	}
	private void InitButtonInventory() 
	{
		_ButtonInventory = new Button(TextureInterface.TexBag);
		_PanelBottom.AddChild(_ButtonInventory);
		_ButtonInventory.ScaleToWidth(0.125f);
		_ButtonInventory.SetCenterCoef(0.865f, 0.450f);
	}
	private void InitButtonSettings() 
	{
		_ButtonSettings = new Button(TextureInterface.TexButtonSettings);
		_PanelBottom.AddChild(_ButtonSettings);
		_ButtonSettings.ScaleToWidth(0.15f);
		_ButtonSettings.SetCenterCoef(0.120f, 0.450f);
	}
	private void InitBonusButtons() 
	{
		// One button per bonus item. The index i is passed to ButtonItem, and UpdateBonusButtons
		// compares _ActivatedBonusType with this index. Buttons step by 0.15 of the panel width
		// from 0.27, between the settings button at 0.12 and the inventory at 0.865.
		for (int i=0; i<ItemType.NUM_OF_BONUSES; i++)
		{
			ButtonItem buttonBonus = new ButtonItem(0.14f, i, true);
			_PanelBottom.AddChild(buttonBonus);
			buttonBonus.SetCenterCoef(0.27f + i * 0.15f, 0.425f);
			
			_ButtonsBonus.add(buttonBonus);
		}
	}

	private void InitGridBackground() 
	{
		_GridBackground = new DisplayObject(TextureInterface.TexGridBackground);
		// The frame is 17.5% wider and 15% taller than the grid and is shifted left by 7.5% of its
		// width and up by 7% of its height, so the grid sits inside it.
		_GridBackground.SetSize(GameSettings.GRID_WIDTH * GameSettings.GemSize*1.175f, GameSettings.GRID_HEIGHT * GameSettings.GemSize * 1.150f);
		_GridBackground.SetPosition(GameSettings.GemOffsetX-_GridBackground.GetW()*0.075f, GameSettings.GemOffsetY - _GridBackground.GetH()*0.07f);
		_SpriteInterface.AddChild(_GridBackground);
	}
	private void InitGridCeils() 
	{
		// One GridObject is placed at each non-cave cell in turn and added to _GridCache between
		// BeginCache and EndCache; the whole cell background then joins the interface layer as the
		// single _GridCache child.
		_GridCache.BeginCache();
		GridObject gridCeil = new GridObject();
		gridCeil.SetTexture(TextureGrid.TexGridCeil);
		gridCeil.SetSize(GameSettings.GemSize*0.95f, GameSettings.GemSize*0.95f);
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			if (!IsCaveAt(i,j))
			{
				gridCeil.PlaceAtGrid(i, j);
				_GridCache.AddObject(gridCeil);
			}
		}
		_GridCache.EndCache();
		_SpriteInterface.AddChild(_GridCache);
	}
	
	
	
	private void InitLevel()
	{
		// Allocated here, after InitGrid filled the board while _Barriers was still null; from now
		// on CanPlaceGemAt and IsCaveAt read it.
		_Barriers = new Barrier[GameSettings.GRID_WIDTH][GameSettings.GRID_HEIGHT];
		
		InitConditions();
		
		// Globals.DevOneTurn sets the turn goal to 1, so the level ends after a single move.
		if (Globals.DevOneTurn)
		{
			_ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).SetValue(1);
		}
	}
	private void InitConditions()
	{
		_ConditionData = new ConditionData(GameSettings.CurrentLevel);
		// The barrier layout is stored as the data string of the barrier goal, so only levels with
		// that goal get barriers.
		if (_ConditionData.HasCondition(ConditionType.TYPE_BARRIERS))
		{
			InitBarriers(_ConditionData.GetConditionOfType(ConditionType.TYPE_BARRIERS).GetData());
		}
	}
	
	/**
	 * One character per cell, row by row: cell (i, j) is data[j*GRID_WIDTH + i], so the string
	 * needs at least GRID_WIDTH*GRID_HEIGHT characters. Unknown characters leave the cell without
	 * a barrier. Caves, blocks and falling barriers take the cell, so its gem is removed. Lians
	 * and chains sit over a gem.
	 */
	private void InitBarriers(String data)
	{
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			char id = data.charAt(j*GameSettings.GRID_WIDTH + i);
			switch (id)
			{
			//LIAN
			case BarrierId.ID_LIAN:
				_Barriers[i][j] = new BarrierLian(i, j, BarrierLian.TYPE_WEAK);
					break;
			case BarrierId.ID_LIAN_HARD:
				_Barriers[i][j] = new BarrierLian(i, j, BarrierLian.TYPE_HARD);
					break;

			//CHAIN
			case BarrierId.ID_CHAIN:
				_Barriers[i][j] = new BarrierChain(i, j, BarrierChain.TYPE_CHAIN);
					break;
			case BarrierId.ID_CHAIN_WITH_ICE:
				_Barriers[i][j] = new BarrierChain(i, j, BarrierChain.TYPE_CHAIN_WITH_LIAN);
					break;
			case BarrierId.ID_CHAIN_WITH_HARD_ICE:
				_Barriers[i][j] = new BarrierChain(i, j, BarrierChain.TYPE_CHAIN_WITH_HARD_LIAN);
					break;
					
			//CAVE
			case BarrierId.ID_CAVE:
				CheckAndRemoveGem(i, j);
				_Barriers[i][j] = new BarrierCave();
					break;
					
			//BLOCK
			case BarrierId.ID_BLOCK_WEAK:
				CheckAndRemoveGem(i, j);
				_Barriers[i][j] = new BarrierBlock(BarrierBlock.TYPE_WEAK, i, j);
					break;
			case BarrierId.ID_BLOCK_MEDIUM:
				CheckAndRemoveGem(i, j);
				_Barriers[i][j] = new BarrierBlock(BarrierBlock.TYPE_MEDIUM, i, j);
					break;
			case BarrierId.ID_BLOCK_HARD:
				CheckAndRemoveGem(i, j);
				_Barriers[i][j] = new BarrierBlock(BarrierBlock.TYPE_HARD, i, j);
					break;
					
			//FALL
			case BarrierId.ID_RELICT_FALL:
				CheckAndRemoveGem(i, j);
				_Barriers[i][j] =  new BarrierFall(i, j);
					break;
			}
			
			// Each barrier created goes onto the barrier layer; cells with an unknown character
			// stay null.
			if (_Barriers[i][j] != null)
			{
				_SpriteBarriers.AddChild(_Barriers[i][j]);
			}
			
		}
	}
	/**
	 * Takes the gem off both the board array and the gem layer, leaving the cell empty for a
	 * barrier or a fresh gem.
	 */
	private void CheckAndRemoveGem(int i, int j)
	{
		if (_Gems[i][j] != null)
		{
			_SpriteGems.RemoveChild(_Gems[i][j]);
			_Gems[i][j] = null;
		}
	}	
	private void InitGridSettings()
	{
		// The gem size makes the grid fill 75% of the screen height, then shrinks if the grid
		// would be wider than 85% of the screen width. A height of 800 with 8 rows gives 75; on a
		// width of 480 with 8 columns, 600 exceeds 408, so the size becomes 51. The offsets then
		// center the grid on both axes.
		GameSettings.GemSize = Globals.Height*0.75f / GameSettings.GRID_HEIGHT;
    	if (GameSettings.GemSize * GameSettings.GRID_WIDTH > Globals.Width*0.850f)
    	{
    		GameSettings.GemSize = Globals.Width*0.850f / GameSettings.GRID_WIDTH;
    	}
		
    	GameSettings.GemOffsetX = (Globals.Width  - GameSettings.GemSize * GameSettings.GRID_WIDTH) / 2;
    	GameSettings.GemOffsetY = (Globals.Height - GameSettings.GemSize * GameSettings.GRID_HEIGHT) / 2;
	}

	@Override
	public void Update()
	{
		super.Update();
		

		// Board resolution runs on every frame, even under an open window, so a cascade in
		// progress finishes. Goals, input and the interface run only when no window is shown.
		CheckMatches();
		
		UpdateDisappearingGems();
		
		UpdateEffects();
		UpdateBarriers();
		
		if (WindowGui.Get().IsEmpty())
		{
			UpdateConditions();
			UpdateControls();
			UpdateInterface();
		}
	}

	private void UpdateEffects()
	{
		// Walks by index and steps back after each removal, so the element that moves into slot i
		// is not skipped.
		for (int i=0; i<_Effects.size(); i++)
		{
			if (_Effects.get(i).IsToDelete())
			{
				_SpriteEffects.RemoveChild(_Effects.get(i));
				_Effects.remove(i--);
			}
		}
	}

	
	//HINTS
	private void UpdateHintTimer()
	{
		// The countdown runs only while no hint is shown, and only from UpdateControls, so it
		// stands still during windows and while the board resolves. When it reaches zero it
		// restarts and searches; if no pair exists, it simply counts down again.
		if (_GemHint == null)
		{
			if (_TimerHint > 0)
			{
				_TimerHint -= Globals.DeltaTime;
			}
			if (_TimerHint <= 0)
			{
				_TimerHint = TIME_TO_HINT;
				FindHint();
			}	
		}
	}
	private void FindHint()
	{
		// result[0] can still be null when neither swapped gem ends up in a match, so it is
		// checked before it is shown.
		Fruit result[] = GetPairOfGemsForMatch();
		if (result != null)
		{
			_GemHint = result[0];
			if(_GemHint != null)
			{
				_GemHint.Activate();
			}
		}
	}
	private void ResetHint()
	{
		if (_GemHint != null)
		{
			_GemHint.Deactivate();
			_GemHint = null;
		}
		_TimerHint = TIME_TO_HINT;
	}
	/**
	 * Scans cells in row order and takes the first move CheckCombinationsIfMove accepts, trying
	 * right, left, down and up in that order. The move is then made in the array only, without
	 * moving sprites, to see which of the two gems ends up in a run. result[0] is that gem and
	 * result[1] its partner; if both match, the second check wins. The array is restored before
	 * returning, and null means no move exists.
	 */
	protected Fruit[] GetPairOfGemsForMatch()
	{
		Fruit[] result = new Fruit[2];
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			int swapI = i;
			int swapJ = j;
			boolean matchFound = false;
			
			if (CheckCombinationsIfMove(i, j, 1, 0))
			{
				matchFound = true;
				swapI ++;
			}
			else if (CheckCombinationsIfMove(i, j, -1, 0))
			{
				matchFound = true;
				swapI --;
			}
			else if (CheckCombinationsIfMove(i, j, 0, 1))
			{
				matchFound = true;
				swapJ ++;
			}
			else if (CheckCombinationsIfMove(i, j, 0, -1))
			{
				matchFound = true;
				swapJ --;
			}
			
			if (matchFound)
			{
				Fruit tmp = _Gems[i][j];
				_Gems[i][j] = _Gems[swapI][swapJ];
				_Gems[swapI][swapJ] = tmp;
				ArrayList<Fruit> matches = new ArrayList<Fruit>();
				matches.addAll(GetHorizontalMatches());
				matches.addAll(GetVerticalMatches());
				if (matches.contains(_Gems[i][j]))
				{
					result[0] = _Gems[i][j];
					result[1] = _Gems[swapI][swapJ];
				}
				if (matches.contains(_Gems[swapI][swapJ]))
				{
					result[0] = _Gems[swapI][swapJ];
					result[1] = _Gems[i][j];
				}
				tmp = _Gems[i][j];
				_Gems[i][j] = _Gems[swapI][swapJ];
				_Gems[swapI][swapJ] = tmp;
				return result;
			}
		}
		return null;
	}
	
	
	
	private void UpdateInterface()
	{
		UpdateButtonSettings();
		UpdateButtonInventory();
		UpdateBonusButtons();
		UpdateScoreIndicator();
	}
	private void UpdateButtonInventory()
	{
		if (_ButtonInventory.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_BONUSES));
		}
	}
	private void UpdateButtonSettings()
	{
		if (_ButtonSettings.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowSettings(SceneType.SCENE_GAME));
		}
	}
	private void UpdateScoreIndicator()
	{
		_ScoreIndicator.SetScore(_Score);
	}
	/**
	 * A press on the active bonus's button cancels it and refunds the item. A press on another
	 * button calls ActivateBonus, which opens the shop when the count is zero and takes the bonus
	 * only when none is active, so switching needs the current bonus cancelled first. SetActive
	 * then lights only the button whose index equals _ActivatedBonusType.
	 */
	protected void UpdateBonusButtons()
	{
		for (int i=0; i<_ButtonsBonus.size(); i++)
		{
			ButtonItem buttonBonus = _ButtonsBonus.get(i);
			if (buttonBonus.IsPressed())
			{
				if (_ActivatedBonusType == i)
				{
					DeactivateBonus();
				}
				else
				{
					ActivateBonus(buttonBonus.GetItemType());
				}
			}
			buttonBonus.SetActive(i==_ActivatedBonusType);
		}
	}
	private void DeactivateBonus()
	{
		// Reached only when _ActivatedBonusType equals a button index, so the refund goes to the
		// item that ActivateBonus took.
		PlayerData.Get().ChangeItemNum(_ActivatedBonusType, 1);
		_ActivatedBonusType = ItemType.ITEM_NULL;
	}
	
	private void UpdateBarriers()
	{
		// Removes barriers flagged for deletion and counts each against its own goal when the
		// level has one, completing that goal at zero. It then counts the barriers left, caves
		// excepted, and writes the number into the barrier goal, so that goal mirrors the board on
		// every frame and CheckBarriers completes it when it reads 0.
		int barriersNum = 0;
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			if (_Barriers[i][j] != null)
			{
				if (_Barriers[i][j].IsToDelete())
				{
					if (_Barriers[i][j].HasBarrierCondition() && HasCondition(_Barriers[i][j].GetBarrierConditionType()))
					{
						Condition condition = GetConditionOfType(_Barriers[i][j].GetBarrierConditionType());
						condition.DecreaseValue(1.0f);
						if (condition.GetValue() == 0)
						{
							condition.SetCompleted();
						}
					}
					
					_SpriteBarriers.RemoveChild(_Barriers[i][j]);
					_Barriers[i][j] = null;
				}
				else if (!_Barriers[i][j].IsCave())
				{
					barriersNum ++;
				}
			}
		}
		
		if (HasCondition(ConditionType.TYPE_BARRIERS))
		{
			GetConditionOfType(ConditionType.TYPE_BARRIERS).SetValue(barriersNum);
		}
	}
	
	private void EndGame()
	{
		// Leaves the level for the level selection scene.
		SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
	}

	private void UpdateConditions()
	{
		// Runs only with no window open. After a win or a loss the result window has closed, so
		// the scene is left unless the lose counter was raised above zero meanwhile; play then
		// resumes, and _CanContinueGame becomes false for any later failure window. Otherwise the
		// per-type goal updates run, and then CheckConditions decides between win and loss.
		if (_IsGameEnded)
		{
			if (!IsGameContinued())
			{
				EndGame();	
			}
			else
			{
				_CanContinueGame = false;
				_IsGameEnded = false;
			}
		}
		else
		{
			for (Condition condition : _ConditionData.GetConditions())
			{
				switch (condition.GetType())
				{
				case ConditionType.TYPE_SCORE:
					CheckScore();
						break;
						
				case ConditionType.TYPE_TIME:
					UpdateTimer();
						break;

				case ConditionType.TYPE_BARRIERS:
					CheckBarriers();
						break;
					
				
				}
			}
			
			CheckConditions();
		}
	}
	
	private boolean IsGameContinued()
	{
		// Play can go on only while the lose counter is above zero.
		return GetLoseCondition().GetValue()>0;
	}
	
	private void ActivateBonus(int bonusType)
	{
		// The shop opens when the player has none of the item. The count is checked a second time
		// after the shop window is added. One item is taken only if no other bonus is active, and
		// DeactivateBonus gives it back.
		if (PlayerData.Get().GetItemNum(bonusType) == 0)
		{
			WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_BONUSES, bonusType));
		}
		if (PlayerData.Get().GetItemNum(bonusType) != 0 && _ActivatedBonusType == ItemType.ITEM_NULL)
		{
			_ActivatedBonusType = bonusType;
			PlayerData.Get().ChangeItemNum(bonusType, -1);
		}
	}
	private void CheckBarriers()
	{
		Condition condition = GetConditionOfType(ConditionType.TYPE_BARRIERS);
		// Completes the barrier goal once UpdateBarriers has counted no barriers left; nothing
		// here reopens it.
		if (condition.GetValue() == 0)
		{
			GetConditionOfType(ConditionType.TYPE_BARRIERS).SetCompleted();
		}
	}
	private void CheckScore()
	{
		Condition condition = GetConditionOfType(ConditionType.TYPE_SCORE);
		// The goal's value holds the target score; _Score at or above it completes the goal.
		if (_Score >= condition.GetValue())
		{
			condition.SetCompleted();
		}
	}
	private void UpdateTimer()
	{
		// Time counts down only while the level runs; once goals are met, the rest is kept for
		// CheckBonusesOnLevelCompleted to convert into crystals.
		if (!_IsGameEnded && !_IsConditionsDone)
		{
			Condition condition = GetConditionOfType(ConditionType.TYPE_TIME);
			condition.DecreaseValue(Globals.DeltaTime);
		}
	}
	private void OnLevelCompleted()
	{
		// Called from CheckConditions on every frame where all goals are met and nothing moves.
		// While the lose counter still has value, CheckBonusesOnLevelCompleted spends it and
		// returns true, and nothing else happens. The first frame that finds the counter at 0
		// finishes the level: rating, coins and the completion window.
		_IsConditionsDone = true;
		if (!CheckBonusesOnLevelCompleted())
		{
			_IsGameEnded = true;
			int oldRating = PlayerData.Get().GetLevelRating(GameSettings.CurrentLevel);
			
			int currentRating = CalculateLevelRating();
			PlayerData.Get().SetLevelRating(GameSettings.CurrentLevel, currentRating);
			// The rating is read back after SetLevelRating instead of reusing currentRating, so
			// ratingDifference reflects what PlayerData stored, and the reward depends on that
			// stored change rather than on this play's rating alone.
			int newRating = PlayerData.Get().GetLevelRating(GameSettings.CurrentLevel);
			int ratingDifference = newRating - oldRating;
			int coins = CalculateReward(ratingDifference);

			PlayerData.Get().ChangeCoins(coins);
			WindowGui.Get().AddWindow(new WindowLevelComplete(currentRating, coins, _Score));
		}
	}
	/**
	 * Bonus time. Each call turns at most 5 units of the lose counter into crystals (turns one to
	 * one, time in steps of 600), collects each bonus gem still on the board, and makes randomly
	 * chosen plain fruits into lightning that is force collected. With 7 turns left, the first
	 * call makes 5 crystals and leaves 2, the next makes 2 and leaves 0, and the call after that
	 * returns false, so the level ends.
	 */
	private boolean CheckBonusesOnLevelCompleted()
	{
		boolean result = true;
		Condition condition = GetLoseCondition();
		if (condition.GetValue() == 0)
		{
			result = false;
		}
		else
		{
			// On a timer, one crystal costs 600 timer units. With 1500 left: 2 crystals,
			// the timer drops to 300, and because that is under 600 it is zeroed, so the next call
			// ends the level.
			int numOfCrystals = (int) condition.GetValue();
			if (condition.GetType() == ConditionType.TYPE_TIME)
			{
				numOfCrystals /= 600;
			}
			if (numOfCrystals > 5)
			{
				numOfCrystals = 5;
			}
			if (condition.GetType() == ConditionType.TYPE_TIME)
			{
				condition.DecreaseValue(numOfCrystals * 10 * 60);
				if (condition.GetValue() < 10*60)
				{
					condition.SetValue(0);
				}
			} 
			else
			{
				condition.DecreaseValue(numOfCrystals);
			}
			if (numOfCrystals > 0 && !_IsBonusTimeShowed)
			{
				AddEffect(new EffectBonusTime());
				_IsBonusTimeShowed = true;
			}
			
			ArrayList<Fruit> nonBonusFruits = new ArrayList<Fruit>();

			for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
			for (int i=0; i<GameSettings.GRID_WIDTH; i++)
			{
				if (_Gems[i][j] != null)
				{
					if(_Gems[i][j].IsBonus() && !_Gems[i][j].IsBonusActivated())
					{
						// A bonus gem that can't be matched gets its own fruit type as trigger,
						// which ApplyColorBonus reads as the color to clear.
						if (!_Gems[i][j].CanBeMatched())
						{
							_Gems[i][j].SetBonusActivatedByType(_Gems[i][j].GetFruitType());
						}
						ForceCollectGem(_Gems[i][j]);
					}
					if (!_Gems[i][j].IsBonus())
					{
						nonBonusFruits.add(_Gems[i][j]);
					}
				}
			}
			for (int i=0; i<numOfCrystals; i++)
			{
				int gemIndex = (int)Math.floor(Math.random() * nonBonusFruits.size());
				// Crystals alternate between horizontal and vertical lightning. The chosen fruit
				// leaves the list, so no fruit is picked twice.
				nonBonusFruits.get(gemIndex).SetBonusType(i%2==0 ? BonusFruitType.BONUS_TYPE_HORIZONTAL : BonusFruitType.BONUS_TYPE_VERTICAL);
				ForceCollectGem(nonBonusFruits.get(gemIndex));
				nonBonusFruits.remove(gemIndex);
			}

		}
		return result;
	}
	/**
	 * collectedStars is the change in the stored rating. Treasure levels pay the fixed treasure
	 * sum when the rating went up and the stored rating is now 3; otherwise they pay twice the
	 * per-star coins for the gained stars plus 20, so 0 gained stars give 20. Normal levels pay
	 * the per-star coins plus an amount that grows with the level id up to MAX_COINS_PER_LEVEL,
	 * and never less than MIN_COINS_PER_LEVEL.
	 */
	private int CalculateReward(int collectedStars)
	{
		int reward;
		if (GameSettings.CurrentLevel.IsTreasureLevel())
		{
			if (collectedStars > 0 && PlayerData.Get().GetLevelRating(GameSettings.CurrentLevel)==3) 
			{
				reward = Economics.COINS_PER_TREASURE_LEVEL;
			}
			else
			{
				reward = Economics.COINS_PER_STAR*collectedStars*2 + 20;
			}
		}
		else
		{
			int baseReward = Economics.COINS_PER_STAR*collectedStars;
			int coinsPerLevel = Economics.COINS_PER_LEVEL*GameSettings.CurrentLevel.GetLevelId();
			if (coinsPerLevel > Economics.MAX_COINS_PER_LEVEL)
			{
				coinsPerLevel = Economics.MAX_COINS_PER_LEVEL;
			}
			reward = baseReward + coinsPerLevel;
			
			if (reward < Economics.MIN_COINS_PER_LEVEL)
			{
				reward = Economics.MIN_COINS_PER_LEVEL;
			}
		}
		return reward;
	}
	private int CalculateLevelRating()
	{
		// Stars from the score goal's target: 1 at the target, 2 and 3 at the target times the two
		// multipliers. Each test overwrites the last, so the highest threshold reached wins, and a
		// score below the target rates 0.
		int targetScore = GetConditionValueI(ConditionType.TYPE_SCORE);
		int rating = 0;
		if(_Score >= targetScore)
		{
			rating = 1;
		}
		if (_Score >= targetScore *GameSettings.TWO_STARS_SCORE_MULTIPLIER)
		{
			rating = 2;
		}
		if (_Score >= targetScore *GameSettings.THREE_STARS_SCORE_MULTIPLER)
		{
			rating = 3;
		}
		return rating;
	}
	protected void OnLevelFailed()
	{
		// Guarded so the failure window opens only once. The fail count is kept only for normal
		// levels that have no rating yet.
		if (!_IsGameEnded)
		{
			_IsGameEnded = true;
			
			if (!GameSettings.CurrentLevel.IsTreasureLevel() && PlayerData.Get().GetLevelRating(GameSettings.CurrentLevel)==0)
			{
				PlayerData.Get().IncreaseLevelFailedTimes(GameSettings.CurrentLevel.GetLevelId());
			}
			
			WindowGui.Get().AddWindow(new WindowLevelFailed(_ConditionData.GetConditions(), _CanContinueGame));
		}
	}
	
	private void UpdateDisappearingGems()
	{
		for (int i=0; i<_DisappearingGems.size(); i++)
		{
			if (_DisappearingGems.get(i).IsToDelete())
			{
				_SpriteDisappearingGems.RemoveChild(_DisappearingGems.get(i));
				_DisappearingGems.remove(i--);
			}
		}
	}
	
	
	
	
	//CONTROLS
	protected void UpdateControls()
	{
		// Input is read only when the board is at rest with no check pending, and never after the
		// level has ended. With the crash bonus active, a tap removes a gem; otherwise taps and
		// drags select and swap.
		if ((CanControl()) && !_IsGameEnded)
		{
			UpdateHintTimer();
			
			CheckAvailableTurns();

			if (_ActivatedBonusType == ItemType.ITEM_BONUS_CRASH)
			{
				UpdateBonusCrash();
			}
			else
			{
				UpdateTouch();
			}
		}
		
	}
	private void CheckAvailableTurns()
	{
		// When the board at rest allows no matching move, every gem falls off the screen, a new
		// grid without runs is built in place, and its gems are moved up a screen height and
		// dropped back in.
		if (_NeedToCheckAvailableTurns)
		{
			_NeedToCheckAvailableTurns = false;
			if (!CanMakeTurnWithMatches())
			{
				FallAllGems();
				// GenerateGridWithoutMatches sets _NeedToCheckAvailableTurns again, so the new
				// grid is checked on the next controllable frame too.
				GenerateGridWithoutMatches();
				PlaceGemsAtTop();
			}
		}
	}
	private void PlaceGemsAtTop()
	{
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			if (_Gems[i][j] != null)
			{
				_Gems[i][j].Move(0, -Globals.Height);
				_Gems[i][j].Fall();
			}
		}
	}
	private void FallAllGems()
	{
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			if (_Gems[i][j] != null)
			{
				_Gems[i][j].FallOutOfScreen();
				// The gems stay visible on the disappearing layer while they fall out;
				// UpdateDisappearingGems frees them once they are done.
				AddFruitToDisappearList(_Gems[i][j]);
				_Gems[i][j] = null;
			}
		}
	}
	private void UpdateBonusCrash()
	{
		// Each gem touched this frame is force collected, and a gem that can't be matched gets its
		// own fruit type as trigger. The bonus is cleared as soon as a touched gem is found.
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			if (_Gems[i][j] != null && _Gems[i][j].IsJustTouched())
			{
				if (!_Gems[i][j].CanBeMatched())
				{
					_Gems[i][j].SetBonusActivatedByType(_Gems[i][j].GetFruitType());
				}
				ForceCollectGem(_Gems[i][j]);
				_ActivatedBonusType = ItemType.ITEM_NULL;
			}
		}
	}
	private void UpdateDrag()
	{
		// Runs when the active gem's drag ends. A drag of at least half a gem width on either axis
		// counts as a swipe: the longer axis picks the direction, grid bounds are checked, and the
		// neighbor's barrier must allow moving. After a swipe the selection is dropped whether or
		// not a swap started; a shorter drag leaves the gem selected, so a tap can then pick its
		// partner.
		if (_ActiveGem != null && _ActiveGem.IsStopDragging())
		{
    		int ax = _ActiveGem.GetGridX();
    		int ay = _ActiveGem.GetGridY();
    		Fruit gem = null;
			if (Math.abs(_ActiveGem.GetDragX()) >= _ActiveGem.GetW()/2 || Math.abs(_ActiveGem.GetDragY()) >= _ActiveGem.GetW()/2)
    		{
				if (Math.abs(_ActiveGem.GetDragX()) > Math.abs(_ActiveGem.GetDragY()))
				{
					if (_ActiveGem.GetDragX() < 0 && ax > 0)
    	    		{
    	    			gem = _Gems[ax-1][ay];
    	    		}
    	    		if (_ActiveGem.GetDragX() > 0 && ax < GameSettings.GRID_WIDTH-1)
    	    		{
    	    			gem = _Gems[ax+1][ay];
    	    		}
				}
				else
				{
					if (_ActiveGem.GetDragY() < 0 && ay > 0)
    	    		{
    	    			gem = _Gems[ax][ay-1];
    	    		}
    	    		if (_ActiveGem.GetDragY() > 0 && ay < GameSettings.GRID_HEIGHT-1)
    	    		{
    	    			gem = _Gems[ax][ay+1];
    	    		}
				}
				if (gem != null && (_Barriers[gem.GetGridX()][gem.GetGridY()] == null || _Barriers[gem.GetGridX()][gem.GetGridY()].AllowMove()))
    			{
    				InitiateSwapGems(_ActiveGem, gem);
    			}
    			DeactivateActiveGem();
    		}
		}
	}
	private void UpdateTouch()
	{
		UpdateDrag();
		// Taps are handled only when no drag is in progress.
		if (_ActiveGem == null || !_ActiveGem.IsDragging())
    	{
    		UpdateGemTouch();
    	}
	}
	private void UpdateGemTouch()
	{
		// For each touched gem, a bonus tool applied to it ends the touch. With nothing selected,
		// a movable gem becomes active and starts a drag. A tap on the active gem deselects it. A
		// tap on another movable gem tries a swap, which InitiateSwapGems drops unless the two are
		// neighbors or the swap bonus is active.
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
    	{
    		if (_Gems[i][j] != null && _Gems[i][j].IsJustTouched())
    		{
    			if (UpdateActiveBonuses(_Gems[i][j]))
    			{
    				return;
    			}
    			
    			if (_ActiveGem == null)
    			{
    				if (_Barriers[i][j] == null || _Barriers[i][j].AllowMove())
        			{
    					ActivateGem(_Gems[i][j]);
    					_Gems[i][j].StartDrag();
        			}
    			}
    			else if (_ActiveGem == _Gems[i][j])
    			{
    				DeactivateActiveGem();
    			} 
    			else 
    			{
    				if (_Barriers[i][j] == null || _Barriers[i][j].AllowMove())
        			{
    					InitiateSwapGems(_ActiveGem, _Gems[i][j]);
    					DeactivateActiveGem();
        			}
    			}
    			Input.DisableTouch();
    		}
    	}
	}
	
	protected void ForceCollectGem(Fruit gem)
	{
		// Queues the gem for the next match check and sets _IsGemsMoved, so CheckMatches runs that
		// check once the board is at rest; a gem already queued is not added twice.
		AddGemToList(gem, _GemsToForceDelete);
		_IsGemsMoved = true;
	}
	
	//Applies the bonus activated by button to the touched gem, returns true if the touch was consumed
	private boolean UpdateActiveBonuses(Fruit gem)
	{
		boolean result = true;
		// The lightning bonus makes a cross, and the color bonus makes a color bonus of the gem's
		// own fruit. A tap on a gem that already holds a bonus is still consumed, and the bonus
		// stays active.
		if (_ActivatedBonusType == ItemType.ITEM_BONUS_LIGHTNING)
		{
			if (!gem.IsBonus())
			{
				gem.SetBonusType(BonusFruitType.BONUS_TYPE_CROSS);
				_ActivatedBonusType = ItemType.ITEM_NULL;
				ForceCollectGem(gem);
			}
		}
		else if (_ActivatedBonusType == ItemType.ITEM_BONUS_COLOR)
		{
			if (!gem.IsBonus())
			{
				gem.SetBonusType(BonusFruitType.BONUS_TYPE_COLOR);
				gem.SetBonusActivatedByType(gem.GetFruitType());
				_ActivatedBonusType = ItemType.ITEM_NULL;
				ForceCollectGem(gem);
			}
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	protected void InitiateSwapGems(Fruit gem1, Fruit gem2)
	{
		// ResetHint runs even when the swap is refused. An accepted swap records the pair for undo
		// and for bonus placement, sets the flag that charges a turn on the first matching pass,
		// and clears _IsMatchesFoundAfterGemsSwapped so a pass without matches swaps the pair
		// back.
		ResetHint();
		
		if (CheckDistanceBetweenGems(gem1, gem2))
		{
			_NeedToIncreaseTurnOnMatches = true;
			_IsMatchesFoundAfterGemsSwapped = false;
			_SwappedGemA = gem1;
			_SwappedGemB = gem2;
			SwapGems(gem1, gem2);
		}
	}

	private void AddScore(ArrayList<Fruit> matchList)
	{
		// Called after RemoveMatches with the final list. The score uses the current combo, the
		// combo then rises for the next cascade pass, and matched gems can refill the timer.
		GameSound.PlaySound(GameSound.SoundFruit, 0.45f);
		int score = CalculateScore(matchList);
		_Score += score;
		AddScoreTooltip(score, matchList);
		
		if (_ComboNum < MAX_COMBO_NUM)
		{
			_ComboNum ++;
		}
		RestoreTime(matchList.size());
	}
	private void RestoreTime(int numOfGems)
	{
		// A match of 3 gives 1, a match of 4 gives 2, and 5 or more give 3, each worth 60 timer
		// units. This applies only when a time restore goal exists, and the time goes to the timer.
		int totalSecs = numOfGems - 2;
		if (totalSecs > 3)
		{
			totalSecs = 3;
		}

		if (HasCondition(ConditionType.TYPE_TIME_RESTORE_PER_SCORE))
		{
			GetConditionOfType(ConditionType.TYPE_TIME).IncreaseValue(totalSecs * 60);
		}
	}
	private int CalculateScore(ArrayList<Fruit> matchList)
	{
		// Plain gems and gems hit by bonuses are scored apart; each part grows with the square of
		// its count and is scaled by _ComboNum. Three plain gems at combo 1 give 3*3*100 = 900,
		// while two plain and two bonus-collected gems at combo 2 give 800 + 600 = 1400. The
		// squaring makes one large group score more than the same gems split into groups.
		int collectedByBonus = 0;
		for (int i=0; i<matchList.size(); i++)
		{
			if (matchList.get(i).IsCollectedByBonus())
			{
				collectedByBonus ++;
			}
		}
		int collectedNotByBonus = matchList.size() - collectedByBonus; 
		int scorePerSimpleCollected = collectedNotByBonus * collectedNotByBonus * 100 * _ComboNum;
		int scorePerCollectedByBonus = collectedByBonus * collectedByBonus * 75 * _ComboNum;
		
		return scorePerCollectedByBonus + scorePerSimpleCollected;
	}
	private void AddScoreTooltip(int score, ArrayList<Fruit> matchList)
	{
		// The score text goes at the integer average of the gems' centers and gets an extra phrase
		// at combos above 1; it is handed to WindowGui as an interface object.
		int x = 0;
		int y = 0;
		for (int i=0; i<matchList.size(); i++)
		{
			x += matchList.get(i).GetCenterX();
			y += matchList.get(i).GetCenterY();
		}
		
		x /= matchList.size();
		y /= matchList.size();
		ScoreTooltip tooltip = new ScoreTooltip("" + score, x, y);
		if (_ComboNum > 1)
		{
			tooltip.AddCollectPhraze();
		}
		tooltip.SetCenterPosition(x, y);
		WindowGui.Get().AddInterfaceObject(tooltip);
	}

	private void CheckMatches()
	{
		// A pass runs only once every gem and barrier has stopped, so each cascade step waits for
		// the previous fall to end.
		if (_IsGemsMoved && !NeedToWaitGems())
		{
			LookForMatches();
			
			// The swap bonus lasts for exactly one swap. It is cleared after the first check that
			// follows, whether or not that swap matched.
			if (_ActivatedBonusType == ItemType.ITEM_BONUS_SWAP)
			{
				_ActivatedBonusType = ItemType.ITEM_NULL;
			}
		}
	}
	
	
	
	//MATCH AND BONUS LOGIC
	private void LookForMatches()
	{
		// One resolution pass. Horizontal and vertical runs are joined, and a gem in both appears
		// twice, which is why duplicates are removed later. Forced gems are then added, and
		// ApplyBonusCombinations extends the list for a swapped bonus.
		ArrayList<Fruit> matchesList = new ArrayList<Fruit>();
		
		matchesList.addAll(GetHorizontalMatches());
		matchesList.addAll(GetVerticalMatches());
		
		matchesList.addAll(_GemsToForceDelete);
		_GemsToForceDelete.clear();
		
		ApplyBonusCombinations(matchesList);
		
		// Order matters here. LookForBonus still needs the swapped pair, so ResetSwappedGems
		// follows it. Barriers are crashed while the new bonus gems are still in the list, so the
		// cells under them count too. Only then are the protected gems dropped, the rest removed
		// and scored, fruits dropped and the board refilled. _IsGemsMoved stays set, so another
		// pass follows once the board stops.
		if (matchesList.size() > 0)	
		{
			_IsMatchesFoundAfterGemsSwapped = true;
			_NeedToCheckAvailableTurns = true;
			OnTurnMade();
			RemoveDuplicateGems(matchesList); //if fruits was collected by splashing and collecting in vertical or horizontal match
			LookForBonus(matchesList);
			ResetSwappedGems();
			ApplyBonuses(matchesList);
			RemoveDuplicateGems(matchesList); //if after bonus apply more matched appeared
    		CrashBarriers(matchesList);
    		RemoveGemsToNotDelete(matchesList);
			RemoveDuplicateGems(matchesList);
    		RemoveMatches(matchesList);
    		AddScore(matchesList);
    		FallFruits();
    		GenerateEmptyGems();
    	}
    	else
    	{
    		_ComboNum = 1;
    		// The last swap matched nothing, so the gems go back. Under the swap bonus the swap
    		// stays. No move is charged, because _NeedToIncreaseTurnOnMatches is cleared.
    		if (!_IsMatchesFoundAfterGemsSwapped)
        	{
    			if (_ActivatedBonusType != ItemType.ITEM_BONUS_SWAP)
    			{
    				SwapGems(_SwappedGemA, _SwappedGemB);
    			}
    			_IsMatchesFoundAfterGemsSwapped = true;
    			_NeedToIncreaseTurnOnMatches = false;
        	}
    		// Only a pass that finds nothing ends the cascade and gives control back.
    		_IsGemsMoved = false;
    	}
	}
	private void OnTurnMade()
	{
		// Charges at most one turn per player swap, however many passes follow it.
		if (_NeedToIncreaseTurnOnMatches)
		{
			_NeedToIncreaseTurnOnMatches = false;
			if (HasCondition(ConditionType.TYPE_TURNS))
			{
				GetConditionOfType(ConditionType.TYPE_TURNS).DecreaseValue(1.0f);
			}
		}
	}
	private void FallBarriers()
	{
		// Moves each falling barrier down one free cell per sweep, passing over cave cells, until
		// a sweep moves nothing. A barrier stops above a gem or a block. The scan starts at the
		// top and skips the last row, which has nothing below it. Reaching the lowest non-cave row
		// of its column calls OnFall.
		boolean canExit;
		do
		{
			canExit = true;
			for (int j=0; j<GameSettings.GRID_HEIGHT-1; j++)
				for (int i=0; i<GameSettings.GRID_WIDTH; i++)
				{
					if (_Barriers[i][j] != null && _Barriers[i][j].CanFall())
					{
						for (int k=j+1; k<GameSettings.GRID_HEIGHT; k++)
						{
							if (_Gems[i][k] == null && (_Barriers[i][k] == null || !_Barriers[i][k].IsBlock()))
							{
								if (!CanPlaceGemAt(i, k))
								{
									// A cave cell can't hold anything, so the search goes on below
									// it.
									continue;
								}
								_Barriers[i][k] = _Barriers[i][j];
								_Barriers[i][j] = null;
								_Barriers[i][k].MoveToGridPosition(i, k);
								_Barriers[i][k].Fall();
								if (k == GetLastRowOnCol(i))
								{
									_Barriers[i][k].OnFall();
								}
								canExit = false;
								break;
							}
							else
							{
								break;
							}
						}
					}
				}
		} while (!canExit);
	}
	private int GetLastRowOnCol(int col)
	{
		// Lowest row in the column that is not a cave; 0 if the whole column is caves.
		for (int j=GameSettings.GRID_HEIGHT-1; j>=0; j--)
		{
			if (_Barriers[col][j] == null || !_Barriers[col][j].IsCave())
			{
				return j;
			}
		}
		return 0;
	}
	private void CrashBarriers(ArrayList<Fruit> matchesList)
	{
		// A barrier under a matched gem takes one hit unless it is crashed by splash. A barrier
		// crashed by splash instead takes one hit when any matched gem lies at distance 1 from it,
		// however many such gems there are, because of the break.
		for (int i=0; i<matchesList.size(); i++)
		{
			Barrier barrier = _Barriers[matchesList.get(i).GetGridX()][matchesList.get(i).GetGridY()];
			if (barrier != null && !barrier.IsCrashedBySplash())
			{
				barrier.Crash();
			}
		}
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			Barrier barrier = _Barriers[i][j];
			if (barrier != null && barrier.IsCrashedBySplash())
			{
				for (int k=0; k<matchesList.size(); k++)
				{
					if (Tools.GetDistance(matchesList.get(k).GetGridX(), matchesList.get(k).GetGridY(), barrier.GetGridX(), barrier.GetGridY()) == 1)
					{
						barrier.Crash();
						break;
					}
				}
			}
		}
	}
	private void RemoveGemsToNotDelete(ArrayList<Fruit> matchesList)
	{
		// Drops the protected gems from this pass's list so they stay on the board, then clears
		// the protection, so it lasts one pass only.
		for (int i=0; i<matchesList.size(); i++)
		{
			if (_GemsToNotDelete.contains(matchesList.get(i)))
			{
				matchesList.remove(i--);
			}
		}
		_GemsToNotDelete.clear();
	}
	private void RemoveMatches(ArrayList<Fruit> matchesList)
	{
    	// Each gem moves to the disappearing layer, its cell is emptied and its fruit goal is
    	// counted. A gem still in _GemsToForceDelete is taken out of it, so a removed gem is not
    	// collected again.
    	Achievements.Get().IncrementCollectAchievments(matchesList.size());
    	for (int i=0; i<matchesList.size(); i++)
    	{
    		Fruit gem = matchesList.get(i);
    		
    		gem.Disappear();
    		AddFruitToDisappearList(gem);
    		
    		if (_GemsToForceDelete.contains(gem))
    		{
    			_GemsToForceDelete.remove(gem);
    		}
    		
			_Gems[gem.GetGridX()][gem.GetGridY()] = null;
			CheckCollectFruitCondition(gem);
    	}
	}
	private void AddFruitToDisappearList(Fruit gem)
	{
		_SpriteGems.RemoveChild(gem);
		_SpriteDisappearingGems.AddChild(gem);
		AddGemToList(gem, _DisappearingGems);
	}
	private void CheckCollectFruitCondition(Fruit gem)
	{
		// Fruit-collect goals use condition type = fruit type + TYPE_FRUIT_COUNT_A, so fruits 0-4
		// map to goals A-E.
		int fruitCondition = gem.GetFruitType() + ConditionType.TYPE_FRUIT_COUNT_A;
		if (HasCondition(fruitCondition))
		{
			Condition condition = GetConditionOfType(fruitCondition);
			condition.DecreaseValue(1.0f);
			if (condition.GetValue() <= 0)
			{
				condition.SetCompleted();
			}
		}
	}
	private void ResetSwappedGems()
	{
		_SwappedGemA = null;
		_SwappedGemB = null;
	}
	private void RemoveDuplicateGems(ArrayList<Fruit> matchesList)
	{
		// Keeps the first copy of each gem; the inner index steps back after each removal so no
		// element is skipped.
		for (int j=0; j<matchesList.size()-1; j++)
		{
			for (int i=j+1; i<matchesList.size(); i++)
			{
				if (matchesList.get(i).equals(matchesList.get(j)))
				{
					matchesList.remove(i--);
				}
			}
		}
	}
	private void AddGemToList(Fruit gem, ArrayList<Fruit> list)
	{
		// List insert that ignores a gem already present.
		if (!list.contains(gem))
		{
			list.add(gem);
		}
	}





	
	//SPECIAL
	private void ApplyBonuses(ArrayList<Fruit> matchesList)
	{
		// Fires each matched bonus gem that is neither activated yet nor protected in this pass,
		// and collects the gems it hits in bonusMatches. Bonus gems caught by a blast fire in the
		// recursive call on bonusMatches; the recursion stops once a call finds no unfired bonus.
		// All the gems hit then count as collected by bonus and join the match list.
		ArrayList<Fruit> bonusMatches = new ArrayList<Fruit>();
		boolean hasBonuses = false;
		

		for (int i=0; i<matchesList.size(); i++)
		{
			Fruit gem = matchesList.get(i);
			if (gem.IsBonus() && !gem.IsBonusActivated() && !_GemsToNotDelete.contains(gem))
			{
				hasBonuses = true;
				AddGemToList(gem, bonusMatches);
				AddBonusEffect(gem);
				// Horizontal clears the row, vertical the column, splash a splash, color one color,
				// and cross both row and column.
				switch (gem.GetBonusType())
				{
				case BonusFruitType.BONUS_TYPE_HORIZONTAL:
					ApplyHorizontalBonus(gem, bonusMatches);
						break;
					
				case BonusFruitType.BONUS_TYPE_VERTICAL:
					ApplyVerticalBonus(gem, bonusMatches);
						break;
					
				case BonusFruitType.BONUS_TYPE_SPLASH:
					ApplySplashBonus(gem, bonusMatches);
						break;
						
				case BonusFruitType.BONUS_TYPE_COLOR:
					ApplyColorBonus(gem, bonusMatches);
						break;
						
				case BonusFruitType.BONUS_TYPE_CROSS:
					ApplyVerticalBonus(gem, bonusMatches);
					ApplyHorizontalBonus(gem, bonusMatches);
						break;
				}
				// Marked as fired before the recursive call, so the gem is skipped when it shows
				// up again in bonusMatches.
				gem.SetBonusActivated();
			}
		}
		
		if (hasBonuses)
		{
			ApplyBonuses(bonusMatches);
		}
		
		RemoveDuplicateGems(bonusMatches);
		
		for (int i=0; i<bonusMatches.size(); i++)
		{
			bonusMatches.get(i).SetCollectedByBonus();
			AddGemToList(bonusMatches.get(i), matchesList);
		}
	}
	private void AddBonusEffect(Fruit fruit)
	{
		// Lightning effects only; splash and color bonuses add no effect here.
		switch (fruit.GetBonusType())
		{
		case BonusFruitType.BONUS_TYPE_HORIZONTAL:
			AddBonusEffect(fruit.GetBonusType(),fruit.GetGridY());
				break;

		case BonusFruitType.BONUS_TYPE_VERTICAL:
			AddBonusEffect(fruit.GetBonusType(),fruit.GetGridX());
				break;
				
		case BonusFruitType.BONUS_TYPE_CROSS:
			AddBonusEffect(BonusFruitType.BONUS_TYPE_HORIZONTAL, fruit.GetGridY());
			AddBonusEffect(BonusFruitType.BONUS_TYPE_VERTICAL, fruit.GetGridX());
				break;
		}
	}
	private void AddBonusEffect(int effectType, int value)
	{
		// Any other type leaves effect null, and AddEffect ignores null.
		DisplayObject effect = null;
		
		switch (effectType)
		{
		case BonusFruitType.BONUS_TYPE_HORIZONTAL:
			effect = new EffectHorizontalLightning(value);
				break;
				
		case BonusFruitType.BONUS_TYPE_VERTICAL:
			effect = new EffectVerticalLightning(value);
				break;
		}
		
		AddEffect(effect);
	}
	private void AddEffect(DisplayObject effect)
	{
		if (effect != null)
		{
			_Effects.add(effect);
			_SpriteEffects.AddChild(effect);
		}
	}
	private void ApplyHorizontalBonus(Fruit fruit, ArrayList<Fruit> matches)
	{
		ApplyHorizontalBonus(fruit.GetGridY(), fruit.GetFruitType(), matches);
	}
	private void ApplyHorizontalBonus(int gridY, int type, ArrayList<Fruit> matches)
	{
		// Every gem in the row joins the list; a gem that can't be matched first gets the firing
		// gem's fruit type as its trigger.
		for (int j=0; j<GameSettings.GRID_WIDTH; j++)
		{
			Fruit gem = _Gems[j][gridY];
			if (gem != null)
			{
				if (!gem.CanBeMatched())
				{
					gem.SetBonusActivatedByType(type);
				}
				AddGemToList(gem, matches);
			}
		}
	}

	private void ApplyVerticalBonus(Fruit fruit, ArrayList<Fruit> matches)
	{
		ApplyVerticalBonus(fruit.GetGridX(), fruit.GetFruitType(), matches);
	}
	private void ApplyVerticalBonus(int gridX, int type, ArrayList<Fruit> matches)
	{
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		{
			Fruit gem = _Gems[gridX][j];
			if (gem != null)
			{
				if (!gem.CanBeMatched())
				{
					gem.SetBonusActivatedByType(type);
				}
				AddGemToList(gem, matches);
			}
		}
	}
	private void ApplySplashBonus(Fruit fruit, ArrayList<Fruit> matches)
	{
		// Every gem within distance 2 of the bonus, as Tools.GetDistance measures it, is hit.
		float gridX = fruit.GetGridX();
		float gridY = fruit.GetGridY();
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			if (_Gems[i][j] != null && Tools.GetDistance(gridX, gridY, _Gems[i][j].GetGridX(), _Gems[i][j].GetGridY()) <= 2)
			{
				if (!_Gems[i][j].CanBeMatched())
				{
					_Gems[i][j].SetBonusActivatedByType(fruit.GetFruitType());
				}
				AddGemToList(_Gems[i][j], matches);
			}
		}
	}
	private void ApplyColorBonus(Fruit fruit, ArrayList<Fruit> matches) 
	{
		// The color comes from GetBonusActivatedByType, set by whatever fired this gem: its own
		// type for a tapped or crystal gem, the partner's type in a swap, or the type passed on by
		// a blast.
		int colorType = fruit.GetBonusActivatedByType();
		
		AddGemToList(fruit, matches);
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			if (_Gems[i][j] != null && _Gems[i][j].GetFruitType() == colorType)
			{
				AddGemToList(_Gems[i][j], matches);
			}
		}
	}
	private boolean CheckBonusTypes(Fruit[] fruits, int bonusType1, int bonusType2)
	{
		// Order-free pair test. It returns true when the pair holds the two types in either order,
		// and then reorders the shared array so fruits[0] has bonusType1; later tests see the
		// reordered array.
		boolean result = true;
		
		if (fruits[0].GetBonusType() != bonusType1 || fruits[1].GetBonusType() != bonusType2)
		{
			if (fruits[1].GetBonusType() == bonusType1 && fruits[0].GetBonusType() == bonusType2)
			{
				Fruit temp = fruits[0];
				fruits[0] = fruits[1];
				fruits[1] = temp;
			}
			else 
			{
				result = false;
			}
		}
		
		return result;
	}
	private void ApplyBonusCombinations(ArrayList<Fruit> matches)
	{
		// Handles a player swap that involves a bonus gem. Each pattern that fits adds the gems it
		// hits to the list. If any fired, every gem in the list is marked collected by bonus, and
		// both swapped gems are marked fired, so ApplyBonuses skips them, and are added to the
		// list.
		if (_SwappedGemA != null && _SwappedGemB != null && (_SwappedGemA.IsBonus() || _SwappedGemB.IsBonus()))
		{
			Fruit[] fruits = {_SwappedGemA, _SwappedGemB};
			boolean isBonusActivated = false;

			//horizontal lightning + splash
			if (CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_HORIZONTAL, BonusFruitType.BONUS_TYPE_SPLASH))
			{
				isBonusActivated = true;
				// Clears the three rows centered on the lightning's row, skipping rows outside the
				// board.
				for (int k=fruits[0].GetGridY()-1; k<=fruits[0].GetGridY()+1; k++)
				{
					if(k>=0 && k<GameSettings.GRID_HEIGHT)
					{
						ApplyHorizontalBonus(k, fruits[0].GetFruitType(), matches);
						AddBonusEffect(BonusFruitType.BONUS_TYPE_HORIZONTAL, k);
					}
				}
			}
			//vertical lightning + splash
			if (CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_VERTICAL, BonusFruitType.BONUS_TYPE_SPLASH))
			{
				isBonusActivated = true;
				// Clears the three columns centered on the lightning's column, skipping columns
				// outside the board.
				for (int k=fruits[0].GetGridX()-1; k<=fruits[0].GetGridX()+1; k++)
				{
					if(k>=0 && k<GameSettings.GRID_WIDTH)
					{
						ApplyVerticalBonus(k, fruits[0].GetFruitType(), matches);
						AddBonusEffect(BonusFruitType.BONUS_TYPE_VERTICAL, k);
					}
				}
			}
			
			//lightning + color
			if (CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_HORIZONTAL, BonusFruitType.BONUS_TYPE_COLOR) || CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_VERTICAL, BonusFruitType.BONUS_TYPE_COLOR))
			{
				isBonusActivated = true;
				// Each gem of the lightning's fruit type becomes a random lightning and goes into
				// both _GemsToForceDelete and _GemsToNotDelete, so it survives this pass and is
				// collected, firing its lightning, on the next one. The lightning gem is of that
				// type too, so its own direction is re-rolled before the branch below reads it.
				// The color gem is collected now.
				for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
				for (int i=0; i<GameSettings.GRID_WIDTH; i++)
				{
					Fruit gem = _Gems[i][j];
					if (gem != null && gem.GetFruitType() == fruits[0].GetFruitType())
					{
						gem.SetBonusType(Math.random() > 0.5 ? BonusFruitType.BONUS_TYPE_HORIZONTAL : BonusFruitType.BONUS_TYPE_VERTICAL);
						AddGemToList(gem, _GemsToForceDelete);
						AddGemToList(gem, _GemsToNotDelete);
					}
				}
				AddGemToList(fruits[1], matches);
				if (fruits[0].GetBonusType() == BonusFruitType.BONUS_TYPE_HORIZONTAL)
				{
					ApplyHorizontalBonus(fruits[0], matches);
					AddBonusEffect(BonusFruitType.BONUS_TYPE_HORIZONTAL, fruits[0].GetGridY());
				}
				else
				{
					ApplyVerticalBonus(fruits[0], matches);
					AddBonusEffect(BonusFruitType.BONUS_TYPE_VERTICAL, fruits[0].GetGridX());
				}
			}

			//color + color
			if (CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_COLOR, BonusFruitType.BONUS_TYPE_COLOR))
			{
				isBonusActivated = true;
				// Two color bonuses clear every column, that is the whole board, with a vertical
				// effect on each.
				for (int k=0; k<GameSettings.GRID_WIDTH; k++)
				{
					ApplyVerticalBonus(k, fruits[0].GetFruitType(), matches);
					AddBonusEffect(BonusFruitType.BONUS_TYPE_VERTICAL, k);
				}
			}

			//color + splash
			if (CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_COLOR, BonusFruitType.BONUS_TYPE_SPLASH))
			{
				isBonusActivated = true;
				// The color bonus takes the splash gem's fruit type, and then both blasts fire.
				fruits[0].SetBonusActivatedByType(fruits[1].GetFruitType());
				ApplyColorBonus(fruits[0], matches);
				ApplySplashBonus(fruits[1], matches);
			}

			//color + simple fruit
			if (CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_COLOR, BonusFruitType.BONUS_TYPE_NONE))
			{
				isBonusActivated = true;
				fruits[0].SetBonusActivatedByType(fruits[1].GetFruitType());
				ApplyColorBonus(fruits[0], matches);
			}

			//lightning + lightning
			if (CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_HORIZONTAL, BonusFruitType.BONUS_TYPE_VERTICAL) || CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_HORIZONTAL, BonusFruitType.BONUS_TYPE_HORIZONTAL) || CheckBonusTypes(fruits, BonusFruitType.BONUS_TYPE_VERTICAL, BonusFruitType.BONUS_TYPE_VERTICAL) )
			{
				isBonusActivated = true;
				// Any two lightnings make a cross centered on _SwappedGemA's cell.
				ApplyVerticalBonus(_SwappedGemA, matches);
				ApplyHorizontalBonus(_SwappedGemA, matches);
				AddBonusEffect(BonusFruitType.BONUS_TYPE_HORIZONTAL, _SwappedGemA.GetGridY());
				AddBonusEffect(BonusFruitType.BONUS_TYPE_VERTICAL, _SwappedGemA.GetGridX());
			}
			
			if (isBonusActivated)
			{
				for (Fruit gem : matches)
				{
					gem.SetCollectedByBonus();
				}
				
				fruits[0].SetBonusActivated();
				fruits[1].SetBonusActivated();
				
				AddGemToList(fruits[0], matches);
				AddGemToList(fruits[1], matches);
			}
		}
	}
	
	
	private boolean CanMakeTurnWithMatches()
	{
		// True when any single neighbor swap would create a run; each test runs on the array only.
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{
			if(CheckCombinationsIfMove(i, j, 1, 0) || CheckCombinationsIfMove(i, j, -1, 0) ||
					CheckCombinationsIfMove(i, j, 0, 1) || CheckCombinationsIfMove(i, j, 0, -1))
			{
				return true;
			}
		}
		return false;
	}
	protected boolean CheckCombinationsIfMove(int i, int j, int mx, int my)
	{
		// Tests a move by swapping the two cells in the array, scanning the whole board for runs
		// and swapping back; sprites never move. Both cells need gems, and their barriers must
		// allow moving. Because the scan counts runs anywhere, the answer is about this move only
		// while the board holds no standing run, and that holds whenever controls run.
		boolean result = false;
		if (_Gems[i][j] != null)
		{
			if (i+mx>=0 && i+mx<GameSettings.GRID_WIDTH && j+my>=0 && j+my<GameSettings.GRID_HEIGHT)
			{
				if (_Gems[i+mx][j+my] != null && (_Barriers[i][j] == null || _Barriers[i][j].AllowMove()) && (_Barriers[i+mx][j+my] == null || _Barriers[i+mx][j+my].AllowMove()))
				{
					Fruit tmp = _Gems[i][j];
					_Gems[i][j] = _Gems[i+mx][j+my];
					_Gems[i+mx][j+my] = tmp;
					result = false;
					if (GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2)
					{
						result = true;
					}
					tmp = _Gems[i][j];
					_Gems[i][j] = _Gems[i+mx][j+my];
					_Gems[i+mx][j+my] = tmp;
				}
			}
		}
		return result;
	}

	private void LookForBonus(ArrayList<Fruit> matches)
	{
		// Splits the matched gems into groups of the same fruit type, linked through gems at
		// distance 1, and grows each group until no gem joins. A group of 4 or more gets a bonus
		// on a swapped gem it holds, _SwappedGemA first; otherwise a random member gets it.
		ArrayList<Fruit> allGems = new ArrayList<Fruit>();
		allGems.addAll(matches);
		
		while (allGems.size()>0)
		{
			ArrayList<Fruit> currentGems = new ArrayList<Fruit>();
			
			AddGemToList(allGems.get(0), currentGems);
			allGems.remove(0);
			
			boolean wasGemAdded = true;
			while (wasGemAdded)
			{
				wasGemAdded = false;
				for (int i=0; i<allGems.size(); i++)
				{
					for (int j=0; j<currentGems.size(); j++)
					{
						Fruit gemA = allGems.get(i);
						Fruit gemB = currentGems.get(j);
						if (gemA.GetFruitType() == gemB.GetFruitType() && Tools.GetDistance(gemA.GetGridX(), gemA.GetGridY(), gemB.GetGridX(), gemB.GetGridY()) == 1)
						{
							AddGemToList(allGems.get(i), currentGems);
							allGems.remove(i--);
							wasGemAdded = true;
							break;
						}
					}
				}
			}
			
			if (currentGems.size() > 3)
			{
				if (_SwappedGemA != null && currentGems.contains(_SwappedGemA))
				{
					SetGemAsBonus(_SwappedGemA, currentGems);
				}
				else if (_SwappedGemB != null && currentGems.contains(_SwappedGemB))
				{
					SetGemAsBonus(_SwappedGemB, currentGems);
				}
				else
				{
					SetGemAsBonus(currentGems.get((int)Math.floor(Math.random() * currentGems.size())), currentGems);
				}
			}
		}
	}
	private void SetGemAsBonus(Fruit gem, ArrayList<Fruit> matches)
	{
		// A gem that already holds a bonus is left as it is. A straight line of 4 gives a random
		// lightning (horizontal or vertical), and a straight line of 5 or more gives a color
		// bonus. A bent group, a 2x2 square included, gives a splash, or a color bonus from 6
		// gems. Lines are judged by equal pixel X or Y, which works because matches are checked only at rest.
		if (gem.GetBonusType() == BonusFruitType.BONUS_TYPE_NONE)
		{
			int type = BonusFruitType.BONUS_TYPE_NONE;
			boolean isHorizontal = true;
			for (int i=0; i<matches.size()-1; i++)
			{
				if (matches.get(i).GetY() != matches.get(i+1).GetY())
				{
					isHorizontal = false;
				}
			}
			
			boolean isVertical = true;
			for (int i=0; i<matches.size()-1; i++)
			{
				if (matches.get(i).GetX() != matches.get(i+1).GetX())
				{
					isVertical = false;
				}
			}
			if (isHorizontal) 
			{
				if (matches.size() > 4)
				{
					type = BonusFruitType.BONUS_TYPE_COLOR;
				}
				else
				{
					if (Math.random() > 0.5)
					{
						type = BonusFruitType.BONUS_TYPE_HORIZONTAL;
					} 
					else 
					{
						type = BonusFruitType.BONUS_TYPE_VERTICAL;
					}
				}
			}
			if (isVertical)
			{
				if (matches.size() > 4)
				{
					type = BonusFruitType.BONUS_TYPE_COLOR;
				}
				else
				{
					if (Math.random() > 0.5)
					{
						type = BonusFruitType.BONUS_TYPE_HORIZONTAL;
					} 
					else 
					{
						type = BonusFruitType.BONUS_TYPE_VERTICAL;
					}
				}
			}
			if (!isHorizontal && !isVertical)
			{
				if (matches.size() > 5)
				{
					type = BonusFruitType.BONUS_TYPE_COLOR;
				}
				else
				{
					type = BonusFruitType.BONUS_TYPE_SPLASH;
				}
			}
			
			// The new bonus gem is protected, so this pass removes the rest of its group but
			// leaves the bonus gem on the board.
			if (type != BonusFruitType.BONUS_TYPE_NONE)
			{
				gem.SetBonusType(type);
				AddGemToList(gem, _GemsToNotDelete);
			}
		}
	}
	
	
	
	
	//SEARCH
	protected ArrayList<Fruit> GetHorizontalMatches()
	{
		// Returns each gem in a run of 3 or more. Runs are read from every start cell, so a run of
		// 4 is returned from its first and its second cell, and the list holds repeats that
		// callers remove or ignore. Starts go only up to GRID_WIDTH-3, since a run needs 3 cells.
		ArrayList<Fruit> matchesList = new ArrayList<Fruit>();
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH-2; i++)
    	{
    		if (_Gems[i][j] != null)
    		{
    			ArrayList<Fruit> matches = LookForHorizontalMatches(i, j);
				if (matches.size() > 2)
    			{
					matchesList.addAll(matches);
    			}
    		}
    	}
		return matchesList;
	}
	protected ArrayList<Fruit> GetVerticalMatches()
	{
		// Column version of GetHorizontalMatches, with the same repeats.
		ArrayList<Fruit> matchesList = new ArrayList<Fruit>();
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		for (int j=0; j<GameSettings.GRID_HEIGHT-2; j++)
    	{
    		if (_Gems[i][j] != null)
    		{
    			ArrayList<Fruit> matches = LookForVerticalMatches(i, j);
				if (matches.size() > 2)
    			{
					matchesList.addAll(matches);
    			}
    		}
    	}
		return matchesList;
	}
	private ArrayList<Fruit> LookForHorizontalMatches(int startI, int startJ)
	{
		// Run going right from the given cell, made of gems that can be matched and share its
		// fruit type; a gem that can't be matched neither starts nor joins a run.
		ArrayList<Fruit> matches = new ArrayList<Fruit>();
		if (_Gems[startI][startJ].CanBeMatched())
		{
			AddGemToList(_Gems[startI][startJ], matches);
			for (int i=startI+1; i<GameSettings.GRID_WIDTH; i++)
			{
				if (_Gems[i][startJ] != null && _Gems[i][startJ].GetFruitType() == _Gems[startI][startJ].GetFruitType() && _Gems[i][startJ].CanBeMatched())
				{
					AddGemToList(_Gems[i][startJ], matches);
				}
				else
				{
					break;
				}
			}
		}
		return matches;
	}
	private boolean CanPlaceGemAt(int i, int j)
	{
		// A cell can take a gem unless its barrier is a cave or a block. While _Barriers is still
		// null, during InitGrid, every cell qualifies.
		return _Barriers == null || (_Barriers[i][j] == null || (!_Barriers[i][j].IsCave() && !_Barriers[i][j].IsBlock()));
	}
	private boolean IsCaveAt(int i, int j)
	{
		return (_Barriers != null && _Barriers[i][j] != null && _Barriers[i][j].IsCave()); 
	}
	private ArrayList<Fruit> LookForVerticalMatches(int startI, int startJ)
	{
		ArrayList<Fruit> matches = new ArrayList<Fruit>();
		if (_Gems[startI][startJ].CanBeMatched())
		{
			AddGemToList(_Gems[startI][startJ], matches);
			for (int j=startJ+1; j<GameSettings.GRID_HEIGHT; j++)
			{
				if (_Gems[startI][j] != null && _Gems[startI][j].GetFruitType() == _Gems[startI][startJ].GetFruitType() && _Gems[startI][j].CanBeMatched())
				{
					AddGemToList(_Gems[startI][j], matches);
				}
				else
				{
					break;
				}
			}
		}
		return matches;
	}
	private boolean CheckDistanceBetweenGems(Fruit gem1, Fruit gem2)
	{
		// The gems must be orthogonally adjacent (distance exactly 1). Under the swap bonus, any
		// two gems may swap.
		boolean result = true;
    	if (_ActivatedBonusType != ItemType.ITEM_BONUS_SWAP)
    	{
    		int x1 = gem1.GetGridX();
    		int y1 = gem1.GetGridY();
    		int x2 = gem2.GetGridX();
    		int y2 = gem2.GetGridY();
    		// Compares the Euclidean distance with 1, which only orthogonal neighbors meet; a
    		// diagonal neighbor gives about 1.414.
    		if ((float)Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)) != 1)
    		{
    			result = false;
    		}
    	}
    	return result;
	}
	private boolean CanControl()
	{
		// Input waits both for a pending check and for any moving gem or barrier.
		return !_IsGemsMoved && !NeedToWaitGems();
	}
	private boolean NeedToWaitGems()
	{
    	for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
    	{
    		if ((_Gems[i][j] != null && _Gems[i][j].IsMoving()) || (_Barriers[i][j] != null && _Barriers[i][j].IsMoving()))
    		{
    			return true;
    		}
    	}
    	return false;
	}
	
	private void ActivateGem(Fruit gem)
	{
		_ActiveGem = gem;
		_ActiveGem.Activate();
	}
	private void DeactivateActiveGem()
	{
		if (_ActiveGem != null)
		{
			_ActiveGem.Deactivate();
			_ActiveGem = null;
		}
	}
	
	
	
	private void SwapGems(Fruit gem1, Fruit gem2)
	{
		// Updates both cells and starts the gems moving to their new places; _IsGemsMoved makes
		// CheckMatches test the result once they arrive. The undo in LookForMatches uses it too,
		// which sets the flag again; the pass after that finds nothing and clears it.
		int x1 = gem1.GetGridX();
		int y1 = gem1.GetGridY();
		int x2 = gem2.GetGridX();
		int y2 = gem2.GetGridY();
		gem1.MoveToGridPosition(x2, y2);
		gem2.MoveToGridPosition(x1, y1);
		_Gems[x1][y1] = gem2;
		_Gems[x2][y2] = gem1;
		_IsGemsMoved = true;
	}
	
	
	
	
	//GRID GENERATION
	private void InitGrid()
	{
		_Gems = new Fruit[GameSettings.GRID_WIDTH][GameSettings.GRID_HEIGHT];
		GenerateGridWithoutMatches();
	}
	protected void GenerateGridWithoutMatches()
	{
		// Fills each placeable cell with a random fruit and rerolls while it equals the left
		// neighbor (from column 2) or the upper neighbor (from row 2). The rerolls make runs
		// rarer, and the whole fill repeats until no run is left. Only then are the gems added to
		// the gem layer and the move check requested.
		do 
		{
			for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
			for (int i=0; i<GameSettings.GRID_WIDTH; i++)
    		{
				if (CanPlaceGemAt(i, j))
				{
					CheckAndRemoveGem(i, j);
					int type = GetRandomFruitType();
	        		if (i > 1)
	        		{
	        			while (_Gems[i-1][j] != null && type == _Gems[i-1][j].GetFruitType())
	        			{
	        				type = GetRandomFruitType();
	        			}
	        		}
	        		if (j > 1)
	        		{
	        			while (_Gems[i][j-1] != null && type == _Gems[i][j-1].GetFruitType())
	        			{
	        				type = GetRandomFruitType();
	        			}
	        		}
	    			Fruit gem = new Fruit(type, i, j);
	        		_Gems[i][j] = gem;
				}
    		}
		}
		while (GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2);
			
			
		for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
    	{
			if (_Gems[i][j] != null)
			{
				_SpriteGems.AddChild(_Gems[i][j]);
			}
    	}
		_NeedToCheckAvailableTurns = true;
	}
	private int GetRandomFruitType()
	{
		// Uniform fruit type from 0 to NUM_OF_FRUIT_TYPES-1.
		return (int)Math.floor(Math.random() * GameSettings.NUM_OF_FRUIT_TYPES);
	}
	private void FallFruits()
	{
		// Each sweep first lets falling barriers drop, then moves each movable gem down one free
		// cell, passing over caves and scanning from the top; sweeps repeat until nothing moves. A
		// gem under a barrier that doesn't allow moving stays put, and a gem stops above any gem
		// or block.
		boolean canExit;
		do
		{
			FallBarriers();
			canExit = true;
			for (int j=0; j<GameSettings.GRID_HEIGHT-1; j++)
				for (int i=0; i<GameSettings.GRID_WIDTH; i++)
				{
					if (_Gems[i][j] != null && (_Barriers[i][j] == null || _Barriers[i][j].AllowMove()))
					{
						for (int k=j+1; k<GameSettings.GRID_HEIGHT; k++)
						{
							if (_Gems[i][k] == null && (_Barriers[i][k] == null || !_Barriers[i][k].IsBlock()))
							{
								if (!CanPlaceGemAt(i, k))
								{
									continue;
								}
								_Gems[i][k] = _Gems[i][j];
								_Gems[i][j] = null;
								_Gems[i][k].MoveToGridPosition(i, k);
								_Gems[i][k].Fall();
								canExit = false;
								break;
							}
							else
							{
								break;
							}
						}
					}
				}
		} while (!canExit);
	}
	private void GenerateEmptyGems()
	{
		// Fills each column from the top down to the first gem or block, skipping caves, so cells
		// below a block stay empty in this refill. New gems start above the screen at
		// -(GRID_HEIGHT-j) gem heights. With 8 rows, row 0 starts 8 heights up and row 2 starts 6
		// up, so each column falls in order.
		for (int i=0; i<GameSettings.GRID_WIDTH; i++)
		{	
			for (int j=0; j<GameSettings.GRID_HEIGHT; j++)
			{
				if ((_Barriers[i][j] != null && _Barriers[i][j].IsBlock()) || _Gems[i][j] != null)
				{
					break;
				}
				if (CanPlaceGemAt(i, j))
				{
					_Gems[i][j] = new Fruit(GetRandomFruitType(), i, j);
					_Gems[i][j].SetPosition(_Gems[i][j].GetX(), -(GameSettings.GRID_HEIGHT-j) * _Gems[i][j].GetH());
					_Gems[i][j].MoveToGridPosition(i, j);
					_Gems[i][j].Fall();
					_SpriteGems.AddChild(_Gems[i][j]);
				}
			}
		}
	}
	
	
	
	//CONDITIONS DATA 
	private boolean HasCondition(int conditionType)
	{
		return _ConditionData.HasCondition(conditionType);
	}
	private int GetConditionValueI(int conditionType)
	{
		return _ConditionData.GetConditionValueI(conditionType);
	}
	private Condition GetLoseCondition()
	{
		return _ConditionData.GetLoseCondition();
	}
	private Condition GetConditionOfType(int conditionType)
	{
		return _ConditionData.GetConditionOfType(conditionType);
	}
	
	private void CheckConditions()
	{
		// Runs only with the board at rest. Completion is tested before loss, so a last move that
		// meets all required goals wins even if it used up the last turn. Otherwise, any lose
		// condition at zero fails the level.
		if (!NeedToWaitGems() && !_IsGameEnded)
		{
			boolean completed = true;
			boolean failed = false;
			for (Condition condition : _ConditionData.GetConditions())
			{
				if (condition.NeedToBeCompleted() && !condition.IsCompleted())
				{
					completed = false;
				}
				if (condition.IsLoseCondition() && condition.GetValue() == 0)
				{
					failed = true;
				}
			}
			if (completed)
			{
				OnLevelCompleted();
			}
			else if (failed)
			{
				OnLevelFailed();
			}
			
		}
	}
}
