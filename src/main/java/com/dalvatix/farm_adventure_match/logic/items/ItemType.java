/*
 * Defines integer item ids for the four bonuses and for coins, and maps each id to its icon,
 * localized description and coin price. Bonus ids run without gaps from ITEM_FIRST_BONUS to
 * ITEM_LAST_BONUS, which IsBonus relies on, and coins sit just after them.
 */
package com.dalvatix.farm_adventure_match.logic.items;

import com.dalvatix.farm_adventure_match.logic.game_logic.Economics;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ItemType 
{
	/**
	 * NUM_OF_ITEMS covers ids 0 to 4, and NUM_OF_BONUSES matches the span ITEM_FIRST_BONUS to
	 * ITEM_LAST_BONUS.
	 */
	public static final int NUM_OF_ITEMS = 5;
	public static final int NUM_OF_BONUSES = 4;
	
	public static final int ITEM_BONUS_CRASH = 0;
	public static final int ITEM_BONUS_SWAP = 1;
	public static final int ITEM_BONUS_LIGHTNING = 2;
	public static final int ITEM_BONUS_COLOR = 3;
	public static final int ITEM_COINS = 4;
	
	public static final int ITEM_FIRST_BONUS = 0;
	public static final int ITEM_LAST_BONUS = 3;
	/**
	 * Any id outside 0 to 4, ITEM_NULL included, matches no case in the switches below. It gets no
	 * image (null), an empty description and a cost of 0.
	 */
	public static final int ITEM_NULL = -1;
	
	public static TextureRegion GetItemImage( int itemId )
	{
		TextureRegion itemimg = null;
		
		switch( itemId )
		{
		case ITEM_BONUS_CRASH:
			itemimg = TextureInterface.TexBonusIconCrash; break;
		case ITEM_BONUS_SWAP:
			itemimg = TextureInterface.TexBonusIconSwap; break;
		case ITEM_BONUS_LIGHTNING:
			itemimg = TextureInterface.TexBonusIconLightning; break;
		case ITEM_BONUS_COLOR:
			itemimg = TextureInterface.TexBonusIconColor; break;
		case ITEM_COINS:
			itemimg = TextureInterface.TexCoin; break;
		}
		
		return itemimg;
	}
	
	public static String GetItemDescription( int itemId )
	{
		String desc = "";
		
		switch( itemId )
		{
		case ITEM_BONUS_CRASH:
			// Each text array is indexed by the current language index Vocab.Lang.
			desc = Vocab.TextBonusCrashDescription[Vocab.Lang]; break;
		case ITEM_BONUS_SWAP:
			desc = Vocab.TextBonusSwapDescription[Vocab.Lang]; break;
		case ITEM_BONUS_LIGHTNING:
			desc = Vocab.TextBonusLightningDescription[Vocab.Lang]; break;
		case ITEM_BONUS_COLOR:
			desc = Vocab.TextBonusColorDescription[Vocab.Lang]; break;
		case ITEM_COINS:
			desc = Vocab.TextGold[Vocab.Lang]; break;
		}
		
		return desc;
	}
	
	public static int GetItemCost( int itemId )
	{
		// Coins have no case here, so GetItemCost(ITEM_COINS) returns 0, the same as an unknown
		// id.
		int cost = 0;
		
		switch( itemId )
		{
		case ITEM_BONUS_CRASH:
			cost = Economics.BONUS_CRASH_COST; break;
		case ITEM_BONUS_SWAP:
			cost = Economics.BONUS_SWAP_COST; break;
		case ITEM_BONUS_LIGHTNING:
			cost = Economics.BONUS_LIGHTNING_COST; break;
		case ITEM_BONUS_COLOR:
			cost = Economics.BONUS_COLOR_COST; break;
		}
		
		return cost;
	}
	
	//Types of items
	public static boolean IsBonus( int itemType )
	{
		// Inclusive range check: ids 0 to 3 are bonuses, while 4 (coins) and -1 are not.
		if( itemType >= ITEM_FIRST_BONUS && itemType <= ITEM_LAST_BONUS ) return true;
		return false;
	}
}
