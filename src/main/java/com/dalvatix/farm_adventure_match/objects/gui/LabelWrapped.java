/*
 * Label variant that wraps its text, centered, inside a fixed width, so its width is the wrap
 * width and its height comes from the wrapped layout.
 */
package com.dalvatix.farm_adventure_match.objects.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class LabelWrapped extends Label {

    private float _WrapWidth = 0;

    public LabelWrapped(BitmapFont font, String text, float wrapWidth) {
        // The Label constructor already calls the overridden SetText while _WrapWidth is still 0,
        // so the text is measured again once the width is stored.
        super(font);
        _WrapWidth = wrapWidth;
        SetText(text);
    }

    public LabelWrapped(String text, BitmapFont font, float w) {
        super(font);
        _WrapWidth = w;
        SetText(text);
    }

    @Override
    public void SetText(String text) {
        super.SetText(text);
        // Replaces the unwrapped width that super.SetText has just set.
        SetW(_WrapWidth);
        GlyphLayout layout = new GlyphLayout(GetFont(), text, _Color, _WrapWidth, Align.center, true);
        SetH(layout.height);
    }

    @Override
    protected void DrawObject(SpriteBatch spr) {
        GetFont().setColor(_Color.r, _Color.g, _Color.b, _Color.a * GetAlpha());
        GetFont().draw(spr, GetText(), GetX(), Gdx.graphics.getHeight() - GetY(), _WrapWidth, Align.center, true);
        GetFont().setColor(1f,1f,1f,1f);
    }
}
