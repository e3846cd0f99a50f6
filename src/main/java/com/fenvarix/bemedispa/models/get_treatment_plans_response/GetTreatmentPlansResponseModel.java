/*
 * Carries one treatment-plan record as Gson maps it from JSON. It holds ids, category and
 * sub-category names, a service count and time frame with their checked flags, and expiration,
 * insert and update dates, all as strings, plus an Integer services count. No method converts or
 * checks a value: each getter returns the field as parsed and each setter overwrites it, so the
 * caller must parse any numbers or dates.
 */
package com.fenvarix.bemedispa.models.get_treatment_plans_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTreatmentPlansResponseModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("salon_id")
    @Expose
    private String salonId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("sub_category_name")
    @Expose
    private String subCategoryName;
    /**
     * This is a String even though it names a count. A value such as "5" must be parsed before
     * arithmetic, and Integer.parseInt throws on a null or non-numeric value.
     */
    @SerializedName("number_of_services")
    @Expose
    private String numberOfServices;
    @SerializedName("time_frame")
    @Expose
    private String timeFrame;
    /**
     * This also arrives as a string, and the code gives it no fixed set of values, so compare it
     * only against what the server actually sends.
     */
    @SerializedName("no_of_services_checked")
    @Expose
    private String noOfServicesChecked;
    @SerializedName("time_frame_checked")
    @Expose
    private String timeFrameChecked;
    /**
     * Stored as raw text from the JSON with no date parsing, so its format is whatever the server
     * sends.
     */
    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;
    /**
     * Unlike the string counts above, this is an Integer, so the getter returns a boxed value that
     * is null when the key is absent. Unboxing it into an int without a null check throws
     * NullPointerException.
     */
    @SerializedName("services")
    @Expose
    private Integer services;
    /**
     * Like the other dates, this is kept as unparsed text.
     */
    @SerializedName("inserted_date")
    @Expose
    private String insertedDate;
    @SerializedName("updated_date")
    @Expose
    private String updatedDate;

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
     *     The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * 
     * @param categoryName
     *     The category_name
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 
     * @return
     *     The subCategoryName
     */
    public String getSubCategoryName() {
        return subCategoryName;
    }

    /**
     * 
     * @param subCategoryName
     *     The sub_category_name
     */
    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    /**
     * 
     * @return
     *     The numberOfServices
     */
    public String getNumberOfServices() {
        return numberOfServices;
    }

    /**
     * 
     * @param numberOfServices
     *     The number_of_services
     */
    public void setNumberOfServices(String numberOfServices) {
        this.numberOfServices = numberOfServices;
    }

    /**
     * 
     * @return
     *     The timeFrame
     */
    public String getTimeFrame() {
        return timeFrame;
    }

    /**
     * 
     * @param timeFrame
     *     The time_frame
     */
    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    /**
     * 
     * @return
     *     The noOfServicesChecked
     */
    public String getNoOfServicesChecked() {
        return noOfServicesChecked;
    }

    /**
     * 
     * @param noOfServicesChecked
     *     The no_of_services_checked
     */
    public void setNoOfServicesChecked(String noOfServicesChecked) {
        this.noOfServicesChecked = noOfServicesChecked;
    }

    /**
     * 
     * @return
     *     The timeFrameChecked
     */
    public String getTimeFrameChecked() {
        return timeFrameChecked;
    }

    /**
     * 
     * @param timeFrameChecked
     *     The time_frame_checked
     */
    public void setTimeFrameChecked(String timeFrameChecked) {
        this.timeFrameChecked = timeFrameChecked;
    }

    /**
     * 
     * @return
     *     The expirationDate
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * 
     * @param expirationDate
     *     The expiration_date
     */
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * 
     * @return
     *     The services
     */
    public Integer getServices() {
        return services;
    }

    /**
     * 
     * @param services
     *     The services
     */
    public void setServices(Integer services) {
        this.services = services;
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
     *     The updatedDate
     */
    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * 
     * @param updatedDate
     *     The updated_date
     */
    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

}
