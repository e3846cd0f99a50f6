package com.fenvarix.bemedispa;

import android.graphics.Bitmap;
import android.os.Environment;
import com.fenvarix.bemedispa.giftcards.*;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class GcScratchTest {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.start(GiftcardMain.class);
        app.click("give");
        File f = new File(Environment.getExternalStorageDirectory(), GiftcardGive1.TEMP_PHOTO_FILE_NAME);
        System.out.println("FILE " + f + " " + Environment.getExternalStorageState());
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF336699);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, o); }
        app.click("selfie");
        System.out.println(app.screen());
        ((GiftcardGive1) app.current()).onActivityResult(GiftcardGive1.REQUEST_CODE_TAKE_PICTURE, android.app.Activity.RESULT_OK, null);
        app.settle();
        System.out.println(app.screen());
        app.click("crop_save");
        System.out.println(app.screen());
        System.out.println("WHICH " + GiftcardPreview.whichImage + " bmp " + GiftcardPreview.bmp + " user " + GiftcardGive1.userselectedImageName.length());
        app.click("preview_giftcard");
        System.out.println(app.screen());
    }
}
