package com.dalvatix.farm_adventure_match.objects.grid;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.Input;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.decorate.GemLight;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectBonusSwitching;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.Shaders;
import com.dalvatix.farm_adventure_match.resources.textures.TextureGrid;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

//Фрукт
public class Fruit extends GridObject
{
	//===========================================================================
	//CONSTS
	//===========================================================================
	private static final float DEFAULT_SCALE = 1.05f;		//масштаб фрукта по умолчанию
	private static final float MAX_ACTIVE_SCALE = 1.15f;	//максимальный масштаб активного фрукта
	private static final float SCALE_SPEED_INCREMENT = 0.01f;//скорость увеличения/уменьшения масштаба
	private static final float ROTATION_SPEED = 0.75f;		//скорость вращения активного фрукта
	private static final float MAX_ROTATION_OFFSET = 20f;	//максимальный угол отклонения от нормального положения
	private static final float JELLY_SPEED = 0.02f;			//начальная скорость эффекта желе (сплющивание при падении)
	private static final float JELLY_SPEED_INC = 0.0032f;	//ускорение при "отскоке" после упркжения про падении
	private static final float JELLY_SPEED_DIFF = 0.003f;	//вариация скорости (рандомизация по каждому фрукту)
	private static final float DISAPPEAR_START_SPEED = 0.05f;//начальная скорость исчезновения фрукта после разрушения
	private static final float DISAPPEAR_SPEED_DECREMENT = 0.01f;//уменьшение скорости исчезновения за кадр
	private static final float BONUS_ALPHA_SPEED = 0.055f;//скорость "появления" иконки бонуса

	//===========================================================================
	//VARS
	//===========================================================================
	private int _FruitType = 0;						//индекс типа фрукта

	private float _RotationSpeed = ROTATION_SPEED;	//текущая скорость вращения активного фрукта

	protected boolean _IsActive = false;			//флаг что данный фрукт активен (выбран игроком)

	private boolean _IsDragging = false;			//флаг что фрукт перетаскивают
	private float _StartDragX = 0, _StartDragY = 0;	//исходные координаты дрэга
	private float _DragX = 0, _DragY = 0;			//текущие координаты дрэга

	private boolean _IsDisappearing = false;		//флаг что фрукт исчезает
	private float _CurrentJellySpeed = JELLY_SPEED;	//текущая скорость желе
	private boolean _JellyLaunched = false;			//флаг что желе запущено
	private float _JellyScaleY = 1f;				//текущее значение масштаба Y при желе
	private float _DisappearSpeed = 0;				//текущая скорость исчезновения

	private ShaderEffectBonusSwitching _BonusSwitchingEffect;//эффект смены бонуса

	private DisplayObject _BonusImage = null;		//иконка бонуса
	private boolean _IsCollectedByBonus = false;	//факт что фрукт собран бонусами
	private boolean _IsBonus = false;				//флаг бонуса
	private int _BonusType = BonusFruitType.BONUS_TYPE_NONE;//тип бонуса
	private boolean _IsBonusActivated = false;		//флаг что бонус активирован
	private boolean _CanBeMatched = true;			//фрукт можно помещать в комбо
	private int _ActivatedByType = BonusFruitType.BONUS_TYPE_NONE;//бонус активирован определённым типом бонуса

	//===========================================================================
	//CONSTRUCTOR
	//===========================================================================
	public Fruit(int fruit_type, int gridX, int gridY)
	{
		// Set before SetPosition below, because GetGridPositionY adds _GridOffsetY to the cell
		// position.
		_GridOffsetY = -GameSettings.GemSize * 0.04f;
		SetFruitType(fruit_type);
		// The size must be set before the grid position is worked out, since GetGridPositionX/Y
		// centre the fruit using GetW/GetH.
		SetSize(GameSettings.GemSize * 0.91f, GameSettings.GemSize * 0.91f);
		SetGridPosition(gridX, gridY);
		SetPosition(GetGridPositionX(gridX), GetGridPositionY(gridY));
		SetScale(DEFAULT_SCALE);
	}

	//===========================================================================
	//PUBLIC METHODS
	//===========================================================================
	//установка типа фрукта
	public void SetFruitType(int fruit_type)
	{
		_FruitType = fruit_type;
		SetGemTexture();
	}

	//установка текстуры фрукта по текущему типу
	private void SetGemTexture()
	{
		// _FruitType is an index into GameSettings.CurrentFruitSet, so it must be in range for
		// that set.
		SetTexture(TextureGrid.GetFruitTexture(GameSettings.CurrentFruitSet.get(_FruitType)));
	}
	//===========================================================================

