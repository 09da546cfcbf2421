/*
 * Estimates a turn budget for a level from its condition string and a difficulty value.
 * CalculateTurns adds raw turns for each condition (score, barrier layout, fruit counts). It then
 * compresses the sum with a power below 1 that shrinks as difficulty rises, adds a base that
 * depends on how early the level is or whether it is a treasure level, and applies a floor of
 * MIN_DIFFICULT. It reads GameSettings.CurrentLevel, so that must be set first.
 */
package com.dalvatix.farm_adventure_match.logic.levels;

import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.barriers.BarrierId;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;

public class AdaptiveDifficult 
{
	private static AdaptiveDifficult _Instance = null;
	public static AdaptiveDifficult Get()
	{
		if( _Instance == null )
			_Instance = new AdaptiveDifficult();
		return _Instance;
	}
	
	//Adaptive levels settings
	public static final float TURNS_PER_DIFFICULT_COEF = 0.05f;	
	public static final int DEFAULT_SCORE_FOR_TURN = 2500;
	public static final float DEFAULT_SCORE_COEF = 0.90f;
	public static final float TURNS_COEF = 0.90f;
	public static final int LEVEL_CURVE_COUNT = 5;
	public static final int START_DIFFICULT_TREASURES = 6;
	public static final int START_DIFFICULT = 8;
	public static final int START_DIFFICULT_INTRO_EASY = 20;
	public static final int START_DIFFICULT_INTRO_MEDIUM = 15;
	public static final float TURNS_PER_FRUIT_MODIFIER = 0.3f;
	public static final int MIN_DIFFICULT = 10;
	
	//Calculate fair turns count based on conditions
	public int CalculateTurns( String conditions, int difficult )
	{
		// Expects type:value pairs. A trailing unpaired element is ignored by length/2, unknown
		// types add nothing, and a non-numeric field throws NumberFormatException.
		String[] params = conditions.split(":");
		int result = 0;
		
		for( int i=0;i<params.length/2;i++ )
		{
			int conditionType = Integer.parseInt(params[i*2]);
			switch( conditionType )
			{
			//Score
			case ConditionType.TYPE_SCORE :
			{
				int score = Integer.parseInt(params[i*2+1]);
				int scoreTurns = score/DEFAULT_SCORE_FOR_TURN;
				// Example: a score of 25000 gives 10, then 10^0.9 ≈ 7.94, which is truncated to 7.
				scoreTurns = (int) Math.pow(scoreTurns, DEFAULT_SCORE_COEF);				
				result += scoreTurns;
				break;
			}
			//Barriers
			case ConditionType.TYPE_BARRIERS :{				
				result += CalculateTurnsPerBarriers(params[i*2+1]);				
				break;
			}
			//Fruits
			case ConditionType.TYPE_FRUIT_COUNT_A:
			case ConditionType.TYPE_FRUIT_COUNT_B:
			case ConditionType.TYPE_FRUIT_COUNT_C:
			case ConditionType.TYPE_FRUIT_COUNT_D:
			case ConditionType.TYPE_FRUIT_COUNT_E: {
				int count = Integer.parseInt(params[i*2+1]);
				// The compound assignment truncates the float sum back to int, e.g. 7 + 10*0.3
				// gives 10.
				result += count*TURNS_PER_FRUIT_MODIFIER;
				break;
			}
			}
		}
		
		//Calc by difficult
		float coef = TURNS_COEF;
		if( !GameSettings.CurrentLevel.IsTreasureLevel() )
			coef -= difficult*TURNS_PER_DIFFICULT_COEF;
		// Example: difficulty 4 gives coef 0.9 - 0.2 = 0.7, and 10^0.7 ≈ 5.01 becomes 5. Treasure
		// levels keep 0.9 whatever the difficulty.
		result = (int) Math.pow(result, coef);		
		
		//Every level has a minimal amount of turns
		int startDiff = START_DIFFICULT;
		if( !GameSettings.CurrentLevel.IsTreasureLevel() )
		{					
			// Level ids 0-9 add 20, ids 10-24 add 15 and later ones add 8, so the example above on
			// level 12 ends at 5 + 15 = 20.
			if(GameSettings.CurrentLevel.GetLevelId() < LEVEL_CURVE_COUNT*2) startDiff = START_DIFFICULT_INTRO_EASY;
			else
				if(GameSettings.CurrentLevel.GetLevelId() < LEVEL_CURVE_COUNT*5) startDiff = START_DIFFICULT_INTRO_MEDIUM;
		}
		else
		{
			startDiff = START_DIFFICULT_TREASURES;
		}
		result += startDiff;
		
		//Min difficult
		if( result < MIN_DIFFICULT ) result = MIN_DIFFICULT;
		
		return result;
	}
	
	private int CalculateTurnsPerBarriers(String barriers)
	{
		float diff = 0;
		for( int i=0;i<GameSettings.GRID_HEIGHT;i++ )
		{
			for( int c=0;c<GameSettings.GRID_WIDTH;c++ )
			{
				// The barrier string is row-major with GRID_WIDTH chars per row and must hold at
				// least GRID_WIDTH*GRID_HEIGHT chars, or charAt throws.
				char barrierId = barriers.charAt(i*GameSettings.GRID_WIDTH + c);
				switch( barrierId )
				{
				case BarrierId.ID_LIAN : diff += 1; break;
				case BarrierId.ID_LIAN_HARD : diff += 2; break;
				case BarrierId.ID_CHAIN : diff += 1; break;
				case BarrierId.ID_CHAIN_WITH_ICE : diff += 2; break;
				case BarrierId.ID_CHAIN_WITH_HARD_ICE : diff += 3; break;
				case BarrierId.ID_BLOCK_WEAK : diff += 1; break;
				case BarrierId.ID_BLOCK_MEDIUM : diff += 2; break;
				case BarrierId.ID_BLOCK_HARD : diff += 3; break;
				case BarrierId.ID_RELICT_FALL: {
					// A relict fall weighs more toward the top rows: row 0 adds 5 and row 7 adds 1.5.
					float burdiff = 1 + (float)(GameSettings.GRID_HEIGHT - i)/2;
					if( burdiff < 1 ) burdiff = 1f;					
					diff += burdiff;
					break;}
				}
			}
		}
		
		// Rounds the fractional relict weights up, e.g. a total of 2.5 becomes 3.
		return (int)Math.ceil(diff);
	}
}
