/*
 * Single shared manager, fetched through Get, for modal windows and for free-floating interface
 * objects such as tooltips. The window list acts as a stack with index 0 as the active window:
 * only that window is updated and removed when done, while the rest wait. Each Update ticks the
 * dimming fade, then every interface object, then the active window. Draw paints interface objects
 * first, then the windows back to front, with the fade placed just under the active one.
 */
package com.dalvatix.farm_adventure_match.objects.gui;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.windows.Window;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class WindowGui {

    private static WindowGui _Instance = null;

    private float _FadeAlpha = 0;
    private final float FADE_ALPHA_INCREMENT = 0.075f;
    private final float MAX_FADE_ALPHA = 0.7f;

    private ArrayList<Window> _WindowList;
    private ArrayList<DisplayObject> _InterfaceObjectsList;
    private DisplayObject _Fade;

    private WindowGui() {
        _WindowList = new ArrayList<>();
        _InterfaceObjectsList = new ArrayList<>();

        _Fade = new DisplayObject();
        _Fade.SetTexture(TextureInterface.TexFade);
        // The fade covers the screen size read when the manager is first created.
        _Fade.SetSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public static WindowGui Get() {
        if (_Instance == null)
            _Instance = new WindowGui();
        return _Instance;
    }

    public void AddWindow(Window window) {
        // Inserting at the front makes the new window active at once and pushes the current one
        // back.
        _WindowList.add(0, window);
    }

    public void AddWindowLast(Window window) {
        // Queues the window behind any existing ones; it becomes active only after those are
        // removed.
        _WindowList.add(window);
    }

    public void AddInterfaceObject(DisplayObject object) {
        _InterfaceObjectsList.add(object);
    }

    public void AddTooltip(BitmapFont font, String text, float x, float y, float moveYCoef) {
        _InterfaceObjectsList.add(new Tooltip(font, text, x, y, moveYCoef));
    }

    public void Update() {
        UpdateFade();
        UpdateTooltips();
        UpdateWindows();
    }

    private void UpdateWindows() {
        if (!_WindowList.isEmpty()) {
            _WindowList.get(0).Update();

            if (_WindowList.get(0).IsToDelete())
                _WindowList.remove(0);
        }
    }

    private void UpdateTooltips() {
        for (int i = 0; i < _InterfaceObjectsList.size(); i++) {
            _InterfaceObjectsList.get(i).Update();

            // Decrementing i after a removal keeps the next object from being skipped.
            if (_InterfaceObjectsList.get(i).IsToDelete())
                _InterfaceObjectsList.remove(i--);
        }
    }

    private void UpdateFade() {
        // With no window left, the fade eases out at the same rate and is clamped at 0.
        if (_WindowList.isEmpty()) {
            if (_FadeAlpha > 0)
                _FadeAlpha -= Globals.DeltaTime * FADE_ALPHA_INCREMENT;

            if (_FadeAlpha < 0)
                _FadeAlpha = 0;
        } else {
            // With DeltaTime 1 the alpha passes 0.7 after 10 updates and then stops rising.
            if (_FadeAlpha < MAX_FADE_ALPHA)
                _FadeAlpha += Globals.DeltaTime * FADE_ALPHA_INCREMENT;
        }

        _Fade.SetColor(0, 0, 0, _FadeAlpha);
    }

    public void Draw(SpriteBatch spr) {

        if (!_InterfaceObjectsList.isEmpty())
            for (int i = 0; i < _InterfaceObjectsList.size(); i++)
                _InterfaceObjectsList.get(i).Draw(spr);

        if (_WindowList.isEmpty()) {
            if (_FadeAlpha > 0)
                _Fade.Draw(spr);
        } else {
            // Drawing from the last window down to index 0 puts the active window on top. The fade
            // is drawn just before it, so waiting windows are dimmed along with the scene.
            for (int i = _WindowList.size() - 1; i >= 0; i--) {
                if (i == 0)
                    _Fade.Draw(spr);

                _WindowList.get(i).Draw(spr);
            }
        }
    }

    public boolean IsEmpty() {
        return _WindowList.isEmpty();
    }

    public void Clear() {
        // The fade alpha is kept, so the fade eases out over the following updates.
        _WindowList.clear();
        _InterfaceObjectsList.clear();
    }
}
