/*
 * Describes one wishlist entry as Gson reads it: a client id with a gallery id, gallery image and
 * image id, all as strings. The getters and setters do nothing beyond reading and writing these
 * four fields.
 */
package com.fenvarix.bemedispa.models.getwishlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("gallery_id")
    @Expose
    private String galleryId;
    @SerializedName("gallery_image")
    @Expose
    private String galleryImage;
    @SerializedName("client_id")
    @Expose
    private String clientId;
    /**
     * The image id and gallery id are separate strings, and nothing here links or checks one
     * against the other.
     */
    @SerializedName("image_id")
    @Expose
    private String imageId;

    /**
     * 
     * @return
     *     The galleryId
     */
    public String getGalleryId() {
        return galleryId;
    }

    /**
     * 
     * @param galleryId
     *     The gallery_id
     */
    public void setGalleryId(String galleryId) {
        this.galleryId = galleryId;
    }

    /**
     * 
     * @return
     *     The galleryImage
     */
    public String getGalleryImage() {
        return galleryImage;
    }

    /**
     * 
     * @param galleryImage
     *     The gallery_image
     */
    public void setGalleryImage(String galleryImage) {
        this.galleryImage = galleryImage;
    }

    /**
     * 
     * @return
     *     The clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * 
     * @param clientId
     *     The client_id
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * 
     * @return
     *     The imageId
     */
    public String getImageId() {
        return imageId;
    }

    /**
     * 
     * @param imageId
     *     The image_id
     */
    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

}
