/*
 * Base scene that sizes itself to its parent and offers an empty OnConnectedDB hook.
 */
package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;

public abstract class Scene extends DisplayObject{
	public Scene(){
		SetSizeOfParent();
	}
	public void OnConnectedDB(){

	}
}
