/*
 * Generates barrier layout strings with cave cells framing a playable area. Each string is the
 * prefix "3:" followed by one character per cell, row by row, GRID_WIDTH*GRID_HEIGHT in all, each
 * one BarrierId.ID_CAVE or '0'. GetLevel picks the shape from the type and passes param as the
 * zone width, and an unknown type returns null.
 */
package com.dalvatix.farm_adventure_match.logic.levels;

import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.barriers.BarrierId;

public class LevelBuilder 
{
	public static final int TYPE_RHOMBUS = 0;
	public static final int TYPE_VERTICAL = 1;
	public static final int TYPE_HORIZONTAL = 2;
	
	public static String GetLevel( int type, int param )
	{
		String levelInfo = null;
		
		switch( type )
		{
		case TYPE_RHOMBUS: levelInfo = GetLevelRhombus(param); break;
		case TYPE_VERTICAL: levelInfo = GetLevelVertical(param); break;
		case TYPE_HORIZONTAL: levelInfo = GetLevelHorizontal(param); break;
		}
		
		return levelInfo;
	}
	
	/**
	 * Caves fill each cell whose Manhattan distance to any of the four corners is below xzone,
	 * leaving a diamond. With xzone 2, corner (0,0) and its neighbours (1,0) and (0,1) are caves,
	 * and xzone 0 gives none.
	 */
	private static String GetLevelRhombus(int xzone)
	{
		String levelInfo = "3:";
		
		boolean isCave = false;
		for( int r=0;r<GameSettings.GRID_HEIGHT;r++ )
		{
			for( int c=0;c<GameSettings.GRID_WIDTH;c++ )
			{	
				isCave = false;
				//From all four corners
				if( GetCeilDistance(c, r, GameSettings.GRID_WIDTH-1, GameSettings.GRID_HEIGHT-1) < xzone ||
					GetCeilDistance(c, r, 0, 0) < xzone ||
					GetCeilDistance(c, r, GameSettings.GRID_WIDTH-1, 0) < xzone ||
					GetCeilDistance(c, r, 0, GameSettings.GRID_HEIGHT-1) < xzone ) isCave = true;
				
				levelInfo+=""+(isCave ? BarrierId.ID_CAVE : '0');
			}
		}
		
		return levelInfo;
	}
	
	private static String GetLevelVertical(int xzone)
	{
		String levelInfo = "3:";
		
		boolean isCave = false;
		for( int r=0;r<GameSettings.GRID_HEIGHT;r++ )
		{
			for( int c=0;c<GameSettings.GRID_WIDTH;c++ )
			{	
				isCave = false;
				// xzone columns on each side become caves, so xzone 1 marks columns 0 and 5.
				if( c < xzone || c >= GameSettings.GRID_WIDTH-xzone ) isCave = true;
				
				levelInfo+=""+(isCave ? BarrierId.ID_CAVE : '0');
			}
		}
		
		return levelInfo;
	}
	
	private static String GetLevelHorizontal(int yzone)
	{
		String levelInfo = "3:";
		
		boolean isCave = false;
		for( int r=0;r<GameSettings.GRID_HEIGHT;r++ )
		{
			for( int c=0;c<GameSettings.GRID_WIDTH;c++ )
			{	
				isCave = false;
				// Works like the vertical shape but on rows, so yzone 2 marks rows 0, 1, 6 and 7.
				if( r < yzone || r >= GameSettings.GRID_HEIGHT-yzone ) isCave = true;
				
				levelInfo+=""+(isCave ? BarrierId.ID_CAVE : '0');
			}
		}
		
		return levelInfo;
	}
	
	private static int GetCeilDistance(int c1,int r1,int c2,int r2)
	{
		return Math.abs(c1-c2) + Math.abs(r1-r2);
	}
}
