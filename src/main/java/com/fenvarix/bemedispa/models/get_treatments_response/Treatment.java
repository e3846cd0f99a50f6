/*
 * Models one treatment item read from JSON by Gson and makes it Parcelable, so it can be passed
 * between Android components inside an Intent or Bundle. writeToParcel and the Parcel constructor
 * move the same six strings in the same order. CREATOR is the hook Android uses to rebuild an
 * instance from a parcel.
 */
package com.fenvarix.bemedispa.models.get_treatments_response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Treatment implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("treatment_title")
    @Expose
    private String treatmentTitle;
    @SerializedName("treatment_desc")
    @Expose
    private String treatmentDesc;
    @SerializedName("treatment_image")
    @Expose
    private String treatmentImage;
    /**
     * Each treatment record carries the sub-menu id and title, and they are parceled like the
     * other fields.
     */
    @SerializedName("sub_menu_id")
    @Expose
    private String subMenuId;
    @SerializedName("sub_menu_title")
    @Expose
    private String subMenuTitle;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The treatmentTitle
     */
    public String getTreatmentTitle() {
        return treatmentTitle;
    }

    /**
     * 
     * @param treatmentTitle
     *     The treatment_title
     */
    public void setTreatmentTitle(String treatmentTitle) {
        this.treatmentTitle = treatmentTitle;
    }

    /**
     * 
     * @return
     *     The treatmentDesc
     */
    public String getTreatmentDesc() {
        return treatmentDesc;
    }

    /**
     * 
     * @param treatmentDesc
     *     The treatment_desc
     */
    public void setTreatmentDesc(String treatmentDesc) {
        this.treatmentDesc = treatmentDesc;
    }

    /**
     * 
     * @return
     *     The treatmentImage
     */
    public String getTreatmentImage() {
        return treatmentImage;
    }

    /**
     * 
     * @param treatmentImage
     *     The treatment_image
     */
    public void setTreatmentImage(String treatmentImage) {
        this.treatmentImage = treatmentImage;
    }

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


    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field here without the same change there shifts every
        // later value into the wrong field. writeString accepts null, so unset fields come back as
        // null.
        dest.writeString(id);
        dest.writeString(treatmentTitle);
        dest.writeString(treatmentDesc);
        dest.writeString(treatmentImage);
        dest.writeString(subMenuId);
        dest.writeString(subMenuTitle);
    }

    /**
     * Android looks up this public static field by name to rebuild Treatment objects. newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Treatment> CREATOR = new Parcelable.Creator<Treatment>() {
        @Override
        public Treatment createFromParcel(Parcel source) {
            return new Treatment(source);
        }

        @Override
        public Treatment[] newArray(int size) {
            return new Treatment[size];
        }
    };


    /**
     * Reads the strings in exactly the order writeToParcel wrote them. If called directly, the
     * parcel must be positioned at the start of such a record.
     */
    public Treatment(Parcel in) {
        id = in.readString();
        treatmentTitle = in.readString();
        treatmentDesc = in.readString();
        treatmentImage = in.readString();
        subMenuId = in.readString();
        subMenuTitle = in.readString();
    }
}
