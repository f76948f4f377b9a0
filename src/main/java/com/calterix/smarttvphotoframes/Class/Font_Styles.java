/*
 * Pairs a font's display name with its Typeface so both travel together as one list entry; either
 * may be null, and both can be replaced later.
 */
package com.calterix.smarttvphotoframes.Class;

import android.graphics.Typeface;

public class Font_Styles {
    String Font_Name;
    Typeface Font_Style;


    public Font_Styles(String Font_Name, Typeface Font_Style) {
        this.Font_Name = Font_Name;
        this.Font_Style = Font_Style;
    }

    public String getFont_Name() {
        return Font_Name;
    }

    public void setFont_Name(String font_Name) {
        Font_Name = font_Name;
    }

    public Typeface getFont_Style() {
        return Font_Style;
    }

    public void setFont_Style(Typeface font_Style) {
        Font_Style = font_Style;
    }
}
