/*
 * Holds typed references to the views of the refer_a_friend_new layout: a Header, LinearLayout
 * groups, five ImageButtons ref1 to ref5, an EditText and several TextViews. There is no bindable
 * variable, so a caller only inflates or binds the layout and then uses the fields. Every factory
 * goes through ViewDataBinding, which builds the concrete subclass and passes the views into the
 * protected constructor in parameter order.
 */
package com.fenvarix.bemedispa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

public abstract class ReferAFriendNewBinding extends ViewDataBinding {
  @NonNull
  public final Header header;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final TextView moreinfo;

  @NonNull
  public final ImageButton ref1;

  @NonNull
  public final ImageButton ref2;

  @NonNull
  public final ImageButton ref3;

  @NonNull
  public final ImageButton ref4;

  @NonNull
  public final ImageButton ref5;

  /**
   * Comes from slot 0 of the mapped views, which is the layout root itself.
   */
  @NonNull
  public final LinearLayout referFriendLyt;

  @NonNull
  public final TextView referralrewards;

  @NonNull
  public final TextView referralsusent;

  @NonNull
  public final EditText reftext;

  @NonNull
  public final TextView reftitle;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalReferrals;

  /**
   * _localFieldCount is how many observable fields ViewDataBinding tracks, and
   * ReferAFriendNewBindingImpl passes 0.
   */
  protected ReferAFriendNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Header header, LinearLayout llFirst, LinearLayout llSecond, TextView moreinfo,
      ImageButton ref1, ImageButton ref2, ImageButton ref3, ImageButton ref4, ImageButton ref5,
      LinearLayout referFriendLyt, TextView referralrewards, TextView referralsusent,
      EditText reftext, TextView reftitle, TextView terms, TextView totalAmount,
      TextView totalReferrals) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.moreinfo = moreinfo;
    this.ref1 = ref1;
    this.ref2 = ref2;
    this.ref3 = ref3;
    this.ref4 = ref4;
    this.ref5 = ref5;
    this.referFriendLyt = referFriendLyt;
    this.referralrewards = referralrewards;
    this.referralsusent = referralsusent;
    this.reftext = reftext;
    this.reftitle = reftitle;
    this.terms = terms;
    this.totalAmount = totalAmount;
    this.totalReferrals = totalReferrals;
  }

  @NonNull
  public static ReferAFriendNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default DataBindingComponent was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferAFriendNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.refer_a_friend_new with root as the parent, attaching only when
    // attachToRoot is true, and returns the binding for the new hierarchy.
    return ViewDataBinding.<ReferAFriendNewBinding>inflateInternal(inflater, R.layout.refer_a_friend_new, root, attachToRoot, component);
  }

  @NonNull
  public static ReferAFriendNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferAFriendNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReferAFriendNewBinding>inflateInternal(inflater, R.layout.refer_a_friend_new, null, false, component);
  }

  /**
   * Intended for a view already inflated from refer_a_friend_new, whose existing views are mapped
   * without inflating anything new.
   */
  public static ReferAFriendNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferAFriendNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding class tied to
    // R.layout.refer_a_friend_new.
    return (ReferAFriendNewBinding)bind(component, view, R.layout.refer_a_friend_new);
  }
}
