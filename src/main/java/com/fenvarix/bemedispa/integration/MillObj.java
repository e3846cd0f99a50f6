/*
 * Holds one appointment row so it can travel between screens as a Serializable intent extra, such
 * as the millObj extra. MillList.doParse fills the identifiers, service, staff and time fields and
 * the start and end dates, and the list and cancel request read them. The receipt-style string
 * fields have getters and setters but are not filled by MillList.
 */
package com.fenvarix.bemedispa.integration;

import java.io.Serializable;
import java.util.Date;

public class MillObj implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized objects readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	int apptId;
	/**
	 * apptDate is display text in dd MMM, yyyy hh:mm a form, not a parseable date field.
	 */
	String apptService, apptDate;
	int isConfirmed;
	String empName;
	/**
	 * date is the start and enddate the end; MillList uses both as calendar event times in
	 * milliseconds.
	 */
	Date date, enddate;
	String services,type;
	/**
	 * location is not set by doParse, so it stays null unless setLocation is called.
	 */
	String ap_id,staff_id,service_id,location, time;
    public String apdId; //appointment detail id
    public String apId; //appointment id
    /**
     * This is the field doParse fills and cancelValues sends; apdId above is a separate field.
     */
    String apd_id;
    
	public String getApptService() {
		return apptService;
	}
	public void setApptService(String apptService) {
		this.apptService = apptService;
	}
	public String getEmpName() {
		return empName;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
    public String getApdId() {
        return apdId;
    }

    public void setApdId(String apdId) {
        this.apdId = apdId;
    }

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }
	public String getStaff_id() {
		return staff_id;
	}
	public void setStaff_id(String staff_id) {
		this.staff_id = staff_id;
	}
	public String getAp_id() {
		return ap_id;
	}
	public void setAp_id(String ap_id) {
		this.ap_id = ap_id;
	}
	public String getApd_id() {
		return apd_id;
	}
	public void setApd_id(String apd_id) {
		this.apd_id = apd_id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getServices() {
		return services;
	}
	public void setServices(String services) {
		this.services = services;
	}
	public String getGcbal() {
		return gcbal;
	}
	public void setGcbal(String gcbal) {
		this.gcbal = gcbal;
	}
	public String getLoyaltyPts() {
		return loyaltyPts;
	}
	public void setLoyaltyPts(String loyaltyPts) {
		this.loyaltyPts = loyaltyPts;
	}
	public String getSubTotal() {
		return subTotal;
	}
	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}
	public String getTax() {
		return tax;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getTender() {
		return tender;
	}
	public void setTender(String tender) {
		this.tender = tender;
	}
	public String getServicePrice() {
		return servicePrice;
	}
	public void setServicePrice(String servicePrice) {
		this.servicePrice = servicePrice;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Public string fields reached both directly and through the getters and setters above.
	 */
	public String gcbal;
	public String loyaltyPts;
	public String subTotal;
	public String tax;
	public String total;
	public String tender;
	public String id;
	public String servicePrice;
	
	/**
	 * Lists the fields for logging; enddate is not included.
	 */
	@Override
	public String toString() {
		return "MillObj{" +
				"apptId=" + apptId +
				", apptService='" + apptService + '\'' +
				", apptDate='" + apptDate + '\'' +
				", isConfirmed=" + isConfirmed +
				", empName='" + empName + '\'' +
				", date=" + date +
				", services='" + services + '\'' +
				", type='" + type + '\'' +
				", ap_id='" + ap_id + '\'' +
				", staff_id='" + staff_id + '\'' +
				", service_id='" + service_id + '\'' +
				", location='" + location + '\'' +
				", time='" + time + '\'' +
				", apdId='" + apdId + '\'' +
				", apId='" + apId + '\'' +
				", apd_id='" + apd_id + '\'' +
				", servicePrice='" + servicePrice + '\'' +
				", gcbal='" + gcbal + '\'' +
				", loyaltyPts='" + loyaltyPts + '\'' +
				", subTotal='" + subTotal + '\'' +
				", tax='" + tax + '\'' +
				", total='" + total + '\'' +
				", tender='" + tender + '\'' +
				", id='" + id + '\'' +
				'}';
	}
}
