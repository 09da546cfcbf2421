package com.dalvatix.farm_adventure_match.objects.grid;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.badlogic.gdx.Gdx;

public class GridObject extends DisplayObject
{
	//===========================================================================
	//CONSTS
	//===========================================================================
	protected static final float MOVE_SPEED_INC_COEF = 0.00125f;	//коэф увеличения скорости движения
	protected static final float MAX_MOVE_SPEED_COEF = 0.15f;		//максимальный коэф скорости при падении

	//===========================================================================
	//VARS
	//===========================================================================
	private boolean _IsDisabledMoving = false;	//флаг что перемещение заблокировано

	private boolean _IsFalling = false;			//флаг что объект падает
	private boolean _IsFalled = false;			//флаг что фрукт упал на поле

	protected int _GridX, _GridY;				//позиция в сетке
	protected float _GridOffsetY;				//смещение по y

	protected float _MoveX, _MoveY;				//текущее смещение
	protected float _MoveInc;					//прирост скорости смещения

	protected float _DestX, _DestY;				//координаты установки фрукта

	//===========================================================================
	//CONSTRUCTOR
	//===========================================================================
	public GridObject()
	{
		InitDefaultParameters();
	}
	//===========================================================================

	//=============================================================================
	//INITIALIZATION
	//=============================================================================
	//установка параметров по умолчанию
	private void InitDefaultParameters()
	{
		// Acceleration scales with screen width; at a width of 1080 that is 1.35 px per delta
		// unit.
		_MoveInc = Gdx.graphics.getWidth() * MOVE_SPEED_INC_COEF;
	}
	//=============================================================================

	//обновление
	@Override
	public void Update()
	{
		super.Update();

		// DisableMove freezes both falling and movement towards the grid cell.
		if (!_IsDisabledMoving)
		{
			if (_IsFalling)
			{
				UpdateFalling();
			}
			else
			{
				UpdateMovement();
			}
		}
	}

	//=============================================================================
	//PRIVATE METHODS
	//=============================================================================
	//обновление передвижения (смещение к позиции в сетке)
	protected void UpdateMovement()
	{
		//обновлённое положение
		if (GetX() != _DestX)
		{
			//инерция скорости
			if (GetX() < _DestX)
				_MoveX += _MoveInc * Globals.DeltaTime;
			if (GetX() > _DestX)
				_MoveX -= _MoveInc * Globals.DeltaTime;

			//фиксация на месте
			if (Math.abs(GetX() - _DestX) < Math.abs(_MoveX))
			{
				SetX(_DestX);
				_MoveX = 0;
			}
		}

		if (GetY() != _DestY)
		{
			//инерция скорости
			if (GetY() < _DestY)
				_MoveY += _MoveInc * Globals.DeltaTime;
			if (GetY() > _DestY)
				_MoveY -= _MoveInc * Globals.DeltaTime;

			//фиксация на месте
			if (Math.abs(GetY() - _DestY) < Math.abs(_MoveY))
			{
				SetY(_DestY);
				_MoveY = 0;
			}
		}

		//перемещение
		Move(_MoveX, _MoveY);
	}

	//обновление падения
	private void UpdateFalling()
	{
		//уменьшение скорости
		if (_MoveX != 0)
			_MoveX = _MoveX * 0.95f;

		//смещение скорости падения
		if (GetY() < _DestY)
		{
			_MoveY += _MoveInc * Globals.DeltaTime;

			//ограничение скорости
			if (_MoveY > Globals.Height * MAX_MOVE_SPEED_COEF)
				_MoveY = Globals.Height * MAX_MOVE_SPEED_COEF;
		}

		//упал на дно
		if (GetY() + _MoveY >= _DestY)
		{
			//уведомление о падении
			if (!_IsFalled)
			{
				_IsFalled = true;
				OnFalled();
			}

			SetY(_DestY);
			_MoveY = 0;
			_IsFalling = false;
			_IsFalled = false;
		}

		//исчезание за пределами экрана
		if (GetY() >= Globals.Height)
			SetToDelete();

		//перемещение
		Move(_MoveX, _MoveY);
	}

	//вызывается при достижении фрукта поля
	protected void OnFalled()
	{

	}
	//=============================================================================

	//=============================================================================
	//EXTERNAL METHODS
	//=============================================================================
	//блокировка перемещения
	public void DisableMove()
	{
		_IsDisabledMoving = true;
	}

	/**
	 * Включает анимацию падения к цели
	 */
	public void Fall()
	{
		_IsFalling = true;
	}

	//анимация падения вниз за пределы экрана
	public void FallOutOfScreen()
	{
		//включаем анимацию падения
		Fall();
		//устанавливаем цель падения
		_DestY = Globals.Height* 1.1f;

		//случайное смещение по x
		_MoveX = (float)((-0.5f+Math.random()) * GetW() * 0.15f);
	}
	//=============================================================================

	//=============================================================================
	//PUBLIC METHODS
	//=============================================================================
	//установка позиции фрукта
	@Override
	public void SetPosition(float x, float y)
	{
		// The target is set to the same point, so a placed object is not moving;
		// MoveToGridPosition changes only the target and animates.
		super.SetPosition(x, y);
		SetDestination(x, y);
	}

	//устанавливает позицию в сетке
	public void SetGridPosition(int x, int y)
	{
		_GridX = x;
		_GridY = y;
	}

	//установить фрукт в ячейку сетки
	public void PlaceAtGrid(int x, int y)
	{
		SetGridPosition(x, y);
		SetPosition(GetGridPositionX(x), GetGridPositionY(y));
	}

	//перемешение к ячейке сетки
	public void MoveToGridPosition(int x, int y)
	{
		SetGridPosition(x, y);
		SetDestination(GetGridPositionX(x), GetGridPositionY(y));
	}

	//получение координаты x позиции фрукта в сетке
	protected float GetGridPositionX(int x)
	{
		// Centres the object in its cell; with GemSize 100 and width 91 it sits 4.5 px in from the
		// cell edge.
		return GameSettings.GemOffsetX + GameSettings.GemSize * x + (GameSettings.GemSize - GetW()) / 2;
	}

	//получение координаты y позиции фрукта в сетке
	protected float GetGridPositionY(int y)
	{
		// _GridOffsetY must already be set, or the object lands unshifted.
		return GameSettings.GemOffsetY + GameSettings.GemSize * y + (GameSettings.GemSize - GetH()) / 2 + _GridOffsetY;
	}

	//установка координат позиции
	public void SetDestination(float x, float y)
	{
		_DestX = x;
		_DestY = y;
	}

	//получение координаты в сетке
	public int GetGridX()
	{
		return _GridX;
	}
	public int GetGridY()
	{
		return _GridY;
	}

	//предмет находится в движении
	public boolean IsMoving()
	{
		// Exact comparison works because the movement code snaps coordinates onto the target.
		return _DestX != GetX() || _DestY != GetY();
	}
	//=============================================================================
}
