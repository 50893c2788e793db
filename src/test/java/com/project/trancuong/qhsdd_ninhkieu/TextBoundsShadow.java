/*
 * Replaces Paint.getTextBounds under Robolectric so each text box is as wide as measureText
 * reports and as tall as the text size.
 */
package com.project.trancuong.qhsdd_ninhkieu;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/**
 * Robolectric's legacy graphics (the only ones it has on every machine here) measure text as one
 * pixel a character but leave text bounds empty, where a device gives them. This gives bounds of
 * that width and of the text size's height, so that the length labels can be drawn.
 */
@Implements(Paint.class)
public class TextBoundsShadow extends ShadowPaint {
    @Implementation
    protected void getTextBounds(String text, int start, int end, Rect bounds) {
        // The box sits above the baseline, as device bounds do: size 12 and a measured width of 3
        // give left 0, top -12, right 3, bottom 0, with fractions cut off by the int casts.
        bounds.set(0, -(int) getTextSize(), (int) measureText(text, start, end), 0);
    }
}
