/*
 * Holds one referral or reward record as plain string fields with getters and setters.
 * ReferedFriendList reads the referred-person fields (name, email, redeem flag, added date,
 * source), and RewardInfo reads the voucher code, reward title and description, added date and
 * expiry. The three-argument constructor and the methods ReferralsObj and MyRewards each fill only
 * some fields. Every other field stays null, so a reader must only ask for fields its producer
 * wrote.
 */
package com.fenvarix.bemedispa.refer;

public class ReferObj {
	String recepient_name;
	String recepient_email;
	String dateAdded;
	String dateRedeemed;
	/**
	 * Redeemed state is kept as text rather than a boolean, and nothing in this class parses it.
	 */
	String isRedeemed;
	boolean isRemindBtn;
	
	String rewardAmount;
	String rewardtitle;
	String rewarddesc;
	/**
	 * The referral list shows "mail" as "email" and any other value unchanged; it calls
	 * equalsIgnoreCase on this, so it must be non-null there.
	 */
	String source;
	String voucherCode;
	String title;
	String description;  
	String refered_name;
	String refered_email;
	String addedon;
	/**
	 * ReferedFriendList counts a record as redeemed only when this equals "true" ignoring case,
	 * and it must be non-null for rows shown there.
	 */
	String redeem;
	String rewardexp;
	public String getRewardexp() {
		return rewardexp;
	}
	public boolean isRemindBtn() {
		return isRemindBtn;
	}
	public void setRemindBtn(boolean isRemindBtn) {
		this.isRemindBtn = isRemindBtn;
	}
	public String getRewardAmount() {
		return rewardAmount;
	}
	public void setRewardAmount(String rewardAmount) {
		this.rewardAmount = rewardAmount;
	}
	public String getRewardtitle() {
		return rewardtitle;
	}
	public void setRewardtitle(String rewardtitle) {
		this.rewardtitle = rewardtitle;
	}
	public String getRewarddesc() {
		return rewarddesc;
	}
	public void setRewarddesc(String rewarddesc) {
		this.rewarddesc = rewarddesc;
	}
	public String getRecepient_name() {
		return recepient_name;
	}
	public void setRecepient_name(String recepient_name) {
		this.recepient_name = recepient_name;
	}
	public String getRecepient_email() {
		return recepient_email;
	}
	public void setRecepient_email(String recepient_email) {
		this.recepient_email = recepient_email;
	}
	public String getDateAdded() {
		return dateAdded;
	}
	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}
	public String getDateRedeemed() {
		return dateRedeemed;
	}
	public void setDateRedeemed(String dateRedeemed) {
		this.dateRedeemed = dateRedeemed;
	}
	public String getIsRedeemed() {
		return isRedeemed;
	}
	public void setIsRedeemed(String isRedeemed) {
		this.isRedeemed = isRedeemed;
	}
	public String getRedeem() {
		return redeem;
	}
	public void setRedeem(String redeem) {
		this.redeem = redeem;
	}
	public String getAddedon() {
		return addedon;
	}
	public void setAddedon(String addedon) {
		this.addedon = addedon;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getRefered_email() {
		return refered_email;
	}
	public void setRefered_email(String refered_email) {
		this.refered_email = refered_email;
	}
	public String getRefered_name() {
		return refered_name;
	}
	public void setRefered_name(String refered_name) {
		this.refered_name = refered_name;
	}
	public ReferObj() {
		 
	}
	public ReferObj(String vcode,String title,String desc) {
		this.voucherCode = vcode;
		this.title = title;
		this.description = desc;		
	}
	/**
	 * Despite its name this is a void method, not a constructor, so it overwrites six fields on an
	 * existing instance. The second argument is stored as recepient_name and the third as
	 * recepient_email.
	 */
	public void ReferralsObj(boolean isredram, String recemail, String redtocmpany, String date_refered,String RedemedDate, String isRedemed) {
		
		this.isRemindBtn = isredram;
		this.recepient_name = recemail;
		this.recepient_email = redtocmpany;
		this.dateAdded = date_refered;
		this.dateRedeemed = RedemedDate;
		this.isRedeemed = isRedemed;
		
	}
	/**
	 * This is also a plain method. The third argument lands in dateAdded, which RewardInfo formats
	 * as the reward's added date, and exp_date becomes rewardexp, which RewardInfo shows
	 * unformatted.
	 */
	public void MyRewards(String vCode,String amount,String Iredeem,String rewTitle,String rewDesc,String exp_date) {
		
		this.voucherCode = vCode;
		this.rewardAmount = amount;
		this.dateAdded = Iredeem;
		this.rewardtitle = rewTitle;
		this.rewarddesc = rewDesc;
		this.rewardexp = exp_date;
		
	}
	public String getVoucherCode() {
		return voucherCode;
	}
	public void setVoucherCode(String visit_id) {
		this.voucherCode = visit_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String status) {
		this.title = status;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
