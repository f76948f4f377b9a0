package com.calterix.smarttvphotoframes;

/**
 * One entry of the editor's colour grid: an ARGB colour.
 */
public class ColorCode {

    private int colorCode;

    public ColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public int getColorCode() {
        return colorCode;
    }
}
