package com.fenvarix.bemedispa.models.getbeforeafterresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one staff before/after image, with its wishlist state.
 */
public class StaffImage {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("salon_id")
    @Expose
    private String salonId;
    @SerializedName("staff_id")
    @Expose
    private String staffId;
    @SerializedName("image_name")
    @Expose
    private String imageName;
    @SerializedName("inserted_date")
    @Expose
    private String insertedDate;
    /**
     * Sort order arrives as text; a string comparison orders "10" before "9", so parse it before
     * sorting numerically.
     */
    @SerializedName("sort")
    @Expose
    private String sort;
    @SerializedName("staff_image_path")
    @Expose
    private String staffImagePath;
    /**
     * Boxed so that a missing key stays null instead of 0; callers that unbox it must check for
     * null first.
     */
    @SerializedName("wishlist")
    @Expose
    private Integer wishlist;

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
     *     The salonId
     */
    public String getSalonId() {
        return salonId;
    }

    /**
     * 
     * @param salonId
     *     The salon_id
     */
    public void setSalonId(String salonId) {
        this.salonId = salonId;
    }

    /**
     * 
     * @return
     *     The staffId
     */
    public String getStaffId() {
        return staffId;
    }

    /**
     * 
     * @param staffId
     *     The staff_id
     */
    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    /**
     * 
     * @return
     *     The imageName
     */
    public String getImageName() {
        return imageName;
    }

    /**
     * 
     * @param imageName
     *     The image_name
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * 
     * @return
     *     The insertedDate
     */
    public String getInsertedDate() {
        return insertedDate;
    }

    /**
     * 
     * @param insertedDate
     *     The inserted_date
     */
    public void setInsertedDate(String insertedDate) {
        this.insertedDate = insertedDate;
    }

    /**
     * 
     * @return
     *     The sort
     */
    public String getSort() {
        return sort;
    }

    /**
     * 
     * @param sort
     *     The sort
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * 
     * @return
     *     The staffImagePath
     */
    public String getStaffImagePath() {
        return staffImagePath;
    }

    /**
     * 
     * @param staffImagePath
     *     The staff_image_path
     */
    public void setStaffImagePath(String staffImagePath) {
        this.staffImagePath = staffImagePath;
    }

    /**
     * 
     * @return
     *     The wishlist
     */
    public Integer getWishlist() {
        return wishlist;
    }

    /**
     * 
     * @param wishlist
     *     The wishlist
     */
    public void setWishlist(Integer wishlist) {
        this.wishlist = wishlist;
    }

}
