/*
 * Shows the services of one menu category as a searchable list and lets the user pick one, share
 * it, open its attached file or link, or start an appointment request. onCreate takes the
 * category's items from Menu.al and binds them to SampleAdapter. A TextWatcher swaps the adapter's
 * source between a filtered copy and the full list as the user types. When Globals.fromApptorMenu
 * is false, the screen works as a picker: rows show only title and price, and tapping one returns
 * the chosen service to the calling activity. The dialog helpers cover duration choice and the
 * online-booking and appointment-request routes.
 */
package com.fenvarix.bemedispa.modules;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.SpaHome;
import com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.CustomLogin;
import com.fenvarix.bemedispa.newbookonline.ScrollService;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;

public class MenuSubCategory extends Activity {

	/**
	 * Rows currently shown. Every adapter call and click handler reads this field, so reassigning
	 * it and calling notifyDataSetChanged is how the visible list changes.
	 */
	ArrayList<MenuObj> list = new ArrayList<MenuObj>();
	/**
	 * Static handle to the latest instance, set in onCreate, so other screens can reach it.
	 */
	static Activity menusubactivity;
	SampleAdapter adapter;
	Context ctx;
	ListView lv;
	/**
	 * Full unfiltered list that search results are drawn from; it stays unchanged while the user
	 * types.
	 */
	ArrayList<MenuObj> list_backup = new ArrayList<MenuObj>();
	ArrayList<MenuObj> search_list;
	EditText mSearch;

