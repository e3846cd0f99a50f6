/*
 * Groups concern questions under one service: the service's title and the list of its questions,
 * both filled by Gson and null when their keys are absent.
 */
package com.fenvarix.bemedispa.models.get_sub_menu_questions_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one service with its concern questions.
 */
public class Datum {

    @SerializedName("sub_menu_title")
    @Expose
    private String subMenuTitle;
    /**
     * Under the "sub_menu" key the reply holds questions, not sub-menus; the order is the JSON's.
     */
    @SerializedName("sub_menu")
    @Expose
    private List<SubMenu> subMenu;

    public String getSubMenuTitle() {
        return subMenuTitle;
    }

    public List<SubMenu> getSubMenu() {
        return subMenu;
    }

}
