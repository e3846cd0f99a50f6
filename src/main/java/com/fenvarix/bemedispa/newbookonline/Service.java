/*
 * Gson model for one bookable service, including its add-ons and price range. Several fields map
 * from JSON keys whose names differ from the field names.
 */
package com.fenvarix.bemedispa.newbookonline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Service implements Serializable {

    @SerializedName("addon")
    @Expose
    public List<Addon> addon = new ArrayList<Addon>();
    /**
     * Filled from the "catalog" key, not from a key named after the field.
     */
    @SerializedName("catalog")
    @Expose
    public String serviceDesc;
    @SerializedName("addon_names")
    @Expose
    public String addonNames;
    @SerializedName("service_classname")
    @Expose
    public String serviceClassname;
    @SerializedName("service_cdescript")
    @Expose
    public String serviceCdescript;
    @SerializedName("narration")
    @Expose
    public String narration;
    @SerializedName("m_from_to_price")
    @Expose
    public String mFromToPrice;
    @SerializedName("service_iid")
    @Expose
    public String serviceIid;
    @SerializedName("service_ccode")
    @Expose
    public String serviceCcode;
    @SerializedName("service_subclassname")
    @Expose
    public String serviceSubclassname;
    /**
     * The sub-menu title and the description below come from "sub_menu_*" keys.
     */
    @SerializedName("sub_menu_title")
    @Expose
    public String serviceSubTitle;
    @SerializedName("service_price")
    @Expose
    public ServicePrice servicePrice;
    @SerializedName("sub_menu_description")
    @Expose
    public String serviceSubDescription;

    /**
     * These UI flags have no JSON mapping annotation; ServiceAdapter sets them to mark rows as
     * ticked or expanded.
     */
    public boolean isSelect;
    public boolean isShow;
}
