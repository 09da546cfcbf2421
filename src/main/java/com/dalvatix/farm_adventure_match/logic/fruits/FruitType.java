/*
 * Integer ids for the 16 fruit types, numbered 0 to 15 with no gaps. FruitData pads fruit sets
 * with random ids from 0 up to below NUM_OF_FRUITS, so that count must stay equal to the highest
 * id plus one.
 */
package com.dalvatix.farm_adventure_match.logic.fruits;

public class FruitType 
{
	public static final int NUM_OF_FRUITS = 16;
	
	public static final int TYPE_CHERRY = 0;
	public static final int TYPE_WATERMELON = 1;
	public static final int TYPE_PEAR = 2;
	public static final int TYPE_EGGPLANT = 3;
	public static final int TYPE_ORANGE = 4;
	public static final int TYPE_APPLE = 5;
	public static final int TYPE_TOMATO = 6;
	public static final int TYPE_PUMPKIN = 7;
	public static final int TYPE_GRAPES = 8;
	public static final int TYPE_BANANA = 9;
	public static final int TYPE_LIME = 10;
	public static final int TYPE_POMEGRANATE = 11;
	public static final int TYPE_PEACH = 12;
	public static final int TYPE_PLUM = 13;
	public static final int TYPE_LEMON = 14;
	public static final int TYPE_PEPPER = 15;
}
