/*
 * Moves one cloud, with a random picture and size, to the right each frame and wraps it around the
 * screen width. While the cloud crosses the right edge, Draw paints it a second time one screen
 * width to the left.
 */
package com.dalvatix.farm_adventure_match.objects.map;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Cloud extends DisplayObject
{
    private float _MoveX;

    private static final int NUM_OF_TEXTURES = 4;

    public Cloud()
    {
        InitTexture();

        // Speed scales with the screen width: at width 1000 the cloud moves 0.5 per frame and
        // crosses the screen in 2000 frames.
        _MoveX = 0.0005f * Globals.Width;
    }

    private void InitTexture()
    {
        TextureRegion texture;
        // Math.random is below 1, so the index is 0 to 3, and each value maps to one of the four
        // clouds.
        switch((int)Math.floor(Math.random() * NUM_OF_TEXTURES))
        {
            case 0:
            {
                texture = TextureInterface.TexCloudA;
            }break;
            case 1:
            {
                texture = TextureInterface.TexCloudB;
            }break;
            case 2:
            {
                texture = TextureInterface.TexCloudC;
            }break;
            case 3:
            {
                texture = TextureInterface.TexCloudD;
            }break;
            default:
            {
                texture = TextureInterface.TexCloudA;
            }
        }
        SetTexture(texture);

        // ScaleToWidth gets a random value from 0.25 up to just under 0.45.
        ScaleToWidth(0.25f + ((float)Math.random() * 0.2f));
    }

    @Override
    public void Update()
    {
        super.Update();

        Move(_MoveX, 0);
        if(GetX() > Globals.Width) MoveX(-Globals.Width);
    }

    @Override
    public void Draw(SpriteBatch spr)
    {
        super.Draw(spr);

        // Draw the part that goes past the right edge again at the left edge
        if(GetX() + GetW() > Globals.Width)
        {
            // Shifting back afterwards restores the real position, so Update keeps moving the
            // cloud from the right place.
            MoveX(-Globals.Width);
            super.Draw(spr);
            MoveX(Globals.Width);
        }
    }
}
