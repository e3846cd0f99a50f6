/*
 * Runs an appointment request form. The user fills in contact details, picks one or more services
 * from other screens, optionally attaches providers and a cropped photo, and sets a date and time
 * that the salon-hours check accepts; the form is then sent with Retrofit. onCreate picks the
 * screen's mode from the static apptObj and statusInt. With no apptObj it is a new request, status
 * 2 prefills an existing appointment for editing, and status 3 shows it locked. The chosen
 * services and providers live in selectedServices and selectedStaff, and resetServiceLayout and
 * resetProviderLayout rebuild their rows after each change. The clear button either resets the
 * form or, for an existing appointment, runs DownloadFilesTask to cancel it.
 */
package com.fenvarix.bemedispa;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.fenvarix.bemedispa.activity.ServicesActivity;
import com.fenvarix.bemedispa.appointments.ApptObj;
import com.fenvarix.bemedispa.appointments.ReservObj;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.ModuleModel;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.events.EventsList;
import com.fenvarix.bemedispa.models.get_treatments_response.Treatment;
import com.fenvarix.bemedispa.models.request_appointment.RequestAppointmentResponseModel;
import com.fenvarix.bemedispa.modules.Menu;
import com.fenvarix.bemedispa.modules.Specials;
import com.fenvarix.bemedispa.network.VolleyRequester;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;
import com.fenvarix.bemedispa.pickerwidget.DateTimePicker;
import com.fenvarix.bemedispa.pojos.GetMedSpaSubMenuListVo;
import com.fenvarix.bemedispa.pojos.SalonHours;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.CustomDialogButtonClicksListener;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * onClick near the end of the class dispatches the close, microphone and hours view ids for this
 * activity; the other buttons get their own anonymous listeners in onCreate.
 */
public class Reservation extends DynamicPermissionsActivity implements OnClickListener{
	Button mPreviewImage;
	private CustomProgressDialog progressDialog;
	/**
	 * These are request codes for startActivityForResult. onActivityResult sends SERVICE_ONE,
	 * SERVICE_TWO and SERVICE_THREE to the same add-service branch, and PROVIDERS to the
	 * add-provider branch.
	 */
	int REQUEST_CAMERA=1, SELECT_FILE=2, SERVICE_ONE=3, SERVICE_TWO=200,SERVICE_THREE=300, PROVIDERS=4;
	protected ActionBar actionBar;
	LinearLayout servicesLayout,providersLayout;
	/**
	 * typeoo is static and is set by dyService just before its chooser opens, so the dialog's
	 * click callback reads the type of the call that opened it.
	 */
	static String typeoo="";
	EditText name,email,phone,speak,info,req,providers;
	public static final String TEMP_PHOTO_FILE_NAME = "reqappt.jpg";
	/**
	 * The send handler fills these snapshots: reqd holds the services joined with ';' and provid
	 * the providers joined with ','; requestAppointment reads reqd from here rather than from a
	 * parameter. imageStr holds the Base64 JPEG of the attached photo and is null until a photo is
	 * loaded or cropped.
	 */
	String named,emaild,phoned,reqd,infod,imageStr,provid;
	Context ctx;
	File mImagePath = null;
	/**
	 * This is the request code for the speech recognizer; its result is written into whichever
	 * EditText promptSpeechInput last stored in speak.
	 */
	private final int REQ_CODE_SPEECH_INPUT = 100; 
	/**
	 * Holds one ReservObj per chosen service; list order is both the order of the rows on screen
	 * and the order in which names are joined into reqd.
	 */
	List<ReservObj> selectedServices;
	private List<GetMedSpaSubMenuListVo> getMedSpaSubMenuListVos;

	private ImageView profile;
	private Treatment treatment;
	private String specialsTitle;
	private SalonTextView specialsTitleTv;
	private String menuId;

	/**
	 * Holds the providers for the request. Entries may carry a null or empty name;
	 * resetProviderLayout hides those rows and the send handler drops those names.
	 */
	List<ReservObj> selectedStaff;
	private Bitmap loadedBitmap;
	String selectedServiceStr;
	/**
	 * Static action flag. requestAppointment sends an Edit when it is 2 and an Add otherwise,
	 * while DownloadFilesTask sends a Delete when the clear button has set it to 3.
	 */
	static int actionCurrent;
	String topTitle;
	private TextView headerTitle;
	Button clear,send,selectReq,dateTime,provider;
	/**
	 * Static screen mode. onCreate sets 1 when apptObj is null; 2 and 3 prefill the form from
	 * apptObj, and 3 also disables the fields and hides send and clear. The clear button resets
	 * the form only in mode 1.
	 */
	public static int statusInt;
    final int serviceProviderReq = 1000;

