/*
 * A button that shifts its content down by 6 pixels while pressed and scales its compound
 * drawables to half their intrinsic size. The base padding is captured on the first drawable state
 * update and kept in the four fields. onCreateDrawableState applies the base or the shifted
 * padding through super.setPadding, so the stored base stays intact. The public setPadding
 * override replaces the base.
 */
package com.beldanex.findtheorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class PaddingButton extends Button {

    /**
     * Boxed Integers, so that null can mean the base padding has not been captured yet.
     */
    Integer paddingLeft = null;
    Integer paddingTop = null;
    Integer paddingRight = null;
    Integer paddingBottom = null;

    public PaddingButton(Context context) {
        super(context);
    }

    public PaddingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaddingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public PaddingButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {

        int[] drawableState = super.onCreateDrawableState(extraSpace);

        // get padding from xml only on button instantiation
        if (paddingLeft == null)
            paddingLeft = this.getPaddingLeft();
        if (paddingTop == null)
            paddingTop = this.getPaddingTop();
        if (paddingRight == null)
            paddingRight = this.getPaddingRight();
        if (paddingBottom == null)
            paddingBottom = this.getPaddingBottom();

        // Each non-pressed entry before a pressed one applies the base padding, and the pressed
        // entry applies the shifted padding and stops the scan; an empty state array leaves the
        // padding unchanged. E.g. a base top of 10 and bottom of 12 become 16 and 6 while pressed.
        for (int i : drawableState)
            if (i == android.R.attr.state_pressed) {
                super.setPadding(paddingLeft, paddingTop + 6, paddingRight, paddingBottom - 6);
                break;
            }
            else
                super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        return drawableState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        // scale
        Drawable drawables[] = this.getCompoundDrawables();

        for (int i = 0; i < drawables.length; ++i)
        {
            Drawable d = drawables[i];
            if (d == null)
                continue;

            // Bounds must be set explicitly because setCompoundDrawables uses each drawable's
            // current bounds. Halving always starts from the intrinsic size, so repeated size
            // changes do not shrink the drawables further.
            d.setBounds(0, 0, (int)(d.getIntrinsicWidth() * 0.5), (int)(d.getIntrinsicHeight() * 0.5));
        }

        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);

        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }
}
