/*
 * Binds the views of an OneFragment's layout onto the fragment's fields and wires three of them to
 * its click handler, then undoes all of it on unbind. The constructor looks up each required id in
 * source, casts it to the declared widget type and stores it on target. The left block, the right
 * block and the eye image also get a debouncing click listener that forwards the clicked view to
 * target.onViewClicked. Those three views are kept in fields so that unbind can detach their
 * listeners after clearing the target's fields, and unbind may run only once per binding.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;

public class OneFragment_ViewBinding<T extends OneFragment> implements Unbinder {

  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Keeps the frag_relative_left view so unbind can remove its click listener after target's field
   * has been cleared.
   */
  private View view2131558889;

  /**
   * Same role for the frag_relative_right view.
   */
  private View view2131558891;

  /**
   * Same role for the frag_image_eye view.
   */
  private View view2131558893;

  public OneFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.fragViewMoney = finder.findRequiredViewAsType(source, R.id.frag_view_money, "field 'fragViewMoney'", TextView.class);
    View view;
    // findRequiredView fails with an error naming this field and method if the id is absent;
    // castView then checks that the view is a RelativeLayout, so changing the widget type in the
    // layout breaks binding here.
    view = finder.findRequiredView(source, R.id.frag_relative_left, "field 'fragRelativeLeft' and method 'onViewClicked'");
    target.fragRelativeLeft = finder.castView(view, R.id.frag_relative_left, "field 'fragRelativeLeft'", RelativeLayout.class);
    view2131558889 = view;
    // A debouncing listener drops clicks that arrive before the previous one has been handled, so
    // one tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewNum = finder.findRequiredViewAsType(source, R.id.frag_view_num, "field 'fragViewNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_right, "field 'fragRelativeRight' and method 'onViewClicked'");
    // frag_relative_right is bound as a FrameLayout, so the layout must declare that id with a
    // FrameLayout or a subclass of it.
    target.fragRelativeRight = finder.castView(view, R.id.frag_relative_right, "field 'fragRelativeRight'", FrameLayout.class);
    view2131558891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
    target.fragRelativeTitle = finder.findRequiredViewAsType(source, R.id.frag_relative_title, "field 'fragRelativeTitle'", RelativeLayout.class);
    target.fragViewTitle = finder.findRequiredViewAsType(source, R.id.frag_view_title, "field 'fragViewTitle'", TextView.class);
    target.fragImageLeft = finder.findRequiredViewAsType(source, R.id.frag_image_left, "field 'fragImageLeft'", ImageView.class);
    target.fragImageRight = finder.findRequiredViewAsType(source, R.id.frag_image_right, "field 'fragImageRight'", ImageView.class);
    view = finder.findRequiredView(source, R.id.frag_image_eye, "field 'fragImageEye' and method 'onViewClicked'");
    target.fragImageEye = finder.castView(view, R.id.frag_image_eye, "field 'fragImageEye'", ImageView.class);
    view2131558893 = view;
    // All three clickable views call the same onViewClicked, passing the clicked view as its only
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here, because the first one set target to null at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragViewMoney = null;
    target.fragRelativeLeft = null;
    target.fragViewNum = null;
    target.fragRelativeRight = null;
    target.fragListView = null;
    target.fragMaterView = null;
    target.fragRelativeTitle = null;
    target.fragViewTitle = null;
    target.fragImageLeft = null;
    target.fragImageRight = null;
    target.fragImageEye = null;

    // Listeners are removed through the stored views rather than through target's fields, since
    // those fields were just set to null above.
    view2131558889.setOnClickListener(null);
    view2131558889 = null;
    view2131558891.setOnClickListener(null);
    view2131558891 = null;
    view2131558893.setOnClickListener(null);
    view2131558893 = null;

    this.target = null;
  }
}
