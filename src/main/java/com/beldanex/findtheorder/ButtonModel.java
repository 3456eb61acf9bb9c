/*
 * Holds one on-screen number button: its position and size in integer units, the label text, the
 * TextView drawing it, text size, line spacing and rotation. Plain setters store values unchecked;
 * getRight, getBottom and getBounds derive the far edges from x, y, width and height, and
 * getNumber parses the label, throwing NumberFormatException if it is null or not a decimal
 * integer.
 */
package com.beldanex.findtheorder;

import android.graphics.Rect;
import android.widget.TextView;

public class ButtonModel{

    private int x;
    private int y;
    private int width;
    private int height;

    private String label;
    private TextView textView;
    private float textSize;

    private float lineSpacing;

    private float rotation;

    public int getX() { return x; }

    public void setTextSize(float textSize) { this.textSize = textSize; }

    public void setX(int x) { this.x = x; }

    public void setTextView(TextView textView) { this.textView = textView; }

    public void setLabel(String label) { this.label = label; }

    public int getY() { return y; }

    public void setLineSpacing(float lineSpacing) { this.lineSpacing = lineSpacing; }

    public void setY(int y) { this.y = y; }

    public float getTextSize() { return textSize; }

    public void setWidth(int width) { this.width = width; }

    public float getLineSpacing() { return lineSpacing; }

    public void setHeight(int height) { this.height = height; }

    public String getLabel() { return label; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public TextView getTextView() { return textView; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    /**
     * The number the label holds.
     */
    public int getNumber() { return Integer.parseInt(label); }

    public int getBottom() { return y+height; }

    public int getRight() { return x+width; }

    /**
     * Left, top, right, bottom order: x=10, y=20, width=100, height=50 gives Rect(10, 20, 110,
     * 70).
     */
    public Rect getBounds(){ return new Rect(getX(), getY(), getRight(), getBottom()); }

}
