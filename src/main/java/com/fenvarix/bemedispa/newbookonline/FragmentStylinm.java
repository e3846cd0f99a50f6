/*
 * Shows the services of one category in a list, keeping fetched lists in a map keyed by category
 * ID so a category is requested from the web service only until one request succeeds. newInstance
 * packs the category ID and map into the arguments. onCreateView reads them back and loads only if
 * the fragment is already visible, and setUserVisibleHint loads when it becomes visible after
 * resume. getServices uses a cached list when the map has one; otherwise getServicesFromWs
 * fetches, fills the adapter and caches the result.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;

import java.util.HashMap;
import java.util.List;

public class FragmentStylinm extends Fragment {

    private ListView listViewService;
    private TextView tvNoData;
    private String categoryId;
    private HashMap<String, List<Service>> categoryWiseServicesHm;

    /**
     * The map must not be null, since getServices reads from it without a check.
     */
    public static Fragment newInstance(String categoryId, HashMap<String, List<Service>> categoryWiseServicesHm) {

        Fragment f = new FragmentStylinm();
        Bundle b = new Bundle();
        b.putString("categoryId", categoryId);
        b.putSerializable("categoryWiseServicesHm", categoryWiseServicesHm);
        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Globals.log(this, "onCreateView().");

        View rootView = inflater.inflate(R.layout.activity_frag_style1,
                container, false);

        listViewService = (ListView) rootView.findViewById(R.id.list_view_service);
        tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);

        categoryId = getArguments().getString("categoryId");
        categoryWiseServicesHm = (HashMap<String, List<Service>>) getArguments().getSerializable("categoryWiseServicesHm");

        // A fragment created while hidden keeps its list invisible until setUserVisibleHint(true)
        // arrives.
        if (getUserVisibleHint())
            getServices();
        else
            listViewService.setVisibility(View.INVISIBLE);

        return rootView;
    }


    private void getServicesFromWs() {

        HashMap paramsMap = new HashMap();
        // Posts the category, salon and stored client ID; the salon ID also ends the URL path.
        paramsMap.put("category_iid", categoryId);
        paramsMap.put("salon_id", String.valueOf(Globals.SALON_ID));
        paramsMap.put("clientId", Globals.loadPreferences(getActivity(), "client_id"));

        Utils.makeServiceCall(getActivity(), "https://salon-api.example/API/services/" + Globals.SALON_ID, paramsMap, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Servicepojo servicepojo = (Servicepojo) Utils.getSpecificVo(response, Servicepojo.class);
                    // Only status "1" with a non-empty list is shown and cached; any other reply
                    // shows the no-data text and caches nothing, so the next visit asks again.
                    if (servicepojo.status.equals("1") && servicepojo.services != null && servicepojo.services.size() > 0) {
                        listViewService.setAdapter(new ServiceAdapter(getActivity(), servicepojo.services));
                        updateUI(true);
                        categoryWiseServicesHm.put(categoryId, servicepojo.services);
                    } else
                        updateUI(false);
                } else {
                    Globals.log(getActivity(), "Something went wrong! Please try again later.");
                    updateUI(false);
                }
            }
        });

    }

    /**
     * true shows the list and hides the no-data text; false does the reverse.
     */
    private void updateUI(boolean flag) {
        listViewService.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvNoData.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    public void getServices() {

        // first check servicesArrayList  of same category id is already present or not
        List<Service> serviceArrayList = categoryWiseServicesHm.get(categoryId);

        if (serviceArrayList == null) {
            // call get services webservice api
            getServicesFromWs();
        } else {
            listViewService.setAdapter(new ServiceAdapter(getActivity(), serviceArrayList));
            // An empty cached list shows the no-data text without a new request.
            updateUI(serviceArrayList.size() > 0 ? true : false);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        Globals.log(this, "setUserVisibleHint().");

        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the views may not exist yet; onCreateView covers that case by checking
        // getUserVisibleHint itself.
        if (isResumed()) {
            if (isVisibleToUser) {
                //get services by calling custom method
                getServices();
            } else
                listViewService.setVisibility(View.INVISIBLE);
        }
    }

}
