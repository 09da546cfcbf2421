/*
 * Integer codes for a fruit's bonus kind; zero means none, and Fruit accepts a new bonus only
 * while its code is zero.
 */
package com.dalvatix.farm_adventure_match.objects.grid;

public class BonusFruitType
{
  public static final int BONUS_TYPE_NONE = 0;
  public static final int BONUS_TYPE_HORIZONTAL = 1;
  public static final int BONUS_TYPE_VERTICAL = 2;
  public static final int BONUS_TYPE_SPLASH = 3;
  public static final int BONUS_TYPE_COLOR = 4;
  public static final int BONUS_TYPE_CROSS = 5;
}
