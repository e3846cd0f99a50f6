/*
 * Shows the device's past push notifications as a list and turns a tap on a row into navigation.
 * onCreate stores the activity in the static ctx, binds MessageAdapter to pushList and calls
 * getMessages. The getMessages service callback fills pushList with one map per notification and
 * refreshes the adapter. The row click handler dispatches on the row's type and push_code: some
 * codes start an activity, some go through dyService to pick a module, and the rich codes download
 * an image on a worker thread and then show an image dialog on the UI thread. The static helpers
 * launch through ctx, so onCreate must run before any of them.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.activity.LoyaltyPointsActivity;
import com.fenvarix.bemedispa.activity.ServicesActivity;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.appointments.AvailableApptList;
import com.fenvarix.bemedispa.appointments.AvailableApptObj;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.constants.ModuleModel;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomDialogWithImage;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.events.EventsList;
import com.fenvarix.bemedispa.gallery.Gallery;
import com.fenvarix.bemedispa.giftcards.GiftcardMain;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.CustomLogin;
import com.fenvarix.bemedispa.integration.MillList;
import com.fenvarix.bemedispa.lottery.ScratchOff;
import com.fenvarix.bemedispa.loyalty.LoyaltyRegister;
import com.fenvarix.bemedispa.modules.Menu;
import com.fenvarix.bemedispa.modules.Specials;
import com.fenvarix.bemedispa.modules.Videos;
import com.fenvarix.bemedispa.nearables.interfaces.ServiceResponseListener;
import com.fenvarix.bemedispa.refer.ReferMain;
import com.fenvarix.bemedispa.refer.ReferMain2;
import com.fenvarix.bemedispa.reviews.ReviewDetail;
import com.fenvarix.bemedispa.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Messages extends Activity {
	/**
	 * One map per list row, with keys type, message, date and push_code, plus image, button and
	 * link when getMessages fills it; the adapter reads rows by position, so a row's index here is
	 * its list position.
	 */
	ArrayList<HashMap<String, String>> pushList;
	MessageAdapter adapter;
	ListView listView;
	/**
	 * Filled only by appointmentList from the saved slc_id preference; a blank or whitespace-only
	 * value there sends the user to a login screen instead of the appointment list.
	 */
	String slcidStr = "";

	/**
	 * Order matters: ctx must be set and the adapter attached before getMessages, because the
	 * service callback and every static helper use ctx and call notifyDataSetChanged on adapter.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagelist);
		Header h = (Header) findViewById(R.id.header);
		h.setActivityAndTitle(this, "Messages");
		// The static ctx is shared by dyService, startActivity, gallery, staff and the async
		// tasks; it always points at the most recently created Messages instance.
		ctx = this;
		pushList = new ArrayList<HashMap<String, String>>();
		listView = (ListView) findViewById(R.id.messageList);
		adapter = new MessageAdapter(Messages.this);
		listView.setAdapter(adapter);
		// The list starts empty and is filled when the service response arrives, so the first
		// layout pass shows no rows.
		getMessages();
	}

	/**
	 * Binds each pushList map to a row and owns the click dispatch that maps a notification code
	 * to a screen, dialog or module chooser.
	 */
	class MessageAdapter extends BaseAdapter {
		LayoutInflater li;
		/**
		 * These view fields are shared by all rows and overwritten on each getView call, so after
		 * binding they refer to the last row inflated, not to any particular position.
		 */
		TextView messageTitle, messageDesc, messageDate;
		LinearLayout msgclick;
		String txt;

		public MessageAdapter(Context ctx) {
			li = LayoutInflater.from(ctx);
		}

		@Override
		public int getCount() {
			// Reads pushList live, so the row count changes only after notifyDataSetChanged is
			// called following an add or clear.
			return pushList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row map; code that needs the data must
			// index pushList directly, as getView does.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row view is inflated on every call and convertView is ignored, so each row
			// gets its own click listener closed over its own final position.
			View view = li.inflate(R.layout.message_listitem, null);
			messageTitle = (TextView) view.findViewById(R.id.message_title);
			messageDesc = (TextView) view.findViewById(R.id.message_desc);
			messageDate = (TextView) view.findViewById(R.id.textdate);
			// The title shows the raw type string from the server, which for many rows is a
			// numeric code rather than readable text.
			messageTitle.setText(pushList.get(position).get("type"));
			messageDesc.setText(pushList.get(position).get("message"));
			messageDate.setText(pushList.get(position).get("date"));
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Values are read again at tap time from pushList, so a row tapped after the
					// list changed reads whatever map now sits at that index.
					String type = pushList.get(position).get("type");
					String msg = pushList.get(position).get("message");
					String push_code = pushList.get(position).get("push_code");
					// The rich push types below read image, button and link from the intent: the tapped row's
					getIntent().putExtra("image", pushList.get(position).get("image")).putExtra("button",
							pushList.get(position).get("button")).putExtra("link", pushList.get(position).get("link"));
					Globals.log("type", type);
					Globals.log(ctx, "msg :" + msg);
					Globals.log(ctx, "messageDesc :" + messageDesc);
					System.out.print(type);
					// A row without a type does nothing on tap; every branch below compares type
					// first and push_code only as a fallback.
					if (type != null) {
						Intent i = null;
						// The first matching branch wins: a row with type "2" and push_code "1"
						// opens ReviewDetail, not Specials, because this test runs first; a row
						// with type "99" and push_code "4" falls through to the MillList branch.
						if (type.equals("1") || push_code.equals("1")) {
							i = new Intent(ctx, ReviewDetail.class);
						} else if (type.equals("2") || type.equals("22")) {
							// Types 2 and 22 go to the Specials module chooser built from the
							// Globals.specials list.
							dyService("Specials", Globals.specials);
						} else if (type.equals("530")) {
							// An empty saved slc_id counts as not logged in: the flag is set and
							// BookLogin opens; otherwise ServicesActivity opens directly.
							if (TextUtils.isEmpty(Globals.loadPreferences(ctx,
									"slc_id"))) {
								Keys.IS_EXPERT_SOLUTIONS_CLICKED = true;
								Intent intent = new Intent(ctx, BookLogin.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(ctx,
										ServicesActivity.class);
								startActivity(intent);
							}
						} else if (type.equals("517")) {
							Intent intent = new Intent(ctx, WebviewLoad.class);
							// This booking URL is fixed in the code, not taken from the
							// notification.
							intent.putExtra("url", "https://booking.example/spa/ob?locationId=100000");
							intent.putExtra("title", "Schedule Appointment");
							startActivity(intent);
						} else if (type.equals("513")) {
							// Logged out, the flag is set and the BookLogin intent is left in i to
							// be started after the branches; logged in, the loyalty screen starts
							// here at once.
							if (TextUtils.isEmpty(Globals.loadPreferences(ctx,
									"slc_id"))) {
								Keys.IS_REWARDS_CLICKED = true;
								i = new Intent(ctx, BookLogin.class);
							} else {
								startActivity(new Intent(ctx,
										LoyaltyPointsActivity.class));
							}
						} else if (type.equals("Appointments")) {
							// With integration enabled, appointmentList first checks the saved
							// slc_id; otherwise the appointment list opens straight away.
							if (Globals.IS_INTEGRATION_ENABLED == 1) {
								appointmentList();
							} else {
								checkAppt();
							}
						} else if (type.equals("4") || push_code.equals("4")) {
							// This intent is started after the branch chain, together with the
							// others left in i.
							i = new Intent(ctx, MillList.class);
							i.putExtra("title", "My Confirmed Appointments");
						} else if (type.equals("Customer alert")
								|| type.equals("5") || push_code.equals("5") || type.equals("55")) {
							// Shows the message text in a dialog whose OK handler does nothing
							// further.
							new CustomDialog(ctx).title("Customer Alert")
									.message(msg)
									.positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
										
										@Override
										public void positiveButtonClick(
												CustomDialog cd) {
										}
									}).show();
						} else if (type.equals("6") || push_code.equals("6")) {
							// Resolves to the static startActivity(Class) of this activity, which
							// opens the screen only when Globals.haveInternet reports a
							// connection.
							startActivity(ScratchOff.class);
						} else if (type.equals("7") || type.equals("Events") ||  push_code.equals("7")) {
							// Type 7, the literal "Events" or push_code 7 all open the Events
							// module chooser.
							dyService("Events", Globals.events);
						} else if (type.equals("Last minute appts")) {
							// Starts the last-minute appointment fetch, which opens its list only
							// if at least one slot comes back.
							availableAppts();
						} else if (type.equals("11") || push_code.equals("11")) {
							// A non-empty saved giftcard_url is opened in the web view; an empty
							// one falls back to the GiftcardMain screen.
							String url = Globals.loadPreferences(ctx,
									"giftcard_url");
							if (url.length() > 0)
								Globals.loadUrlInWebView(ctx, "Gift Cards", url);
							else
								startActivity(GiftcardMain.class);
						} else if (type.equals("12") || push_code.equals("12")) {
							// The integration flag picks between ReferMain2 and ReferMain.
							if (Globals.IS_INTEGRATION_ENABLED == 1) {
								startActivity(ReferMain2.class);
							} else {
								startActivity(ReferMain.class);
							}
						} else if (type.equals("13")
								|| push_code.equals("13")) {
							startActivity(LoyaltyRegister.class);
						} else if (type.equals("17") || push_code.equals("17")) {
							// Calls Globals.appts when online and shows a connection alert when
							// offline.
							if (Globals.haveInternet(ctx))
								Globals.appts(Messages.this, Messages.this,
										ctx, true, "", "", "");
							else
								Utils.showIosAlert((Activity) ctx, "",
										"Please check your internet connection.");
						} else if (type.equals("18") || push_code.equals("18")) {
							// this type opens nothing
						} else if (type.equals("Video_Uploads")
								|| push_code.equals("24")) {
							startActivity(new Intent(Messages.this, Videos.class));
						} else if (type.equals("Salon_Blog")
								|| push_code.equals("25")) {
							// The blog URL comes from the URL_BEAUTY_BLOG_URL preference and is
							// passed to the web view as is.
							Intent blog_intent = new Intent(Messages.this,
									WebviewLoad.class);
							blog_intent.putExtra("title", "Beauty Blog");
							blog_intent.putExtra("url",
									Globals.loadPreferences(Messages.this,
											"URL_BEAUTY_BLOG_URL"));
							startActivity(blog_intent);
						} else if (type.equals("20")) {
							// The image, button and link for the rich-dialog types are the tapped
							// row's, put in this activity's intent above.
							getIntent().getStringExtra("push_id");
							final String image = getIntent().getStringExtra(
									"image");
							final String button = getIntent().getStringExtra(
									"button");
							final String link = getIntent().getStringExtra(
									"link");
							// The image is downloaded off the UI thread; the dialog can only be
							// built back on the UI thread, hence runOnUiThread inside the worker.
							Thread thread = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										// Spaces are stripped from the URL before download; any
										// exception here, including a null image, is caught below
										// and no dialog is shown.
										final Bitmap bitmap = Globals
												.getBitmapFromUrl(image.replaceAll(" ", ""));
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												new CustomDialogWithImage(ctx)
														.imageUI(bitmap)
														.positiveButton(
																button,
																new CustomDialogWithImage.OnPositiveButtonClick() {

																	@Override
																	public void positiveButtonClick(
																			CustomDialogWithImage cdwi) {

																		// On the action button the dialog closes, the link
																		// with spaces removed opens in the web view, and
																		// Messages finishes.
																		cdwi.dismiss();
																		Intent intent = new Intent(
																				ctx,
																				WebviewLoad.class);
																		intent.putExtra(
																				"title",
																				"");
																		intent.putExtra(
																				"url",
																				link.replaceAll(
																						" ",
																						""));
																		// CLEAR_TOP with SINGLE_TOP reuses an existing
																		// WebviewLoad instance on the back stack instead of
																		// stacking a new one.
																		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
																				| Intent.FLAG_ACTIVITY_NEW_TASK
																				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
																		startActivity(intent);
																		finish();

																	}
																},
																new CustomDialogWithImage.OnCloseClick() {

																	@Override
																	public void closeClick(
																			CustomDialogWithImage cdwi) {
																		// Closing the dialog also finishes Messages, so the
																		// user leaves the list and does not go back to it.
																		cdwi.dismiss();
																		finish();
																	}
																}).show();
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							});
							thread.start();

						} else if (type.equals("2013")) {
							// Type 2013 builds the same image dialog; its button leads to loyalty
							// points when logged in and to BookLogin otherwise.
							getIntent().getStringExtra("push_id");
							final String image = getIntent().getStringExtra(
									"image");
							final String button = getIntent().getStringExtra(
									"button");
							final String link = getIntent().getStringExtra(
									"link");
							Thread thread = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										final Bitmap bitmap = Globals
												.getBitmapFromUrl(image.replaceAll(" ", ""));
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												new CustomDialogWithImage(ctx)
														.imageUI(bitmap)
														.positiveButton(
																button,
																new CustomDialogWithImage.OnPositiveButtonClick() {

																	@Override
																	public void positiveButtonClick(
																			CustomDialogWithImage cdwi) {

																		cdwi.dismiss();
																		// An empty slc_id means logged out: the rewards flag
																		// is set and BookLogin opens, but Messages stays
																		// open.
																		if (TextUtils
																				.isEmpty(Globals
																						.loadPreferences(
																								ctx,
																								"slc_id"))) {
																			Keys.IS_REWARDS_CLICKED = true;
																			startActivity(new Intent(
																					ctx,
																					BookLogin.class));
																		} else {
																			Intent intent = new Intent(
																					ctx,
																					LoyaltyPointsActivity.class);
																			intent.putExtra(
																					"title",
																					"");
																			// The url extra is added only when a link exists;
																			// the activity finishes only on this logged-in path.
																			if (link != null)
																				intent.putExtra(
																						"url",
																						link.replaceAll(
																								" ",
																								""));
																			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
																					| Intent.FLAG_ACTIVITY_NEW_TASK
																					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
																			startActivity(intent);
																			finish();
																		}
																	}
																},
																new CustomDialogWithImage.OnCloseClick() {

																	@Override
																	public void closeClick(
																			CustomDialogWithImage cdwi) {
																		cdwi.dismiss();
																		finish();
																	}
																}).show();
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							});
							thread.start();
						} else if (type.equals("202")) {
							// Type 202 needs only the image and button; its button opens the
							// Specials module chooser and leaves Messages open.
							getIntent().getStringExtra("push_id");
							final String image = getIntent().getStringExtra(
									"image");
							final String button = getIntent().getStringExtra(
									"button");
							getIntent().getStringExtra("link");
							Thread thread = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										final Bitmap bitmap = Globals
												.getBitmapFromUrl(image.replaceAll(" ", ""));
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												new CustomDialogWithImage(ctx)
														.imageUI(bitmap)
														.positiveButton(
																button,
																new CustomDialogWithImage.OnPositiveButtonClick() {

																	@Override
																	public void positiveButtonClick(
																			CustomDialogWithImage cdwi) {

																		cdwi.dismiss();
																		// Uses the dyService of SpaHomeNav, not the one in
																		// this class.
																		SpaHomeNav.dyService(
																				ctx,
																				"Specials",
																				Globals.specials);
																	}
																},
																new CustomDialogWithImage.OnCloseClick() {

																	@Override
																	public void closeClick(
																			CustomDialogWithImage cdwi) {
																		cdwi.dismiss();
																		finish();
																	}
																}).show();
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							});
							thread.start();
						} else if (type.equals("2030")) {
							// Type 2030 leads to the services screen with the link when logged in,
							// and to BookLogin with the expert-solutions flag when logged out;
							// neither path finishes Messages.
							getIntent().getStringExtra("push_id");
							final String image = getIntent().getStringExtra(
									"image");
							final String button = getIntent().getStringExtra(
									"button");
							final String link = getIntent().getStringExtra(
									"link");
							Thread thread = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										final Bitmap bitmap = Globals
												.getBitmapFromUrl(image.replaceAll(" ", ""));
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												new CustomDialogWithImage(ctx)
														.imageUI(bitmap)
														.positiveButton(
																button,
																new CustomDialogWithImage.OnPositiveButtonClick() {

																	@Override
																	public void positiveButtonClick(
																			CustomDialogWithImage cdwi) {

																		cdwi.dismiss();

																		if (TextUtils
																				.isEmpty(Globals
																						.loadPreferences(
																								ctx,
																								"slc_id"))) {
																			Keys.IS_EXPERT_SOLUTIONS_CLICKED = true;
																			Intent intent = new Intent(
																					ctx,
																					BookLogin.class);
																			startActivity(intent);
																		} else {
																			Intent intent = new Intent(
																					ctx,
																					ServicesActivity.class);
																			// The screen title is fixed to Solutions and the url
																			// extra is the link with spaces removed.
																			intent.putExtra(
																					"title",
																					"Solutions");
																			intent.putExtra(
																					"url",
																					link.replaceAll(
																							" ",
																							""));
																			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
																					| Intent.FLAG_ACTIVITY_NEW_TASK
																					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
																			startActivity(intent);
																		}
																	}
																},
																new CustomDialogWithImage.OnCloseClick() {

																	@Override
																	public void closeClick(
																			CustomDialogWithImage cdwi) {
																		cdwi.dismiss();
																		finish();
																	}
																}).show();
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							});
							thread.start();
						} else if (type.equals("2017")) {
							// Type 2017 uses the notification image and button, but its button
							// opens the fixed booking URL rather than the row's link.
							getIntent().getStringExtra("push_id");
							final String image = getIntent().getStringExtra(
									"image");
							final String button = getIntent().getStringExtra(
									"button");
							getIntent().getStringExtra("link");
							Thread thread = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										final Bitmap bitmap = Globals
												.getBitmapFromUrl(image
														.replaceAll(" ", ""));
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												new CustomDialogWithImage(ctx)
														.imageUI(bitmap)
														.positiveButton(
																button,
																new CustomDialogWithImage.OnPositiveButtonClick() {

																	@Override
																	public void positiveButtonClick(
																			CustomDialogWithImage cdwi) {

																		cdwi.dismiss();
																		Intent intent = new Intent(
																				ctx,
																				WebviewLoad.class);
																		intent.putExtra(
																				"url",
																				"https://booking.example/spa/ob?locationId=100000");
																		intent.putExtra(
																				"title",
																				"Schedule Appointment");
																		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
																				| Intent.FLAG_ACTIVITY_NEW_TASK
																				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
																		startActivity(intent);
																		finish();
																	}
																},
																new CustomDialogWithImage.OnCloseClick() {

																	@Override
																	public void closeClick(
																			CustomDialogWithImage cdwi) {
																		cdwi.dismiss();
																		finish();
																	}
																}).show();
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							});
							thread.start();
						} else if (type.equals("205")) {
							// Type 205 behaves like type 20: the button opens the link in the web
							// view and finishes Messages.
							getIntent().getStringExtra("push_id");
							final String image = getIntent().getStringExtra(
									"image");
							final String button = getIntent().getStringExtra(
									"button");
							final String link = getIntent().getStringExtra(
									"link");
							Thread thread = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										final Bitmap bitmap = Globals
												.getBitmapFromUrl(image.replaceAll(" ", ""));
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												new CustomDialogWithImage(ctx)
														.imageUI(bitmap)
														.positiveButton(
																button,
																new CustomDialogWithImage.OnPositiveButtonClick() {

																	@Override
																	public void positiveButtonClick(
																			CustomDialogWithImage cdwi) {

																		cdwi.dismiss();
																		// The link opens in the web view, as for type 20.
																		Intent intent = new Intent(
																				ctx,
																				WebviewLoad.class);
																		intent.putExtra(
																				"title",
																				"");
																		intent.putExtra(
																				"url",
																				link.replaceAll(
																						" ",
																						""));
																		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
																				| Intent.FLAG_ACTIVITY_NEW_TASK
																				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
																		startActivity(intent);
																		finish();

																	}
																},
																new CustomDialogWithImage.OnCloseClick() {

																	@Override
																	public void closeClick(
																			CustomDialogWithImage cdwi) {
																		cdwi.dismiss();
																		finish();
																	}
																}).show();
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							});
							thread.start();
						} else if (msg != null && msg.length() > 0) {
							Globals.log(ctx, "msg :" + msg);
							Globals.log(ctx, "messageDesc :" + messageDesc);

							new CustomDialog(ctx).title("Customer Alert")
									.message(msg).positiveButton("OK", null)
									.show();
						}
						Globals.log(this, "notificationIntent : " + i);
						// i is non-null only for codes 1 and 4 and for type 513 when logged out;
						// every other branch starts its screen itself or opens nothing.
						if (i != null) {
							startActivity(i);
						}
					}
				}
			});
			return view;
		}
	}

	/**
	 * Fetches notifications with ServerMethod.getSourceCode and rebuilds pushList; unlike
	 * getMessages it clears the list first and stores no image, button or link.
	 */
	class GetMessages extends AsyncTask<Void, String, String> {
		ProgressDialog pd;
		String type, msg, txt;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is created from the static ctx, so this task needs onCreate to
			// have run.
			pd = new CustomProgressDialog(ctx);
			pd.setMessage("Please wait..");
			pd.show();
		}

		@SuppressWarnings("unused")
		@Override
		protected String doInBackground(Void... params) {
			String sourcecode;
			// The URL is the notifications base, then the registration id, then the segment 2,
			// each followed by a slash.
			sourcecode = ServerMethod.getSourceCode(Globals.URL_NOTIFICATIONS
					+ "/" + Globals.RegistrationId + "/" + "2" + "/");
			return sourcecode;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Clearing before parsing means a failed or empty response leaves an empty list rather
			// than stale rows.
			pushList.clear();
			try {
				// A false status or a JSON error, such as a missing notifications array, shows a
				// no-messages alert that leaves the screen.
				JSONObject jObj = new JSONObject(result);
				if (jObj.getBoolean("status")) {
					JSONArray ja = jObj.getJSONArray("notifications");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("type", jo.getString("type"));
						map.put("message", jo.getString("push_message"));
						map.put("date", jo.getString("sent_on"));
						map.put("push_code", jo.getString("push_code"));
						pushList.add(map);
					}
				} else {
					Utils.showIosAlertAndGoBack((Activity) ctx, "",
							"No messages found");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showIosAlertAndGoBack((Activity) ctx, "",
						"No messages found");
			}
			// Runs on every path, so the list redraws even after a failure.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shared by all instances and static helpers; set in onCreate and used to build intents,
	 * dialogs and alerts.
	 */
	static Context ctx;
	/**
	 * dynListItems and dynListvalues are parallel lists: the name at index n belongs to the module
	 * id at index n, and the dialog relies on that when it maps a chosen position to an id.
	 */
	static List<String> dynListItems = new ArrayList<String>();
	static List<Integer> dynListvalues = new ArrayList<Integer>();
	/**
	 * The names as an array for AlertDialog.setItems; null when the last call found no modules.
	 */
	static CharSequence[] dynCharSequenceItems;
	/**
	 * Holds the module kind chosen by the last dyService call so the dialog click listener can
	 * read it after the method returns.
	 */
	static String typeoo = "";

	/**
	 * Builds the name and id lists from the module models, then shows a chooser when there are two
	 * or more, opens the only one directly when there is one, and shows a Not found alert when
	 * there are none.
	 */
	public static void dyService(final String typeoo, final List<ModuleModel> al) {
		// The parameter shadows this field; the field copy is what the chooser listener reads,
		// while the single-item path below uses the parameter.
		Messages.typeoo = typeoo;
		// This flag is set on every call, including when no module is found.
		Globals.fromApptorMenu = true;
		// Both lists and the array are reset so entries from an earlier call never mix with this
		// one.
		dynListItems.clear();
		dynListvalues.clear();
		dynCharSequenceItems = null;
		for (int i = 0; i < al.size(); i++) {
			String name = al.get(i).getModule_name();
			int id = al.get(i).getModule_id();
			dynListItems.add(name);
			dynListvalues.add(id);
		}
		if (dynListItems.size() > 0) {
			dynCharSequenceItems = dynListItems
					.toArray(new CharSequence[dynListItems.size()]);
			Log.d("size", "" + dynCharSequenceItems.length);
			// For example, two specials modules give a two-item chooser, while a single one skips
			// the chooser and opens Specials with that module's name and id.
			if (dynCharSequenceItems.length > 1) {
				AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
				alert.setTitle("Choose an option to continue");
				alert.setItems(dynCharSequenceItems,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int pos) {
								// reads the type stored at the time of the tap
								if (Messages.typeoo.equals("Service"))
									ctx.startActivity(new Intent(ctx,
											Menu.class).putExtra("title",
											dynListItems.get(pos).toString())
											.putExtra("module_id",
													dynListvalues.get(pos)));
								else if (Messages.typeoo.equals("Gallery"))
									gallery(dynListItems.get(pos).toString(), ctx,
											dynListvalues.get(pos));
								else if (Messages.typeoo.equals("Events"))
									ctx.startActivity(new Intent(ctx,
											EventsList.class).putExtra("title",
											dynListItems.get(pos).toString())
											.putExtra("module_id",
													dynListvalues.get(pos))
											.putExtra("salon_id",
													Globals.SALON_ID));
								else if (Messages.typeoo.equals("Staff")) {
									Log.d("size",
											"" + String
													.valueOf((dynListvalues
															.get(pos))));
									staff(ctx, dynListvalues.get(pos), 0);
								}

								else if (Messages.typeoo.equals("Specials"))
									ctx.startActivity(new Intent(ctx,
											Specials.class).putExtra("title",
											dynListItems.get(pos).toString())
											.putExtra("module_id",
													dynListvalues.get(pos))
											.putExtra("salon_id",
													Globals.SALON_ID));

							}
						});
				AlertDialog alt = alert.create();
				alt.show();
			} else {
				// Only Service, Gallery, Events, Staff and Specials are handled; any other kind
				// with one module opens nothing.
				if (typeoo.equals("Service"))
					ctx.startActivity(new Intent(ctx, Menu.class).putExtra(
							"title", dynListItems.get(0).toString()).putExtra(
							"module_id", dynListvalues.get(0)));
				else if (typeoo.equals("Gallery"))
					gallery(dynListItems.get(0).toString(), ctx,
							dynListvalues.get(0));
				else if (typeoo.equals("Events"))
					ctx.startActivity(new Intent(ctx, EventsList.class)
							.putExtra("title", dynListItems.get(0).toString())
							.putExtra("module_id", dynListvalues.get(0))
							.putExtra("salon_id", Globals.SALON_ID));
				else if (typeoo.equals("Staff")) {
					Log.d("size", "" + String.valueOf((dynListvalues.get(0))));
					staff(ctx, dynListvalues.get(0), 0);
				}
				else if (typeoo.equals("Specials"))
					ctx.startActivity(new Intent(ctx, Specials.class).putExtra(
							"title", dynListItems.get(0).toString()).putExtra(
							"module_id", dynListvalues.get(0)).putExtra(
							"salon_id", Globals.SALON_ID));
			}
		} else {

			// The alert title is the kind passed in, such as Specials or Events.
			Utils.showIosAlert(((Activity) ctx), typeoo, "Not found");
		}

	}

	/**
	 * Static helper shared by the click handler and the appointment helpers: it starts the class
	 * through ctx when online and shows a connection alert otherwise.
	 */
	static void startActivity(Class c) {
		if (Globals.haveInternet(ctx))
			ctx.startActivity(new Intent(ctx, c));
		else
			Utils.showIosAlert((Activity) ctx, "",
					"Please check your internet connection.");
	}

	/**
	 * The network check runs on the UI thread before the task starts, so when offline the fetch is
	 * never attempted.
	 */
	void availableAppts() {
		if (Globals.haveInternet(ctx))
			new getAvailableAppts().execute();
		else
			Utils.showIosAlert((Activity) ctx, "",
					"Please check your internet connection.");
	}

	/**
	 * LOGIN_SCREEN_TYPE 1 selects BookLogin; any other value selects CustomLogin, both opened
	 * through the online check.
	 */
	void Appts() {
		if (Globals.LOGIN_SCREEN_TYPE == 1) {
			startActivity(BookLogin.class);
		} else {
			startActivity(CustomLogin.class);
		}
	}

	/**
	 * Opens the gallery for one module, passing its title as galName and its id.
	 */
	static void gallery(String title, Context ct, int module_id) {
		if (Globals.haveInternet(ct)) {
			Intent intent = new Intent(ct, Gallery.class);
			intent.putExtra("galName", title);
			intent.putExtra("fromgal", true);
			intent.putExtra("module_id", module_id);
			ct.startActivity(intent);
		} else
			Utils.showIosAlert((Activity) ct, "",
					"Please check your internet connection.");
	}

	/**
	 * Opens the staff list for one module id with an empty slc_id extra and the fromTeamMenu flag
	 * set.
	 */
	static void staff(Context ct, int module_id, int pos) {
		if (Globals.haveInternet(ct)) {
			Intent i = new Intent(ct, Staff2List.class);
			i.putExtra("title", "Staff");
			i.putExtra("slc_id", "");
			i.putExtra("module_id", module_id);
			i.putExtra("fromTeamMenu", true);
			ct.startActivity(i);
		} else
			Utils.showIosAlert((Activity) ct, "",
					"Please check your internet connection.");
	}
	
	/**
	 * Posts the saved client id to the notifications URL and fills pushList from the callback;
	 * rows are appended to whatever the list already holds.
	 */
	void getMessages() {
		HashMap<String, String> value = new HashMap<String, String>();
		// The id preference is sent as client_id alongside the registration id that is part of the
		// URL path.
		value.put("client_id", Globals.loadPreferences(ctx,
				"id"));
		ServerMethod.makeServiceCall(Globals.URL_NOTIFICATIONS
				+ "/" + Globals.RegistrationId + "/" + "2" + "/", value,
				new ServiceResponseListener() {

					@Override
					public void onServiceResponse(String result) {
						try {
							JSONObject jObj = new JSONObject(result);
							// A response whose status is false shows the no-messages alert and
							// leaves the screen; a non-JSON response does the same through the
							// catch below.
							if (jObj.getBoolean("status")) {
								JSONArray ja = jObj.getJSONArray("notifications");
								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("type", jo.getString("type"));
									map.put("message", jo.getString("push_message"));
									map.put("date", jo.getString("sent_on"));
									map.put("push_code", jo.getString("push_code"));
									// optString yields an empty string when a field is missing, so
									// only rich notifications carry real image, button and link
									// values.
									map.put("image", jo.optString("image"));
									map.put("button", jo.optString("button"));
									map.put("link", jo.optString("link"));
									pushList.add(map);
								}
							} else {
								Utils.showIosAlertAndGoBack((Activity) ctx, "",
										"No messages found");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Utils.showIosAlertAndGoBack((Activity) ctx, "",
									"No messages found");
						}
						// The adapter is told to refresh on both success and failure paths.
						adapter.notifyDataSetChanged();
					}
				});
	}
	/**
	 * Fetches last-minute appointment slots into the shared AvailableApptList.availableApt list
	 * and opens that screen only when at least one slot was parsed.
	 */
	class getAvailableAppts extends AsyncTask<Void, Integer, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Any exception from show is caught and printed, so the fetch still runs without the
			// dialog.
			pd = new ProgressDialog(Messages.this);
			pd.setMessage("Please wait...");
			try {
				pd.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = ServerMethod
					.postGetAvailableAppts(Globals.LASTMIN_APPTS_DYN);
			try {
				// The shared list is cleared before parsing, so an error or a false msg leaves it
				// empty and the post-execute step reports that no slots were found.
				AvailableApptList.availableApt.clear();
				JSONObject obj = new JSONObject(result);
				// The appt_list array is read before msg is checked, so a response missing that
				// array throws and is caught, leaving the list empty.
				JSONArray arr = obj.getJSONArray("appt_list");
				String msg = obj.getString("msg");
				// Slots are added only when msg reads true, compared without regard to case.
				if (msg.equalsIgnoreCase("true")) {
					for (int i = 0; i < arr.length(); i++) {
						AvailableApptObj apt = new AvailableApptObj();
						JSONObject o = arr.getJSONObject(i);
						String avail_appns_id = o.getString("avail_appts_id");
						String date = o.getString("date");
						String time = o.getString("time");
						String service = o.getString("service");
						String with = o.getString("with");
						String notes = o.getString("notes");
						apt.setAppt_id(avail_appns_id);
						apt.setDate(date);
						apt.setTime(time);
						apt.setService(service);
						apt.setWith(with);
						apt.setNotes(notes);
						AvailableApptList.availableApt.add(apt);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A null result shows a retry alert; a result that parsed to no slots shows the
			// not-found alert titled with the salon name.
			if (result == null) {
				Utils.showIosAlert((Activity) ctx, "Error",
						"Please try again later");
			} else if (AvailableApptList.availableApt.size() == 0) {
				Utils.showIosAlert((Activity) ctx,
						Globals.SALON_NAME, "No Last Minute Appts Found");
			} else {
				// This uses the instance startActivity(Intent), so there is no second network
				// check here.
				startActivity(new Intent(Messages.this, AvailableApptList.class));
			}
		}
	}

	/**
	 * Sets LOGIN_TYPE to 6 before either path, so the login screen, if opened, sees that value.
	 */
	void appointmentList() {
		Globals.LOGIN_TYPE = 6;
		slcidStr = Globals.loadPreferences(ctx, "slc_id");
		// Whitespace-only slc_id counts as blank, so for example a value of a single space leads
		// to the login screen.
		if (slcidStr.trim().length() > 0) {
			checkAppt();
		} else {
			Appts();
		}
	}

	void checkAppt() {
		// Sets the AppointmentList static flag before the screen opens, so the flag is already in
		// place when that screen starts.
		AppointmentList.shouldShowAlert = 1;
		startActivity(AppointmentList.class);
	}
}
