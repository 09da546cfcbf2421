/*
 * Spins a display object by a fixed angle on every update, after its children update.
 */
package com.dalvatix.farm_adventure_match.objects;

public class RotateObject extends DisplayObject{
	private float _RotateSpeed;

    public RotateObject(float rotateSpeed)
    {
        super();
        _RotateSpeed = rotateSpeed;
    }

    @Override
    public void Update()
    {
        super.Update();

        // Adds the per-frame speed; SetRotation takes 360 off values above 360.
        SetRotation(GetRotation() + _RotateSpeed);
    }
}
