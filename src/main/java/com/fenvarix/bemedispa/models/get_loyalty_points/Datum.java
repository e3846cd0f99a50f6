/*
 * Gson model of one record with four string fields, each read from the JSON key of the same name.
 * All four carry @Expose, so none is dropped even by a Gson built to require it.
 */
package com.fenvarix.bemedispa.models.get_loyalty_points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as raw JSON text; no date parsing happens here.
     */
    @SerializedName("tdatetime")
    @Expose
    private String tdatetime;
    /**
     * ipoints and yvalueremaining are strings, so arithmetic needs parsing first; for example,
     * Integer.parseInt("25") gives 25.
     */
    @SerializedName("ipoints")
    @Expose
    private String ipoints;
    @SerializedName("yvalueremaining")
    @Expose
    private String yvalueremaining;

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
     *     The tdatetime
     */
    public String getTdatetime() {
        return tdatetime;
    }

    /**
     * 
     * @param tdatetime
     *     The tdatetime
     */
    public void setTdatetime(String tdatetime) {
        this.tdatetime = tdatetime;
    }

    /**
     * 
     * @return
     *     The ipoints
     */
    public String getIpoints() {
        return ipoints;
    }

    /**
     * 
     * @param ipoints
     *     The ipoints
     */
    public void setIpoints(String ipoints) {
        this.ipoints = ipoints;
    }

    /**
     * 
     * @return
     *     The yvalueremaining
     */
    public String getYvalueremaining() {
        return yvalueremaining;
    }

    /**
     * 
     * @param yvalueremaining
     *     The yvalueremaining
     */
    public void setYvalueremaining(String yvalueremaining) {
        this.yvalueremaining = yvalueremaining;
    }

}