    /**
     * Holds the appointment being shown. It is static, so it outlives this activity; onDestroy
     * resets it to null, and onCreate treats null as a new request.
     */
    public static ApptObj apptObj=null;
	TextView tv;
	
		
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	
    // Constants
    static final int TIME_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID = 1;
    DateTimePicker mDateTimePicker;
    RelativeLayout mDateTimeDialogView;
	private int mYear, mMonth, mDay,mHour,mMinute;
	/**
	 * Static scratch lists that every dyService call rebuilds: module names shown in the chooser,
	 * and module ids at the same indexes.
	 */
	static List<Integer> dynListvalues = new ArrayList<Integer>();
	static List<String> dynListItems = new ArrayList<String>();
	static CharSequence[] dynCharSequenceItems;
	/**
	 * Calendar for the appointment time. onCreate seeds it, the date button resets it to one hour
	 * from now, onPrepareDialog pushes it into the picker, and SetDateTime replaces it with the
	 * picker's own calendar.
	 */
	Calendar c;
	private Calendar cal;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserv);
		Globals.fromApptorMenu = false;

        // Both lists must exist before the intent extras further down add preselected services and
        // providers.
        selectedServices=new ArrayList<ReservObj>();
        selectedStaff=new ArrayList<ReservObj>();

        // Both extras are optional. When TREATMENT is present, a single service is preselected
        // further down.
        if(getIntent() != null && getIntent().getExtras() != null){
            treatment = getIntent().getExtras().getParcelable("TREATMENT");
            specialsTitle = getIntent().getExtras().getString("SPECIALS_TITLE");
        }

        SpaHomeNav.datePicker = 0;

		Globals.addDayToCal = true;
		
		ctx = this;
		name=(EditText)findViewById(R.id.name);
		servicesLayout = (LinearLayout)findViewById(R.id.services_layout);
		providersLayout= (LinearLayout)findViewById(R.id.providers_layout);
		email=(EditText)findViewById(R.id.email);
		phone=(EditText)findViewById(R.id.phone);
		req=(EditText)findViewById(R.id.request);
		info=(EditText)findViewById(R.id.info);
		providers=(EditText)findViewById(R.id.providers);
		mPreviewImage = (Button) findViewById(R.id.reqappt_pic);
		dateTime=(Button) findViewById(R.id.dateTime);
		clear=(Button) findViewById(R.id.clear);
		send=(Button) findViewById(R.id.send);
		selectReq=(Button) findViewById(R.id.request_ser);
		provider = (Button)findViewById(R.id.provider);		

		profile = (ImageView)findViewById(R.id.profile);
        specialsTitleTv = (SalonTextView) findViewById(R.id.specialsTitle);

        // The specials title row is shown, in bold, only when the caller passed a non-empty
        // SPECIALS_TITLE.
        if(!TextUtils.isEmpty(specialsTitle)){
            specialsTitleTv.setVisibility(View.VISIBLE);
            specialsTitleTv.setText(specialsTitle);
            specialsTitleTv.setTypeface(specialsTitleTv.getTypeface(), Typeface.BOLD);
        }else{
            specialsTitleTv.setVisibility(View.GONE);
        }

		// The contact fields start from the reviewName, reviewEmail and reviewPhone preferences,
		// the same keys the send handler writes; the mode blocks below may override them.
		name.setText(Globals.loadPreferences(this, "reviewName"));
		email.setText(Globals.loadPreferences(this, "reviewEmail"));
		phone.setText(Globals.loadPreferences(this, "reviewPhone"));
		
		// A stored image for an existing appointment is fetched and also kept as Base64 in
		// imageStr, so an edit that does not replace the photo sends it again.
		if(apptObj!=null){
			if(apptObj!=null && apptObj.getImage()!=null && !TextUtils.isEmpty(apptObj.getImage())){
				profile.setVisibility(View.VISIBLE);
				loadImageFromUrl();
			}
		}

		// A top_title extra sets the header text and preloads the services and providers of
		// apptObj, which must then be non-null.
		topTitle = getIntent().getStringExtra("top_title");
		if (topTitle != null && topTitle.length() > 0) {
			headerTitle = (TextView) findViewById(R.id.header_title);
			headerTitle.setText(topTitle);
			// Runs of two or more '#' collapse to one, then '#' and '~' both become ';' before the
			// split. For example, "Facial##Peel~Wax" becomes "Facial#Peel~Wax", then
			// "Facial;Peel;Wax", which yields three services.
			ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(apptObj.getService().replaceAll("(#)\\1{1,}", "$1").replaceAll("#", ";").replace("~", ";").split(";")));
		for(String ser: arrayList) {
                ReservObj reservObj = new ReservObj();
                reservObj.setService(ser);
                selectedServices.add(reservObj);
            }
      servicesLayout.setVisibility(View.VISIBLE);
			resetServiceLayout();

			// Providers are comma separated, so "x,y" adds two staff entries; their rows are
			// rebuilt, but the provider layout is left hidden.
			ArrayList<String> arrayList2 = new ArrayList<String>(Arrays.asList(apptObj.getServiceProviders().split(",")));
			for(String provider: arrayList2) {
                ReservObj reservObj = new ReservObj();
                reservObj.setService_provider(provider);
                selectedStaff.add(reservObj);
            }
            providersLayout.setVisibility(View.GONE);
			resetProviderLayout();
            }

		// These titles, the hours link and the photo button are shown whatever mode the screen
		// opens in.
		TextView tv = (TextView) findViewById(R.id.addl_title);
		tv.setVisibility(View.VISIBLE);
		tv = (TextView)findViewById(R.id.image_title);
		tv.setVisibility(View.VISIBLE);
		tv = (TextView)findViewById(R.id.note_title);
		tv.setVisibility(View.VISIBLE);
		tv=(TextView)findViewById(R.id.hours);
		tv.setVisibility(View.VISIBLE);
		mPreviewImage.setVisibility(View.VISIBLE);

		// Keeps the soft keyboard closed when the form first appears.
		getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// A stylist_name extra preselects that provider, with the menu_id extra attached, and
		// hides the provider rows.
		final String stylistName = getIntent().getStringExtra("stylist_name");
		String service_name = getIntent().getStringExtra("service_name");
		if(stylistName != null) {
			String stylist = getIntent().getStringExtra("stylist_name");
            ReservObj reservObj = new ReservObj();
			reservObj.setService_provider(stylist);
			reservObj.setMenuId(getIntent().getStringExtra("menu_id"));
            selectedStaff.add(reservObj);
            providersLayout.setVisibility(View.GONE);
			resetProviderLayout();
		}

		// A passed treatment becomes the first chosen service, tagged with its sub menu id. It is
		// also kept in selectedServiceStr, which staff() later passes to the provider list.
		if(treatment != null){
            String service_cat = getIntent().getStringExtra("requested_service_cat");

            selectedServiceStr = treatment.getTreatmentTitle();

            ReservObj reservObj = new ReservObj();

            reservObj.setService(selectedServiceStr);
            reservObj.setMenuId(treatment.getSubMenuId());
                selectedServices.add(reservObj);
                servicesLayout.setVisibility(View.VISIBLE);
                resetServiceLayout();
        }

		// Offers two sources. "Menu" goes through dyService with SERVICE_ONE, so the chosen item
		// returns to the add-service branch of onActivityResult; the other entry starts
		// ServicesActivity without asking for a result.
		selectReq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                final String[] services = {"Expert Solutions", "Menu"};
                AlertDialog.Builder builder = new AlertDialog.Builder(Reservation.this);
                builder.setTitle("Services");
                builder.setItems(services, (dialog, which1) ->{
                    if(services[which1].equalsIgnoreCase("Menu")){
                        dyService("Service",Globals.menu,SERVICE_ONE);
                    }else{
                        Intent intent = new Intent(Reservation.this, ServicesActivity.class);
                        startActivity(intent);
                    }
                });
                builder.show();
			}
		});
		
		// Resets c to one hour from now before opening the picker; the button text changes only
		// when SetDateTime accepts an open time.
		dateTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                c = Calendar.getInstance();
                c.add(Calendar.MINUTE,60);
                showDateTimeDialog();

			}
		});
		
		req.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		// Tapping the photo offers Delete, View or Cancel.
		profile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewimage();
			}
		});		
		
		provider.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Picking providers goes through the staff module list, which ends in staff() opening the
		// provider list for a PROVIDERS result.
		providers.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			    Globals.log(this,"menuId : "+menuId);

                dyService("Staff",Globals.staff2,serviceProviderReq);
            }
		});
		
		mPreviewImage.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) {
                // Camera and storage-write permissions are both requested before the cropper
                // opens. CropImage.activity() without a URI lets the user pick the image source
                // first, and the cropped result comes back through onActivityResult.
                requestDynamicPermissions(new DynamicPermissionsActivity.DynamicPermissionsListener() {
                    @Override
                    public void addRequiredPermissions(LinkedHashSet<String> requiredPermissions) {
                        requiredPermissions.add(android.Manifest.permission.CAMERA);
                        requiredPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onRequestedPermissionsGranted() {
                        // Start picker to get image for cropping and then use the image in cropping activity.
                        CropImage.activity()
                                .start(Reservation.this);
                    }
                });
			}
		});

		// New-request mode. Name and phone are restored only when the slc_id preference is
		// non-blank and are cleared otherwise, while the email is always restored. The free-text
		// request and provider fields are hidden, and a notice about the follow-up contact is
		// shown.
		if(apptObj==null){
			statusInt=1;
	        actionCurrent=1;
	        if(Globals.loadPreferences(ctx, "slc_id").trim().length()>0){
	        	name.setText(Globals.loadPreferences(ctx, "reviewName"));
				phone.setText(Globals.loadPreferences(ctx, "reviewPhone"));
	        }else{
	        	name.setText("");
	        	phone.setText("");	        	
	        }
	        email.setText(Globals.loadPreferences(ctx, "reviewEmail"));
	        req.setVisibility(View.GONE);
	        selectReq.setVisibility(View.VISIBLE);
	        provider.setVisibility(View.GONE);
	        providers.setVisibility(View.GONE);
	        Utils.showIosAlert(this, Globals.SALON_NAME, "Please note, Once you have submitted the Appointment request form, a representative will contact you within 1 business day to confirm your appointment.");
		}
		// Existing-appointment mode, which prefills every field from apptObj; mode 2 needs a
		// non-null apptObj here as well, since only mode 3 is guarded.
		if(statusInt==2 || (statusInt == 3 && apptObj != null)) {
		 	selectReq.setVisibility(View.VISIBLE);
            req.setVisibility(View.GONE);
	        provider.setVisibility(View.GONE);
	        providers.setVisibility(View.GONE);
			name.setText(apptObj.getName());
			email.setText(apptObj.getEmail());
			phone.setText(apptObj.getPhone());
			req.setText(apptObj.getService());
            selectReq.setText(apptObj.getService());
			info.setText(apptObj.getAddlInfo());
			providers.setText(apptObj.getServiceProviders());
			dateTime.setText(apptObj.getApptDate());

            // The stored image name is appended to Globals.IMAGE_UPLOAD, and Picasso shows the
            // loading placeholder until the image arrives.
            Picasso.get().load(Globals.IMAGE_UPLOAD+apptObj.getImage()).
                    placeholder(R.drawable.loading_icon).into(profile);

			req.setText("Requested Service");

            // Runs once per ';' segment of the stored service string; the lock-down, the action
            // flag and the button labels set inside come out the same on every pass.
            String[] dataarr1=apptObj.getService().split(";");
            for(int i=0;i<dataarr1.length;i++){

                ReservObj reservObj = new ReservObj();
                reservObj.setService(dataarr1[i]);

                String[] providerStr=apptObj.getServiceProviders().split(",");
                for(int j=0;j<providerStr.length;j++){
                    reservObj.setService_provider(providerStr[j]);
                }
                // Mode 3 is view-only: every input and the date button are disabled, and send and
                // clear disappear.
                if(statusInt == 3){
                    name.setEnabled(false);
                    email.setEnabled(false);
                    phone.setEnabled(false);
                    req.setEnabled(false);
                    info.setEnabled(false);
                    providers.setEnabled(false);
                    dateTime.setEnabled(false);
                    send.setVisibility(View.GONE);
                    clear.setVisibility(View.GONE);
                }

                // Setting actionCurrent to 2 makes requestAppointment send an Edit with apptObj's
                // id; the buttons are relabelled to match.
                actionCurrent=2;
                selectReq.setText("Select requested service");
                providers.setText("Requested Service Provider(s)");
                send.setText("Update");
                clear.setText("Cancel");
            }

        }
		
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                // Reads the form, builds the service and provider strings, and saves the contact
                // details. It then validates in a fixed order and calls requestAppointment only
                // when every check passes.
                named = name.getText().toString().trim();
                emaild = email.getText().toString().trim();
                phoned = phone.getText().toString().trim();
                reqd = "";
                provid="";
                // With no services chosen, reqd stays empty. After this toast, the validation
                // below therefore reports the missing service as well, unless an earlier field
                // fails first.
                if (selectedServices.size() > 0) {
                    List<String> serviceNamesAL = new ArrayList<>();
                    List<String> staffNamesAL = new ArrayList<>();

                    for (ReservObj obj : selectedServices) {
                        serviceNamesAL.add(obj.getService());
                    }
                    Globals.log(this, "serviceNamesAL : " + serviceNamesAL);
                    // For example, services Facial and Peel give reqd "Facial;Peel".
                    reqd = TextUtils.join(";", serviceNamesAL);
                    Globals.log(this, "reqd : " + reqd);

                    for (ReservObj obj : selectedStaff) {
                        staffNamesAL.add(obj.getService_provider());
                    }
                    // removeAll with Arrays.asList(null, "") drops every null and empty name, so
                    // staff [null, "x", ""] gives provid "x".
                    staffNamesAL.removeAll(Arrays.asList(null, ""));   // removes all nulls and empty values from a list.
                    Globals.log(this, "staffNamesAL : " + staffNamesAL);
                    provid = TextUtils.join(",", staffNamesAL);
                    Globals.log(this, "provid : " + provid);

                } else {
                    Toast.makeText(Reservation.this, "Please select service", Toast.LENGTH_LONG).show();
                }
                infod = info.getText().toString().trim();
                // The contact details are saved before validation, so even rejected input becomes
                // the prefill for the next visit.
                Globals.savePreferences(ctx, "reviewEmail", emaild);
                Globals.savePreferences(ctx, "reviewName", named);
                Globals.savePreferences(ctx, "reviewPhone", phoned);
                // Checks run in the order name, phone, email, services, date, and only the first
                // failure is shown as a toast.
                if(TextUtils.isEmpty(named)){
                    showToast("Please enter name.");
                }else if(TextUtils.isEmpty(phoned) || !Globals.isValidMobile(phoned)){
                    showToast("Please enter valid phone number");
                }else if(TextUtils.isEmpty(emaild) || !Globals.emailValidate(emaild)){
                    showToast("Please enter valid email");
                }else if(TextUtils.isEmpty(reqd)){
                    showToast("Please select requested service");
                }else if(dateTime.getText().toString().contains("Select")){
                    showToast("Please select date");
                }else {
                    // Only the info text is passed, so infoData is that trimmed text or an empty
                    // string.
                    String infoData = concatinateInfoData(infod,null,null,null);
                    requestAppointment(infoData,provid);
                }
        }
		});

		// In mode 1 this wipes the fields, both lists, their rows and the photo. In any other mode
		// it switches to the delete action and cancels the appointment in the background.
		clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Globals.log("statusInt : "+statusInt);
				Globals.log("actionCurrent : "+actionCurrent);
				if(statusInt == 1){
					name.setText("");
					email.setText("");
					phone.setText("");
					req.setText("");
					selectReq.setText("Select requested service");
					info.setText("");

					servicesLayout.setVisibility(View.GONE);
					selectedServices.clear();

					providersLayout.setVisibility(View.GONE);
					selectedStaff.clear();

					dateTime.setText("Select the date and time");
					profile.setVisibility(View.GONE);
					imageStr = null;
		        }else{
		        	// actionCurrent must be 3 before the task runs, because doInBackground chooses
		        	// the Delete branch from it.
		        	actionCurrent=3;
                    new DownloadFilesTask().execute("");
		        }
			}
		});
        // c starts as now. Mode 2 replaces it with the stored appointment time, parsed with the
        // same pattern getDateTimeStr writes, and a parse failure leaves it at now. Mode 1 moves
        // it one day ahead.
        c = Calendar.getInstance();
        if(statusInt==2){
            Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH);
			 try {
				d = sdf.parse(apptObj.getApptDate());
				 c.setTime(d);
			} catch (ParseException e) {
				e.printStackTrace();
			}
        }
        if(statusInt==1){
        c.add(Calendar.DATE, 1);
        }
        
        TextView tt = (TextView)findViewById(R.id.select_date_text);
    	tt.setVisibility(View.VISIBLE);
    	
    	Globals.loadPreferences(ctx, "slc_id").trim().length();
	}

    /**
     * Sends the form to the add and edit endpoint with Retrofit. The URL ends with the salon id
     * and the module id of the first Globals.last_min_appointment entry, so that list must not be
     * empty. The arguments are positional and must keep the parameter order of
     * ApiRequest.sendAppointmentRequest.
     */
    private void requestAppointment(String additionalInformation,String serviceProviders) {
	    String url;
	    url = "https://secure.bookinghub.example/wsappointments/appointments_add_edit/"+Globals.getSalonId()+"/"+Globals.last_min_appointment.get(0).getModule_id();
        // The progress dialog is kept in a field so that both callbacks can cancel it.
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        // actionCurrent 2 sends "Edit" with the appointment id; any other value sends "Add" with
        // an empty id.
        Call<RequestAppointmentResponseModel> call = apiRequest.sendAppointmentRequest(url, actionCurrent == 2 ? "Edit" : "Add",
                "",
                dateTime.getText().toString(),
                actionCurrent == 2 ? apptObj.getApptId() : "",
                email.getText().toString(),
                additionalInformation,
                name.getText().toString(),
                phone.getText().toString(),
                reqd,
                ServerMethod.getUdid(this),
                "Android",
                "",
                "",
                "",
                "",
                "",
                serviceProviders,
                imageStr);

        try{
            // Retrofit runs the call off the main thread and delivers onResponse or onFailure back
            // on it on Android, so the callbacks touch views directly.
            call.enqueue(new Callback<RequestAppointmentResponseModel>() {
                @Override
                public void onResponse(Call<RequestAppointmentResponseModel> call, Response<RequestAppointmentResponseModel> response) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        if (response != null && response.body() != null) {
                            // On success the home screen is brought forward with CLEAR_TOP, the
                            // server message is shown as a toast, and this screen finishes.
                            if (response.isSuccessful()) {
                                Intent intent = new Intent(Reservation.this, SpaHomeNav.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                Toast.makeText(Reservation.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (!response.isSuccessful() && TextUtils.isEmpty(response.body().getMsg())) {
                                Utils.showIosAlert(Reservation.this, "Request Appointment", response.body().getMsg());
                            } else {
                                Utils.showIosAlert(Reservation.this, "Request Appointment", "Something went wrong. Please try again later");
                            }
                        } else {
                            Utils.showIosAlert(Reservation.this, "Request Appointment", "Something went wrong. Please try again later");
                        }
                    } catch (Exception e) {
                        // Any exception while reading the response falls back to the same generic
                        // alert as a failed call.
                        e.printStackTrace();
                        Utils.showIosAlert(Reservation.this, "Request Appointment", "Something went wrong. Please try again later");
                    }

                }

                @Override
                public void onFailure(Call<RequestAppointmentResponseModel> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    Utils.showIosAlert(Reservation.this, "Request Appointment", "Something went wrong. Please try again later");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

	/**
	 * Loads apptObj's image through a Picasso Target, so the bitmap can be both shown and encoded.
	 * A loaded bitmap becomes imageStr and loadedBitmap, the latter used by the full-screen
	 * viewer. A failure, and also onPrepareLoad, dismisses the progress dialog and schedules this
	 * method again one second later.
	 */
	private void loadImageFromUrl() {
	    try{
            final ProgressDialog progressDialog = Globals.showProgressDialog(this);
            Globals.log(this,"Globals.IMAGE_UPLOAD+apptObj.getImage() : "+Globals.IMAGE_UPLOAD+apptObj.getImage());
            Picasso.get().load(Globals.IMAGE_UPLOAD+apptObj.getImage()).
                    placeholder(R.drawable.loading_icon).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    imageStr = BitMapToString(bitmap);
                    profile.setImageBitmap(bitmap);
                    loadedBitmap = bitmap;
                    progressDialog.dismiss();
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Globals.log(this,"onBitmapFailed().");
                    progressDialog.dismiss();
                    recursiveCall();
                }

                // Posts the retry on a Handler bound to the current thread's looper; each retry
                // opens a fresh progress dialog through Globals.showProgressDialog.
                private void recursiveCall(){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                loadImageFromUrl();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    },1000);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Globals.log(this,"onPrepareLoad().");
                    progressDialog.dismiss();
                    recursiveCall();
                }
            });
        }catch (Exception e){
	        e.printStackTrace();
        }
    }

    private void getMedSpaSubMenuList() {
        String slc_id;
        slc_id = "10282";
        String module_id = "11720";
        String url = "https://bookinghub.example/wsmenu/sub_menu_list/826" + "/" + slc_id + "/" + module_id;
        HashMap<String, String> requestParams = new HashMap<>();
        VolleyRequester volleyRequester = new VolleyRequester(this);
        volleyRequester.sendJsonObjectRequest(url, requestParams, this::handleGetMedSpaSubMenuList);
    }

    private void handleGetMedSpaSubMenuList(String response) {
        Globals.log(this,"response : "+response);
    }

	/**
	 * Joins only the non-null, non-empty arguments with commas: ("a", null, "", "b") gives "a,b",
	 * and an all-empty call gives "".
	 */
	private String concatinateInfoData(String... strings) {
		List<String>dataArray=new ArrayList<>();
		for (String data:strings) {
			if(data!=null&&data.length()>0) {
				dataArray.add(data);
			}
		}
		return TextUtils.join(",", dataArray);
	}

	/**
	 * Lets the user choose any provider, which sets that text, hides the rows and clears
	 * selectedStaff, or a specific one through dyService.
	 */
	void multistaff(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose a menu to continue");
		final CharSequence[] appTypes = {
			    "Any Service Provider","Staff"};
		builder.setItems(appTypes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				
		        case 0:
		        	providers.setText(appTypes[0].toString());
				      providersLayout.setVisibility(View.GONE);
                    selectedStaff.clear();
		        	break;
		        case 1:
		    		dyService("Staff",Globals.staff2,serviceProviderReq);
		        	providers.setText("");
		        	break;
		        }
			}
		});
		builder.create().show();
	}
	
	/**
	 * Opens the provider list for the given staff module id and passes the current
	 * selectedServiceStr and menuId. The chosen provider comes back under the "name" extra to the
	 * PROVIDERS branch of onActivityResult. Without internet an alert is shown instead, and ctx
	 * must be an Activity for that alert.
	 */
	void staff(Context ctx,int intStaff){
		if(!Globals.haveInternet(ctx)){
			Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
			return;
		}
        Log.d("MainActivity", "staff: selectedServiceStr "+selectedServiceStr);

			Intent intent = new Intent(this, Staff2List.class);
			intent.putExtra("fromStaff", false);
			intent.putExtra("title", "Service Providers");
			intent.putExtra("slc_id", "");
			intent.putExtra("module_id", intStaff);
			intent.putExtra("service_name", selectedServiceStr);
			intent.putExtra("menu_id", menuId);
			intent.putExtra("fromTeamMenu", false);
			startActivityForResult(intent, PROVIDERS);

	}

	void showToast(String msg)
	{
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Turns a list of modules into a chooser. One module is opened at once, several open a dialog,
	 * and none shows a "Not found" alert titled with the type. Service modules open Menu for a
	 * result under requestCode, Staff modules go to staff(), Events and Specials start without a
	 * result, and Gallery does nothing. For example, a Staff list with a single module of id 7
	 * calls staff(ctx, 7) directly.
	 */
	void dyService(String type,List<ModuleModel> dynObj,final int requestCode){
		typeoo=type;
		Globals.fromApptorMenu = false;
        // The lists are static, so they are cleared first; entries from an earlier call cannot
        // then appear in this chooser.
        dynListItems.clear();
        dynListvalues.clear();
    	dynCharSequenceItems = null;
    	for(int j=0;j<dynObj.size();j++)
        {
    		String name = dynObj.get(j).getModule_name();
            int id= dynObj.get(j).getModule_id();
            dynListItems.add(name);
            dynListvalues.add(id);
        }
        if(dynListItems.size()>0){
        	dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
        	Log.d("size", ""+dynCharSequenceItems.length);
        	// More than one module needs a choice; the index the user taps picks the name and id
        	// at that position in dynListItems and dynListvalues.
        	if(dynCharSequenceItems.length>1){
        		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
    			builder.setTitle("Choose an option to continue");
    			builder.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {
    				
    				@Override
    				public void onClick(DialogInterface dialog, int index) {
    					if(typeoo.equals("Service")){
				    		startActivityForResult(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(index).toString()).putExtra("module_id", dynListvalues.get(index)),requestCode);
						}else if(typeoo.equals("Gallery")){
				    		// galleries are not opened from here
				    	}else if(typeoo.equals("Events")){
				    		ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(index).toString()).putExtra("module_id", dynListvalues.get(index)));
				    	}else if(typeoo.equals("Staff")){
				    		staff(ctx,dynListvalues.get(index));
				    	}else if(typeoo.equals("Specials")){
				    		ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems.get(index).toString()).putExtra("module_id", dynListvalues.get(index)).putExtra("salon_id", Globals.SALON_ID));
				    	}
    					  
    				}
    				
    			});
    			builder.create().show();
        	}else{
        		if(typeoo.equals("Service")){
        			startActivityForResult(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(0).toString()).putExtra("module_id", dynListvalues.get(0)),requestCode);
				}else if(typeoo.equals("Gallery")){
		    		// galleries are not opened from here
		    	}else if(typeoo.equals("Events")){
		    		ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(0).toString()).putExtra("module_id", dynListvalues.get(0)));
		    	}else if(typeoo.equals("Staff")){
		    		staff(ctx,dynListvalues.get(0));
		    	}else if(typeoo.equals("Specials")){
		    		ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems.get(0).toString()).putExtra("module_id", dynListvalues.get(0)).putExtra("salon_id", Globals.SALON_ID));
		    	}
        	}
			
        }else{
			Utils.showIosAlert((Activity) ctx, typeoo, "Not found");
        }
		
	}

	/**
	 * Each menu entry sets Globals.currentMenuId to its index plus one, so the first entry gives
	 * 1, hides the free-text request field, and opens Menu for a SERVICE_ONE result.
	 */
	void multiServices(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Please choose one");
		final CharSequence[] appTypes = {
				"Salon Menu","Spa Menu","HeadMapping\u00c2\u00ae Color Menu"};
		builder.setItems(appTypes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {

					case 0:
					case 1:
					case 2:

						Globals.currentMenuId = which+1;
						Globals.fromApptorMenu = false;
						req.setVisibility(View.GONE);
						startActivityForResult(new Intent(Reservation.this, Menu.class),SERVICE_ONE);
						break;
					case 3:
						req.setVisibility(View.VISIBLE);
						req.setHint("Enter other requested service");
						selectReq.setText("Other");
						break;
				}
			}
		});
		builder.create().show();
	}
	
	private static final int PERMISSION_REQUEST_CODE = 1;
	
	/**
	 * The framework calls this before showing a managed dialog; it syncs the picker to c, so
	 * mDateTimePicker must already have been inflated by showDateTimeDialog.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	mDateTimePicker.updateDateTime(c);
	}
	
	/**
	 * Only RESULT_OK results are handled, so a cancelled screen leaves the form unchanged; each
	 * branch is chosen by the request code that started it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQ_CODE_SPEECH_INPUT) 
			{
				if (null != intent) 
				{
					ArrayList<String> result = intent .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					// Puts the top recognition result into the EditText that promptSpeechInput
					// stored in speak.
					speak.setText(result.get(0));
				}
			}
			else if (requestCode == SERVICE_ONE || requestCode == SERVICE_TWO || requestCode == SERVICE_THREE) 
			{
                // A service coming back from a menu screen is added unless one with the same name
                // is already chosen; the name match is exact and case-sensitive. The name also
                // becomes selectedServiceStr, which staff() passes on.
                String service_cat = intent.getStringExtra("requested_service_cat");

                selectedServiceStr = intent.getStringExtra("requested_service");
                Log.d("selected data ", selectedServiceStr);
                for (int j = 0; j < selectedServices.size(); j++) {
                    if (selectedServices.get(j).getService().equals(selectedServiceStr)) {
                        Toast.makeText(ctx, selectedServices.get(j).getService() + " is already selected", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                ReservObj reservObj = new ReservObj();

                reservObj.setService(selectedServiceStr);
                reservObj.setMenuId(intent.getStringExtra("menu_id"));
                reservObj.setService_type(service_cat);

                selectedServices.add(reservObj);
                servicesLayout.setVisibility(View.VISIBLE);
                resetServiceLayout();
            }
            else if (requestCode == PROVIDERS)
            {
                // Providers are matched by exact name; a duplicate is refused with a toast and the
                // list is left as it was.
                String chk= intent.getStringExtra("name");
                Log.d("jdoe",chk);
                for(int j =0;j<selectedStaff.size();j++)
                {
                    if(selectedStaff.get(j).getService_provider().equals(chk)){
                        Toast.makeText(ctx, selectedStaff.get(j).getService_provider()+" is already selected", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                ReservObj reservObj = new ReservObj();
                reservObj.setService_provider(chk);
                selectedStaff.add(reservObj);
				// Adding a provider makes the provider rows visible again, even after an extra or
				// the mode setup hid them.
				providersLayout.setVisibility(View.VISIBLE);
                resetProviderLayout();
            }
            else if (requestCode == 200)
            {
                Uri imageUri = CropImage.getPickImageResultUri(this, intent);

                // For API >= 23 we need to check specifically that we have permissions to read external storage,
                // but we don't know if we need to for the URI so the simplest is to try open the stream and see if we get error.
                boolean requirePermissions = false;
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    requirePermissions = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                }

                if (!requirePermissions) {
                    startCropImageActivity(imageUri);
                }
            }
            else if (requestCode == 203)
            {
              // The crop result's URI is read into a bitmap. The bitmap is shown in the photo
              // view, kept for the full-screen viewer and encoded into imageStr for sending. A
              // read failure is only printed, and the previous image stays.
              CropImage.ActivityResult result = CropImage.getActivityResult(intent);
              if (resultCode == RESULT_OK) {
                  try{
                      Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), result.getUri());
                      loadedBitmap = bitmap;
                      profile.setVisibility(View.VISIBLE);
                      profile.setImageBitmap(bitmap);
                      imageStr=BitMapToString(bitmap);

                  }catch(IOException e){
                      System.out.println(e);
                  }
              } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
              }
            }
		}

	}


    public String getPath(Uri uri, Activity activity) 
	{
		String[] projection = {MediaColumns.DATA};
		Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
		int column_index = cursor
		.getColumnIndexOrThrow(MediaColumns.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	   
	/**
	 * Compresses the bitmap to JPEG at quality 100 and Base64-encodes it with DEFAULT flags, which
	 * wrap lines every 76 characters; the result is what gets sent as the image.
	 */
	public String BitMapToString(Bitmap bitmap){
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG,100, baos);
		byte [] b=baos.toByteArray();
		String temp=Base64.encodeToString(b, Base64.DEFAULT);
	    return temp;
	}

	/**
	 * Rebuilds every service row from selectedServices, tagging each delete icon with its list
	 * index. Removal shifts later items down, so the whole layout is rebuilt to make the tags
	 * match again. For example, deleting index 0 of [A, B] leaves [B], whose new row is tagged 0.
	 */
	void resetServiceLayout(){
		servicesLayout.removeAllViews();
		View v;
		for(int i=0; i < selectedServices.size() ; i++){
			v=getLayoutInflater().inflate(R.layout.reserv_service_layout, null);
			TextView serviceName = (TextView) v.findViewById(R.id.service_name);
			serviceName.setText(selectedServices.get(i).getService());

			ImageView deleteService = (ImageView)v.findViewById(R.id.delete_service);
			deleteService.setTag(i);
			deleteService.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = (int)view.getTag();
					selectedServices.remove(position);
					view.setTag(null);
					resetServiceLayout();
					resetProviderLayout();
				}
			});
			servicesLayout.addView(v);

		}
	}

	/**
	 * Rebuilds the provider rows the same way. Rows whose name is null, empty or the text "null"
	 * stay in the layout but are hidden, so row positions still equal list indexes for the delete
	 * tags.
	 */
	void resetProviderLayout(){
		providersLayout.removeAllViews();
		View v;
		for(int i=0; i < selectedStaff.size() ; i++){
			v=getLayoutInflater().inflate(R.layout.reserv_service_layout, null);
			TextView serviceName = (TextView) v.findViewById(R.id.service_name);
			serviceName.setText(selectedStaff.get(i).getService_provider());

			ImageView deleteService = (ImageView)v.findViewById(R.id.delete_service);
			deleteService.setTag(i);
			deleteService.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = (int)view.getTag();
					selectedStaff.remove(position);
					view.setTag(null);
					resetProviderLayout();
				}
			});
			if(selectedStaff.get(i).getService_provider() == null || selectedStaff.get(i).getService_provider().length() == 0 || selectedStaff.get(i).getService_provider().equals("null")){
				v.setVisibility(View.GONE);
			}
			providersLayout.addView(v);

		}
	}

	/**
	 * Lists the chosen service names and builds a provider-list intent for the tapped one,
	 * carrying its category and name. It reads the first service's type for its log line, so
	 * selectedServices must not be empty.
	 */
	void showSelectedServices(){

		List<String> serviceList = new ArrayList<String>();

		for(ReservObj obj:selectedServices){
			serviceList.add(obj.getService());
		}

		Log.d("datalist","cat_id  "+ selectedServices.get(0).getService_type());
		AlertDialog.Builder builder = new AlertDialog.Builder(Reservation.this);
		builder.setTitle("Select Service to Choose Service Provider");
		builder.setItems(serviceList.toArray(new String[0]) , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(ctx, Staff2List.class);
				intent.putExtra("fromStaff", false);
				intent.putExtra("title", "Service Providers");
				intent.putExtra("slc_id", "");
                intent.putExtra("service_cat", selectedServices.get(which).getService_type());
                intent.putExtra("service", selectedServices.get(which).getService());

			}
		});
		builder.create().show();


	}

    /**
     * Sends the appointment through ServerMethod off the main thread, behind a progress dialog
     * that cannot be cancelled. With actionCurrent 3 it posts a Delete for apptObj; otherwise it
     * posts an Add or Edit built from six string parameters. onPostExecute turns the response text
     * into a message and decides whether the screen closes.
     */
    private class DownloadFilesTask extends AsyncTask<String, Integer, String>
    {
        ProgressDialog pd;
        /**
         * Set in onPostExecute and read when OK is tapped, to decide whether the screen finishes.
         */
        boolean finishScreen;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pd = new CustomProgressDialog(Reservation.this);
            pd.setCancelable(false);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            ServerMethod method = new ServerMethod();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            String response = "";
            // Mode 1 sends "Add" with an empty id; any other mode sends "Edit" with apptObj's id.
            if(actionCurrent != 3){
                if(statusInt==1){
                    nameValuePairs.add(new BasicNameValuePair("action", "Add"));
                    nameValuePairs.add(new BasicNameValuePair("appoinmentId", ""));
                }else{
                    nameValuePairs.add(new BasicNameValuePair("action", "Edit"));
                    nameValuePairs.add(new BasicNameValuePair("appointment_id", apptObj.getApptId()));
                }
                // A new image is sent when imageStr is set. If none is set but apptObj has a
                // stored image, the task returns an empty result without posting anything.
                if(imageStr!=null){
                    nameValuePairs.add(new BasicNameValuePair("image", imageStr));
                }else if(apptObj!=null && apptObj.getImage()!=null && !TextUtils.isEmpty(apptObj.getImage())) {
                    return "";
                }
                // params must hold name, email, phone, services, info and providers at indexes 0
                // to 5.
                nameValuePairs.add(new BasicNameValuePair("name", params[0]));
                nameValuePairs.add(new BasicNameValuePair("email", params[1]));
                nameValuePairs.add(new BasicNameValuePair("phone", params[2]));
                nameValuePairs.add(new BasicNameValuePair("service",params[3]));
                nameValuePairs.add(new BasicNameValuePair("appdate", dateTime.getText().toString()));
                nameValuePairs.add(new BasicNameValuePair("info", params[4]));
                nameValuePairs.add(new BasicNameValuePair("user_device_type", "Android"));
                nameValuePairs.add(new BasicNameValuePair("service_providers", params[5]));
                nameValuePairs.add(new BasicNameValuePair("udid", ServerMethod.getUdid(Reservation.this)));
                Log.d("!!!!!!!********",""+nameValuePairs);
                // The endpoint is Globals.APPT_ADD_DYN followed by the apptid preference and a
                // slash.
                response = method.addEditAppt(Globals.APPT_ADD_DYN+Globals.loadPreferences(ctx, "apptid")+"/", nameValuePairs);
            }else{
                nameValuePairs.add(new BasicNameValuePair("action", "Delete"));
                nameValuePairs.add(new BasicNameValuePair("appdate", dateTime.getText().toString()));
                nameValuePairs.add(new BasicNameValuePair("appointment_id", apptObj.getApptId()));
                response = method.cancelAppt(Globals.APPT_ADD_DYN+Globals.loadPreferences(ctx, "apptid")+"/", nameValuePairs);
                // Any response without "not" or "Not" counts as a successful cancel and is
                // replaced by "cancelled", which onPostExecute recognises.
                if(!response.contains("not") && !response.contains("Not")){
                    response = "cancelled";
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            pd.cancel();
            finishScreen = false;
            String message;
            // The response text is matched by substring. "Inserted" or "Updated" means submitted
            // and closes the screen. Otherwise "not" or "Not" asks the user to call, "Salon
            // Closed" asks for another day, "cancelled" confirms the cancel and closes the screen,
            // and anything else gives a generic error. For example, "cancelled" passes the first
            // two tests and sets finishScreen.
            if(!result.contains("Inserted") && !result.contains("Updated"))
            {
                if (!result.contains("not") && !result.contains("Not")) {
                    if (result.contains("Salon Closed")) {
                        message = "Salon Closed. Please select another day";
                    } else if (result.contains("cancelled")) {
                        finishScreen = true;
                        message = "Your appointment is cancelled";
                    } else {
                        message = "Error occured. Please try again.";
                    }
                }else{
                    message = "Please call us to cancel or change this appointment.";
                }
            }
            else
            {   finishScreen = true;
                message = "Your request has been submitted. We will send you a text with two appointment options. Please note you will have one day to respond Monday-Friday. Requests submitted on Saturday and Sunday will receive a response Monday.";
            }

            CustomDialog customDialog = new CustomDialog(Reservation.this)
                    .title(Globals.SALON_NAME)
                    .message(message)
                    .positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
                        @Override
                        public void positiveButtonClick(CustomDialog customDialog) {
                            // RESULT_OK goes back to the caller after an update, or in mode 2
                            // whatever the message was, before the screen may finish.
                            if(result.contains("Updated") || statusInt == 2){
                                Intent returnIntent = new Intent();
                                setResult(Activity.RESULT_OK,returnIntent);
                            }
                            if(finishScreen){
                                finish();
                            }
                        }
                    });
            customDialog.show();

        }
    }

    /**
     * Builds a new picker dialog on every call. Time changes are checked against the salon hours
     * after a 500 ms pause, with a warning when closed. SetDateTime checks again and accepts only
     * an open time, which becomes c and the button text.
     */
    private void showDateTimeDialog() {
        // Create the dialog
        final Dialog mDateTimeDialog = new Dialog(this);
        // Inflate the root layout
        mDateTimeDialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.date_time_dialog, null);
        // Grab widget instance
        mDateTimePicker = (DateTimePicker) mDateTimeDialogView.findViewById(R.id.DateTimePicker);

        // Tracks the last open time seen while the time wheels move, starting from the picker's
        // current calendar.
        final Calendar validCalInstance = Calendar.getInstance();
        validCalInstance.setTime(mDateTimePicker.mCalendar.getTime());

        mDateTimePicker.getTimePicker().setOnTimeChangedListener(new TimePicker.OnTimeChangedListener()
        {
            @Override
            public void onTimeChanged(TimePicker view, final int hourOfDay, final int minute) {

                // The check is debounced, so a burst of wheel changes triggers only one; the
                // captured hour and minute are written into the picker's calendar before testing.
                runOnTimer(new Runnable() {
                    @Override
                    public void run() {
                        Utils.log(this, "hourOfDay : " + hourOfDay);
                        Utils.log(this, "minute : " + minute);

                        mDateTimePicker.mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mDateTimePicker.mCalendar.set(Calendar.MINUTE, minute);
                        Utils.log(this, "isSalonOpened(mDateTimePicker.mCalendar) : " + isSalonOpened(mDateTimePicker.mCalendar));
                        if (!isSalonOpened(mDateTimePicker.mCalendar)) {
                            showSalonClosedAlert();
                        } else {
                            validCalInstance.setTime(mDateTimePicker.mCalendar.getTime());
                        }
                    }
                });
            }
        });

        // Set widget listeners
        ((Button) mDateTimeDialogView.findViewById(R.id.SetDateTime)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if (!isSalonOpened(mDateTimePicker.mCalendar)) {
                    showSalonClosedAlert();
                } else {
                    mDateTimePicker.clearFocus();
                    // After this, c refers to the picker's own Calendar object, not a copy of it.
                    c = mDateTimePicker.mCalendar;
                    dateTime.setText(getDateTimeStr(c));
                    mDateTimeDialog.dismiss();
                }
            }
        });
        ((Button) mDateTimeDialogView.findViewById(R.id.CancelDialog)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
            mDateTimeDialog.cancel();
            }
        });
        ((Button) mDateTimeDialogView.findViewById(R.id.ResetDateTime)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
            mDateTimePicker.reset();
            }
        });

        // Format picker to use am/pm mode times
            mDateTimePicker.setIs24HourView(false);

            mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDateTimeDialog.setContentView(mDateTimeDialogView);
            mDateTimeDialog.show();
        }

    // The method above opens a date and time picker dialog to choose the appointment date and time.

    Timer timer = new Timer();

    // Runs the task on the UI thread after a short delay, dropping any task still pending.
    private void runOnTimer(final Runnable runnable) {
        // A cancelled java.util.Timer cannot schedule again, so each call replaces the timer. The
        // task hops to the UI thread because it touches views. Three changes within 500 ms
        // therefore run only the last one.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(runnable);
            }
        }, 500);
    }

    private Dialog salonClosedAlert;

    /**
     * Shows at most one closed-hours alert at a time. The field stays set while the alert is up,
     * and OK resets it so a later check can show the alert again.
     */
    private void showSalonClosedAlert() {
        if(salonClosedAlert == null) {
            salonClosedAlert = Utils.generateIosDialog(this,
                    getString(R.string.app_name),
                    "The Salon is Closed on this time.\nPlease select a different time.",
                    "OK",
                    null,
                    new CustomDialogButtonClicksListener() {
                        @Override
                        public void positiveButtonClick() {
                            salonClosedAlert = null;
                        }

                        @Override
                        public void negativeButtonClick() {

                        }

                    }, -1);
            salonClosedAlert.show();
        }
    }

    /**
     * Finds the first Globals.salonHours entry whose day matches the calendar's English weekday
     * name, ignoring case, and checks that the time lies between its start and end, both ends
     * included. Both sides are formatted and parsed with the same "hh:mm a" pattern, so only clock
     * time is compared. For example, hours 09:00 AM to 06:00 PM accept 06:00 PM and reject 06:01
     * PM. No matching day, or an hour string that will not parse, gives closed.
     */
    private boolean isSalonOpened(Calendar calendar){
        boolean salonOpened = false;
        try{
            String weekName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(calendar.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            String time = sdf.format(calendar.getTime());

            for (SalonHours salonHours : Globals.salonHours) {
                if(salonHours.getMday().toLowerCase().equals(weekName.toLowerCase())){
                    Utils.log(this,"weekName : "+weekName);
                    Utils.log(this,"time : "+time);
                    Utils.log(this,"salonHours.getMday() : "+salonHours.getMday());
                    Utils.log(this,"salonHours.getStart_time() : "+salonHours.getStart_time());
                    Utils.log(this,"salonHours.getEnd_time() : "+salonHours.getEnd_time());
                    salonOpened = sdf.parse(time).compareTo(sdf.parse(salonHours.getStart_time())) >= 0 && sdf.parse(time).compareTo(sdf.parse(salonHours.getEnd_time())) <= 0;
                    break;
                }
            }
        }catch (ParseException e){
            e.printStackTrace();
        }
        return salonOpened;
    }

    /**
     * Offers a camera capture into temp.jpg on external storage, started under REQUEST_CAMERA, or
     * a gallery pick, started under SELECT_FILE.
     */
    private void selectImage()
	{
		final CharSequence[] items = { "Selfie", "Our Gallery", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Pick Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int item) 
			{
				if (items[item].equals("Selfie")) 
				{
	                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
	                startActivityForResult(cameraIntent, REQUEST_CAMERA);
				}
				else if (items[item].equals("Our Gallery")) 
				{
					Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(Intent.createChooser(intent,"Select File"),SELECT_FILE);
				}
				else if (items[item].equals("Cancel")) 
				{
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}
    
    /**
     * Photo menu: Delete asks for confirmation in detele, and View opens the full-screen viewer.
     */
    private void viewimage()
	{
		final CharSequence[] items = { "Delete", "View", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose to continue");
		builder.setItems(items, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int item) 
			{
				if (items[item].equals("Delete")) 
				{
					detele();
				}
				else if (items[item].equals("View")) 
				{
					loadPhoto();
				}
				else if (items[item].equals("Cancel")) 
				{
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

    /**
     * Formats the time as "MM/dd/yyyy hh:mm" followed by AM or PM, the pattern onCreate parses
     * back in mode 2. Calendar months are zero-based, hence the +1, and month, day, hour and
     * minute are zero-padded to two digits. For example, 14:05 gives hour 2, padded to "02:05 PM",
     * while 12:30 stays "12:30 PM".
     */
    static String getDateTimeStr(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);

        String strMonth = String.valueOf(month);
        String strDay = String.valueOf(day);
        String strMin = String.valueOf(min);

        if (strMonth.length() == 1) {
            strMonth = "0" + strMonth;
        }

        if (strDay.length() == 1) {
            strDay = "0" + strDay;
        }

        String strDate = strMonth + "/" + strDay + "/" + year;

        if (hour > 12) {
            hour = hour - 12;
        }

        String ampm = c.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";

        String strHour = String.valueOf(hour);

        if (strHour.length() == 1) {
            strHour = "0" + strHour;
        }

        if (strMin.length() == 1) {
            strMin = "0" + strMin;
        }

        String strTime = strHour + ":" + strMin + " " + ampm;

        return strDate + " " + strTime;

    }

    /**
     * After confirmation, hides the photo and sets imageStr to an empty string rather than null.
     * requestAppointment then sends that empty value, and DownloadFilesTask still adds an "image"
     * pair. loadedBitmap is left as it was.
     */
    void detele()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle("Delete Image ?");
		 builder.setMessage("Are you sure you want to delete this Images?");
		 builder.setPositiveButton("DELETE", (di,i) -> {
			 try 
			 {
				profile.setVisibility(View.GONE);
				imageStr = "";
			 } 
			 catch (Exception e) 
			 {
				e.printStackTrace();
			}
		 });
		 builder.setNegativeButton("CANCEL", (di,i) -> {
			 di.dismiss();
		 });	 
	    AlertDialog alert = builder.create();
	    alert.show();
	}

    /**
     * Shows loadedBitmap full screen on a transparent dialog; PhotoViewAttacher adds pinch zoom
     * and panning, and the close icon dismisses the dialog.
     */
    private void loadPhoto()
    {
        final Dialog dialog = new Dialog(Reservation.this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.custom_fullimage_dialoge);
    	dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    	ImageView image = (ImageView) dialog.findViewById(R.id.fullimage);
    	image.setImageBitmap(loadedBitmap);
		new PhotoViewAttacher(image);
		image.requestLayout();
    	// if button is clicked, close the custom dialog
    	ImageView cancel = (ImageView) dialog.findViewById(R.id.btn_cancel);
    	cancel.setOnClickListener(new OnClickListener() 
    	{		
    		@Override
    		public void onClick(View v) {
    			dialog.dismiss();
    		}
    	});

    	dialog.show();				
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the static appointment cleared, the next launch starts as a new request unless
        // apptObj is set again before it.
        apptObj = null;
        Globals.log(ctx, "Globals.fromApptorMenu : " + Globals.fromApptorMenu);
        Globals.fromApptorMenu = true;
    }

    /**
     * Remembers the target EditText in speak, then asks the system recognizer for free-form speech
     * in the default locale; the REQ_CODE_SPEECH_INPUT branch of onActivityResult fills the field.
     * Devices without a recognizer get a toast instead.
     */
    private void promptSpeechInput(EditText editText, String hint) {
        speak = editText;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say "+hint);
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Close finishes the screen, and each microphone id starts speech input for its own field.
     * Hours shows the saved hours preference, or a fallback message when that preference is empty.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.name_mic:
                promptSpeechInput(name, "Your Name");
                break;
            case R.id.email_mic:
                promptSpeechInput(email, "Email Address");
                break;
            case R.id.phone_mic:
                promptSpeechInput(phone, "Phone Number");
                break;
            case R.id.req_service_mic:
                promptSpeechInput(req, "Requested Service");
                break;
            case R.id.info_mic:
                promptSpeechInput(info, "Additional Information");
                break;
            case R.id.req_providers_mic:
                promptSpeechInput(providers, "Requested Service Provider(s)");
                break;
            case R.id.hours:
                if(Globals.loadPreferences(ctx, "hours").length()>0) {
                    Utils.showIosAlert((Activity) ctx, "", Globals.loadPreferences(ctx, "hours"));
                }else{
                    Utils.showIosAlert((Activity) ctx, "", "No salon hours available.");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Globals.fromApptorMenu = true;
    }


    /**
     * Crops a known image URI with guidelines shown and multi-touch enabled; the result returns to
     * onActivityResult.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

}
