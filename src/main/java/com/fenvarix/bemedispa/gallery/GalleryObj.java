package com.fenvarix.bemedispa.gallery;

import com.estimote.coresdk.repackaged.gson_v2_3_1.com.google.gson.annotations.Expose;
import com.estimote.coresdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One gallery entry. It is Serializable so it can pass through an Intent extra as "staffObj".
 * GalleryDescription fills it by hand from JSON, and the field annotations name the same keys it
 * reads.
 */
public class GalleryObj implements Serializable {
	@SerializedName("gallery_id")
	@Expose
	private String galleryId;
	@SerializedName("salon_id")
	@Expose
	private String salonId;
	@SerializedName("gallery_title")
	@Expose
	private String galleryTitle;
	@SerializedName("gallery_name")
	@Expose
	private String galleryName;
	@SerializedName("url")
	@Expose
	private String url;
	@SerializedName("products_url")
	@Expose
	private String productsUrl;
	@SerializedName("giftcards_url")
	@Expose
	private String giftcardsUrl;
	@SerializedName("wishlist")
	@Expose
	private Integer wishlist;
	@SerializedName("gallery_image")
	@Expose
	private String galleryImage;
	@SerializedName("gallery_description")
	@Expose
	private String galleryDescription;
	@SerializedName("gallery_status")
	@Expose
	private String galleryStatus;
	@SerializedName("gallery_create_date")
	@Expose
	private String galleryCreateDate;

	/**
	 * 
	 * @return The galleryId
	 */
	public String getGalleryId() {
		return galleryId;
	}

	/**
	 * 
	 * @param galleryId
	 *            The gallery_id
	 */
	public void setGalleryId(String galleryId) {
		this.galleryId = galleryId;
	}

	/**
	 * 
	 * @return The salonId
	 */
	public String getSalonId() {
		return salonId;
	}

	/**
	 * 
	 * @param salonId
	 *            The salon_id
	 */
	public void setSalonId(String salonId) {
		this.salonId = salonId;
	}

	/**
	 * 
	 * @return The galleryTitle
	 */
	public String getGalleryTitle() {
		return galleryTitle;
	}

	/**
	 * 
	 * @param galleryTitle
	 *            The gallery_title
	 */
	public void setGalleryTitle(String galleryTitle) {
		this.galleryTitle = galleryTitle;
	}

	/**
	 * 
	 * @return The galleryName
	 */
	public String getGalleryName() {
		return galleryName;
	}

	/**
	 * 
	 * @param galleryName
	 *            The gallery_name
	 */
	public void setGalleryName(String galleryName) {
		this.galleryName = galleryName;
	}

	/**
	 * 
	 * @return The url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 
	 * @param url
	 *            The url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 
	 * @return The productsUrl
	 */
	public String getProductsUrl() {
		return productsUrl;
	}

	/**
	 * 
	 * @param productsUrl
	 *            The products_url
	 */
	public void setProductsUrl(String productsUrl) {
		this.productsUrl = productsUrl;
	}

	/**
	 * 
	 * @return The giftcardsUrl
	 */
	public String getGiftcardsUrl() {
		return giftcardsUrl;
	}

	/**
	 * 
	 * @param giftcardsUrl
	 *            The giftcards_url
	 */
	public void setGiftcardsUrl(String giftcardsUrl) {
		this.giftcardsUrl = giftcardsUrl;
	}

	/**
	 * 
	 * @return The wishlist
	 */
	public Integer getWishlist() {
		return wishlist;
	}

	/**
	 * 
	 * @param wishlist
	 *            The wishlist
	 */
	public void setWishlist(Integer wishlist) {
		this.wishlist = wishlist;
	}

	/**
	 * 
	 * @return The galleryImage
	 */
	public String getGalleryImage() {
		return galleryImage;
	}

	/**
	 * 
	 * @param galleryImage
	 *            The gallery_image
	 */
	public void setGalleryImage(String galleryImage) {
		this.galleryImage = galleryImage;
	}

	/**
	 * 
	 * @return The galleryDescription
	 */
	public String getGalleryDescription() {
		return galleryDescription;
	}

	/**
	 * 
	 * @param galleryDescription
	 *            The gallery_description
	 */
	public void setGalleryDescription(String galleryDescription) {
		this.galleryDescription = galleryDescription;
	}

	/**
	 * 
	 * @return The galleryStatus
	 */
	public String getGalleryStatus() {
		return galleryStatus;
	}

	/**
	 * 
	 * @param galleryStatus
	 *            The gallery_status
	 */
	public void setGalleryStatus(String galleryStatus) {
		this.galleryStatus = galleryStatus;
	}

	/**
	 * 
	 * @return The galleryCreateDate
	 */
	public String getGalleryCreateDate() {
		return galleryCreateDate;
	}

	/**
	 * 
	 * @param galleryCreateDate
	 *            The gallery_create_date
	 */
	public void setGalleryCreateDate(String galleryCreateDate) {
		this.galleryCreateDate = galleryCreateDate;
	}

}
