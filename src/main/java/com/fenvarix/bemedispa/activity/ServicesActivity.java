package com.fenvarix.bemedispa.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.GlobalAppData;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityServicesBinding;
import com.fenvarix.bemedispa.models.get_menu_and_submenu_response.GetMenuAndSubMenuResponseModel;
import com.fenvarix.bemedispa.models.get_menu_and_submenu_response.SubMenu;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expert solutions, first step: the enhanced menu's services by menu, to tick. The ticked
 * services go to GlobalAppData's selected service map, which ServiceConcernsActivity reads.
 * A push may pass "title" (shown as the screen title) and "url".
 */
public class ServicesActivity extends BaseActivity {

    private ActivityServicesBinding servicesBinding;
    private CustomProgressDialog progressDialog;
    private final List<Object> rows = new ArrayList<>();
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        servicesBinding = (ActivityServicesBinding) putContentView(R.layout.activity_services);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            servicesBinding.titleServicesTv.setText(title);
        }
        servicesBinding.titleServicesTv.setTypeface(servicesBinding.titleServicesTv.getTypeface(), Typeface.BOLD);
        servicesBinding.nextBtn.setTypeface(servicesBinding.nextBtn.getTypeface(), Typeface.BOLD);

        // Picks from an earlier visit are dropped, so the next screen only sees this visit's.
        GlobalAppData.getInstance().getSelectedServiceMap().clear();

        servicesBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        servicesBinding.recyclerView.setAdapter(new ServicesAdapter());

        servicesBinding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalAppData.getInstance().getSelectedServiceMap().isEmpty()) {
                    startActivity(new Intent(ServicesActivity.this, ServiceConcernsActivity.class));
                } else {
                    Utils.showIosAlert(ServicesActivity.this, "SERVICES", "Please select any service(s)");
                }
            }
        });

        if (Globals.ENHANCED_MENU != null && !Globals.ENHANCED_MENU.isEmpty()) {
            url = "https://secure.booking.example/ws_enhanced_menu/getMenuAndSubMenus/" + Globals.SALON_ID + "/" + Globals.ENHANCED_MENU.get(0).getModule_id();
            loadServices();
        } else {
            Utils.showIosAlert(ServicesActivity.this, "SERVICES", "No Modules Found");
        }
    }

    private void loadServices() {
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        Call<GetMenuAndSubMenuResponseModel> call = apiRequest.getMenuAndSubMenusList(url);
        call.enqueue(new Callback<GetMenuAndSubMenuResponseModel>() {
            @Override
            public void onResponse(Call<GetMenuAndSubMenuResponseModel> call, Response<GetMenuAndSubMenuResponseModel> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                if (response == null || response.body() == null) {
                    Utils.showIosAlert(ServicesActivity.this, "SERVICES", "Something went wrong. Please try again later");
                    return;
                }
                if (!response.body().getStatus()) {
                    Utils.showIosAlert(ServicesActivity.this, "SERVICES", response.body().getMsg());
                    return;
                }
                rows.clear();
                for (GetMenuAndSubMenuResponseModel.Datum datum : response.body().getData()) {
                    rows.add(datum.getMenuTitle());
                    if (datum.getSubMenu() != null) {
                        rows.addAll(datum.getSubMenu());
                    }
                }
                servicesBinding.recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetMenuAndSubMenuResponseModel> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                Utils.showIosAlert(ServicesActivity.this, "SERVICES", "Something went wrong. Please try again later");
            }
        });
    }

    /** Menu titles as section rows, each followed by its services as check rows. */
    class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof SubMenu ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == 1 ? R.layout.services_item : R.layout.services_section_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof SubMenu) {
                final SubMenu subMenu = (SubMenu) row;
                CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.add_rowcheck);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setText(subMenu.getSubMenuTitle());
                checkBox.setChecked(GlobalAppData.getInstance().getSelectedServiceMap().containsKey(subMenu.getSubMenuId()));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            GlobalAppData.getInstance().getSelectedServiceMap().put(subMenu.getSubMenuId(), subMenu);
                        } else {
                            GlobalAppData.getInstance().getSelectedServiceMap().remove(subMenu.getSubMenuId());
                        }
                    }
                });
            } else {
                TextView title = (TextView) holder.itemView.findViewById(R.id.menutitle);
                title.setText(String.valueOf(row));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
