/*
 * Shows a list filled by ClearAdapter and decides where the user lands on leaving. The back icon
 * and the system back key run the same routing. When the "finish" extra is "1", it recounts
 * ServiceGlobals.savedList, counting each saved entry and each of its add-ons, and stores the
 * total in ServiceGlobals.count. It then opens ScrollService only if that total is zero, and
 * otherwise just closes. Any other extra value, or any exception on the way, opens ScrollService
 * and closes this screen.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;

import org.json.JSONArray;

public class ClearService  extends Activity {

    ClearAdapter adp;
    ListView clearlist;
    TextView title ;
    ImageView back;
    /**
     * Starts as "0", but onCreate overwrites it with the intent extra, which is null when the
     * extra is absent.
     */
    String finish ="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clearservice);

        clearlist =(ListView)findViewById(R.id.clearlist);
        title = (TextView ) findViewById(R.id.title);
        Typeface.createFromAsset(getAssets(),"OpenSans-Bold.ttf");
        back =(ImageView) findViewById(R.id.back);
        adp = new ClearAdapter(ClearService.this);

        clearlist.setAdapter(adp);

        try{
            // getStringExtra gives null rather than throwing for a missing extra; a null here
            // makes finish.equals throw later, and the handlers' catch then routes to
            // ScrollService.
            finish = getIntent().getStringExtra("finish");
        }
        catch (Exception e){
            finish = "0";
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                try {
                    // Only the exact string "1" takes the recount path; any other value goes
                    // straight to ScrollService.
                    if(finish.equals("1")){
                        try {

                            JSONArray jArray = new JSONArray();
                            int countt =0;
                            // Counts one per saved entry plus one per add-on: two entries, the
                            // first with three add-ons and the second with none, give 1 + 3 + 1 =
                            // 5.
                            for (int i = 0; i < ServiceGlobals.savedList.size(); i++) {

                                countt++;
                                Log.e("VRV",ServiceGlobals.savedList.get(i).ID+" ==> "+ServiceGlobals.savedList.get(i).NAME);
                                for (int j = 0; j < ServiceGlobals.savedList.get(i).maddonlist.size(); j++) {
                                    countt++;
                                    Log.d("VRV", ServiceGlobals.savedList.get(i).maddonlist.get(j).addonId+" ==> "+ServiceGlobals.savedList.get(i).maddonlist.get(j).addonName);
                                }
                            }
                            // Written only when the whole loop finishes; if it throws, the value
                            // already in ServiceGlobals.count decides the branch below.
                            ServiceGlobals.count = countt;

                        } catch (Exception e) {

                            Log.i("VRV", "Exception :: " + e.getMessage());
                        }

                        // Zero means nothing is saved, so ScrollService is started before closing;
                        // a non-zero count closes this screen without starting anything.
                        if (ServiceGlobals.count ==0 ) {

                            Intent i = new Intent(ClearService.this, ScrollService.class);

                            startActivity(i);
                            finish();
                        } else {

                            finish();
                        }
                    }
                    else{
                        Intent i = new Intent(ClearService.this, ScrollService.class);

                        startActivity(i);
                        finish();
                    }
                }
                catch(Exception c){

                    Intent i = new Intent(ClearService.this, ScrollService.class);

                    startActivity(i);
                    finish();
                }
            }
        });
    }
    /**
     * Repeats the back icon's routing after the default back handling has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try{
            if(finish.equals("1")){
                try {

                    JSONArray jArray = new JSONArray();
                    int countt =0;
                    for (int i = 0; i < ServiceGlobals.savedList.size(); i++) {

                        countt++;
                        Log.e("VRV",ServiceGlobals.savedList.get(i).ID+" ==> "+ServiceGlobals.savedList.get(i).NAME);
                        for (int j = 0; j < ServiceGlobals.savedList.get(i).maddonlist.size(); j++) {
                            countt++;
                            Log.d("VRV", ServiceGlobals.savedList.get(i).maddonlist.get(j).addonId+" ==> "+ServiceGlobals.savedList.get(i).maddonlist.get(j).addonName);
                        }
                    }
                    ServiceGlobals.count = countt;

                } catch (Exception e) {

                    Log.i("VRV", "Exception :: " + e.getMessage());
                }

                if (ServiceGlobals.count ==0 ) {

                    Intent i = new Intent(ClearService.this, ScrollService.class);

                    startActivity(i);
                    finish();
                } else {

                    finish();
                }
            }
            else{
                Intent i = new Intent(ClearService.this, ScrollService.class);

                startActivity(i);
                finish();
            }
        }
        catch(Exception c){

            Intent i = new Intent(ClearService.this, ScrollService.class);

            startActivity(i);
            finish();
        }
    }

}
