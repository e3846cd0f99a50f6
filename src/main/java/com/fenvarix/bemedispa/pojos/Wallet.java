/*
 * Read-only Gson model. The fields are private, and nothing in the class writes them: Gson fills
 * them by their @SerializedName keys, so a key missing from the response leaves its getter
 * returning null.
 */
package com.fenvarix.bemedispa.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one offer in the client's wallet (MyWallet, TestStackAdapter): its card colour
 * (hex without "#"), value, code, type and description.
 */
public class Wallet {

    @SerializedName("color_code")
    @Expose
    private String colorCode;
    /**
     * The value stays the string that was sent; any arithmetic or currency formatting is left to
     * the caller.
     */
    @SerializedName("wallet_value")
    @Expose
    private String walletValue;
    @SerializedName("unique_code")
    @Expose
    private String uniqueCode;
    @SerializedName("wallet_type")
    @Expose
    private String walletType;
    @SerializedName("wallet_description")
    @Expose
    private String walletDescription;

    public String getColorCode() {
        return colorCode;
    }

    public String getWalletValue() {
        return walletValue;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getWalletType() {
        return walletType;
    }

    public String getWalletDescription() {
        return walletDescription;
    }
}
