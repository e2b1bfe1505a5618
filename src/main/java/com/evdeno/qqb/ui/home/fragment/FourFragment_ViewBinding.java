/*
 * Connects the views of a FourFragment layout to the fragment's fields and sends clicks on ten of
 * them to its onViewClicked method. The constructor looks up each view through the Finder in the
 * source, casts it to the declared widget type and stores it in the target. For each clickable
 * view it also keeps a private reference so that the listener can be removed later. unbind
 * reverses all of this: it clears every target field, detaches each stored listener and drops the
 * target. It can therefore run only once per instance, and only after construction.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.ObservableScrollView;

public class FourFragment_ViewBinding<T extends FourFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value here is what makes a
   * second unbind fail.
   */
  protected T target;

  /**
   * Holds the clickable frag_image_right view so that unbind can detach its listener. Each of the
   * view fields below does the same for one other clickable view.
   */
  private View view2131296421;

  private View view2131297009;

  private View view2131297013;

  private View view2131297016;

  private View view2131297010;

  private View view2131297015;

  private View view2131297012;

  private View view2131297011;

  private View view2131297008;

  private View view2131297017;

  /**
   * Binding goes in layout order. A missing required view, or one of the wrong class, makes the
   * Finder throw, and the description strings are used only to build that error message. Every
   * listed id must therefore exist in the inflated source with a compatible type.
   */
  public FourFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used as two separate calls here because the raw View is
    // also needed for the listener and for the stored field.
    view = finder.findRequiredView(source, R.id.frag_image_right, "field 'fragImageRight' and method 'onViewClicked'");
    target.fragImageRight = finder.castView(view, R.id.frag_image_right, "field 'fragImageRight'", ImageView.class);
    view2131296421 = view;
    // Each clickable view gets its own DebouncingOnClickListener. It drops a repeat click that
    // arrives before it re-enables, then passes the clicked view to onViewClicked, which is how
    // that one method tells the ten sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are looked up and cast in one call. They are not kept in a
    // private field, because unbind has no listener to remove from them.
    target.fragImageTou = finder.findRequiredViewAsType(source, R.id.frag_image_tou, "field 'fragImageTou'", ImageView.class);
    target.fragViewPhone = finder.findRequiredViewAsType(source, R.id.frag_view_phone, "field 'fragViewPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_mess, "field 'fragRelativeMess' and method 'onViewClicked'");
    // fragRelativeMess is cast to ImageView, not RelativeLayout, so the layout element with this
    // id must be an ImageView or a subclass.
    target.fragRelativeMess = finder.castView(view, R.id.frag_relative_mess, "field 'fragRelativeMess'", ImageView.class);
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_view_order, "field 'fragViewOrder' and method 'onViewClicked'");
    target.fragViewOrder = finder.castView(view, R.id.frag_view_order, "field 'fragViewOrder'", RelativeLayout.class);
    view2131297013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_view_money, "field 'fragViewMoney' and method 'onViewClicked'");
    target.fragViewMoney = finder.castView(view, R.id.frag_view_money, "field 'fragViewMoney'", RelativeLayout.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_invite, "field 'fragRelativeInvite' and method 'onViewClicked'");
    target.fragRelativeInvite = finder.castView(view, R.id.frag_relative_invite, "field 'fragRelativeInvite'", RelativeLayout.class);
    view2131297010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fragViewHot = finder.findRequiredViewAsType(source, R.id.frag_view_hot, "field 'fragViewHot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_friend, "field 'fragRelativeFriend' and method 'onViewClicked'");
    target.fragRelativeFriend = finder.castView(view, R.id.frag_relative_friend, "field 'fragRelativeFriend'", RelativeLayout.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_weixin, "field 'fragRelativeWeixin' and method 'onViewClicked'");
    target.fragRelativeWeixin = finder.castView(view, R.id.frag_relative_weixin, "field 'fragRelativeWeixin'", RelativeLayout.class);
    view2131297012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_problem, "field 'fragRelativeProblem' and method 'onViewClicked'");
    target.fragRelativeProblem = finder.castView(view, R.id.frag_relative_problem, "field 'fragRelativeProblem'", RelativeLayout.class);
    view2131297011 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_me, "field 'fragRelativeMe' and method 'onViewClicked'");
    target.fragRelativeMe = finder.castView(view, R.id.frag_relative_me, "field 'fragRelativeMe'", RelativeLayout.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fragTextPhone = finder.findRequiredViewAsType(source, R.id.frag_text_phone, "field 'fragTextPhone'", TextView.class);
    // The refresh layout and the scroll view are bound like the plain widgets; only their declared
    // classes differ.
    target.fragMaterRefresh = finder.findRequiredViewAsType(source, R.id.frag_mater_refresh, "field 'fragMaterRefresh'", MaterialRefreshLayout.class);
    target.fragViewTop = finder.findRequiredViewAsType(source, R.id.frag_view_top, "field 'fragViewTop'", TextView.class);
    target.fragRelativeFour = finder.findRequiredViewAsType(source, R.id.frag_relative_four, "field 'fragRelativeFour'", RelativeLayout.class);
    target.fragScroll = finder.findRequiredViewAsType(source, R.id.frag_scroll, "field 'fragScroll'", ObservableScrollView.class);
    target.fragImageLighten = finder.findRequiredViewAsType(source, R.id.frag_image_lighten, "field 'fragImageLighten'", ImageView.class);
    target.fragViewBinding = finder.findRequiredViewAsType(source, R.id.frag_view_binding, "field 'fragViewBinding'", TextView.class);
    target.fragImageWeixinRight = finder.findRequiredViewAsType(source, R.id.frag_image_weixin_right, "field 'fragImageWeixinRight'", ImageView.class);
    // fragRelativeTou is bound after the plain views, but it is wired exactly like the other
    // clickable ones.
    view = finder.findRequiredView(source, R.id.frag_relative_tou, "field 'fragRelativeTou' and method 'onViewClicked'");
    target.fragRelativeTou = finder.castView(view, R.id.frag_relative_tou, "field 'fragRelativeTou'", RelativeLayout.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the views be released with their hierarchy while the
    // fragment object itself may live on.
    target.fragImageRight = null;
    target.fragImageTou = null;
    target.fragViewPhone = null;
    target.fragRelativeMess = null;
    target.fragViewOrder = null;
    target.fragViewMoney = null;
    target.fragRelativeInvite = null;
    target.fragViewHot = null;
    target.fragRelativeFriend = null;
    target.fragRelativeWeixin = null;
    target.fragRelativeProblem = null;
    target.fragRelativeMe = null;
    target.fragTextPhone = null;
    target.fragMaterRefresh = null;
    target.fragViewTop = null;
    target.fragRelativeFour = null;
    target.fragScroll = null;
    target.fragImageLighten = null;
    target.fragViewBinding = null;
    target.fragImageWeixinRight = null;
    target.fragRelativeTou = null;

    // Removing each listener breaks the link from the view back to the target that the anonymous
    // listener holds; the stored reference is then dropped.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131297013.setOnClickListener(null);
    view2131297013 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297010.setOnClickListener(null);
    view2131297010 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297012.setOnClickListener(null);
    view2131297012 = null;
    view2131297011.setOnClickListener(null);
    view2131297011 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;

    // Nulling target last marks this binding as cleared for the check at the top.
    this.target = null;
  }
}
