/*
 * Pairs one concern question's text with the treatments mapped to it, as Gson reads them; either
 * is null when its key is missing.
 */
package com.fenvarix.bemedispa.models.get_treatments_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one concern question with the treatments mapped to it.
 */
public class Datum {

    @SerializedName("question")
    @Expose
    private String question;
    /**
     * Treatments in server order; null, not empty, when "treatments" is absent.
     */
    @SerializedName("treatments")
    @Expose
    private List<Treatment> treatments;

    public String getQuestion() {
        return question;
    }

    public List<Treatment> getTreatments() {
        return treatments;
    }

}
