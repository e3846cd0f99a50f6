/*
 * Keeps in-memory data shared between screens through one lazily created instance: selected
 * services, tutorial data and a specials image. Getters hand back the stored objects themselves,
 * so a caller that adds to a returned map or list changes what every other caller sees. Setters
 * replace the stored object outright.
 */
package com.fenvarix.bemedispa.constants;

import com.google.gson.JsonArray;
import com.fenvarix.bemedispa.models.TutorialsResponseModelItem;
import com.fenvarix.bemedispa.models.get_menu_and_submenu_response.SubMenu;
import com.fenvarix.bemedispa.modules.SpecialsImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GlobalAppData {

    /**
     * Public and non-final, so code may reset it to null; the next getInstance call then builds a
     * fresh object with empty collections.
     */
    public static GlobalAppData instance;
    private Map<String, SubMenu> selectedServiceMap = new HashMap<>();
    private JsonArray tutorialScreenDataResponse = new JsonArray();
    private ArrayList<TutorialsResponseModelItem> tutorialsList = new ArrayList<>();
    /**
     * Uses the SubMenu type from the questions-response package, unlike selectedServiceMap, so
     * entries are not interchangeable between the two maps.
     */
    private Map<String, com.fenvarix.bemedispa.models.get_sub_menu_questions_response.SubMenu> selectedServiceConcernsMap = new HashMap<>();

    /**
     * Stays null until setSpecialImageData is called.
     */
    private SpecialsImage.SpecialImageData specialImageData;

    public ArrayList<TutorialsResponseModelItem> getTutorialsList() {
        return tutorialsList;
    }

    public void setTutorialsList(ArrayList<TutorialsResponseModelItem> tutorialsList) {
        this.tutorialsList = tutorialsList;
    }

    public Map<String, com.fenvarix.bemedispa.models.get_sub_menu_questions_response.SubMenu> getSelectedServiceConcernsMap() {
        return selectedServiceConcernsMap;
    }

    public void setSelectedServiceConcernsMap(Map<String, com.fenvarix.bemedispa.models.get_sub_menu_questions_response.SubMenu> selectedServiceConcernsMap) {
        this.selectedServiceConcernsMap = selectedServiceConcernsMap;
    }

    public static GlobalAppData getInstance(){
        // The instance is created on the first call only; later calls return the same object.
        if(instance == null){
            instance = new GlobalAppData();
        }
        return instance;
    }

    public Map<String, SubMenu> getSelectedServiceMap() {
        return selectedServiceMap;
    }

    public void setSelectedServiceMap(Map<String, SubMenu> selectedServiceMap) {
        this.selectedServiceMap = selectedServiceMap;
    }

    public JsonArray getTutorialScreenDataResponse() {
        return tutorialScreenDataResponse;
    }

    public void setTutorialScreenDataResponse(JsonArray tutorialScreenDataResponse) {
        this.tutorialScreenDataResponse = tutorialScreenDataResponse;
    }

    public SpecialsImage.SpecialImageData getSpecialImageData() {
        return specialImageData;
    }

    public void setSpecialImageData(SpecialsImage.SpecialImageData specialImageData) {
        this.specialImageData = specialImageData;
    }
}