	//обновление фрукта
	@Override
	public void Update()
	{
		//действия всегда
		super.Update();

		//специфика
		if (!_IsDisappearing)
		{
			UpdateScaleEffect();
			UpdateRotationEffect();
			UpdateDragging();
			UpdateJellyEffect();
		}
		else
		{
			UpdateDisappearing();
		}

		UpdateBonusImage();
	}

	//отрисовка фрукта
	@Override
	protected void DrawObject(SpriteBatch spr)
	{
		if (_Texture != null)
		{
			//эффект шейдера
			if (_Shader != null)
			{
				// The batch is ended around the shader swap so sprites already queued are drawn
				// with the old shader and only this fruit uses _Shader.
				spr.end();
				spr.setShader(_Shader);
				UpdateShader();
				spr.begin();
			}

			//отрисовка фрукта
			TextureRegion region = _Texture;
			// Y is flipped from the top-down grid to libGDX's bottom-up screen, and rotation is
			// negated for the same reason; with _JellyScaleY 0.9 and height 100 the origin drops a
			// further 10 px.
			spr.draw(region, GetX(), Gdx.graphics.getHeight() - (GetY() + GetH() + (1f-_JellyScaleY)*_h), _HotspotX * _w, _HotspotY * _h, _w, _h, _ScaleX, _ScaleY * _JellyScaleY, -GetRotation());

			if (_Shader != null)
			{
				spr.end();
				// Restores the default shader so later sprites in the batch do not inherit this
				// fruit's shader.
				spr.setShader(Shaders.ShaderDefault);
				spr.begin();
			}
		}
	}

	//===========================================================================
	//PRIVATE METHODS
	//===========================================================================
	//обновление эффекта желе
	private void UpdateJellyEffect()
	{
		// Selecting the fruit cancels any running jelly at once and restores full height.
		if (_JellyLaunched && _IsActive)
		{
			_JellyLaunched = false;
			_JellyScaleY = 1f;
		}
		if (!_IsActive && _JellyLaunched)
		{
			// The speed starts negative (see OnFalled), so the fruit first squashes and then
			// springs back; from -0.02 at DeltaTime 1 the speed turns positive after 7 frames.
			_JellyScaleY += _CurrentJellySpeed;
			_CurrentJellySpeed += JELLY_SPEED_INC*Globals.DeltaTime;

			// The speed check ends the effect only on the rebound, not while the fruit is still
			// squashing.
			if (_JellyScaleY >= 1f && _CurrentJellySpeed > 0)
			{
				_CurrentJellySpeed = 0;
				_JellyScaleY = 1f;
				_JellyLaunched = false;
			}
		}
	}

	//обновление изображения бонуса
	private void UpdateBonusImage()
	{
		if (_BonusImage != null)
		{
			// At DeltaTime 1 the icon fades in over about 19 frames (1 / 0.055), and it fades out
			// the same way once the bonus is activated.
			if (!_IsBonusActivated && _BonusImage.GetOwnAlpha() < 1f)	//появление
				_BonusImage.SetAlpha(_BonusImage.GetOwnAlpha() + Globals.DeltaTime * BONUS_ALPHA_SPEED);
			if (_IsBonusActivated && _BonusImage.GetOwnAlpha() > 0f)	//исчезновение
				_BonusImage.SetAlpha(_BonusImage.GetOwnAlpha() - Globals.DeltaTime * BONUS_ALPHA_SPEED);
		}

		// When the switching effect reports completion, its texture becomes the fruit's own and
		// the effect is dropped; this also ends the busy state in IsMoving.
		if (_BonusSwitchingEffect != null && _BonusSwitchingEffect.GetDeltaTime() == 1f)
		{
			SetTexture(_BonusSwitchingEffect.GetTexture());
			SetShaderEffect(null);
			_BonusSwitchingEffect = null;
		}
	}

	//обновление исчезновения
	private void UpdateDisappearing()
	{
		// The speed starts at +0.05 and drops by 0.01 each frame, so the fruit swells and then
		// shrinks; from 1.05 it peaks at 1.15 around frames 4–5 and reaches 0 at frame 20.
		if (_IsDisappearing)
		{
			//разрушение
			_DisappearSpeed -= DISAPPEAR_SPEED_DECREMENT;
			SetScale(GetScale() + _DisappearSpeed);

			//уничтожение
			if (GetScale() <= 0f)
			{
				// Clamped so a negative scale is never drawn.
				SetScale(0f);
				SetToDelete();
			}
		}
	}

