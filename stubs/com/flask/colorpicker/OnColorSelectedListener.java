// Stand-in for the colour picker library: told when a swatch is picked.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
