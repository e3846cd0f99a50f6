/*
 * Carries a module id and name between Android components through a Parcel; the Parcel constructor
 * reads the fields in the same order that writeToParcel writes them.
 */
package com.fenvarix.bemedispa.constants;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleModel implements Parcelable {

    private int module_id;
    private String module_name;

    public ModuleModel() {}

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }


    /**
     * Reads the int first and the string second; changing either order without changing the other
     * would shift values into the wrong fields.
     */
    public ModuleModel(Parcel in) {
        this.module_id = in.readInt();
        this.module_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.module_id);
        dest.writeString(this.module_name);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances, and newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ModuleModel> CREATOR = new Creator<ModuleModel>()
    {
        @Override
        public ModuleModel createFromParcel(Parcel source)
        {
            return new ModuleModel(source);
        }


        @Override
        public ModuleModel[] newArray(int size)
        {
            return new ModuleModel[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
}
