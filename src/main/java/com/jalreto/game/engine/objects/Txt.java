/*
 * Defines an abstract auto-sized text label whose subclasses supply the default font size and how
 * a size becomes a font. Each constructor, and each change of text, x or font size, ends in
 * measure(), so the w and h used for centering stay current.
 */
package com.jalreto.game.engine.objects;

import android.graphics.Typeface;

import com.jalreto.game.engine.Label;

public abstract class Txt extends Label {
    protected Typeface font;

    /**
     * Keeps the loaded typeface in font as well as applying it to the label.
     */
    public void loadFont(String f) {
        this.font = loadTypeface(f);
        super.setTypeface(this.font);
    }

    public Txt(String t, int _x, int _y, int s) {
        super.setAutoSize(true);
        super.setText(t);
        loadFont(s);
        this.x = _x;
        this.y = _y;
        measure();
    }

    public Txt(String t, int _x, int _y) {
        super.setAutoSize(true);
        super.setText(t);
        loadFont(getDefaultFontSize());
        this.x = _x;
        this.y = _y;
        measure();
    }

    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
    }

    public Txt() {
        super.setAutoSize(true);
        loadFont(getDefaultFontSize());
        measure();
    }

    protected abstract int getDefaultFontSize();

    protected abstract void loadFont(int fontSize);

    /**
     * Draws without the half-size centering offset that onRender applies.
     */
    public void superRender() {
        super.onRender();
    }

    // Renders the text centered on (x, y), then restores the position.
    public void onRender() {
        this.x -= (float) (this.w / 2);
        this.y -= (float) (this.h / 2);
        super.onRender();
        // Adding back the same offsets leaves x and y at the center, so repeated frames don't
        // drift.
        this.x += (float) (this.w / 2);
        this.y += (float) (this.h / 2);
    }

    public void setText(String str) {
        super.setText(str);
        measure();
    }

    public void setX(float _x) {
        super.setX(_x);
        measure();
    }

    /**
     * Re-measuring keeps w and h in step with the new size.
     */
    public void setFontSize(float fs) {
        super.setSize(fs);
        measure();
    }

    public float getFontSize() {
        return super.getSize();
    }
}
