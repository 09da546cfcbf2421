/*
 * Teaches a move that completes a row. A fixed pattern is written into a freshly generated grid,
 * the board is dimmed, and the gem to move glows. Touching that gem selects it and makes its lower
 * neighbour glow. Touching the neighbour while the first gem is selected swaps them and hands
 * control to SceneGame.
 */
package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.grid.Fruit;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowTutorial;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneGameTutorialCombo extends SceneGame{
	private static final int STATE_GEM_MOVE = 0;
	private static final int STATE_TUTORIAL_COMPLETED = 1;
	
	private int _State = STATE_GEM_MOVE;
	private Fruit _GemA;
	private Fruit _GemB;
	private DisplayObject _Fade;
	
	public SceneGameTutorialCombo(){
		InitGems();
		InitFade();
		WindowGui.Get().AddWindowLast(new WindowTutorial(Vocab.TextTutorialCombo[Vocab.Lang]));
	}
	
	private void InitFade(){
		_Fade = new DisplayObject(TextureInterface.TexFade);
		_Fade.SetSizeOfParent();
		_Fade.SetAlpha(0.65f);
	}	
	private void InitGems(){
		do{
			GenerateGridWithoutMatches();
			//a row of equal fruits broken by one other fruit; swapping in the fruit above completes it
			_Gems[3][2].SetFruitType(1);
			_Gems[1][3].SetFruitType(1);
			_Gems[2][3].SetFruitType(1);
			_Gems[3][3].SetFruitType(2);
			_Gems[4][3].SetFruitType(1);
			_GemA = _Gems[3][2];
			_GemA.SetShaderEffect(new ShaderEffectGemLightning(0.05f));
			_GemB = _Gems[3][3];
		}while(GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2);
	}
	@Override
	protected void UpdateControls(){
		switch(_State){
			case STATE_GEM_MOVE:{
				if(_GemA.IsTouched()){
					_GemA.SetShaderEffect(null);
					_GemA.Activate();
					_GemB.SetShaderEffect(new ShaderEffectGemLightning(0.05f));
				}
				// Both checks run in the same update. The swap needs the first gem to be active
				// already, so touching the lower gem first does nothing.
				if(_GemB.IsTouched() && _GemA.IsActive()){
					_GemB.SetShaderEffect(null);
					InitiateSwapGems(_GemA, _GemB);
					_State = STATE_TUTORIAL_COMPLETED;
				}
				break;
			}
			case STATE_TUTORIAL_COMPLETED:{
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
			case STATE_GEM_MOVE:{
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
