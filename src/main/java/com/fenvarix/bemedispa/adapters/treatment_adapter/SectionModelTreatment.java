/*
 * Pairs a section title with the treatments shown under it. Both are set once in the constructor,
 * and the list is handed back as given, not copied.
 */
package com.fenvarix.bemedispa.adapters.treatment_adapter;

import com.fenvarix.bemedispa.models.get_treatments_response.Treatment;

import java.util.ArrayList;

/**
 * One section of the treatments list: a concern question and the treatments mapped to it.
 */
public class SectionModelTreatment {

    private String sectionTitle;
    private ArrayList<Treatment> itemArrayList;

    public SectionModelTreatment(String sectionTitle, ArrayList<Treatment> itemArrayList) {
        this.sectionTitle = sectionTitle;
        this.itemArrayList = itemArrayList;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public ArrayList<Treatment> getItemArrayList() {
        return itemArrayList;
    }
}
