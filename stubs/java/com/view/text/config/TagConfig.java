// Stand-in replacement for the com.view.text tag-text library (not served by any registry):
// describes a tag put into a TextView's text: its image, the gap after it and its character
// position. Java, because the app uses both the property form and setImageBitmap(...).
package com.view.text.config;

import android.graphics.Bitmap;

public class TagConfig {

    private final Type type;
    private Bitmap imageBitmap;
    private int marginRight;
    private int position;

    public TagConfig(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