	//активирует фрукт (включает эффекты вращения и масштаба)
	public void Activate()
	{
		_IsActive = true;
	}

	//деактивирует фрукт (эффекты вращения и масштаба затухают)
	public void Deactivate()
	{
		_IsActive = false;
	}

	public boolean IsActive()
	{
		return _IsActive;
	}

	//обновление перетаскивания
	private void UpdateDragging()
	{
		if (_IsDragging)
		{
			//текущие координаты касания
			_DragX = Input.GetTouchX();
			_DragY = Input.GetTouchY();
		}
	}

	//обновление эффекта вращения для активного фрукта
	private void UpdateRotationEffect()
	{
		//наклон активного фрукта
		if (_IsActive)
		{
			//смещение угла
			SetRotation(GetRotation() + _RotationSpeed);

			//дошли до максимального смещения
			if (GetRotation() > MAX_ROTATION_OFFSET && _RotationSpeed > 0)
				_RotationSpeed = -ROTATION_SPEED;
			// The sign checks stop the direction from flipping again on every frame while the
			// angle is past ±20 degrees.
			if (GetRotation() < -MAX_ROTATION_OFFSET && _RotationSpeed < 0)
				_RotationSpeed = ROTATION_SPEED;
		}

		//возврат угла при снятии активности
		if (!_IsActive && GetRotation() != 0f)
		{
			//постепенно уменьшается
			SetRotation(GetRotation() * 0.9f);

			//вышли на ноль
			if (Math.abs(GetRotation()) < 1f)
				SetRotation(0f);
		}
	}

	//обновление эффекта масштаба фрукта (при активации)
	private void UpdateScaleEffect()
	{
		//увеличение масштаба
		if (_IsActive && GetScale() < MAX_ACTIVE_SCALE)
		{
			//смещение масштаба
			SetScale(GetScale() + SCALE_SPEED_INCREMENT*Globals.DeltaTime);
		}

		//возврат масштаба
		if (!_IsActive && GetScale() > DEFAULT_SCALE)
		{
			//смещение масштаба
			SetScale(GetScale() - SCALE_SPEED_INCREMENT*Globals.DeltaTime);

			//если перескочили
			if (GetScale() < DEFAULT_SCALE)
			{
				// Growth while active can overshoot 1.15 by one step, but the return path is
				// clamped exactly at DEFAULT_SCALE.
				SetScale(DEFAULT_SCALE);
			}
		}
	}

	//вызывается при падении фрукта на поле
	@Override
	protected void OnFalled()
	{
		// A negative start makes the jelly squash first; the random extra of up to 0.003 keeps
		// fruits landing together out of step.
		_CurrentJellySpeed = -(JELLY_SPEED + (float)Math.random() * JELLY_SPEED_DIFF);
		_JellyLaunched = true;
	}

	//===========================================================================
	//EXTERNAL METHODS
	//===========================================================================
	//получение типа фрукта
	public int GetFruitType()
	{
		return _FruitType;
	}

	//начало перетаскивания
	public void StartDrag()
	{
		_IsDragging = true;
		_DragX = Input.GetTouchX();
		_StartDragX = _DragX;
		_DragY = Input.GetTouchY();
		_StartDragY = _DragY;
	}

	//получение флага что предмет перетаскивают
	public boolean IsDragging()
	{
		return _IsDragging;
	}

	//получение флага что перетаскивание закончено
	public boolean IsStopDragging()
	{
		// Returns true only once per release, because it clears _IsDragging.
		boolean stopped = false;
		if (_IsDragging)
		{
			if (!Input.IsTouched())
			{
				_IsDragging = false;
				stopped = true;
			}
		}
		return stopped;
	}

	//получение координаты перетаскивания
	public float GetDragX()
	{
		// Offsets are measured from where the drag started, in touch coordinates.
		return _DragX - _StartDragX;
	}
	public float GetDragY()
	{
		return _DragY - _StartDragY;
	}

