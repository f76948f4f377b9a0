/*
 * Stores one rectangle as four ints: the x and y of its position plus its width and height, each
 * with a getter and setter. Values are kept exactly as given, with no range checks. Zero or
 * negative sizes and any coordinate are accepted, and the caller decides the units.
 */
package com.calterix.smarttvphotoframes.Class;

public class Daynamic_Image_view {
    int X_position_1, Y_position_1, Image_width_1, Image_height_1;


    public Daynamic_Image_view(int X_position_1, int Y_position_1, int Image_width_1, int Image_height_1) {
        this.X_position_1 = X_position_1;
        this.Y_position_1 = Y_position_1;
        this.Image_width_1 = Image_width_1;
        this.Image_height_1 = Image_height_1;
    }

    public int getX_position_1() {
        return X_position_1;
    }

    public void setX_position_1(int x_position_1) {
        X_position_1 = x_position_1;
    }

    public int getY_position_1() {
        return Y_position_1;
    }

    public void setY_position_1(int y_position_1) {
        Y_position_1 = y_position_1;
    }

    public int getImage_width_1() {
        return Image_width_1;
    }

    public void setImage_width_1(int image_width_1) {
        Image_width_1 = image_width_1;
    }

    public int getImage_height_1() {
        return Image_height_1;
    }

    public void setImage_height_1(int image_height_1) {
        Image_height_1 = image_height_1;
    }
}
