/*
 * Holds typed references to the views of the new_request_appointment layout, plus one bindable
 * variable, the NewRequestAppointmentActivity handler. Each static inflate and bind method ends in
 * ViewDataBinding, which inflates or walks the layout and returns the concrete subclass. That
 * subclass fills these fields through the protected constructor. A caller obtains an instance from
 * one of those factories, sets the handler, and then works with the views through the public final
 * fields, which never change for the life of the binding.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.newbookonline.SalonTextView;

public abstract class NewRequestAppointmentBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor from a view found in the inflated layout, so it
   * is non-null and points into that one view hierarchy for as long as the binding lives.
   */
  @NonNull
  public final EditText additionalInfoEt;

  @NonNull
  public final SalonTextView additionalInfoHeaderTv;

  @NonNull
  public final EditText addressEt;

  @NonNull
  public final EditText cityEt;

  /**
   * Despite the Et ending, this is a SalonTextView rather than an EditText, so only the methods of
   * that type are available on it.
   */
  @NonNull
  public final SalonTextView dateTimeEt;

  @NonNull
  public final SalonTextView dayOfTheWeekEt;

  /**
   * This field and the other Header fields typed EditText (dobHeader, emailHeader, nameHeader,
   * phoneHeader, timeOfDayHeader) are editable widgets, unlike the SalonTextView headers.
   */
  @NonNull
  public final EditText dayOfTheWeekHeader;

  @NonNull
  public final SalonTextView dobEt;

  @NonNull
  public final EditText dobHeader;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final EditText emailHeader;

  @NonNull
  public final SalonTextView emptyTv;

  @NonNull
  public final Header header;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText nameHeader;

  @NonNull
  public final SalonTextView otherInfoHeaderTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText phoneHeader;

  @NonNull
  public final TextView preferredDateTimeHeaderTv;

  @NonNull
  public final SalonTextView requestAppointmentButton;

  @NonNull
  public final SalonTextView requestedServiceHeader;

  @NonNull
  public final LinearLayout requestedServicesLayout;

  @NonNull
  public final SalonTextView specialsTitle;

  @NonNull
  public final EditText stateEt;

  @NonNull
  public final EditText timeOfDayHeader;

  @NonNull
  public final SalonTextView uploadImageHeaderTv;

  @NonNull
  public final SalonTextView uploadImageTitleTv;

  @NonNull
  public final ImageView uploadedImageIv;

  @NonNull
  public final EditText zipEt;

  /**
   * Stays null until the subclass setter stores a value, and getHandler returns whatever was last
   * set.
   */
  @Bindable
  protected NewRequestAppointmentActivity mHandler;

  /**
   * The concrete subclass passes the views in exactly this parameter order. _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and NewRequestAppointmentBindingImpl
   * passes 0.
   */
  protected NewRequestAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText additionalInfoEt, SalonTextView additionalInfoHeaderTv, EditText addressEt,
      EditText cityEt, SalonTextView dateTimeEt, SalonTextView dayOfTheWeekEt,
      EditText dayOfTheWeekHeader, SalonTextView dobEt, EditText dobHeader, EditText emailEt,
      EditText emailHeader, SalonTextView emptyTv, Header header, EditText nameEt,
      EditText nameHeader, SalonTextView otherInfoHeaderTv, EditText phoneEt, EditText phoneHeader,
      TextView preferredDateTimeHeaderTv, SalonTextView requestAppointmentButton,
      SalonTextView requestedServiceHeader, LinearLayout requestedServicesLayout,
      SalonTextView specialsTitle, EditText stateEt, EditText timeOfDayHeader,
      SalonTextView uploadImageHeaderTv, SalonTextView uploadImageTitleTv, ImageView uploadedImageIv,
      EditText zipEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoEt = additionalInfoEt;
    this.additionalInfoHeaderTv = additionalInfoHeaderTv;
    this.addressEt = addressEt;
    this.cityEt = cityEt;
    this.dateTimeEt = dateTimeEt;
    this.dayOfTheWeekEt = dayOfTheWeekEt;
    this.dayOfTheWeekHeader = dayOfTheWeekHeader;
    this.dobEt = dobEt;
    this.dobHeader = dobHeader;
    this.emailEt = emailEt;
    this.emailHeader = emailHeader;
    this.emptyTv = emptyTv;
    this.header = header;
    this.nameEt = nameEt;
    this.nameHeader = nameHeader;
    this.otherInfoHeaderTv = otherInfoHeaderTv;
    this.phoneEt = phoneEt;
    this.phoneHeader = phoneHeader;
    this.preferredDateTimeHeaderTv = preferredDateTimeHeaderTv;
    this.requestAppointmentButton = requestAppointmentButton;
    this.requestedServiceHeader = requestedServiceHeader;
    this.requestedServicesLayout = requestedServicesLayout;
    this.specialsTitle = specialsTitle;
    this.stateEt = stateEt;
    this.timeOfDayHeader = timeOfDayHeader;
    this.uploadImageHeaderTv = uploadImageHeaderTv;
    this.uploadImageTitleTv = uploadImageTitleTv;
    this.uploadedImageIv = uploadedImageIv;
    this.zipEt = zipEt;
  }

  /**
   * Implemented by the concrete binding, and a null argument clears the stored handler.
   */
  public abstract void setHandler(@Nullable NewRequestAppointmentActivity handler);

  @Nullable
  public NewRequestAppointmentActivity getHandler() {
    return mHandler;
  }

  /**
   * getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent, or
   * null when none was set.
   */
  @NonNull
  public static NewRequestAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewRequestAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.new_request_appointment with root as the parent, attaching only when
    // attachToRoot is true, and returns the binding for the new hierarchy cast to this type.
    return ViewDataBinding.<NewRequestAppointmentBinding>inflateInternal(inflater, R.layout.new_request_appointment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static NewRequestAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewRequestAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewRequestAppointmentBinding>inflateInternal(inflater, R.layout.new_request_appointment, null, false, component);
  }

  /**
   * The view should be the root of an already inflated new_request_appointment layout, because
   * binding maps the existing views and inflates nothing new.
   */
  public static NewRequestAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewRequestAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding class that belongs to
    // R.layout.new_request_appointment.
    return (NewRequestAppointmentBinding)bind(component, view, R.layout.new_request_appointment);
  }
}
