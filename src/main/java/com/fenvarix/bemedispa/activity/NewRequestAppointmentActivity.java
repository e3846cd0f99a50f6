/*
 * Collects a client's appointment request (contact details, chosen services, a preferred weekday
 * and AM/PM slot, birthday, mailing address and an optional cropped photo), validates it and posts
 * it to the booking service with Retrofit as an add or an edit. Services come from the launching
 * intent, from a parsed existing appointment, or from the Menu screen through onActivityResult.
 * They live in selectedServices, which resetServiceLayout mirrors into rows that each have a
 * delete button. Layout click handlers bound through setHandler call the public methods:
 * onRequestAppointmentClick validates and hands off to requestAppointment, whose success path runs
 * loadGif and returns to SpaHomeNav. The static fields apptObj, statusInt and actionCurrent choose
 * between new, editable and read-only modes and decide whether the request goes out as "Edit". A
 * photo passes through CropImage and is then kept both as loadedBitmap for viewing and as the
 * Base64 imageStr for upload.
 */
package com.fenvarix.bemedispa.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.Staff2List;
import com.fenvarix.bemedispa.appointments.ApptObj;
import com.fenvarix.bemedispa.appointments.ReservObj;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.ModuleModel;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.NewRequestAppointmentBinding;
import com.fenvarix.bemedispa.events.EventsList;
import com.fenvarix.bemedispa.models.get_treatments_response.Treatment;
import com.fenvarix.bemedispa.models.request_appointment.RequestAppointmentResponseModel;
import com.fenvarix.bemedispa.modules.Menu;
import com.fenvarix.bemedispa.modules.Specials;
import com.fenvarix.bemedispa.pickerwidget.DateTimePicker;
import com.fenvarix.bemedispa.pojos.SalonHours;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.CustomDialogButtonClicksListener;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NewRequestAppointmentActivity extends DynamicPermissionsActivity {

	RelativeLayout mDateTimeDialogView;
	/**
	 * Static, so it outlives this instance; it holds the most recently chosen or preset service
	 * name and is passed to the provider list in staff.
	 */
	public static String selectedServiceStr;
	/**
	 * Ordered services shown on screen; their order is the order of names in the ';'-joined reqd
	 * string sent to the server.
	 */
	List<ReservObj> selectedServices ;
	DateTimePicker mDateTimePicker;
	/**
	 * Non-null only while the closed-hours alert is pending; showSalonClosedAlert checks it so a
	 * second alert is not stacked on the first.
	 */
	private Dialog salonClosedAlert;
	/**
	 * Providers returned from Staff2List, each held in the service_provider field of a ReservObj;
	 * onActivityResult refuses a provider whose name is already here.
	 */
	List<ReservObj> selectedStaff;

	/**
	 * Static copy of the section name given to dyService, read again inside the chooser's click
	 * listener to pick the target screen.
	 */
	static String typeoo = "";
	/**
	 * Request codes for startActivityForResult: SERVICE_ONE is the one requestServiceClick uses,
	 * and PROVIDERS is used by staff.
	 */
	int SERVICE_ONE = 3;
	int SERVICE_TWO = 200;
	int SERVICE_THREE = 300;
	int PROVIDERS = 4;
	private final int REQ_CODE_SPEECH_INPUT = 100;

	String named,emaild,phoned,reqd,infod;
	/**
	 * 1 for a new request, 2 once an existing appointment is loaded; requestAppointment sends
	 * "Edit" only when it is 2 and a top title was given.
	 */
	static int actionCurrent;
	/**
	 * Base64 JPEG of the current photo, sent as the last request argument; detele sets it to an
	 * empty string.
	 */
	String imageStr;
	/**
	 * Static appointment to show or edit; when it is null, the top-title path treats the screen as
	 * a new request.
	 */
	public static ApptObj apptObj;
	/**
	 * 2 fills the form from apptObj for editing; 3 does the same but also disables the main inputs
	 * and hides the submit button.
	 */
	public static int statusInt;
	/**
	 * Replaced on each runOnTimer call, because a cancelled java.util.Timer cannot schedule new
	 * tasks.
	 */
	Timer timer = new Timer();
	Context ctx;

	private NewRequestAppointmentBinding requestAppointmentBinding;
	Calendar c;
	DatePickerDialog datePickerDialog;
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private String mailingAddress;
	private String dateOfBirth;
	/**
	 * Bitmap shown by loadPhoto's full-screen viewer; it is set both by the URL load and by the
	 * crop result.
	 */
	private Bitmap loadedBitmap;
	/**
	 * When non-empty the form is in specials mode, and the address, city, state, zip, birthday and
	 * service checks are skipped.
	 */
	private String specialsTitle;
	private String menuId;
	private Treatment treatment;
	private CustomProgressDialog progressDialog;
	/**
	 * Set when the server confirms the request, so that the OK button of the result dialog runs
	 * loadGif.
	 */
	private boolean finishScreen;
	String cityStr;
	String stateStr;
	String zipStr;
	String addressEtstr;
	String birthday;

	/**
	 * Request codes for PreferredDateTimeOptionsActivity; its "Selected" extra is written to the
	 * weekday field or to the AM/PM field.
	 */
	private int CODE_DAY = 1001;
	private int CODE_TIME = 1002;
	String topTitle;
	/**
	 * Builds the form in a fixed order: bind the layout, read intent extras into selectedServices,
	 * apply specials mode, prefill contact details, then, when a top title is given, merge
	 * services from apptObj and apply the new, edit or read-only mode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestAppointmentBinding =
				DataBindingUtil.setContentView(NewRequestAppointmentActivity.this, R.layout.new_request_appointment);
		// Passes this activity to the layout's data binding, which is how the layout's click
		// attributes reach public handlers such as onRequestAppointmentClick and
		// requestServiceClick.
		requestAppointmentBinding.setHandler(this);
		// Cleared while this screen is open; onBackPressed sets it back to true.
		Globals.fromApptorMenu = false;
		selectedServices = new ArrayList<>();
		selectedStaff = new ArrayList<>();

		datePickerDialog = new DatePickerDialog(this);
		requestAppointmentBinding.header.setActivityAndTitle(NewRequestAppointmentActivity.this, "Request Appointment");
		// Tapping the birthday field opens the picker from showDialogNew, which writes MM/dd/yyyy
		// into dobHeader.
		requestAppointmentBinding.dobHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogNew();
			}
		});

		datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year,
			                      int monthOfYear, int dayOfMonth) {
				Calendar calendar = Calendar.getInstance();
				calendar.set(year, monthOfYear + 1, dayOfMonth, 0, 0, 0);
				Date chosenDate = calendar.getTime();
				DateFormat df_medium_us = new SimpleDateFormat("dd/MM/yyyy");
				String fstng_date = df_medium_us.format(chosenDate);
				requestAppointmentBinding.dobHeader.setText(fstng_date);

			}
		});

		// A "requested_service" extra preselects one service with its menu id and category; an
		// empty or missing name adds nothing.
		if (getIntent() != null && getIntent().getExtras() != null) {
			treatment = getIntent().getExtras().getParcelable("TREATMENT");
			specialsTitle = getIntent().getExtras().getString("SPECIALS_TITLE");
			if (!TextUtils.isEmpty(getIntent().getExtras().getString("requested_service"))) {
				ReservObj reservObj = new ReservObj();
				reservObj.setService(getIntent().getExtras().getString("requested_service"));
				reservObj.setMenuId(getIntent().getExtras().getString("menu_id"));
				reservObj.setService_type(getIntent().getExtras().getString("requested_service_cat"));
				selectedServices.add(reservObj);
				selectedServiceStr = getIntent().getExtras().getString("requested_service");
				requestAppointmentBinding.requestedServicesLayout.setVisibility(View.VISIBLE);
				resetServiceLayout();
			}
		}
		SpaHomeNav.datePicker = 0;
		Globals.addDayToCal = true;
		ctx = NewRequestAppointmentActivity.this;
		requestAppointmentBinding.requestedServiceHeader.setTypeface(requestAppointmentBinding.requestedServiceHeader.getTypeface(), Typeface.BOLD);
		requestAppointmentBinding.requestAppointmentButton.setTypeface(requestAppointmentBinding.requestAppointmentButton.getTypeface(), Typeface.BOLD);
		Log.i("MainActivity", "onCreate: ---> " + specialsTitle);
		// Specials mode hides the address, birthday and service header views;
		// onRequestAppointmentClick matches this by skipping their checks when specialsTitle is
		// non-empty.
		if (!TextUtils.isEmpty(specialsTitle)) {
			requestAppointmentBinding.addressEt.setVisibility(View.GONE);
			requestAppointmentBinding.requestedServiceHeader.setVisibility(View.GONE);
			requestAppointmentBinding.dobHeader.setVisibility(View.GONE);
			requestAppointmentBinding.dobEt.setVisibility(View.GONE);
			requestAppointmentBinding.cityEt.setVisibility(View.GONE);
			requestAppointmentBinding.stateEt.setVisibility(View.GONE);
			requestAppointmentBinding.zipEt.setVisibility(View.GONE);
			requestAppointmentBinding.specialsTitle.setVisibility(View.VISIBLE);
			requestAppointmentBinding.specialsTitle.setText(specialsTitle);
			requestAppointmentBinding.specialsTitle.setTypeface(requestAppointmentBinding.specialsTitle.getTypeface(), Typeface.BOLD);
		} else {
			requestAppointmentBinding.specialsTitle.setVisibility(View.GONE);
		}
		// Prefills the contact fields with what the last submission saved under these preference
		// keys.
		requestAppointmentBinding.nameHeader.setText(Globals.loadPreferences(NewRequestAppointmentActivity.this, "reviewName"));
		requestAppointmentBinding.emailHeader.setText(Globals.loadPreferences(NewRequestAppointmentActivity.this, "reviewEmail"));
		requestAppointmentBinding.phoneHeader.setText(Globals.loadPreferences(NewRequestAppointmentActivity.this, "reviewPhone"));

		// For an existing appointment with an image, the view is hidden and loadImageFromUrl
		// fetches the bitmap so it can be both shown and re-encoded into imageStr.
		if (apptObj != null && apptObj.getImage() != null && !TextUtils.isEmpty(apptObj.getImage())) {
			requestAppointmentBinding.uploadedImageIv.setVisibility(View.GONE);
			loadImageFromUrl();
		}

		topTitle = getIntent().getStringExtra("top_title");

		// A parcelled treatment adds its title and sub-menu id as a further service, after any
		// "requested_service" one.
		if (treatment != null) {
			ReservObj reservObj = new ReservObj();
			selectedServiceStr = treatment.getTreatmentTitle();
			reservObj.setService(selectedServiceStr);
			reservObj.setMenuId(treatment.getSubMenuId());
			selectedServices.add(reservObj);
			requestAppointmentBinding.requestedServicesLayout.setVisibility(View.VISIBLE);
			resetServiceLayout();
		}

		// The top-title path retitles the header and merges services from apptObj before choosing
		// between new, edit and read-only mode.
		if (topTitle != null && topTitle.length() > 0) {
			requestAppointmentBinding.header.setActivityAndTitle(NewRequestAppointmentActivity.this, topTitle);
			// Without an apptObj the list stays empty. The chain
			// first folds runs of two or more '#' into one, then treats '#' and '~' as separators
			// like ';'. Example: "Facial##Peel~Wax" becomes ["Facial", "Peel", "Wax"].
			ArrayList<String> myList = apptObj == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(apptObj.getService().replaceAll("(#)\\1{1,}", "$1").replaceAll("#", ";").replace("~", ";").split(";")));
			// Each parsed name becomes a service row that has no menu id or category.
			for (String module_name : myList) {
				ReservObj reservObj = new ReservObj();
				reservObj.setService(module_name);
				selectedServices.add(reservObj);
			}
			requestAppointmentBinding.requestedServicesLayout.setVisibility(View.VISIBLE);
			resetServiceLayout();
			// No appointment means a new request: name and phone are prefilled only when an
			// "slc_id" preference is set, the email in every case, and a notice tells the user a
			// representative will follow up.
			if (apptObj == null) {
				statusInt = 1;
				actionCurrent = 1;

				if (Globals.loadPreferences(ctx, "slc_id").trim().length() > 0) {
					requestAppointmentBinding.nameHeader.setText(Globals.loadPreferences(ctx, "reviewName"));

					requestAppointmentBinding.phoneHeader.setText(Globals.loadPreferences(ctx, "reviewPhone"));
				} else {
					requestAppointmentBinding.nameHeader.setText("");
					requestAppointmentBinding.phoneHeader.setText("");
				}

				requestAppointmentBinding.emailHeader.setText(Globals.loadPreferences(ctx, "reviewEmail"));
				requestAppointmentBinding.requestedServiceHeader.setVisibility(View.VISIBLE);

				Utils.showIosAlert(NewRequestAppointmentActivity.this, Globals.SALON_NAME, "Please note, Once you have submitted the Appointment request form, a representative will contact you within 1 business day to confirm your appointment.");
			}

			// Edit (2) and read-only (3) modes copy apptObj's contact details, notes and image
			// into the form.
			if (statusInt == 2 || (statusInt == 3 && apptObj != null)) {
				requestAppointmentBinding.requestedServiceHeader.setVisibility(View.VISIBLE);
				requestAppointmentBinding.nameHeader.setText(apptObj.getName());
				requestAppointmentBinding.emailHeader.setText(apptObj.getEmail());
				requestAppointmentBinding.phoneHeader.setText(apptObj.getPhone());

				requestAppointmentBinding.requestedServiceHeader.setText(apptObj.getService());
				requestAppointmentBinding.additionalInfoEt.setText(apptObj.getAddlInfo());


				// The stored date is split on '-': the part before it is taken as the day name,
				// and the part after it only decides AM or PM. Example: "Friday-PM" sets "Friday"
				// and "PM"; a second part with neither word leaves the time field unchanged.
				if (apptObj.getOriginalAppointmentDate().contains("-")) {

					requestAppointmentBinding.dayOfTheWeekEt.setText(apptObj.getOriginalAppointmentDate().split("-")[0]);

					if (apptObj.getOriginalAppointmentDate().split("-")[1].contains("AM")) {
						requestAppointmentBinding.dateTimeEt.setText("AM");
					} else if (apptObj.getOriginalAppointmentDate().split("-")[1].contains("PM")) {
						requestAppointmentBinding.dateTimeEt.setText("PM");
					}
				}


				// Picasso shows the stored image directly here, with a loading placeholder until
				// it arrives.
				Picasso.get()
						.load(Globals.IMAGE_UPLOAD + apptObj.getImage())
						.placeholder(R.drawable.loading_icon)
						.into(requestAppointmentBinding.uploadedImageIv);

				for (String addl : apptObj.getService().split(";")) {
					ReservObj reservObj = new ReservObj();
					reservObj.setService(addl);
					String[] myServiceProviders = apptObj.getServiceProviders().split(",");
					for (String provider : myServiceProviders) {
						reservObj.setService_provider(provider);
					}

					// Read-only mode disables the name, email, phone, notes and time inputs and
					// hides the submit button.
					if (statusInt == 3) {
						requestAppointmentBinding.nameHeader.setEnabled(false);
						requestAppointmentBinding.emailHeader.setEnabled(false);
						requestAppointmentBinding.phoneHeader.setEnabled(false);
						requestAppointmentBinding.additionalInfoEt.setEnabled(false);
						requestAppointmentBinding.dateTimeEt.setEnabled(false);
						requestAppointmentBinding.requestAppointmentButton.setVisibility(View.GONE);
					}
					// Marks the screen as editing an existing appointment, so requestAppointment
					// sends "Edit" with its id and the button reads "Update".
					actionCurrent = 2;
					requestAppointmentBinding.requestedServiceHeader.setText("Select requested service");
					requestAppointmentBinding.requestAppointmentButton.setText("Update");
				}
			}
		}

	}

	/**
	 * Reads all fields, builds reqd, saves the contact details, then validates in a fixed order
	 * and shows only the first failing message; requestAppointment is called only when every check
	 * passes.
	 */
	public void onRequestAppointmentClick(View view) {
		named = requestAppointmentBinding.nameHeader.getText().toString().trim();
		emaild = requestAppointmentBinding.emailHeader.getText().toString().trim();
		phoned = requestAppointmentBinding.phoneHeader.getText().toString().trim();
		birthday = requestAppointmentBinding.dobHeader.getText().toString().trim();
		addressEtstr = requestAppointmentBinding.addressEt.getText().toString().trim();
		cityStr = requestAppointmentBinding.cityEt.getText().toString().trim();
		stateStr = requestAppointmentBinding.stateEt.getText().toString().trim();
		zipStr = requestAppointmentBinding.zipEt.getText().toString().trim();

		reqd = "";

		if (selectedServices.size() > 0) {

			ArrayList<String> serviceNames = new ArrayList<>();
			for (ReservObj serviceObj : selectedServices) {
				serviceNames.add(serviceObj.getService());
			}

			Globals.log(this, "serviceNamesAL : " + serviceNames);
			// Example: services "Facial" and "Peel" give reqd "Facial;Peel"; with no services reqd
			// stays "" and the service check below fails outside specials mode.
			reqd = TextUtils.join(";", serviceNames);
			Globals.log(this, "reqd : " + reqd);

			List<String> staffNames = new ArrayList<>();
			for (ReservObj serviceObj : selectedStaff) {
				String serviceProvider = serviceObj.getService_provider();
				staffNames.add(serviceProvider);
			}
			// removeAll with a list holding null and "" drops every null and every empty provider
			// name.
			staffNames.removeAll(Arrays.asList(null, ""));

			Globals.log(this, "staffNamesAL : " + staffNames);

		} else {
			if (TextUtils.isEmpty(specialsTitle))
				Toast.makeText(NewRequestAppointmentActivity.this, "Please select service", Toast.LENGTH_LONG).show();
		}

		infod = requestAppointmentBinding.additionalInfoEt.getText().toString().trim();

		// Contact details are saved before validation, so even rejected input is prefilled the
		// next time the screen opens.
		Globals.savePreferences(ctx, "reviewEmail", emaild);
		Globals.savePreferences(ctx, "reviewName", named);
		Globals.savePreferences(ctx, "reviewPhone", phoned);

		// Checks run in this order: name, phone, email, then (outside specials mode) service,
		// address, city, state, zip and birthday, and finally day and time.
		if (TextUtils.isEmpty(named)) {
			showToast("Please enter name.");
		} else if (TextUtils.isEmpty(phoned) || !Globals.isValidMobile(phoned)) {
			showToast("Please enter valid phone number");
		} else if (TextUtils.isEmpty(emaild) || !Globals.emailValidate(emaild)) {
			showToast("Please enter valid email");
		} else {
			if (TextUtils.isEmpty(specialsTitle) && TextUtils.isEmpty(reqd)) {
				showToast("Please select requested service");
			} else if (TextUtils.isEmpty(specialsTitle) && TextUtils.isEmpty(addressEtstr)) {
				showToast("Please select mailing address");
			} else if (TextUtils.isEmpty(specialsTitle) && TextUtils.isEmpty(cityStr)) {
				showToast("Please enter city");
			} else if (TextUtils.isEmpty(specialsTitle) && TextUtils.isEmpty(stateStr)) {
				showToast("Please enter state");
			} else if (TextUtils.isEmpty(specialsTitle) && TextUtils.isEmpty(zipStr) || TextUtils.isEmpty(specialsTitle) && !Globals.isValidZip(zipStr)) {
				showToast("Please enter valid zip code");
			} else if (TextUtils.isEmpty(specialsTitle) && TextUtils.isEmpty(birthday)) {
				showToast("Please select birthday");
			} else if (requestAppointmentBinding.dateTimeEt.getText().toString().contains("Select") || requestAppointmentBinding.dayOfTheWeekEt.getText().toString().contains("Select")) {
				showToast("Please select date");
			} else {
				// Only the notes text is non-null here, so the joined info is the trimmed notes,
				// or "" when there are none.
				requestAppointment(concatinateInfoData(infod, null,
						null, null));
			}
		}
	}

	/**
	 * Opens the service picker over Globals.menu; the pick comes back through onActivityResult
	 * under SERVICE_ONE.
	 */
	public void requestServiceClick(View view) {
		dyService("Service", Globals.menu, SERVICE_ONE);
	}

	/**
	 * Asks for camera and storage permissions first; the crop library starts only once they are
	 * granted, and its result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
	 */
	public void onUploadImageTextClick(View view) {
		requestDynamicPermissions(new DynamicPermissionsListener() {
			@Override
			public void addRequiredPermissions(LinkedHashSet<String> requiredPermissions) {
				requiredPermissions.add(Manifest.permission.CAMERA);
				requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}

			@Override
			public void onRequestedPermissionsGranted() {

				CropImage.activity()
						.start(NewRequestAppointmentActivity.this);
			}
		});
	}

	/**
	 * Starts c one hour from now and opens the date-time dialog; pressing Set there replaces c
	 * with the picker's calendar.
	 */
	public void onDateClick(){
		c = Calendar.getInstance();
		c.add(Calendar.MINUTE, 60);
		showDateTimeDialog();
	}

	/**
	 * Static parallel lists: index i of dynListItems is the name and index i of dynListvalues the
	 * id of the same module; dyService clears and refills them on each call.
	 */
	static CharSequence dynCharSequenceItems[];
	static List<String> dynListItems = new ArrayList<String>();
	static List<Integer> dynListvalues = new ArrayList<Integer>();

	/**
	 * Builds module names and ids from list. With two or more it shows a chooser, with exactly one
	 * it opens that module directly, and with none it shows "Not found". The typeoo value picks
	 * the target: Service opens Menu for a result, Events and Specials open plain screens, Staff
	 * calls staff, and Gallery does nothing.
	 */
	void dyService(final String typeoo, List<ModuleModel> list, final int requestCode) {

		NewRequestAppointmentActivity.typeoo = typeoo;
		Globals.fromApptorMenu = false;
		dynListItems.clear();
		dynListvalues.clear();
		dynCharSequenceItems = null;

		for (int i = 0; i < list.size(); i++) {

			final String moduleName = list.get(i).getModule_name();
			final int moduleId = list.get(i).getModule_id();
			dynListItems.add(moduleName);
			dynListvalues.add(moduleId);
		}

		if (dynListItems.size() > 0) {
			dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
			Log.d("size", "" + dynCharSequenceItems.length);
			if (dynCharSequenceItems.length > 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				builder.setTitle("Choose an option to continue");
				builder.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {

						// The static typeoo is read here instead of the parameter; both hold the
						// same value, set at the start of dyService.
						if (NewRequestAppointmentActivity.typeoo.equals("Service")) {
							startActivityForResult(new Intent(NewRequestAppointmentActivity.this, Menu.class)
									.putExtra("title", dynListItems.get(item).toString())
									.putExtra("module_id", dynListvalues.get(item)), requestCode);
						} else if (NewRequestAppointmentActivity.typeoo.equals("Gallery")) {

						} else if (NewRequestAppointmentActivity.typeoo.equals("Events")) {
							ctx.startActivity(new Intent(ctx, EventsList.class)
									.putExtra("title", dynListItems.get(item).toString())
									.putExtra("module_id", dynListvalues.get(item)));
						} else if (NewRequestAppointmentActivity.typeoo.equals("Staff")) {
							staff(ctx, dynListvalues.get(item));

						} else if (NewRequestAppointmentActivity.typeoo.equals("Specials")) {
							ctx.startActivity(new Intent(ctx, Specials.class)
									.putExtra("title", dynListItems.get(item).toString())
									.putExtra("module_id", dynListvalues.get(item))
									.putExtra("salon_id", Globals.SALON_ID));
						}
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			} else {

				// Single module: the same dispatch as the chooser, using index 0.
				if (typeoo.equals("Service")) {

					startActivityForResult(new Intent(ctx, Menu.class)
							.putExtra("title", dynListItems.get(0).toString())
							.putExtra("module_id", dynListvalues.get(0)), requestCode);
				} else if (typeoo.equals("Gallery")) {

				} else if (typeoo.equals("Events")) {
					ctx.startActivity(new Intent(ctx, EventsList.class)
							.putExtra("title", dynListItems.get(0).toString())
							.putExtra("module_id", dynListvalues.get(0)));
				} else if (typeoo.equals("Staff")) {
					staff(ctx, dynListvalues.get(0));

				} else if (typeoo.equals("Specials")) {
					ctx.startActivity(new Intent(ctx, Specials.class)
							.putExtra("title", dynListItems.get(0).toString())
							.putExtra("module_id", dynListvalues.get(0))
							.putExtra("salon_id", Globals.SALON_ID));
				}
			}
		} else {
			Utils.showIosAlert((Activity) ctx, typeoo, "Not found");
		}
	}

	/**
	 * Opens Staff2List for a result under PROVIDERS, passing the current service name and menu id;
	 * without a connection it shows an alert instead.
	 */
	void staff(Context context, int module_Id) {

		if (Globals.haveInternet(context)) {
			Log.d("MainActivity", "staff: selectedServiceStr " + selectedServiceStr);

			Intent intent = new Intent(this, Staff2List.class);
			intent.putExtra("fromStaff", false);
			intent.putExtra("title", "Service Providers");
			intent.putExtra("slc_id", "");
			intent.putExtra("module_id", module_Id);
			intent.putExtra("service_name", selectedServiceStr);
			intent.putExtra("menu_id", menuId);
			intent.putExtra("fromTeamMenu",false);
			startActivityForResult(intent, PROVIDERS);
		} else {
			Utils.showIosAlert((Activity) context, "", "Please check your internet connection.");
		}

	}

	/**
	 * Shows a progress dialog, sends one Retrofit call built from the form, and handles the reply
	 * in the callback; onResponse and onFailure both close the dialog first.
	 */
	private void requestAppointment(final String concatinatedInfo) {

		// The computed calendar and the formatted date are not passed on. The request sends the
		// raw day-name and AM/PM texts, and all the listed services joined with ';'.
		Calendar tempCal = getNextDayCalendar(requestAppointmentBinding.dayOfTheWeekEt.getText().toString(),
				requestAppointmentBinding.dateTimeEt.getText().toString());
		getCustomDate(tempCal);

		// The endpoint path is built from the salon id and the module id of the first last-minute
		// appointment module, so that list must hold at least one entry.
		String url = "https://secure.booking-service.example/wsappointments/appointments_add_edit/" + Globals.getSalonId() + "/"
				+ Globals.last_min_appointment.get(0).getModule_id();

		progressDialog = new CustomProgressDialog(NewRequestAppointmentActivity.this);
		progressDialog.setMessage("Loading...");
		progressDialog.show();

		ApiRequest apiService = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
		dateOfBirth = requestAppointmentBinding.dobHeader.getText().toString();
		mailingAddress = requestAppointmentBinding.addressEt.getText().toString();
		// Edit mode needs both a top title and actionCurrent 2; otherwise the call is "Add" with
		// an empty appointment id.
		boolean update = topTitle != null && actionCurrent == 2;
		Call<RequestAppointmentResponseModel> call = apiService.sendAppointmentRequest(url, update ? "Edit" : "Add", requestAppointmentBinding.dayOfTheWeekEt.getText().toString(),
				requestAppointmentBinding.dateTimeEt.getText().toString(), update ? apptObj.getApptId() : "", requestAppointmentBinding.emailHeader.getText().toString(),
				concatinatedInfo, requestAppointmentBinding.nameHeader.getText().toString(),
				requestAppointmentBinding.phoneHeader.getText().toString(),
				reqd, ServerMethod.getUdid(NewRequestAppointmentActivity.this),
				"Android", dateOfBirth, mailingAddress, cityStr, zipStr, stateStr, null, imageStr);

		try {

			call.enqueue(new Callback<RequestAppointmentResponseModel>() {

				@Override
				public void onResponse(Call<RequestAppointmentResponseModel> call, Response<RequestAppointmentResponseModel> response) {

					try {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.cancel();
						}


						// A null response or body falls to the generic alert in the last else, and
						// an exception while handling the reply shows the same alert.
						if (response != null && response.body() != null) {
							if (response.isSuccessful()) {

								String resMsg;
								// The request counts as accepted only when the message contains
								// "Inserted" or "Updated"; then finishScreen is set and OK leads
								// on to loadGif, while any other message shows the retry text.
								if (response.body().getMsg().contains("Inserted") || response.body().getMsg().contains("Updated")) {
									resMsg = "Your request has been received. We will send a text with two options and location. Availability is very limited. Please respond as soon as possible so that your reservation is secure. Requests submitted Sat-Sun will receive a response Mon.";

									finishScreen = true;
								} else {
									resMsg = "Error occurred. Please try again.";
								}

								new CustomDialog(NewRequestAppointmentActivity.this)
										.title(Globals.SALON_NAME)
										.message(resMsg)
										.positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
											@Override
											public void positiveButtonClick(CustomDialog alert) {
												if (finishScreen) {
													loadGif();
												}
											}
										})
										.show();
							} else if (!response.isSuccessful() && !TextUtils.isEmpty(response.body().getMsg())) {
								String resMsg;
								if (response.body().getMsg().contains("not") || response.body().getMsg().contains("Not")) {
									resMsg = "Please call us to cancel or change this appointment.";
								} else if (response.body().getMsg().contains("Salon Closed")) {
									resMsg = "Salon Closed. Please select another day";
								} else if (response.body().getMsg().contains("cancelled")) {
									resMsg = "Your appointment is cancelled";
									finishScreen = true;
								} else {
									resMsg = "Your request has been received. We will send a text with two options and location. Availability is very limited. Please respond as soon as possible so that your reservation is secure. Requests submitted Sat-Sun will receive a response Mon.";
								}


								new CustomDialog(NewRequestAppointmentActivity.this)
										.title(Globals.SALON_NAME)
										.message(resMsg)
										.positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
											@Override
											public void positiveButtonClick(CustomDialog alert) {

											}
										})
										.show();
							} else {
								Utils.showIosAlert(NewRequestAppointmentActivity.this, "Request Appointment", "Something went wrong. Please try again later");
							}
						} else {
							Utils.showIosAlert(NewRequestAppointmentActivity.this, "Request Appointment", "Something went wrong. Please try again later");
						}
					} catch (Exception e) {
						e.printStackTrace();
						Utils.showIosAlert(NewRequestAppointmentActivity.this, "Request Appointment", "Something went wrong. Please try again later");
					}

				}

				@Override
				public void onFailure(Call<RequestAppointmentResponseModel> call, Throwable t) {

					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.cancel();
					}
					Utils.showIosAlert(NewRequestAppointmentActivity.this, "Request Appointment", "Something went wrong. Please try again later");
				}

			});

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Records the reward behaviour in the background, shows a square animated image for 3000 ms,
	 * then shows a reward message whose OK returns to SpaHomeNav with CLEAR_TOP and finishes this
	 * screen.
	 */
	private void loadGif() {
		new InsertRewardsBehaviourTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.gif_animation_lyt);
		ImageView gifImageView = (ImageView) dialog.findViewById(R.id.gifView);
		Glide.with(this).load(R.drawable.bemedi_spa_gif).into(gifImageView);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		NewRequestAppointmentActivity.this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) gifImageView.getLayoutParams();
		// The side length is the screen width minus the view's left and right margins. Example:
		// 1080 px with 24 px margins gives a 1032 by 1032 image.
		int width = displaymetrics.widthPixels
				- (lp.leftMargin + lp.rightMargin);
		// The user cannot dismiss this dialog, so the delayed runnable below is what closes it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		gifImageView.getLayoutParams().width = width;
		gifImageView.getLayoutParams().height = width;
		gifImageView.requestLayout();

		Handler handler = new Handler(Looper.getMainLooper());

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();

				new CustomDialog(NewRequestAppointmentActivity.this)
						.title(Globals.SALON_NAME)
						.message(getResources().getString(R.string.reward_kiss_msg))
						.positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
							@Override
							public void positiveButtonClick(CustomDialog alert) {
								Intent intent = new Intent(NewRequestAppointmentActivity.this,
										SpaHomeNav.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								finish();
							}
						})
						.show();

			}
		}, 3000);

		dialog.show();
	}

	/**
	 * Runs the reward call off the main thread; loadGif starts it on the thread pool executor, so
	 * it does not queue behind other AsyncTasks.
	 */
	private class InsertRewardsBehaviourTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... voids) {
			ServerMethod.insertBehaviourRewards(Globals.INSERT_REWARDS_BEHAVIOUR_URL, NewRequestAppointmentActivity.this, "Request an appt");
			return null;
		}
	}

	/**
	 * Skips null and empty entries and joins the rest with ','. Example: ("notes", null, "", "x")
	 * gives "notes,x"; all empty gives "".
	 */
	private String concatinateInfoData(String... data) {
		List<String> list = new ArrayList<>();

		for (String datum : data) {
			if (datum != null && datum.length() > 0) {
				list.add(datum);
			}
		}
		return TextUtils.join(",", list);
	}


	/**
	 * Loads apptObj's image with Picasso into a Target, so apptObj must be non-null. On success
	 * the bitmap is shown, kept in loadedBitmap and Base64-encoded into imageStr; on failure the
	 * load is tried again after a second.
	 */
	private void loadImageFromUrl() {

		try {
			final ProgressDialog progressDialog = Globals.showProgressDialog(NewRequestAppointmentActivity.this);

			Globals.log(this, "Globals.IMAGE_UPLOAD+apptObj.getImage() : " + Globals.IMAGE_UPLOAD + apptObj.getImage());
			Picasso.get().load(Globals.IMAGE_UPLOAD + apptObj.getImage()).placeholder(R.drawable.loading_icon).
					into(new Target() {
						@Override
						public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

							imageStr = BitMapToString(bitmap);
							requestAppointmentBinding.uploadedImageIv.setImageBitmap(bitmap);
							loadedBitmap = bitmap;
							progressDialog.dismiss();
						}

						@Override
						public void onBitmapFailed(Exception e, Drawable errorDrawable) {
							Globals.log(this, "onBitmapFailed().");
							progressDialog.dismiss();
							recursiveCall();
						}

						@Override
						public void onPrepareLoad(Drawable placeHolderDrawable) {
							Globals.log(this, "onPrepareLoad().");
							progressDialog.dismiss();
							recursiveCall();
						}

						// Retries the image load after one second.
						private void recursiveCall() {

							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								public void run() {
									try {
										loadImageFromUrl();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, 1000);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showToast(String message) {
		Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Compresses to JPEG at quality 100 and encodes the bytes with Base64.DEFAULT, which breaks
	 * the output into lines.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		String temp = Base64.encodeToString(b, Base64.DEFAULT);
		return temp;
	}

	/**
	 * Rebuilds every row from selectedServices; each delete icon carries its row index as its tag.
	 */
	void resetServiceLayout() {
		requestAppointmentBinding.requestedServicesLayout.removeAllViews();
		for (int i = 0; i < selectedServices.size(); i++) {

			View view = getLayoutInflater().inflate(R.layout.reserv_service_layout, null);
			((TextView) view.findViewById(R.id.service_name)).setText(selectedServices.get(i).getService());
			ImageView delete = (ImageView) view.findViewById(R.id.delete_service);
			delete.setTag(i);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unboxing to int makes remove take an index rather than an object; the full
					// rebuild afterwards renumbers the tags of the remaining rows.
					final int pos = (int) v.getTag();
					selectedServices.remove(pos);
					v.setTag(null);
					resetServiceLayout();
				}
			});
			requestAppointmentBinding.requestedServicesLayout.addView(view);
		}
	}


	/**
	 * Opens the custom DateTimePicker in 12-hour mode. Time changes are checked against salon
	 * hours after a short pause, and Set writes the picker's calendar into dateTimeEt as text.
	 */
	private void showDateTimeDialog() {

		final Dialog dateTimeDialog = new Dialog(this);

		mDateTimeDialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.date_time_dialog, null);

		mDateTimePicker = (DateTimePicker) mDateTimeDialogView.findViewById(R.id.DateTimePicker);

		final Calendar validCalInstance = Calendar.getInstance();
		validCalInstance.setTime(mDateTimePicker.mCalendar.getTime());

		mDateTimePicker.getTimePicker().setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker arg0, final int hourOfDay, final int minute) {
				// Debounced through runOnTimer, so turning the wheels triggers one check 500 ms
				// after the last change, run on the UI thread.
				runOnTimer(new Runnable() {
					public void run() {
						Utils.log(this, "hourOfDay : " + hourOfDay);
						Utils.log(this, "minute : " + minute);

						mDateTimePicker.mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						mDateTimePicker.mCalendar.set(Calendar.MINUTE, minute);
						Utils.log(this, "isSalonOpened(mDateTimePicker.mCalendar) : " + isSalonOpened(mDateTimePicker.mCalendar));

						// A closed time only raises the alert; the picker keeps the time that was
						// chosen.
						if (!isSalonOpened(mDateTimePicker.mCalendar)) {
							showSalonClosedAlert();
						} else {
							validCalInstance.setTime(mDateTimePicker.mCalendar.getTime());
						}
					}
				});
			}
		});


		((Button) mDateTimeDialogView.findViewById(R.id.SetDateTime)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				mDateTimePicker.clearFocus();
				c = mDateTimePicker.mCalendar;
				// The text takes the form MM/dd/yyyy hh:mm AM or PM, as built by getDateTimeStr.
				requestAppointmentBinding.dateTimeEt.setText(getDateTimeStr(c));
				dateTimeDialog.dismiss();
			}

		});

		((Button) mDateTimeDialogView.findViewById(R.id.CancelDialog)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dateTimeDialog.cancel();
			}
		});

		((Button) mDateTimeDialogView.findViewById(R.id.ResetDateTime)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				mDateTimePicker.reset();
			}
		});

		mDateTimePicker.setIs24HourView(false);
		dateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dateTimeDialog.setContentView(mDateTimeDialogView);

		dateTimeDialog.show();
	}


	// Runs the runnable on the UI thread 500 ms after the latest call, dropping earlier pending ones.
	private void runOnTimer(Runnable runnable) {

		timer.cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(runnable);
			}
		}, 500);
	}

	/**
	 * Offers Delete, View and Cancel, and dispatches by comparing the tapped label.
	 */
	public void viewimage(View view) {
		final CharSequence[] items = {"Delete", "View", "Cancel"};
		AlertDialog.Builder builder = new AlertDialog.Builder(NewRequestAppointmentActivity.this);
		builder.setTitle("Choose to continue");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {

				if (items[item].equals("Delete")) {
					detele();
				} else if (items[item].equals("View")) {
					loadPhoto();
				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();

	}

	/**
	 * Builds "MM/dd/yyyy 12:00 " followed by the current AM/PM text. Example: day 5 of month index
	 * 2 with "PM" gives "03/05/" then the year, then " 12:00 PM".
	 */
	private String getCustomDate(Calendar c) {
		int tm_year = c.get(Calendar.YEAR);
		int tm_mon = c.get(Calendar.MONTH) + 1;
		int tm_mday = c.get(Calendar.DAY_OF_MONTH);

		String monStr = String.valueOf(tm_mon);
		String dayStr = String.valueOf(tm_mday);

		if (monStr.length() == 1) {
			monStr = "0" + monStr;
		}

		if (dayStr.length() == 1) {
			dayStr = "0" + dayStr;
		}

		String dateStr = monStr + "/" + dayStr + "/" + tm_year;
		dateStr += " " + "12:00 " + requestAppointmentBinding.dateTimeEt.getText().toString();

		return dateStr;
	}

	/**
	 * Formats as MM/dd/yyyy hh:mm followed by AM or PM, padding month, day, hour and minute to two
	 * digits. Example: 14:07 on day 9 of month index 0 gives "01/09/", the year, then " 02:07 PM".
	 */
	static String getDateTimeStr(Calendar size) {
		int tm_year = size.get(Calendar.YEAR);
		int tm_mon = size.get(Calendar.MONTH) + 1;
		int tm_mday = size.get(Calendar.DAY_OF_MONTH);

		int tm_hour = size.get(Calendar.HOUR_OF_DAY);
		int tm_minute = size.get(Calendar.MINUTE);

		String monStr = String.valueOf(tm_mon);
		String dayStr = String.valueOf(tm_mday);

		String minuteStr = String.valueOf(tm_minute);
		if (monStr.length() == 1) {
			monStr = "0" + monStr;
		}

		if (dayStr.length() == 1) {
			dayStr = "0" + dayStr;
		}

		String dateStr = monStr + "/" + dayStr + "/" + tm_year;


		// Hours 13 to 23 drop by 12, while 0 and 12 are left as they are, so midnight prints "00"
		// with AM and noon prints "12" with PM.
		if (tm_hour > 12) {
			tm_hour = tm_hour - 12;
		}

		String hourStr = String.valueOf(tm_hour);
		if (hourStr.length() == 1) {
			hourStr = "0" + hourStr;
		}
		if (minuteStr.length() == 1) {
			minuteStr = "0" + minuteStr;
		}

		dateStr += " " + hourStr + ":" + minuteStr;
		int tm_meridiem = size.get(Calendar.AM_PM);
		if (tm_meridiem == 0)
			dateStr += " " + "AM";
		else
			dateStr += " " + "PM";

		return dateStr;
	}

	/**
	 * Builds and shows the alert only when none is pending; OK clears the field so that the next
	 * closed time can raise the alert again.
	 */
	private void showSalonClosedAlert() {

		if (salonClosedAlert == null) {
			salonClosedAlert = Utils.generateIosDialog(
					NewRequestAppointmentActivity.this,
					getString(R.string.app_name),
					"The Salon is Closed on this time.\nPlease select a different time.",
					"OK", null, new CustomDialogButtonClicksListener() {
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
	 * Uses the first SalonHours whose day name matches the calendar's English full weekday,
	 * ignoring case, and checks that the time lies between its start and end, both bounds
	 * included. Example: Tuesday 10:30 AM against "09:00 AM" to "06:00 PM" is open. No matching
	 * day, or a time that cannot be parsed, gives false.
	 */
	private boolean isSalonOpened(Calendar calendar) {

		try {
			SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH); // the day of the week spelled out completely
			String weekName = simpleDateformat.format(calendar.getTime());

			SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
			String time = timeFormatter.format(calendar.getTime());


			for (SalonHours salonHours : Globals.salonHours) {
				if (salonHours.getMday().toLowerCase().equals(weekName.toLowerCase())) {

					Utils.log(this, "weekName : " + weekName);
					Utils.log(this, "time : " + time);
					Utils.log(this, "salonHours.getMday() : " + salonHours.getMday());
					Utils.log(this, "salonHours.getStart_time() : " + salonHours.getStart_time());
					Utils.log(this, "salonHours.getEnd_time() : " + salonHours.getEnd_time());

					boolean isSalonOpened = false;
					// All three times are parsed with the same "hh:mm a" pattern and so fall on
					// the same base day, which makes this a comparison of time of day only.
					if (timeFormatter.parse(time).compareTo(timeFormatter.parse(salonHours.getStart_time())) >= 0
							&& timeFormatter.parse(time).compareTo(timeFormatter.parse(salonHours.getEnd_time())) <= 0) {
						isSalonOpened = true;
					}

					return isSalonOpened;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * After confirmation it hides the image and empties imageStr, so the next request sends an
	 * empty image.
	 */
	void detele() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(NewRequestAppointmentActivity.this);
		builder.setTitle("Delete Image ?");
		builder.setMessage("Are you sure you want to delete this Images?");
		builder.setPositiveButton("DELETE", (dialog, which) -> {

			try {
				requestAppointmentBinding.uploadedImageIv.setVisibility(View.GONE);
				imageStr = "";
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		builder.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
		final AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Shows loadedBitmap in a full-screen transparent dialog; PhotoViewAttacher adds pinch zoom
	 * and panning to the image view.
	 */
	private void loadPhoto() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_fullimage_dialoge);
		dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView image = (ImageView) dialog.findViewById(R.id.fullimage);
		ImageView cancel = (ImageView) dialog.findViewById(R.id.btn_cancel);
		image.setImageBitmap(loadedBitmap);
		PhotoViewAttacher photoAttacher = new PhotoViewAttacher(image);
		image.requestLayout();

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super, marking that this screen was left with Back.
		Globals.fromApptorMenu = true;
	}

	/**
	 * Day and time picks are applied from a non-empty "Selected" extra whatever the result code
	 * is; the branches below run only with RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String temString = "";
		if (data != null && data.hasExtra("Selected"))
			temString = data.getStringExtra("Selected");
		if (!TextUtils.isEmpty(temString)) {
			if (requestCode == CODE_DAY) {
				requestAppointmentBinding.dayOfTheWeekEt.setText(temString);
			} else if (requestCode == CODE_TIME) {
				requestAppointmentBinding.dateTimeEt.setText(temString);
			}
		}

		if (resultCode == RESULT_OK) {
			if (requestCode == SERVICE_ONE || requestCode == SERVICE_TWO || requestCode == SERVICE_THREE) {
				if (data != null) {

					String service_type = data.getStringExtra("requested_service_cat");
					selectedServiceStr = data.getStringExtra("requested_service");
					Log.d("selected data ", selectedServiceStr);
					// A service already listed under the exact same name is refused with a toast,
					// and the method returns without adding it.
					for (int i = 0; i < selectedServices.size(); i++) {
						if (selectedServices.get(i).getService().equals(selectedServiceStr)) {
							Toast.makeText(ctx, selectedServices.get(i).getService() + " is already selected", Toast.LENGTH_LONG).show();
							return;
						}
					}
					ReservObj reservObj = new ReservObj();
					reservObj.setService(selectedServiceStr);
					reservObj.setMenuId(data.getStringExtra("menu_id"));
					reservObj.setService_type(service_type);
					selectedServices.add(reservObj);

					requestAppointmentBinding.requestedServicesLayout.setVisibility(View.VISIBLE);
					resetServiceLayout();
				}
			} else if (requestCode == PROVIDERS) {
				if (data != null) {
					String service_provider_name = data.getStringExtra("name");
					Log.d("alex", service_provider_name);
					// Providers follow the same duplicate rule, compared by name.
					for (int i = 0; i < selectedStaff.size(); i++) {
						if (selectedStaff.get(i).getService_provider().equals(service_provider_name)) {
							Toast.makeText(ctx, selectedStaff.get(i).getService_provider() + " is already selected", Toast.LENGTH_LONG).show();
							return;
						}
					}
					ReservObj reservObj = new ReservObj();
					reservObj.setService_provider(service_provider_name);
					selectedStaff.add(reservObj);
				}
			} else if (requestCode == 200) {

				if (resultCode == RESULT_OK) {
					Uri imageUri = CropImage.getPickImageResultUri(this, data);

					// For API >= 23 we need to check specifically that we have permissions to read external storage.
					boolean requirePermissions = false;
					if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {

						// request permissions
						requirePermissions = true;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
						}
					}

					if (!requirePermissions) {
						startCropImageActivity(imageUri);
					}
				}

			} else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
				CropImage.ActivityResult result = CropImage.getActivityResult(data);
				if (resultCode == RESULT_OK) {
					Uri resultUri = result.getUri();
					try {
						// The cropped file is decoded from its URI, shown, kept for the viewer and
						// Base64-encoded for upload; a read failure is only logged.
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
						loadedBitmap = bitmap;
						requestAppointmentBinding.uploadedImageIv.setVisibility(View.VISIBLE);
						requestAppointmentBinding.uploadedImageIv.setImageBitmap(bitmap);
						imageStr = BitMapToString(bitmap);


					} catch (IOException e) {
						e.printStackTrace();
					}

				} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
					Exception error = result.getError();
					Toast.makeText(this, "Cropping failed: " + error, Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	/**
	 * Spinner-only birthday picker: the picker's 0-based month is raised by one, and month and day
	 * are padded to two digits. Example: month 4 and day 7 give "05/07/" followed by the year.
	 */
	private void showDialogNew() {

		DatePickerDialog datePickerDialog = new DatePickerDialog(
				this, R.style.CustomDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {

				String mon = "" + (month + 1);
				String days = "" + day;
				if (mon.length() == 1) {
					mon = "0" + mon;
				}
				if (days.length() == 1) {
					days = "0" + days;
				}

				requestAppointmentBinding.dobHeader.setText(mon + "/" + days + "/" + year);

			}
		}, year, month, day);
		datePickerDialog.getDatePicker().setCalendarViewShown(false);
		datePickerDialog.setTitle("Please select date");
		datePickerDialog.setCancelable(false);
		datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
		// The second setMaxDate replaces the first, so the latest selectable birthday is 18 years
		// before today.
		Calendar maxDate = Calendar.getInstance();
		maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) - 18);
		datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

		datePickerDialog.show();
		// Blocking descendant focus stops the spinners' text fields from taking focus, so the date
		// cannot be typed in.
		datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * Opens the crop screen for the picked image with guidelines and multi-touch turned on.
	 */
	private void startCropImageActivity(Uri imageUri) {
		CropImage.activity(imageUri)
				.setGuidelines(CropImageView.Guidelines.ON)
				.setMultiTouchEnabled(true)
				.start(this);
	}

	/**
	 * Opens the option list for a preferred weekday; the pick comes back under CODE_DAY.
	 */
	public void onPreferredDayClick(View view) {
		Intent intent = new Intent(NewRequestAppointmentActivity.this, PreferredDateTimeOptionsActivity.class);
		intent.putExtra("ClickedItem", "DAY");
		startActivityForResult(intent, CODE_DAY);
	}

	/**
	 * Opens the same option list for AM or PM; the pick comes back under CODE_TIME.
	 */
	public void onPreferredTimeClick(View view) {
		Intent intent = new Intent(NewRequestAppointmentActivity.this, PreferredDateTimeOptionsActivity.class);
		intent.putExtra("ClickedItem", "TIME");
		startActivityForResult(intent, CODE_TIME);
	}

	/**
	 * Moves a calendar for now to the named weekday in the current week, pushes it a week on when
	 * that day is today or has already passed, and sets noon with the AM/PM field taken from
	 * timeStr. Any text other than "AM", ignoring case, counts as PM.
	 */
	private Calendar getNextDayCalendar(String dayName, String timeStr) {
		Calendar todayCal = null;
		Calendar chosenCal = null;
		todayCal = Calendar.getInstance();
		chosenCal = Calendar.getInstance();
		switch (dayName.toUpperCase().trim()) {
			case "MONDAY":
				chosenCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				break;
			case "TUESDAY":
				chosenCal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
				break;
			case "WEDNESDAY":
				chosenCal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
				break;
			case "THURSDAY":
				chosenCal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
				break;
			case "FRIDAY":
				chosenCal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
				break;
			case "SATURDAY":
				chosenCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
				break;
			case "SUNDAY":
				chosenCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				break;
			default:
				break;
		}
		// If today is already past the chosen day of week,
		// set chosenCal's week to next week
		if (todayCal.get(Calendar.DAY_OF_WEEK) >= chosenCal.get(Calendar.DAY_OF_WEEK)) {
			chosenCal.add(Calendar.DATE, 7);
		}
		chosenCal.set(Calendar.HOUR_OF_DAY, 12);
		chosenCal.set(Calendar.MINUTE, 00);
		chosenCal.set(Calendar.SECOND, 00);
		if (timeStr.trim().equalsIgnoreCase("AM")) {
			chosenCal.set(Calendar.AM_PM, Calendar.AM);
		} else {
			chosenCal.set(Calendar.AM_PM, Calendar.PM);
		}
		DateFormat dateFormat = new SimpleDateFormat("EEE yyyy/MM/dd HH:mm:ss");
		String dateTimeStr = dateFormat.format(chosenCal.getTime());
		Log.d("Date", "" + dateTimeStr);
		Log.i("$$$$$$$$$$", "getNextDayCalendar: ---> " + getDateTimeStr(chosenCal));
		return chosenCal;
	}
}
