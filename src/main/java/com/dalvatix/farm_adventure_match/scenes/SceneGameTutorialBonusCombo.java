/*
 * Teaches combining two bonuses. The grid gets a color bonus at [2][2] beside a vertical bonus at
 * [3][2], and the board is dimmed with both gems drawn above it. The first gem starts active;
 * touching it moves the selection to the second, and touching the second swaps them. After the
 * swap an end window is queued once and SceneGame's controls take over.
 */
package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.grid.BonusFruitType;
import com.dalvatix.farm_adventure_match.objects.grid.Fruit;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowTutorial;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneGameTutorialBonusCombo extends SceneGame{
	private static final int STATE_GEM_A = 0;
	private static final int STATE_GEM_B = 1;
	private static final int STATE_TUTORIAL_COMPLETED = 2;
	
	private int _State = STATE_GEM_A;
	private Fruit _GemA;
	private Fruit _GemB;
	private boolean _IsEndWindowShowed = false;
	private DisplayObject _Fade;
	
	public SceneGameTutorialBonusCombo(){
		InitGems();
		InitFade();
		WindowGui.Get().AddWindowLast(new WindowTutorial(Vocab.TextTutorialBonusCombo[Vocab.Lang]));
	}
	
	private void InitFade(){
		_Fade = new DisplayObject(TextureInterface.TexFade);
		_Fade.SetSizeOfParent();
		_Fade.SetAlpha(0.65f);
	}
	private void InitGems(){
		// The whole grid is regenerated on each pass and the bonuses are set again, until
		// GetHorizontalMatches and GetVerticalMatches each return at most two entries.
		do{
			GenerateGridWithoutMatches();
			_GemA = _Gems[2][2];
			_GemB = _Gems[3][2];
			_GemA.SetBonusType(BonusFruitType.BONUS_TYPE_COLOR);
			_GemB.SetBonusType(BonusFruitType.BONUS_TYPE_VERTICAL);
			_GemA.Activate();
		}while(GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2);
	}
	
	@Override
	protected void UpdateControls(){
		switch(_State){
			case STATE_GEM_A:{
				// The IsActive check means a touch counts only while the first gem is still the
				// selection.
				if(_GemA.IsTouched() && _GemA.IsActive()){
					_GemA.Deactivate();
					_GemB.Activate();
					_State = STATE_GEM_B;
				}
				break;
			}
			case STATE_GEM_B:{
				if(_GemB.IsTouched()){
					// Both gems are deselected before the swap starts.
					_GemB.Deactivate();
					InitiateSwapGems(_GemA, _GemB);
					_State = STATE_TUTORIAL_COMPLETED;
				}
				break;
			}
			case STATE_TUTORIAL_COMPLETED:{
				if(!_IsEndWindowShowed){
					WindowGui.Get().AddWindow(new WindowTutorial(Vocab.TextTutorialBonusComboEnd[Vocab.Lang]));
					_IsEndWindowShowed = true;
				}
				super.UpdateControls();
				break;
			}
			default: {
				break;
			}
		}
	}
	@Override
	public void Draw(SpriteBatch spr) {
		super.Draw(spr);
		switch(_State){
			case STATE_GEM_A: case STATE_GEM_B: {
				_Fade.Draw(spr);
				_GemA.Draw(spr);
				_GemB.Draw(spr);
				break;
			}
			default:{
				break;
			}
		}
	}
}
