/*
 * Wires WebActivity's views. The constructor looks up six required views in source and stores them
 * in the target's fields. It attaches debounced click listeners to three of them, and all three
 * forward to target.onClick. Those three views are also kept here so unbind can detach their
 * listeners. unbind clears the fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.evdeno.qqb.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131558780;

  private View view2131558781;

  private View view2131558783;

  public WebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a WebView; the description string names the
    // field in that error.
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Lookup and cast are split here because the same view also gets a click listener, and the
    // message names both uses.
    view = finder.findRequiredView(source, R.id.web_image_left, "field 'webImageLeft' and method 'onClick'");
    target.webImageLeft = finder.castView(view, R.id.web_image_left, "field 'webImageLeft'", ImageView.class);
    view2131558780 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share target.onClick, which has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web_text_left, "field 'webTextLeft' and method 'onClick'");
    target.webTextLeft = finder.castView(view, R.id.web_text_left, "field 'webTextLeft'", TextView.class);
    view2131558781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text and the progress bar get no listener, so unbind only nulls their fields.
    target.webTextMiddle = finder.findRequiredViewAsType(source, R.id.web_text_middle, "field 'webTextMiddle'", TextView.class);
    view = finder.findRequiredView(source, R.id.web_text_update, "field 'webTextUpdate' and method 'onClick'");
    target.webTextUpdate = finder.castView(view, R.id.web_text_update, "field 'webTextUpdate'", TextView.class);
    view2131558783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webProgressbar = finder.findRequiredViewAsType(source, R.id.web_progressbar, "field 'webProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.webImageLeft = null;
    target.webTextLeft = null;
    target.webTextMiddle = null;
    target.webTextUpdate = null;
    target.webProgressbar = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    view2131558780.setOnClickListener(null);
    view2131558780 = null;
    view2131558781.setOnClickListener(null);
    view2131558781 = null;
    view2131558783.setOnClickListener(null);
    view2131558783 = null;

    // Cleared last, so a repeated unbind hits the guard above.
    this.target = null;
  }
}
