/*
 * Holds one sub-menu entry that Gson reads from JSON: an id, a title and an attachment, all kept
 * as plain strings. Each field is filled from the key named in its @SerializedName and is read or
 * replaced through its matching getter and setter.
 */
package com.fenvarix.bemedispa.models.get_menu_and_submenu_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMenu {

    /**
     * Gson matches the JSON key "sub_menu_id" to this field. A response without that key leaves
     * the field null, so callers should not assume it has a value.
     */
    @SerializedName("sub_menu_id")
    @Expose
    private String subMenuId;
    @SerializedName("sub_menu_title")
    @Expose
    private String subMenuTitle;
    @SerializedName("sub_menu_attachment")
    @Expose
    private String subMenuAttachment;

    /**
     * 
     * @return
     *     The subMenuId
     */
    public String getSubMenuId() {
        return subMenuId;
    }

    /**
     * 
     * @param subMenuId
     *     The sub_menu_id
     */
    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    /**
     * 
     * @return
     *     The subMenuTitle
     */
    public String getSubMenuTitle() {
        return subMenuTitle;
    }

    /**
     * 
     * @param subMenuTitle
     *     The sub_menu_title
     */
    public void setSubMenuTitle(String subMenuTitle) {
        this.subMenuTitle = subMenuTitle;
    }

    /**
     * 
     * @return
     *     The subMenuAttachment
     */
    public String getSubMenuAttachment() {
        return subMenuAttachment;
    }

    /**
     * 
     * @param subMenuAttachment
     *     The sub_menu_attachment
     */
    public void setSubMenuAttachment(String subMenuAttachment) {
        this.subMenuAttachment = subMenuAttachment;
    }
}
