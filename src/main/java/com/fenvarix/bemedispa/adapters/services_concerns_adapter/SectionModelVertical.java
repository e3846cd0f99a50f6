/*
 * Pairs a section title with its questions for the concerns list. The list is kept by reference,
 * so later changes to it are seen by the nested adapter.
 */
package com.fenvarix.bemedispa.adapters.services_concerns_adapter;

import com.fenvarix.bemedispa.models.get_sub_menu_questions_response.SubMenu;

import java.util.ArrayList;

/**
 * One section of the concerns list: a service's title and its questions.
 */
public class SectionModelVertical {

    private String sectionTitle;
    private ArrayList<SubMenu> itemArrayList;

    public SectionModelVertical(String sectionTitle, ArrayList<SubMenu> itemArrayList) {
        this.sectionTitle = sectionTitle;
        this.itemArrayList = itemArrayList;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public ArrayList<SubMenu> getItemArrayList() {
        return itemArrayList;
    }
}
