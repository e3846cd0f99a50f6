/*
 * Holds one team member's fields as plain strings: the setters fill them and the getters read
 * them. Nothing is parsed or checked here. Every field is null until its setter runs, and each
 * setter stores whatever string it is given. The two public fields are read and written directly,
 * without accessors. Because the class is Serializable with default serialization, every instance
 * field travels with the intent extra.
 */
package com.fenvarix.bemedispa;

import java.io.Serializable;

/**
 * One team member as listed by Staff2List: profile, up to four products, portfolio gallery, hours,
 * video and services, and whether (and how) appointments can be requested with them. Passed to
 * Staff2 as an intent extra, hence Serializable.
 */
public class Staff2Obj implements Serializable {

    /** "Yes"/"No": whether the request-appointment button is offered. */
    public String show_staff_request_appt;
    /** Booking type code: "1" book online, "2" request form, "3" both. */
    public String requestApptType;

    /**
     * All fields below are private and reached only through the accessors that follow; none has a
     * default value.
     */
    private String staff_id;
    private String name;
    private String designation;
    private String image;
    private String description;
    /**
     * Products are four pairs of a name and a value, numbered 1 to 4. A pair can be half set,
     * since each field has its own setter.
     */
    private String product1_name;
    private String product1;
    private String product2_name;
    private String product2;
    private String product3_name;
    private String product3;
    private String product4_name;
    private String product4;
    private String url;
    /**
     * gallery_url is stored apart from url, and each has its own accessor.
     */
    private String gallery_url;
    private String hours;
    private String video;
    private String staff_services;
    private String staff_order;
    private String email;
    private String password;
    private String phone;
    private String status;

    /**
     * Each getter returns the stored reference as it is, and each setter replaces it with no
     * copying or trimming. Setting null clears the field.
     */
    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProduct1_name() {
        return product1_name;
    }

    public void setProduct1_name(String product1_name) {
        this.product1_name = product1_name;
    }

    public String getProduct1() {
        return product1;
    }

    public void setProduct1(String product1) {
        this.product1 = product1;
    }

    public String getProduct2_name() {
        return product2_name;
    }

    public void setProduct2_name(String product2_name) {
        this.product2_name = product2_name;
    }

    public String getProduct2() {
        return product2;
    }

    public void setProduct2(String product2) {
        this.product2 = product2;
    }

    public String getProduct3_name() {
        return product3_name;
    }

    public void setProduct3_name(String product3_name) {
        this.product3_name = product3_name;
    }

    public String getProduct3() {
        return product3;
    }

    public void setProduct3(String product3) {
        this.product3 = product3;
    }

    public String getProduct4_name() {
        return product4_name;
    }

    public void setProduct4_name(String product4_name) {
        this.product4_name = product4_name;
    }

    public String getProduct4() {
        return product4;
    }

    public void setProduct4(String product4) {
        this.product4 = product4;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGallery_url() {
        return gallery_url;
    }

    public void setGallery_url(String gallery_url) {
        this.gallery_url = gallery_url;
    }

    /**
     * Hours are held as one string, stored exactly as received.
     */
    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Services are held as a single string, not as a list.
     */
    public String getStaff_services() {
        return staff_services;
    }

    public void setStaff_services(String staff_services) {
        this.staff_services = staff_services;
    }

    public void setStaff_order(String staff_order) {
        this.staff_order = staff_order;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
