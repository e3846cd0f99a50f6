/*
 * Mutable holder of one beverage's fields, all as text, with a getter and setter per field and no
 * checks.
 */
package com.fenvarix.bemedispa.integration;

/**
 * One beverage of the salon's menu, as listed by BevarageList.
 */
public class BevarageObj {

	private String beverage_id;
	private String beverage_name;
	private String description;
	/**
	 * Kept as text, so arithmetic on it needs parsing first; nothing here validates it.
	 */
	private String beverage_price;
	private String image;

	public String getBeverage_id() {
		return beverage_id;
	}

	public void setBeverage_id(String beverage_id) {
		this.beverage_id = beverage_id;
	}

	public String getBeverage_name() {
		return beverage_name;
	}

	public void setBeverage_name(String beverage_name) {
		this.beverage_name = beverage_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBeverage_price() {
		return beverage_price;
	}

	public void setBeverage_price(String beverage_price) {
		this.beverage_price = beverage_price;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
