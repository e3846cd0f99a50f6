/*
 * Gson model of a record with sixteen string fields and one list of strings. Each private field is
 * filled from the JSON key given in its @SerializedName and read or replaced through plain getters
 * and setters. Every value is kept as the raw JSON text, with no conversion. Implementing
 * Serializable lets an instance travel as a Serializable extra in an Intent or Bundle.
 */
package com.fenvarix.bemedispa.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeautySalonBlogResponse implements Serializable{
    /**
     * The annotation string, not the field name, must match the JSON key; renaming a field is
     * harmless, but changing the string stops that key from being read.
     */
    @SerializedName("blog_url")
    private String blogUrl;

    @SerializedName("post_image")
    private String postImage;

    @SerializedName("post_title")
    private String postTitle;

    /**
     * post_image to post_image4 are four separate fields alongside images_array; nothing in this
     * class links them.
     */
    @SerializedName("post_image2")
    private String postImage2;

    @SerializedName("post_image3")
    private String postImage3;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("author")
    private String author;

    @SerializedName("post_image4")
    private String postImage4;

    @SerializedName("meta_key")
    private String metaKey;

    /**
     * Kept as the raw JSON text; no date parsing happens here.
     */
    @SerializedName("post_date")
    private String postDate;

    @SerializedName("meta_desc")
    private String metaDesc;

    @SerializedName("blog_cat_id")
    private String blogCatId;

    @SerializedName("blog_video_link")
    private String blogVideoLink;

    /**
     * Stored as a string, so comparing these values as text would place "10" before "9".
     */
    @SerializedName("salon_blog_order")
    private String salonBlogOrder;

    @SerializedName("post_description")
    private String postDescription;

    @SerializedName("thumb_image")
    private String thumbImage;
    /**
     * The only public field and the only one named after its JSON key; like the others, Gson
     * leaves it null when the key is absent.
     */
    @SerializedName("images_array")
    public List<String> images_array;
    public void setPostImage2(String postImage2){
        this.postImage2 = postImage2;
    }

    public String getPostImage2(){
        return postImage2;
    }

    public void setPostTitle(String postTitle){
        this.postTitle = postTitle;
    }

    public String getPostTitle(){
        return postTitle;
    }

    public void setPostImage3(String postImage3){
        this.postImage3 = postImage3;
    }

    public String getPostImage3(){
        return postImage3;
    }

    public void setPostImage(String postImage){
        this.postImage = postImage;
    }

    public String getPostImage(){
        return postImage;
    }

    public void setBlogUrl(String blogUrl){
        this.blogUrl = blogUrl;
    }

    public String getBlogUrl(){
        return blogUrl;
    }

    public void setThumbImage(String thumbImage){
        this.thumbImage = thumbImage;
    }

    public String getThumbImage(){
        return thumbImage;
    }

    public void setPageTitle(String pageTitle){
        this.pageTitle = pageTitle;
    }

    public String getPageTitle(){
        return pageTitle;
    }

    public void setAuthor(String author){
        this.author = author;
    }

    public String getAuthor(){
        return author;
    }

    public void setPostDescription(String postDescription){
        this.postDescription = postDescription;
    }

    public String getPostDescription(){
        return postDescription;
    }

    public void setPostImage4(String postImage4){
        this.postImage4 = postImage4;
    }

    public String getPostImage4(){
        return postImage4;
    }

    public void setMetaKey(String metaKey){
        this.metaKey = metaKey;
    }

    public String getMetaKey(){
        return metaKey;
    }

    public void setPostDate(String postDate){
        this.postDate = postDate;
    }

    public String getPostDate(){
        return postDate;
    }

    public void setMetaDesc(String metaDesc){
        this.metaDesc = metaDesc;
    }

    public String getMetaDesc(){
        return metaDesc;
    }

    public void setBlogCatId(String blogCatId){
        this.blogCatId = blogCatId;
    }

    public String getBlogCatId(){
        return blogCatId;
    }

    public void setBlogVideoLink(String blogVideoLink){
        this.blogVideoLink = blogVideoLink;
    }

    public String getBlogVideoLink(){
        return blogVideoLink;
    }

    public void setSalonBlogOrder(String salonBlogOrder){
        this.salonBlogOrder = salonBlogOrder;
    }

    public String getSalonBlogOrder(){
        return salonBlogOrder;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<String> getImages_array() {
        return images_array;
    }

    public void setImages_array(List<String> images_array) {
        this.images_array = images_array;
    }
}
