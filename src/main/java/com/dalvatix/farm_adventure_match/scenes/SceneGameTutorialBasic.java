/*
 * Runs the normal game with a guided first move. The board is dimmed and one gem of a matching
 * pair glows until touched; then the second glows, and touching it swaps the two. UpdateControls
 * moves _State from STATE_GEM_A to STATE_GEM_B to STATE_TUTORIAL_COMPLETED, and Draw reads _State
 * to decide what sits above the dim layer. Input reaches SceneGame's own controls only after the
 * swap.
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

public class SceneGameTutorialBasic extends SceneGame{
	private static final int STATE_GEM_A = 0;
	private static final int STATE_GEM_B = 1;
	private static final int STATE_TUTORIAL_COMPLETED = 2;
	
	private int _State = STATE_GEM_A;
	private Fruit _GemA;
	private Fruit _GemB;
	private DisplayObject _Fade;
	
	public SceneGameTutorialBasic(){
		InitFade();
		InitGems();
		WindowGui.Get().AddWindowLast(new WindowTutorial(Vocab.TextTutorialBasic[Vocab.Lang]));
	}
	
	private void InitFade(){
		_Fade = new DisplayObject(TextureInterface.TexFade);
		_Fade.SetSizeOfParent();
		_Fade.SetAlpha(0.65f);
	}
	private void InitGems(){
		Fruit[] gems;
		
		// The pair comes from SceneGame's GetPairOfGemsForMatch; on null both gem fields stay
		// unset and no glow is applied.
		gems = GetPairOfGemsForMatch();
		if(gems == null){
			return;
		}

		_GemA = gems[0];
		_GemB = gems[1];
		_GemA.SetShaderEffect(new ShaderEffectGemLightning(0.05f));
	}
	
	@Override
	protected void UpdateControls(){
		switch(_State){
			case STATE_GEM_A:{
				if(_GemA.IsTouched()){
					_GemA.SetShaderEffect(null);
					_GemA.Activate();
					
					_State = STATE_GEM_B;
					_GemB.SetShaderEffect(new ShaderEffectGemLightning(0.05f));
				}
				break;
			}
			case STATE_GEM_B:{
				if(_GemB.IsTouched()){
					_GemB.SetShaderEffect(null);
					
					// The first gem was activated as the selection, so it is cleared before the
					// swap starts.
					_GemA.Deactivate();
					InitiateSwapGems(_GemA, _GemB);
					
					_State = STATE_TUTORIAL_COMPLETED;
				}
				break;
			}
			case STATE_TUTORIAL_COMPLETED:{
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
		// The full board is drawn first so the fade covers it, and the highlighted gems are then
		// redrawn on top of the fade.
		super.Draw(spr);
		switch(_State){
			case STATE_GEM_A:{
				_Fade.Draw(spr);
				_GemA.Draw(spr);
				break;
			}
			case STATE_GEM_B:{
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
