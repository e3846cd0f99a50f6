/*
 * Loads the first enhanced-menu module's menus and services, flattens them into one list of rows,
 * and shows that list with a tick beside each chosen service. A tap toggles the service's entry in
 * GlobalAppData's selected service map, which is keyed by sub-menu id. Each toggle rebuilds the
 * displayed rows from rows and the map. Next opens ServiceConcernsActivity only when the map holds
 * at least one service.
 */
package com.fenvarix.bemedispa.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.adapters.MenuRvAdapter;
import com.fenvarix.bemedispa.constants.GlobalAppData;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.databinding.ActivityServicesBinding;
import com.fenvarix.bemedispa.models.get_menu_and_submenu_response.GetMenuAndSubMenuResponseModel;
import com.fenvarix.bemedispa.models.get_menu_and_submenu_response.SubMenu;
import com.fenvarix.bemedispa.pojos.MenuItemVo;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
    /**
     * Menu titles and SubMenu objects in display order; position i here is position i in
     * menuItemVos.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * The adapter's items, rebuilt by showRows from rows, so after every showRows both lists have
     * the same length and order.
     */
    private final ArrayList<MenuItemVo> menuItemVos = new ArrayList<>();
    private final MenuRvAdapter menuRvAdapter = new MenuRvAdapter();
    /**
     * Set in onCreate and used by loadServices. It stays null when no module is configured, and
     * then nothing is loaded.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This clears any earlier request to come back here after login.
        Keys.IS_EXPERT_SOLUTIONS_CLICKED = false;
        servicesBinding = (ActivityServicesBinding) putContentView(R.layout.activity_services);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            servicesBinding.titleServicesTv.setText(title);
        }
        // Passing the view's own typeface keeps its font family and only adds bold.
        servicesBinding.titleServicesTv.setTypeface(servicesBinding.titleServicesTv.getTypeface(), Typeface.BOLD);
        servicesBinding.nextBtn.setTypeface(servicesBinding.nextBtn.getTypeface(), Typeface.BOLD);

        // Picks from an earlier visit are dropped, so the next screen only sees this visit's.
        GlobalAppData.getInstance().getSelectedServiceMap().clear();

        servicesBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        servicesBinding.recyclerView.setAdapter(menuRvAdapter);
        // A tap on a service ticks or unticks it; a menu title does nothing.
        menuRvAdapter.setOnItemClickListener(new MenuRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MenuItemVo menuItemVo) {
                // The clicked item's index in menuItemVos picks the same index in rows. This holds
                // only while both lists are built in step.
                Object row = rows.get(menuItemVos.indexOf(menuItemVo));
                if (row instanceof SubMenu) {
                    SubMenu subMenu = (SubMenu) row;
                    Map<String, SubMenu> selected = GlobalAppData.getInstance().getSelectedServiceMap();
                    // remove returns the old value, so null means the service was not ticked, and
                    // it is added. Tapping service "7" once adds it; tapping it again removes it.
                    if (selected.remove(subMenu.getSubMenuId()) == null) {
                        selected.put(subMenu.getSubMenuId(), subMenu);
                    }
                    // The whole list is rebuilt so the changed tick icon shows.
                    showRows();
                }
            }
        });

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
            // Only the first module in ENHANCED_MENU is used. The salon id and that module's id
            // end the path: salon 42 and module 5 give a path ending in /42/5.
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
                // rows is emptied first, so a reply replaces the earlier rows instead of adding to
                // them.
                rows.clear();
                for (GetMenuAndSubMenuResponseModel.Datum datum : response.body().getData()) {
                    // Each menu title goes in before its services. Menus Facials with services A
                    // and B, then Peels with none, give the rows Facials, A, B, Peels.
                    rows.add(datum.getMenuTitle());
                    // A menu with a null service list adds only its title row.
                    if (datum.getSubMenu() != null) {
                        rows.addAll(datum.getSubMenu());
                    }
                }
                showRows();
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

    /**
     * Menu titles as rows without an icon, each followed by its services, a ticked one with the
     * tick icon.
     */
    private void showRows() {
        menuItemVos.clear();
        for (Object row : rows) {
            if (row instanceof SubMenu) {
                SubMenu subMenu = (SubMenu) row;
                // The tick comes from the map, keyed by sub-menu id, so a ticked service stays
                // ticked after the rows are reloaded.
                boolean ticked = GlobalAppData.getInstance().getSelectedServiceMap().containsKey(subMenu.getSubMenuId());
                menuItemVos.add(new MenuItemVo(ticked ? R.drawable.tick : 0, subMenu.getSubMenuTitle()));
            } else {
                // Anything that is not a SubMenu is treated as a title: it goes through
                // String.valueOf and is upper-cased, so Facials shows as FACIALS, with icon 0.
                menuItemVos.add(new MenuItemVo(0, String.valueOf(row).toUpperCase()));
            }
        }
        menuRvAdapter.updateItems(menuItemVos);
    }
}
