/*
 * Gson target for one JSON record with the keys SRNO, WIDTH, HEIGHT, X and Y, each mapped by
 * @SerializedName onto a String field whose Java name differs. The no-argument constructor lets
 * Gson create an instance before filling its fields; the five-argument one builds a record by
 * hand. Every value stays a string, so callers must parse sizes and coordinates. Keys absent from
 * the JSON leave their fields null.
 */
package com.calterix.smarttvphotoframes.Class;

import com.google.gson.annotations.SerializedName;

public class Read_Json_File {
    @SerializedName("SRNO")
     String Srno;
    @SerializedName("WIDTH")
     String Width;
    @SerializedName("HEIGHT")
     String Height;
    @SerializedName("X")
     String x_position;

    @SerializedName("Y")
     String y_position;


    public Read_Json_File() {}

    public Read_Json_File(String Srno, String Width, String Height, String x_position, String y_position) {
        this.Srno = Srno;
        this.Width = Width;
        this.Height = Height;
        this.x_position = x_position;
        this.y_position = y_position;
    }

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String Srno) {
        this.Srno = Srno;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String Width) {
        this.Width = Width;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String Height) {
        this.Height = Height;
    }

    public String getX_position() {
        return x_position;
    }

    public void setX_position(String x_position) {
        this.x_position = x_position;
    }

    public String getY_position() {
        return y_position;
    }

    public void setY_position(String y_position) {
        this.y_position = y_position;
    }
}
