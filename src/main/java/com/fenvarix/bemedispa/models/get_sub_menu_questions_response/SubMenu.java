/*
 * One question as Gson reads it: its id and its text. Both stay null when their keys are missing.
 */
package com.fenvarix.bemedispa.models.get_sub_menu_questions_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one concern question; the id is kept as text.
 */
public class SubMenu {

    /**
     * Kept as a String, so comparisons must use equals on text, not numeric equality.
     */
    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("question")
    @Expose
    private String question;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

}
