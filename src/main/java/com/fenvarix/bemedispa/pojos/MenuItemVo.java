/*
 * Immutable pair of a drawable resource id and a title; both are set once in the constructor and
 * only read through the getters.
 */
package com.fenvarix.bemedispa.pojos;

/**
 * One home menu tile (menu_item binding): its icon drawable and title. SpaHomeNav tells the tiles
 * apart by icon id.
 */
public class MenuItemVo {

    private int iconId;
    private String title;

    public MenuItemVo(int iconId, String title) {
        this.iconId = iconId;
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }
}
