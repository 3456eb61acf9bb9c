/*
 * Holds one visual theme as color ints and drawable resource ids, filled in by Themes, and applies
 * them to views: background color, gradient or image, text color with optional shadow, and round
 * indicators colored by a move's outcome. A resource id of 0 means none, and a shadow color of 0
 * means no shadow.
 */
package com.beldanex.findtheorder;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.beldanex.findtheorder.data.Feedback;

public class Theme{

	int buttonBackground;
		int backgroundColor;
		int gradientDrawableRes;

	int textColor;
		int shadowColor;

	int neutralIndicatorColor;
		int neutralStrokeColor;
	int correctIndicatorColor;
		int correctStrokeColor;
	int wrongIndicatorColor;
		int wrongStrokeColor;

	int primaryColor;
		int primaryGlowColor;
		int secondaryColor;
		int secondaryGlowColor;

	int tertiaryColor;
		int tertiaryGlowColor;

	int highlightColor;

	int highlightGlowColor;

	int backgroundRes;

    public int getIndicatorColor (Feedback.Outcome outcome){
        // Correct and Wrong get their own colors; any other outcome, null included, falls back to
        // neutral.
        return  (outcome == Feedback.Outcome.Correct ? correctIndicatorColor : (
                        outcome == Feedback.Outcome.Wrong ? wrongIndicatorColor : neutralIndicatorColor));
    }

    public int getStrokeColor(Feedback.Outcome outcome) {
        return  (outcome == Feedback.Outcome.Correct ? correctStrokeColor : (
                outcome == Feedback.Outcome.Wrong ? wrongStrokeColor : neutralStrokeColor));
    }

	public void applyDefaultBackground(Resources res, View view) {
		applyBackground(res, view, true);
	}

	public void applyIndicator(Resources res, View view, Feedback.Outcome outcome, float density){

		float strokeWidth = 3.0f * density; // stroke scales with the display density

		GradientDrawable shape = (GradientDrawable) res.getDrawable(R.drawable.number_indicator_shape);

		int indicatorColor = getIndicatorColor(outcome);

		int strokeColor = getStrokeColor(outcome);

		shape.setColor(indicatorColor);
		// The cast truncates: density 1.5 gives 4.5, drawn as a 4-pixel stroke.
		shape.setStroke((int) strokeWidth, strokeColor);

		view.setBackgroundDrawable(shape);

	}

	public void applyBackground(Resources res, View view, boolean gradientRadiusFill) {

		// Later steps replace earlier ones: a gradient replaces the plain color and a background
		// resource replaces both.
		view.setBackgroundColor(backgroundColor);

		if (gradientDrawableRes != 0){

			GradientDrawable gradientDrawable = (GradientDrawable) res.getDrawable(gradientDrawableRes);
			// radius from the view's size, or from the display's size if the view isn't laid out yet
			int r = (view.getWidth()>0 && view.getHeight()>0) ?
					(gradientRadiusFill ? Math.max(view.getWidth(), view.getHeight()) : (int)( ((view.getWidth()+view.getHeight()) / 2.0f ))) :
					(gradientRadiusFill? Math.max(res.getDisplayMetrics().heightPixels, res.getDisplayMetrics().widthPixels) : (int)( ((res.getDisplayMetrics().heightPixels+res.getDisplayMetrics().widthPixels) / 2.0f ))) ;
			// Fill uses the longer side, otherwise the mean: a 400 by 800 view gives 800 or 600.
			gradientDrawable.setGradientRadius(r);

			view.setBackgroundDrawable(gradientDrawable);
		}

		if (backgroundRes != 0){
			view.setBackgroundResource(backgroundRes);
		}

	}

	public void applyTextStyle(TextView tv, float density){

		tv.setTextColor(textColor);

		// A zero shadow color gets radius 0, which clears any shadow left from a previous theme.
		if (shadowColor != 0)
			tv.setShadowLayer(2.0f*density, 0, 0, shadowColor);
		else
			tv.setShadowLayer(0, 0, 0, shadowColor);
	}


}
