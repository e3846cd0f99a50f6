/*
 * Connects this app's layout resources to their binding classes for the data binding runtime.
 * getDataBinder converts a layout resource id into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root view's tag string, and a
 * binding object is built only when the tag matches. getLayoutId does the reverse, turning a tag
 * string into an R.layout id, and convertBrIdToString turns a binding variable id into its name.
 * Unknown ids give null or 0, and collectDependencies lists two more mappers, one from the data
 * binding library and one from com.fenvarix.wacclientlib.
 */
package com.fenvarix.bemedispa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.databinding.ActivityBaseBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityBeauty101BindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityBeforAfterBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityGiftCardBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityLoyaltyPointsBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityMirrorProPlanBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityMyAccountBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityRetailHistoryBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivitySalonBlogDescriptionBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityServiceConcernsBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityServicesBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityTreatmentPlansBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityTreatmentsBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityUploadBeforeAfterImageBindingImpl;
import com.fenvarix.bemedispa.databinding.ActivityWishListBindingImpl;
import com.fenvarix.bemedispa.databinding.ChangepwdBindingImpl;
import com.fenvarix.bemedispa.databinding.HomeBindingImpl;
import com.fenvarix.bemedispa.databinding.MenuItemBindingImpl;
import com.fenvarix.bemedispa.databinding.NewRequestAppointmentBindingImpl;
import com.fenvarix.bemedispa.databinding.ReferAFriendNewBindingImpl;
import com.fenvarix.bemedispa.databinding.SpaHomeNavNewBindingImpl;
import com.fenvarix.bemedispa.databinding.SpahomeNavBindingImpl;
import com.fenvarix.bemedispa.databinding.ToolbarHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static and is filled in static initializers, so any two
 * instances answer every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts". Each number must match its put call below
   * and its switch case.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYBEAUTY101 = 2;

  private static final int LAYOUT_ACTIVITYBEFORAFTER = 3;

  private static final int LAYOUT_ACTIVITYGIFTCARD = 4;

  private static final int LAYOUT_ACTIVITYLOYALTYPOINTS = 5;

  private static final int LAYOUT_ACTIVITYMIRRORPROPLAN = 6;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 7;

  private static final int LAYOUT_ACTIVITYRETAILHISTORY = 8;

  private static final int LAYOUT_ACTIVITYSALONBLOGDESCRIPTION = 9;

  private static final int LAYOUT_ACTIVITYSERVICECONCERNS = 10;

  private static final int LAYOUT_ACTIVITYSERVICES = 11;

  private static final int LAYOUT_ACTIVITYTREATMENTPLANS = 12;

  private static final int LAYOUT_ACTIVITYTREATMENTS = 13;

  private static final int LAYOUT_ACTIVITYUPLOADBEFOREAFTERIMAGE = 14;

  private static final int LAYOUT_ACTIVITYWISHLIST = 15;

  private static final int LAYOUT_CHANGEPWD = 16;

  private static final int LAYOUT_HOME = 17;

  private static final int LAYOUT_MENUITEM = 18;

  private static final int LAYOUT_NEWREQUESTAPPOINTMENT = 19;
  private static final int LAYOUT_REFERAFRIENDNEW = 20;

  private static final int LAYOUT_SPAHOMENAVNEW = 21;

  private static final int LAYOUT_SPAHOMENAV = 22;

  private static final int LAYOUT_TOOLBARHOME = 23;
  /**
   * The initial capacity of 23 gives one slot per constant. Keys are R.layout resource ids and
   * values are the internal numbers 1 to 23.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Adding a layout takes four changes: a new constant, a put here, a case in getDataBinder and
    // an entry in InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout
    // even if its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_beauty101, LAYOUT_ACTIVITYBEAUTY101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_befor_after, LAYOUT_ACTIVITYBEFORAFTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_gift_card, LAYOUT_ACTIVITYGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_loyalty_points, LAYOUT_ACTIVITYLOYALTYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_mirror_pro_plan, LAYOUT_ACTIVITYMIRRORPROPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_retail_history, LAYOUT_ACTIVITYRETAILHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_salon_blog_description, LAYOUT_ACTIVITYSALONBLOGDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_service_concerns, LAYOUT_ACTIVITYSERVICECONCERNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_services, LAYOUT_ACTIVITYSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_treatment_plans, LAYOUT_ACTIVITYTREATMENTPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_treatments, LAYOUT_ACTIVITYTREATMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_upload_before_after_image, LAYOUT_ACTIVITYUPLOADBEFOREAFTERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.activity_wish_list, LAYOUT_ACTIVITYWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.changepwd, LAYOUT_CHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.home, LAYOUT_HOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.new_request_appointment, LAYOUT_NEWREQUESTAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.refer_a_friend_new, LAYOUT_REFERAFRIENDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spa_home_nav_new, LAYOUT_SPAHOMENAVNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.spahome_nav, LAYOUT_SPAHOMENAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvarix.bemedispa.R.layout.toolbar_home, LAYOUT_TOOLBARHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.home gives 17, while a layout id not put above gives the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids not in the table skip the tag check and fall through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be mapped, so an untagged view fails here
      // only for this app's own layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so inside this switch a mapped id never
      // yields null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // equals on a string literal needs the tag to be a String with exactly this text. For
          // example, if activity_base's id arrives with a view tagged "layout/home_0", the code
          // throws below instead of building some other binding.
          if("layout/activity_base_0".equals(tag)) {
            // The component and the tagged root view are handed straight to the binding's
            // constructor.
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBEAUTY101: {
          if("layout/activity_beauty101_0".equals(tag)) {
            return new ActivityBeauty101BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_beauty101 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBEFORAFTER: {
          if("layout/activity_befor_after_0".equals(tag)) {
            return new ActivityBeforAfterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_befor_after is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTCARD: {
          if("layout/activity_gift_card_0".equals(tag)) {
            return new ActivityGiftCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOYALTYPOINTS: {
          if("layout/activity_loyalty_points_0".equals(tag)) {
            return new ActivityLoyaltyPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loyalty_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMIRRORPROPLAN: {
          if("layout/activity_mirror_pro_plan_0".equals(tag)) {
            return new ActivityMirrorProPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mirror_pro_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACCOUNT: {
          if("layout/activity_my_account_0".equals(tag)) {
            return new ActivityMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETAILHISTORY: {
          if("layout/activity_retail_history_0".equals(tag)) {
            return new ActivityRetailHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_retail_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALONBLOGDESCRIPTION: {
          if("layout/activity_salon_blog_description_0".equals(tag)) {
            return new ActivitySalonBlogDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_salon_blog_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICECONCERNS: {
          if("layout/activity_service_concerns_0".equals(tag)) {
            return new ActivityServiceConcernsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_concerns is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICES: {
          if("layout/activity_services_0".equals(tag)) {
            return new ActivityServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_services is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTREATMENTPLANS: {
          if("layout/activity_treatment_plans_0".equals(tag)) {
            return new ActivityTreatmentPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_treatment_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTREATMENTS: {
          if("layout/activity_treatments_0".equals(tag)) {
            return new ActivityTreatmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_treatments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADBEFOREAFTERIMAGE: {
          if("layout/activity_upload_before_after_image_0".equals(tag)) {
            return new ActivityUploadBeforeAfterImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_before_after_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWISHLIST: {
          if("layout/activity_wish_list_0".equals(tag)) {
            return new ActivityWishListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wish_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEPWD: {
          if("layout/changepwd_0".equals(tag)) {
            return new ChangepwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for changepwd is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME: {
          // Same pattern: the layout id picks the case, and the tag must still match that layout's
          // own string.
          if("layout/home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEM: {
          if("layout/menu_item_0".equals(tag)) {
            return new MenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWREQUESTAPPOINTMENT: {
          if("layout/new_request_appointment_0".equals(tag)) {
            return new NewRequestAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_request_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERAFRIENDNEW: {
          if("layout/refer_a_friend_new_0".equals(tag)) {
            return new ReferAFriendNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refer_a_friend_new is invalid. Received: " + tag);
        }
        case  LAYOUT_SPAHOMENAVNEW: {
          if("layout/spa_home_nav_new_0".equals(tag)) {
            return new SpaHomeNavNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spa_home_nav_new is invalid. Received: " + tag);
        }
        case  LAYOUT_SPAHOMENAV: {
          if("layout/spahome_nav_0".equals(tag)) {
            return new SpahomeNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spahome_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARHOME: {
          if("layout/toolbar_home_0".equals(tag)) {
            return new ToolbarHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_home is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because every mapped id ends in a return or a throw
    // inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup. Otherwise only views[0]'s tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases here, so for a mapped id with a tagged first view the method returns
      // null. An untagged first view still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built on
    // first use. For example, "layout/home_0" gives R.layout.home, while "layout/home_1" is not a
    // key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key returns 0 instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 20 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds. Each call creates new mapper instances and a new
    // list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The list order is the order of the adds: the library's base adapters mapper first, then the
    // mapper of com.fenvarix.wacclientlib.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvarix.wacclientlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class keeps the id-to-name table from being built until convertBrIdToString
   * first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Holds 21 entries with contiguous ids from 0 to 20.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 maps to "_all". The remaining ids map to variable names.
      sKeys.put(0, "_all");
      sKeys.put(1, "BaseActivity");
      sKeys.put(2, "SpaHomeNav");
      sKeys.put(3, "Spahome");
      sKeys.put(4, "changePasswordHandler");
      sKeys.put(5, "changePasswordVo");
      sKeys.put(6, "confirmPassword");
      sKeys.put(7, "email");
      sKeys.put(8, "employee");
      sKeys.put(9, "firstname");
      sKeys.put(10, "handler");
      sKeys.put(11, "handlers");
      sKeys.put(12, "image");
      sKeys.put(13, "itemClickListener");
      sKeys.put(14, "lastname");
      sKeys.put(15, "localServiceVo");
      sKeys.put(16, "loginEmail");
      sKeys.put(17, "menuitemvo");
      sKeys.put(18, "newPassword");
      sKeys.put(19, "oldPassword");
      sKeys.put(20, "phone");
    }
  }

  /**
   * Reverse table from tag string to R.layout id. Its 23 keys are the same strings getDataBinder
   * compares against, so the two must be changed together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // For example, a view tagged "layout/activity_base_0" makes getLayoutId return
      // R.layout.activity_base.
      sKeys.put("layout/activity_base_0", com.fenvarix.bemedispa.R.layout.activity_base);
      sKeys.put("layout/activity_beauty101_0", com.fenvarix.bemedispa.R.layout.activity_beauty101);
      sKeys.put("layout/activity_befor_after_0", com.fenvarix.bemedispa.R.layout.activity_befor_after);
      sKeys.put("layout/activity_gift_card_0", com.fenvarix.bemedispa.R.layout.activity_gift_card);
      sKeys.put("layout/activity_loyalty_points_0", com.fenvarix.bemedispa.R.layout.activity_loyalty_points);
      sKeys.put("layout/activity_mirror_pro_plan_0", com.fenvarix.bemedispa.R.layout.activity_mirror_pro_plan);
      sKeys.put("layout/activity_my_account_0", com.fenvarix.bemedispa.R.layout.activity_my_account);
      sKeys.put("layout/activity_retail_history_0", com.fenvarix.bemedispa.R.layout.activity_retail_history);
      sKeys.put("layout/activity_salon_blog_description_0", com.fenvarix.bemedispa.R.layout.activity_salon_blog_description);
      sKeys.put("layout/activity_service_concerns_0", com.fenvarix.bemedispa.R.layout.activity_service_concerns);
      sKeys.put("layout/activity_services_0", com.fenvarix.bemedispa.R.layout.activity_services);
      sKeys.put("layout/activity_treatment_plans_0", com.fenvarix.bemedispa.R.layout.activity_treatment_plans);
      sKeys.put("layout/activity_treatments_0", com.fenvarix.bemedispa.R.layout.activity_treatments);
      sKeys.put("layout/activity_upload_before_after_image_0", com.fenvarix.bemedispa.R.layout.activity_upload_before_after_image);
      sKeys.put("layout/activity_wish_list_0", com.fenvarix.bemedispa.R.layout.activity_wish_list);
      sKeys.put("layout/changepwd_0", com.fenvarix.bemedispa.R.layout.changepwd);
      sKeys.put("layout/home_0", com.fenvarix.bemedispa.R.layout.home);
      sKeys.put("layout/menu_item_0", com.fenvarix.bemedispa.R.layout.menu_item);
      sKeys.put("layout/new_request_appointment_0", com.fenvarix.bemedispa.R.layout.new_request_appointment);
      sKeys.put("layout/refer_a_friend_new_0", R.layout.refer_a_friend_new);
      sKeys.put("layout/spa_home_nav_new_0", R.layout.spa_home_nav_new);
      sKeys.put("layout/spahome_nav_0", com.fenvarix.bemedispa.R.layout.spahome_nav);
      sKeys.put("layout/toolbar_home_0", com.fenvarix.bemedispa.R.layout.toolbar_home);
    }
  }
}
