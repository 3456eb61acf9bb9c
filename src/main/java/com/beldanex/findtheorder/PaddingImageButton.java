/*
 * Gives an image button the same pressed-padding behaviour. The first drawable state update
 * captures the current padding as a base, and each later update applies either that base or a copy
 * shifted 6 pixels down while the button is pressed. The public setPadding replaces the base. The
 * state handler calls super.setPadding, so the shift never becomes part of the base.
 */
package com.beldanex.findtheorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class PaddingImageButton extends ImageButton {

    Integer paddingLeft = null;
    Integer paddingTop = null;
    Integer paddingRight = null;
    Integer paddingBottom = null;

    public PaddingImageButton(Context context) {
        super(context);
    }

    public PaddingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaddingImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public PaddingImageButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {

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

        // The scan stops at the pressed entry; e.g. a base top and bottom of 8 become 14 and 2
        // while pressed, and return to 8 and 8 on the next update without the pressed state.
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
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);

        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }
}
