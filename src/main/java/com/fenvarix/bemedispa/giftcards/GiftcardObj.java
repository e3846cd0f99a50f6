/*
 * Plain holder for one discount rule, filled through setters; no comparison is done here, so
 * callers must parse amount and percentage themselves.
 */
package com.fenvarix.bemedispa.giftcards;

/**
 * One gift card discount rule: the percentage given when the card amount is equal to, or greater
 * than, the rule's amount. Amount and percentage are kept as the server's text.
 */
public class GiftcardObj {

    /** How a card amount is compared with the rule's amount. */
    public enum CondtionTye {
        EQUAL_TO, GREATER_THAN
    }

    private String amount;
    private String percentage;
    private CondtionTye conditionType;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public CondtionTye getConditionType() {
        return conditionType;
    }

    public void setConditionType(CondtionTye conditionType) {
        this.conditionType = conditionType;
    }

    @Override
    public String toString() {
        // Example: GREATER_THAN, "100" and "10" print as GREATER_THAN 100: 10%, and unset fields
        // print as null.
        return conditionType + " " + amount + ": " + percentage + "%";
    }
}