	String titleStr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.menu_subpage);

		ctx = this;
		menusubactivity = this;

		// Both fields point to the same Menu.al object, not a copy; only list is later reassigned
		// to a search result.
		list = Menu.al;
		list_backup = list;
		// Keeps the keyboard closed when the screen opens, even though the search box is present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		titleStr = getIntent().getStringExtra("title");
		Header h = (Header) findViewById(R.id.header);
		h.setActivityAndTitle(this, titleStr);
		mSearch = (EditText) findViewById(R.id.editSearch);


		lv = (ListView) findViewById(R.id.listview);
		adapter = new SampleAdapter(ctx);
		lv.setAdapter(adapter);

		mSearch.addTextChangedListener(textWatcher);

		// An empty category shows an alert and leaves the screen, so the search and click code
		// below only ever sees a non-empty backup list.
		if (list.size() == 0) {
			Utils.showIosAlertAndGoBack(this, titleStr, "There are no services currently. Please check back later.");
		} else {
			adapter = new SampleAdapter(ctx);
			lv.setAdapter(adapter);
		}

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				// Only the picker mode returns a result; otherwise row taps do nothing and the
				// row's own icons carry the actions.
				if (!Globals.fromApptorMenu) {
					Intent i = new Intent();
					// arg2 indexes the current list, so after a search it picks from the filtered
					// results, which match the rows on screen.
					i.putExtra("requested_service", list.get(arg2).title);
					i.putExtra("menu_id", list.get(arg2).menuId);
					Log.d("!!!!!!!!!!", String.valueOf(list.get(arg2).title));
					i.putExtra("requested_service_cat", titleStr);
					Log.d("!!!!!!!!!!", String.valueOf(titleStr));
					i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

					// The caller receives the service title, its menuId and the category title
					// under these three keys.
					setResult(RESULT_OK, i);
					finish();
				}

			}
		});

	}

	class SampleAdapter extends BaseAdapter {

		Context context;
		MenuObj obj;
		LayoutInflater li;
		TextView desc;
		TextView dols;
		TextView menu;
		ImageView arrow, separatorImageView, shareService, reqAppt;
		LinearLayout menuItemLyt;
		RelativeLayout rellayout;

		public SampleAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int p) {

			return p;
		}

		@Override
		public long getItemId(int arg0) {

			return arg0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View cv, ViewGroup parent) {

			View v = null;
			li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.menu_listitem, null);

			obj = list.get(position);
			Globals.log(ctx, " obj : " + obj);

			menu = (TextView) v.findViewById(R.id.menutitle);
			desc = (TextView) v.findViewById(R.id.mendesc);
			dols = (TextView) v.findViewById(R.id.dols);
			arrow = (ImageView) v.findViewById(R.id.arrowId);
			separatorImageView = (ImageView) v.findViewById(R.id.separatorImageView);
			shareService = (ImageView) v.findViewById(R.id.shareservice);
			reqAppt = (ImageView) v.findViewById(R.id.addappt);
			rellayout = (RelativeLayout) v.findViewById(R.id.rellayout);
			menuItemLyt = (LinearLayout) v.findViewById(R.id.menuItemLyt);

			// Picker mode reduces the row to title and price by hiding the arrow, share, request
			// icons, description, separator and item layout.
			if (!Globals.fromApptorMenu) {
				arrow.setVisibility(View.GONE);
				shareService.setVisibility(View.GONE);
				reqAppt.setVisibility(View.GONE);
				desc.setVisibility(View.GONE);
				separatorImageView.setVisibility(View.GONE);
				menuItemLyt.setVisibility(View.GONE);
			}
			try {
				menu.setText(obj.title);
				desc.setText(obj.desc);

				dols.setText(obj.price);

				// The arrow stays only when the item has a file or a link. On click, the file wins
				// and the link is the fallback, for example file "" and link "x" opens "x".
				if ((obj.file == null || obj.file.length() == 0) && (obj.link == null || obj.link.length() == 0)) {
					arrow.setVisibility(View.GONE);
				} else {
					arrow.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MenuObj tempObj = (MenuObj) list.get(position);
							String url = tempObj.file;
							if (url == null || url.length() == 0)
								url = tempObj.link;

							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);

							Globals.log(ctx, " tempObj : " + tempObj);
							Globals.log(ctx, " url : " + url);
						}
					});
				}

			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}

			shareService.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					String text = "Check out the " + Globals.SALON_NAME + " service!\n\n"
							+ list.get(position).title + "\n" + list.get(position).desc + "\n Price : "
							+ list.get(position).price + "\n\nYou can download the app at "
							+ Globals.PLAY_STORE_SHARE + ctx.getPackageName();

					// Same message, but Amazon devices get the Amazon store prefix instead of the
					// Play Store one; the package name is appended in both cases.
					if (isKindleFire()) {
						text = "Check out the " + Globals.SALON_NAME + " service!\n\n"
								+ list.get(position).title + "\n" + list.get(position).desc + "\n Price : "
								+ list.get(position).price + "\n\nYou can download the app at "
								+ Globals.AMAZON_SHARE + ctx.getPackageName();
					}

					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
					intent.putExtra(Intent.EXTRA_TEXT, text);
					ctx.startActivity(Intent.createChooser(intent, "Share via"));
				}
			});

			reqAppt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The service title is passed with a "service@" prefix, together with the
					// category title and the item's menuId.
					Globals.appts(Menu.menuactivity, MenuSubCategory.this, ctx, false,
							"service@" + list.get(position).title, titleStr, list.get(position).menuId);

				}
			});

			return v;
		}
	}

	private TextWatcher textWatcher = new TextWatcher() {

		// Rebuilds the result list on each edit. A title matches when its lowercase form contains
		// the lowercase query and is at least as long as the trimmed query; a null title counts as
		// "". For example, "fa" matches "Facial". A query that is blank after trimming restores
		// the full list.
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			int length;
			search_list = new ArrayList<MenuObj>();
			String paramtext1 = mSearch.getText().toString().toLowerCase();
			length = paramtext1.trim().length();
			for (int i = 0; i < list_backup.size(); i++) {
				String listText = list_backup.get(i).title == null ? "" : list_backup.get(i).title.toLowerCase();
				if (length <= listText.length()) {
					if (listText.contains(paramtext1)) {
						search_list.add(list_backup.get(i));
					}
				}
			}

			if (length != 0) {
				list = search_list;
			} else
				list = list_backup;
			adapter.notifyDataSetChanged();
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

	@SuppressWarnings("deprecation")
	void selectDuration(final String str) {
		// Only these three labels exist, so the which check below accepts every position the
		// dialog can report.
		final String[] items = { "30 min", "60 min", "90 min" };

		AlertDialog.Builder builder = new AlertDialog.Builder(MenuSubCategory.this);
		builder.setTitle("Please select " + titleStr + " duration time");
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0 || which == 1 || which == 2) {
					Intent i = new Intent();
					i.putExtra("requested_service", str);
					// Returns the service name with the chosen label, e.g. "60 min" for which 1,
					// and closes the screen.
					i.putExtra("duration_time", items[which]);
					i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

					setResult(RESULT_OK, i);
					finish();
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	void bookOnline() {
		// LOGIN_TYPE is set to 3 before choosing a screen. A non-blank stored slc_id goes straight
		// to booking, where ui_type "0" selects BookOnline and any other value selects
		// ScrollService. Without it, the user is sent to a login screen chosen by
		// LOGIN_SCREEN_TYPE.
		Globals.LOGIN_TYPE = 3;
		String sls_id = Globals.loadPreferences(ctx, "slc_id");
		if (sls_id.trim().length() > 0) {
			if (Globals.loadPreferences(ctx, "ui_type").equalsIgnoreCase("0")) {
				startActivity(new Intent(ctx, BookOnline.class));
			} else {
				startActivity(new Intent(ctx, ScrollService.class));
			}

		} else {
			if (Globals.LOGIN_SCREEN_TYPE == 1)
				startActivity(new Intent(ctx, BookLogin.class));
			else
				startActivity(new Intent(ctx, CustomLogin.class));
		}
	}

	@SuppressWarnings("deprecation")
	void multiOnlineAppt(final String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("Please choose one");
		CharSequence[] cs = { "Book Online", "Request a new Appt" };
		builder.setItems(cs, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				switch (which) {
					case 0:
						// A stored appt_url takes priority and opens in a web view; only when it
						// is empty does the native booking flow run.
						String val = Globals.loadPreferences(ctx, "appt_url");
						if (val.length() > 0) {
							SpaHome.loadUrlInWebView(ctx, "BookOnline", val);
						} else {
							bookOnline();
						}
						break;
					case 1:
						Intent intent = new Intent(ctx, NewRequestAppointmentActivity.class);
						intent.putExtra("service_name", str);
						startActivity(intent);
						break;

					default:
						break;
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void requestAppt(String str) {

		// Opens the stored booking URL when it is set; with an empty value nothing happens.
		String val = Globals.loadPreferences(ctx, "appt_url");
		if (val.length() != 0) {
			Globals.loadUrlInWebView(ctx, "Book Online", val);
		}
	}

	public static boolean isKindleFire() {
		// Exact, case-sensitive match on the device manufacturer string.
		return "Amazon".equals(Build.MANUFACTURER);
	}
}
