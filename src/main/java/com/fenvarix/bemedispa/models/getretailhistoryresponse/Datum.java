/*
 * Holds one retail history line as Gson parses it: product code, timestamp, product description,
 * price, quantity and single item price, all kept as raw strings. The accessors only read and
 * write fields; nothing here turns price or quantity into numbers, so the caller must compute any
 * totals or formatting.
 */
package com.fenvarix.bemedispa.models.getretailhistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {


    @SerializedName("cproductcode")
    @Expose
    private String cproductcode;
    @SerializedName("tdatetime")
    @Expose
    private String tdatetime;
    @SerializedName("cproductdescription")
    @Expose
    private String cproductdescription;
    /**
     * Price arrives as text, so a value such as "12.50" needs Double.parseDouble or BigDecimal
     * before arithmetic. A null from a missing key must be handled first.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("nquantity")
    @Expose
    private String nquantity;
    /**
     * This is read as its own value from the JSON; nothing here computes it from price and
     * nquantity.
     */
    @SerializedName("single_item_price")
    @Expose
    private String singleItemPrice;

    /**
     *
     * @return
     * The tdatetime
     */
    public String getTdatetime() {
        return tdatetime;
    }

    /**
     *
     * @param tdatetime
     * The tdatetime
     */
    public void setTdatetime(String tdatetime) {
        this.tdatetime = tdatetime;
    }

    /**
     *
     * @return
     * The cproductcode
     */
    public String getCproductcode() {
        return cproductcode;
    }

    /**
     *
     * @param cproductcode
     * The cproductcode
     */
    public void setCproductcode(String cproductcode) {
        this.cproductcode = cproductcode;
    }

    /**
     *
     * @return
     * The cproductdescription
     */
    public String getCproductdescription() {
        return cproductdescription;
    }

    /**
     *
     * @param cproductdescription
     * The cproductdescription
     */
    public void setCproductdescription(String cproductdescription) {
        this.cproductdescription = cproductdescription;
    }

    /**
     *
     * @return
     * The price
     */
    public String getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The nquantity
     */
    public String getNquantity() {
        return nquantity;
    }

    /**
     *
     * @param nquantity
     * The nquantity
     */
    public void setNquantity(String nquantity) {
        this.nquantity = nquantity;
    }

    /**
     *
     * @return
     * The singleItemPrice
     */
    public String getSingleItemPrice() {
        return singleItemPrice;
    }

    /**
     *
     * @param singleItemPrice
     * The single_item_price
     */
    public void setSingleItemPrice(String singleItemPrice) {
        this.singleItemPrice = singleItemPrice;
    }

}
