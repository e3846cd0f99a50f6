/*
 * Holds the enhanced menu reply as Gson fills it: a flag, a message, and a list of menus that each
 * carry a title and their services. Missing keys leave null fields at either level.
 */
package com.fenvarix.bemedispa.models.get_menu_and_submenu_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the enhanced menu: its menus, each with its services (SubMenu).
 */
public class GetMenuAndSubMenuResponseModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * This reply reads its message from "msg", where others such as the reward points reply use
     * "message"; the keys are not interchangeable.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One menu with its services.
     */
    public static class Datum {

        /**
         * Title shown for the menu; null when the entry has no "menu_title".
         */
        @SerializedName("menu_title")
        @Expose
        private String menuTitle;
        /**
         * Services of this menu, in the order the JSON lists them; null when "sub_menu" is absent.
         */
        @SerializedName("sub_menu")
        @Expose
        private List<SubMenu> subMenu;

        public String getMenuTitle() {
            return menuTitle;
        }

        public List<SubMenu> getSubMenu() {
            return subMenu;
        }

    }
}
