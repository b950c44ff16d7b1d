/*
 * Plain data holder for one menu entry: a title and two int values, thumbnail and background, set
 * through the three-argument constructor or the setters.
 */
package com.cloud.lgts;

public class MyMenuItem {

    private String Title;
    private int Thumbnail,Background;
    private String Name;


    /**
     * Leaves the title null and both ints 0 until the setters are called.
     */
    public MyMenuItem() {
    }

    public MyMenuItem(String title, int thumbnail, int background) {
        this.Title = title;
        this.Thumbnail = thumbnail;
        this.Background=background;
    }


    public int getBackground() {
        return Background;
    }

    public int getThumbnail() {
        return Thumbnail;
    }

    public String getTitle() {
        return Title;
    }

    public void setBackground(int background) {
        Background = background;
    }

    public void setThumbnail(int thumbnail) {
        Thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
