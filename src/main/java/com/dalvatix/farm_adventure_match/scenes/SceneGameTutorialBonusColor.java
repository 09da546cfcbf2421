/*
 * Teaches the color bonus. Construction grants one ITEM_BONUS_COLOR and dims everything except the
 * last bonus button, which pulses until touched. The player then touches any gem: it becomes a
 * color bonus of its own fruit type, the item is spent and the gem is force-collected. _State
 * moves from STATE_ACTIVATE_BONUS to STATE_CLICK_ON_GEM to STATE_TUTORIAL_COMPLETED, and
 * SceneGame's bonus buttons and controls run only in the last state.
 */
package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.items.ItemType;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.grid.BonusFruitType;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.ButtonItem;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowTutorial;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneGameTutorialBonusColor extends SceneGame{
	private static final int STATE_ACTIVATE_BONUS = 0;
	private static final int STATE_CLICK_ON_GEM = 1;
	private static final int STATE_TUTORIAL_COMPLETED = 2;
	
	private int _State = STATE_ACTIVATE_BONUS;
	private ButtonItem _ButtonBonus;
	private DisplayObject _Fade;
	/**
	 * Per-update scale step whose sign flips to make the pulse; it is used only before the button
	 * is touched.
	 */
	private float _ScaleSpeed = 0.005f;
	private boolean _ShowedEndWindow = false;
	
	public SceneGameTutorialBonusColor(){
		//give tutorial bonus
		PlayerData.Get().ChangeItemNum(ItemType.ITEM_BONUS_COLOR, 1);
		// Takes the last entry of _ButtonsBonus, so that list must be non-empty once the SceneGame
		// constructor has run.
		_ButtonBonus = _ButtonsBonus.get(_ButtonsBonus.size()-1);
		InitFade();
		WindowGui.Get().AddWindowLast(new WindowTutorial(Vocab.TextTutorialBonusColor[Vocab.Lang]));
	}
	
	private void InitFade(){
		_Fade = new DisplayObject(TextureInterface.TexFade);
		_Fade.SetSizeOfParent();
		_Fade.SetAlpha(0.65f);
	}
	@Override
	protected void UpdateBonusButtons(){
		switch(_State){
			case STATE_ACTIVATE_BONUS:{
				_ButtonBonus.SetScale(_ButtonBonus.GetScale() + _ScaleSpeed);
				// Starting at scale 1, steps of 0.005 pass 1.075 after about sixteen updates, and
				// the step then turns negative until the scale drops below 1.
				if(_ButtonBonus.GetScale() > 1.075f && _ScaleSpeed > 0){
					_ScaleSpeed = -_ScaleSpeed;
				}
				if(_ButtonBonus.GetScale() < 1 && _ScaleSpeed < 0){
					_ScaleSpeed = -_ScaleSpeed;
				}
				if(_ButtonBonus.IsJustTouched()){
					_State = STATE_CLICK_ON_GEM;
					// Resetting to 1 stops the pulse at its rest size.
					_ButtonBonus.SetScale(1);
				}
				break;
			}
			case STATE_TUTORIAL_COMPLETED:{
				super.UpdateBonusButtons();
				break;
			}
			default: {
				break;
			}
		}
	}
	@Override
	protected void UpdateControls(){
		switch(_State){
			// While the scene waits for a gem, UpdateBonusButtons does nothing, so the bonus
			// buttons cannot be pressed again.
			case STATE_CLICK_ON_GEM:{
				// The grid is indexed [x][y]; null cells are skipped.
				for(int y = 0; y < GameSettings.GRID_HEIGHT; ++y){
					for(int x = 0; x < GameSettings.GRID_WIDTH; ++x){
						if(_Gems[x][y] != null){
							if(_Gems[x][y].IsTouched()){
								_Gems[x][y].SetBonusType(BonusFruitType.BONUS_TYPE_COLOR);
								_Gems[x][y].SetBonusActivatedByType(_Gems[x][y].GetFruitType());
								PlayerData.Get().ChangeItemNum(ItemType.ITEM_BONUS_COLOR, -1);
								ForceCollectGem(_Gems[x][y]);
								_State = STATE_TUTORIAL_COMPLETED;
							}
						}
					}
				}
				break;
			}
			case STATE_TUTORIAL_COMPLETED:{
				// The closing tutorial window is queued on the first completed update only.
				if(!_ShowedEndWindow){
					WindowGui.Get().AddWindow(new WindowTutorial(Vocab.TextTutorialBonusColorEnd[Vocab.Lang]));
					_ShowedEndWindow = true;
				}
				super.UpdateControls();
				break;
			}
			default:{
				break;
			}
		}
	}
	@Override
	public void Draw(SpriteBatch spr) {
		super.Draw(spr);
		switch(_State){
			case STATE_ACTIVATE_BONUS:{
				_Fade.Draw(spr);
				_ButtonBonus.Draw(spr);
				break;
			}
			default:{
				break;
			}
		}
	}
}
