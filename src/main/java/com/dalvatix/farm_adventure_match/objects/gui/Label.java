/*
 * Text display object that measures its string with the font's glyph layout, so the inherited
 * width and height match the text. It draws the text in its own tint multiplied by the inherited
 * alpha. Positions use a top-down y that is flipped against the screen height at draw time. The
 * font's color is reset to white after each draw so the tint does not carry over to other text
 * drawn with the same font object.
 */
package com.dalvatix.farm_adventure_match.objects.gui;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Label extends DisplayObject {

    private BitmapFont _Font;
    private String _Text = "";

    protected Color _Color = new Color(0xeedf8dff);

    public Label(BitmapFont font) {
        SetFont(font);
        SetText("");
    }

    public Label(BitmapFont font, String text) {
        SetFont(font);
        SetText(text);
    }

    public Label(String text, BitmapFont font) {
        SetFont(font);
        SetText(text);
    }

    public void SetFont(BitmapFont font) {
        _Font = font;
        // Re-measures the current text so the stored size reflects the new font.
        SetText(_Text);
    }

    public void SetText(String text) {
        _Text = text;
        GlyphLayout layout = new GlyphLayout(_Font, _Text);
        // Width and height always come from the layout of the current font and text, so SetFont
        // must run before SetText can give a valid size.
        SetW(layout.width);
        SetH(layout.height);
    }

    public BitmapFont GetFont() {
        return _Font;
    }

    @Override
    public void SetColor(int color) {
        _Color = new Color(color);
    }

    @Override
    protected void DrawObject(SpriteBatch spr) {

        _Font.setColor(_Color.r, _Color.g, _Color.b, _Color.a * GetAlpha());
        _Font.draw(spr,
                _Text,
                GetX(),
                Gdx.graphics.getHeight() - GetY());
        _Font.setColor(1f,1f,1f,1f);
    }

    public String GetText() {
        return _Text;
    }
}
