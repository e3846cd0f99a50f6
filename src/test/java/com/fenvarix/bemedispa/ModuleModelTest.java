/*
 * Checks that a ModuleModel written to a Parcel and read back through its CREATOR keeps both its
 * module id and its name.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.fenvarix.bemedispa.constants.ModuleModel;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The module picker hands modules on as parcels: id and name must survive the round trip. */
@RunWith(AppTestRunner.class)
public class ModuleModelTest {

    @Test
    public void parcelKeepsIdAndName() {
        ModuleModel m = new ModuleModel();
        m.setModule_id(42);
        m.setModule_name("Spa Menu");
        Parcel p = Parcel.obtain();
        m.writeToParcel(p, 0);
        // Rewinds the parcel to its start; without this, createFromParcel would begin reading
        // after the data just written.
        p.setDataPosition(0);
        ModuleModel back = ModuleModel.CREATOR.createFromParcel(p);
        assertEquals(42, back.getModule_id());
        assertEquals("Spa Menu", back.getModule_name());
    }
}
