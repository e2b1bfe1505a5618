/*
 * Fills an AddFansFragment's view fields from its layout, sends clicks on five of those views to
 * the fragment's onViewClicked, and undoes all of it on unbind. The constructor looks up each view
 * by id through the Finder and casts it to the field's type. For each clickable view it also keeps
 * its own reference, so unbind can detach the listener later. unbind must run once, after the
 * constructor: it clears the fragment's fields, removes the listeners and drops the target, so a
 * second call throws.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;

public class AddFansFragment_ViewBinding<T extends AddFansFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the next four fields keep the views that got click listeners. unbind clears the
   * fragment's own fields first, so those fields could not be used to remove the listeners.
   */
  private View view2131558846;

  private View view2131558849;

  private View view2131558852;

  private View view2131558855;

  private View view2131558856;

  public AddFansFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.fansViewPeople = finder.findRequiredViewAsType(source, R.id.fans_view_people, "field 'fansViewPeople'", TextView.class);
    target.fansImageAddress = finder.findRequiredViewAsType(source, R.id.fans_image_address, "field 'fansImageAddress'", ImageView.class);
    // Each clickable view is found once and then cast, so the same View object serves both the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.fans_relative_address, "field 'fansRelativeAddress' and method 'onViewClicked'");
    target.fansRelativeAddress = finder.castView(view, R.id.fans_relative_address, "field 'fansRelativeAddress'", RelativeLayout.class);
    view2131558846 = view;
    // All five listeners call the same onViewClicked, so the clicked view passed in is the only
    // thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansImageSex = finder.findRequiredViewAsType(source, R.id.fans_image_sex, "field 'fansImageSex'", ImageView.class);
    view = finder.findRequiredView(source, R.id.fans_relative_sex, "field 'fansRelativeSex' and method 'onViewClicked'");
    target.fansRelativeSex = finder.castView(view, R.id.fans_relative_sex, "field 'fansRelativeSex'", RelativeLayout.class);
    view2131558849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fans_image_all, "field 'fansImageAll' and method 'onViewClicked'");
    target.fansImageAll = finder.castView(view, R.id.fans_image_all, "field 'fansImageAll'", ImageView.class);
    view2131558852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fans_view_clear, "field 'fansViewClear' and method 'onViewClicked'");
    target.fansViewClear = finder.castView(view, R.id.fans_view_clear, "field 'fansViewClear'", TextView.class);
    view2131558855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fans_view_add, "field 'fansViewAdd' and method 'onViewClicked'");
    target.fansViewAdd = finder.castView(view, R.id.fans_view_add, "field 'fansViewAdd'", TextView.class);
    view2131558856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansLinear = finder.findRequiredViewAsType(source, R.id.fans_linear, "field 'fansLinear'", LinearLayout.class);
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
    target.fansLinearState = finder.findRequiredViewAsType(source, R.id.fans_linear_state, "field 'fansLinearState'", LinearLayout.class);
    target.fansViewLine = finder.findRequiredViewAsType(source, R.id.fans_view_line, "field 'fansViewLine'", TextView.class);
    target.fansViewAddress = finder.findRequiredViewAsType(source, R.id.fans_view_address, "field 'fansViewAddress'", TextView.class);
    target.fansViewSex = finder.findRequiredViewAsType(source, R.id.fans_view_sex, "field 'fansViewSex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the fragment no longer references views of a layout that is going
    // away.
    target.fansViewPeople = null;
    target.fansImageAddress = null;
    target.fansRelativeAddress = null;
    target.fansImageSex = null;
    target.fansRelativeSex = null;
    target.fansImageAll = null;
    target.fansViewClear = null;
    target.fansViewAdd = null;
    target.fansLinear = null;
    target.fragListView = null;
    target.fragMaterView = null;
    target.fansLinearState = null;
    target.fansViewLine = null;
    target.fansViewAddress = null;
    target.fansViewSex = null;

    // Listeners are removed so the views stop holding inner classes that reference the target.
    view2131558846.setOnClickListener(null);
    view2131558846 = null;
    view2131558849.setOnClickListener(null);
    view2131558849 = null;
    view2131558852.setOnClickListener(null);
    view2131558852 = null;
    view2131558855.setOnClickListener(null);
    view2131558855 = null;
    view2131558856.setOnClickListener(null);
    view2131558856 = null;

    // Nulling target last marks the binding as cleared for the guard above.
    this.target = null;
  }
}
