/*
 * Shows one staff product's image with a pick-up button that files a pick-up request for the
 * logged-in client. navigate packs the product name, image URL, product id and staff id into the
 * intent, and onCreate copies the ids into static fields along with a static context. On a tap, a
 * stored slc_id starts the static pickAsync task, which sends the request and shows an alert based
 * on the reply's status; without one, a dialog leads to login(). The static fields let the static
 * task and static startActivity reach the current screen's data.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.CustomLogin;
import com.fenvarix.utilslib.Utils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffProduct extends Activity implements View.OnClickListener{
    ImageView staffProduct;
    String url;
    /**
     * Static so that pickAsync and startActivity(Class) can reach the current screen; onCreate
     * overwrites it each time.
     */
    static Context ctx;
    private static final String PROD_NAME = "prod_name";
    private static final String IMAGE = "image";
    private static final String PROD_ID = "prod_id";
    private static final String STAFF_ID = "staff_id";
    /**
     * Both ids are set in onCreate and read by the static pickAsync when it builds the request.
     */
    static String proId;
    static String staffid;
    /**
     * Request code for the BookLogin launch in showAlert.
     */
    private static final int _250 = 250;
    Button pickup;
    String slcidStr="";

    /**
     * Callers open this screen through here so the extras use the keys onCreate reads.
     */
    public static void navigate(Context context, String prod_name, String url, String pro_id, String staff_id) {
        Intent intent = new Intent(context, StaffProduct.class);
        intent.putExtra(PROD_NAME, prod_name);
        intent.putExtra(IMAGE, url);
        intent.putExtra(PROD_ID, pro_id);
        intent.putExtra(STAFF_ID, staff_id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_product_desc);
        ctx = this;
        String prod_name = getIntent().getStringExtra(PROD_NAME);
        proId = getIntent().getStringExtra(PROD_ID);
        staffid = getIntent().getStringExtra(STAFF_ID);

        pickup = findViewById(R.id.pick_up);
        pickup.setVisibility(View.VISIBLE);
        pickup.setOnClickListener(this);

        Header header = findViewById(R.id.header);
        // A null or empty product name falls back to the title "Product".
        header.setActivityAndTitle(this,prod_name!=null&&prod_name.length()!=0?prod_name:"Product");

        url = getIntent().getStringExtra(IMAGE);
        staffProduct = findViewById(R.id.product_image);
        Picasso.get().load(url).into(staffProduct);
    }

    /**
     * Cancel closes this screen; Login sets LOGIN_TYPE to 5 and opens BookLogin expecting a result
     * under code 250.
     */
    private void showAlert(String title, String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                finish();
            }
        });

        builder.setPositiveButton("Login", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                Globals.LOGIN_TYPE=5;
                startActivityForResult(new Intent(ctx,BookLogin.class),_250);

            }
        });

        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        // An empty stored slc_id is treated as not logged in, and the dialog's OK button leads to
        // login().
        if(Globals.loadPreferences(ctx,"slc_id").isEmpty()||Globals.loadPreferences(ctx,"slc_id")==null){
                new CustomDialog(ctx).title("Pick up").message("Please login to pick up the product").positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                    @Override
                    public void positiveButtonClick(CustomDialog dialog) {
                        login();
                    }
                }).show();
        }else{
            // The current time is only logged and plays no part in the request.
            Date currentTime = Calendar.getInstance().getTime();
            Log.d("Date",currentTime+"");
            new pickAsync().execute();
        }
    }

    /**
     * Sets LOGIN_TYPE to 7 and rereads slc_id; a non-blank value sends the request right away,
     * otherwise a login screen opens.
     */
    private void login() {
        Globals.LOGIN_TYPE=7;
        slcidStr=Globals.loadPreferences(ctx,"slc_id");
        if (slcidStr.trim().length()>0){
            new pickAsync().execute();
        }
        else {
            Appts();
        }
    }
    /**
     * LOGIN_SCREEN_TYPE 1 picks BookLogin; any other value picks CustomLogin.
     */
    void Appts(){
        if(Globals.LOGIN_SCREEN_TYPE==1)
        {
            startActivity(BookLogin.class);
        }
        else
        {
            startActivity(CustomLogin.class);
        }
    }

    public static class pickAsync extends AsyncTask<Void,String,String>{

        @Override
        protected String doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            Log.d("Date",Globals.loadPreferences(ctx,"slc_id"));
            // The path holds Globals.SALON_ID and Globals.STAFF_ID_2, the latter set by Staff2List
            // from its module_id; the product id, stored slc_id and staff id are passed alongside.
            return ServerMethod.pickProd("https://secure.bookingservice.example/wssaloninfo/insert_staff2_products/"+ Globals.SALON_ID+"/"+ Globals.STAFF_ID_2,proId,Globals.loadPreferences(ctx,"slc_id"),staffid);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                JSONObject jsonObject=new JSONObject(s);
                // The toString() comparison accepts both a JSON boolean true and the string
                // "true"; any other status shows the retry message.
                if(jsonObject.get("status").toString().equals("true")){
                    Utils.showIosAlertAndGoBack((Activity) ctx,"","Your request has been sent to our team");
                }
                else{
                    Utils.showIosAlertAndGoBack((Activity) ctx,"","Something went wrong!. Please try again");
                }
            } catch (JSONException e) {
                // A reply that is not a JSON object with "status" only prints the stack trace, so
                // the user sees no alert.
                e.printStackTrace();
            }
        }
    }

    static void startActivity(Class cls){
        // Without a connection the target screen is not opened and an alert is shown over the
        // current one.
        if(Globals.haveInternet(ctx))
        {
            Intent i = new Intent(ctx,cls);
            ctx.startActivity(i);
        }
        else
        {
            Utils.showIosAlert((Activity)ctx,"","Please check your internet connection.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Globals.log("requestCode : " + requestCode);
        Globals.log("resultCode : " + resultCode);
        Globals.log("data : " + data);
    }
}
