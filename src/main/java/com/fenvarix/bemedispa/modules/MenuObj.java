/*
 * Plain holder for one sub-menu item; DownloadSubCategory in Menu fills its six public fields from
 * JSON, and toString prints all six on one line.
 */
package com.fenvarix.bemedispa.modules;

public class MenuObj {

    public String title;
    public String desc;
    public String price;
    public String file;
    public String link;
    public String menuId;

    @Override
    public String toString() {
        return "MenuObj{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", price='" + price + '\'' +
                ", file='" + file + '\'' +
                ", link='" + link + '\'' +
                ", menuId='" + menuId + '\'' +
                '}';
    }
}
