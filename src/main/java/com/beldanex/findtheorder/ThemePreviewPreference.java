/*
 * A preference row whose widget shows a small sample of the chosen theme: a background, an
 * indicator and six text items. The theme index can arrive before or after the row view is built.
 * setThemeIndex stores it and getView applies it again, and applyTheme does nothing until both a
 * view and a non-negative index exist. The theme itself comes from Themes, which is initialized
 * before each lookup.
 */
package com.beldanex.findtheorder;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldanex.findtheorder.data.Feedback;

public class ThemePreviewPreference extends Preference {

    //
    // Data
    //

    private View previewView;
    /**
     * A negative value means no theme has been chosen yet; -9999 is the starting value.
     */
    private int themeIndex = -9999;

    private void applyTheme(int themeIndex)
    {
        // bissl frueh?
        if (previewView == null || themeIndex < 0)
            return;

        ////
        // apply theme settings to preview
        ////

        // contexts
        Resources res = getContext().getResources();
        AssetManager assetManager = getContext().getAssets();

        // controls
        ImageView ivRoot = (ImageView)previewView.findViewById(R.id.imageViewRootPreview);
        TextView tvIndicator = (TextView)previewView.findViewById(R.id.textViewIndicator);
        TextView tvItem1 = (TextView)previewView.findViewById(R.id.textView1);
        TextView tvItem2 = (TextView)previewView.findViewById(R.id.textView2);
        TextView tvItem3 = (TextView)previewView.findViewById(R.id.textView3);
        TextView tvItem4 = (TextView)previewView.findViewById(R.id.textView4);
        TextView tvItem5 = (TextView)previewView.findViewById(R.id.textView5);
        // The view lookups and the font load repeat on every call, since getView may have produced
        // a new previewView.
        TextView tvItem6 = (TextView)previewView.findViewById(R.id.textView6);

        // Density
        final float density = res.getDisplayMetrics().density;

        // Main font
        Typeface mainFont = Typeface.createFromAsset(assetManager, "fonts/" + "Droid-Sans.ttf");

        // apply
        tvItem1.setTypeface(mainFont);
        tvItem2.setTypeface(mainFont);
        tvItem3.setTypeface(mainFont);
        tvItem4.setTypeface(mainFont);
        tvItem5.setTypeface(mainFont);
        tvItem6.setTypeface(mainFont);
        tvIndicator.setTypeface(mainFont);

        // apply theme
        Theme theTheme = themeStyleFor(themeIndex);

        theTheme.applyBackground(res, ivRoot, false);
        theTheme.applyIndicator(res, tvIndicator, Feedback.Outcome.Normal, density);

        theTheme.applyTextStyle(tvItem1, density);
        theTheme.applyTextStyle(tvItem2, density);
        theTheme.applyTextStyle(tvItem3, density);
        theTheme.applyTextStyle(tvItem4, density);
        theTheme.applyTextStyle(tvItem5, density);
        theTheme.applyTextStyle(tvItem6, density);
    }

    //
    // Helpers
    //
    private Theme themeStyleFor(int themeIndex) {
        Themes.initThemes();

        return Themes.getTheme(themeIndex);
    }

    //
    // Getters && Setters
    //

    public void setThemeIndex(int themeIndex)
    {
        this.themeIndex = themeIndex;

        // If the row view does not exist yet, this only stores the index for getView.
        applyTheme(this.themeIndex);
    }

    //
    // Constructors
    //
    public ThemePreviewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The preview layout goes into the widget slot of the standard preference row.
        setWidgetLayoutResource(R.layout.panel_theme_preview);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {

        previewView = super.getView(convertView, parent);

        // These padding values are raw pixels, not scaled by density.
        previewView.setPadding(8, 8, 8, 0);

        // Applies the stored theme again to the recycled or newly inflated view.
        applyTheme(themeIndex);

        return previewView;
    }

    @Override
    protected void onBindView(View view) {

        super.onBindView(view);
    }
}
