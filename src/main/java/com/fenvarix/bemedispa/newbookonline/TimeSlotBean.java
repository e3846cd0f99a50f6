/*
 * Plain data class with no logic. Every server field is kept as a string, so numeric values such
 * as ids and the start, gap and finish lengths must be parsed by whoever uses them.
 */
package com.fenvarix.bemedispa.newbookonline;

/**
 * One booking slot of a service (or add-on) as the booking-timings call returns it; the slots
 * sharing nchoiceno make up one choice of time. selectedtime and selectedChoice are what the slot
 * list shows and publishes, isShow marks the chosen row. SericeRivision also uses it as a review
 * row (service, employee, ddate).
 */
public class TimeSlotBean {

	public String service;
	public String employee;
	public String ddate;
	public String cstarttime;
	public String nchoiceno;
	public String iservid;
	public String iempid;
	public String nstartlen;
	public String ngaplen;
	public String nfinishlen;
	public String iappttype;
	public String cmstarttime;
	public String cmfinishtime;
	public String isresourceid;
	public String isgenderid;

	public String selectedtime;
	public String selectedChoice;
	public boolean isShow;
}