	//установка типа бонуса
	public void SetBonusType(int bonus_type)
	{
		// Only the first bonus type assigned to a fruit takes effect; later calls are ignored.
		if (_BonusType == BonusFruitType.BONUS_TYPE_NONE)
		{
			_BonusType = bonus_type;
			switch (bonus_type)
			{
				case BonusFruitType.BONUS_TYPE_NONE:
				{
					_IsBonus = false;
					SetShader(Shaders.ShaderDefault);
				}
				return;

				case BonusFruitType.BONUS_TYPE_HORIZONTAL:
				{
					_BonusImage = new DisplayObject(TextureInterface.TexBonusEffectHorizontal);
					AddChild(_BonusImage);
					_BonusImage.ScaleToWidth(1.4f);
					_BonusImage.SetCenterCoef(0.55f, 0.5f);
					_BonusImage.SetShaderEffect(new ShaderEffectGemLightning(0.1f));
				}
				break;

				case BonusFruitType.BONUS_TYPE_VERTICAL:
				{
					_BonusImage = new DisplayObject(TextureInterface.TexBonusEffectVertical);
					AddChild(_BonusImage);
					_BonusImage.ScaleToWidth(0.55f);
					_BonusImage.SetCenterCoef(0.5f, 0.55f);
					_BonusImage.SetShaderEffect(new ShaderEffectGemLightning(0.1f));
				}
				break;

				case BonusFruitType.BONUS_TYPE_SPLASH:
				{
					_BonusImage = new DisplayObject(TextureGrid.TexSplash);
					AddChild(_BonusImage);
					_BonusImage.ScaleToWidth(1.05f);
					_BonusImage.SetCenterCoef(0.55f, 0.5f);
					_BonusImage.SetShaderEffect(new ShaderEffectGemLightning(0.1f));
				}
				break;

				case BonusFruitType.BONUS_TYPE_COLOR:
				{
					// The colour bonus has no icon: the fruit's texture is swapped once the
					// switching effect finishes, and the fruit can no longer join a match.
					_BonusSwitchingEffect = new ShaderEffectBonusSwitching(TextureGrid.TexColorFlower, 0.025f);
					SetShaderEffect(_BonusSwitchingEffect);
					_CanBeMatched = false;
				}
				break;

				case BonusFruitType.BONUS_TYPE_CROSS:
				{
					_BonusImage = new DisplayObject(TextureGrid.TexCross);
					AddChild(_BonusImage);
					_BonusImage.ScaleToWidth(1.25f);
					_BonusImage.SetCenterCoef(0.5f, 0.47f);
					_BonusImage.SetShaderEffect(new ShaderEffectGemLightning(0.1f));
				}
				break;
			}

			// Icons start transparent and fade in through UpdateBonusImage.
			if (_BonusImage != null)
				_BonusImage.SetAlpha(0f);

			_IsBonus = true;

			//подсветка бонусному предмету
			GemLight light = new GemLight();
			AddBackgroundChild(light);
			light.SetCenterCoef(0.5f, 0.5f);
		}

	}

	//получение флага что это бонус
	public boolean IsBonus()
	{
		return _IsBonus;
	}

	//получение типа бонуса
	public int GetBonusType()
	{
		return _BonusType;
	}

	//уничтожение фрукта (исчезновение)
	public void Disappear()
	{
		// While disappearing, Update skips the scale, rotation, drag and jelly effects, but the
		// bonus icon keeps fading.
		_IsDisappearing = true;
		_DisappearSpeed = DISAPPEAR_START_SPEED;
	}

	//помечает, что фрукт был собран через бонусы
	public void SetCollectedByBonus()
	{
		_IsCollectedByBonus = true;
	}

	//был ли собран бонусами
	public boolean IsCollectedByBonus()
	{
		return _IsCollectedByBonus;
	}

	//помечает фрукт как активированный бонус
	public void SetBonusActivated()
	{
		_IsBonusActivated = true;
	}

	//активирован ли бонус
	public boolean IsBonusActivated()
	{
		return _IsBonusActivated;
	}

	//может ли фрукт участвовать в формировании комбинации
	public boolean CanBeMatched()
	{
		return _CanBeMatched;
	}

	//бонус был активирован другим бонусом
	public void SetBonusActivatedByType(int type)
	{
		_ActivatedByType = type;
	}

	//получение типа бонуса, который всё активировал
	public int GetBonusActivatedByType()
	{
		return _ActivatedByType;
	}

	//информация о том что предмет двигается
	@Override
	public boolean IsMoving()
	{
		// The fruit counts as moving while its icon is still fading in or its bonus texture is
		// switching.
		if ((_BonusImage != null && !_IsBonusActivated && _BonusImage.GetOwnAlpha() < 1f) || (_BonusSwitchingEffect != null))
			return true;
		return super.IsMoving();
	}
}
