/*
 * Finds LeadFragment's background container and image view in the source view and assigns them to
 * the target's fields, then nulls both on unbind. A missing id or a view of the wrong type fails
 * when the binding is built.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;

public class LeadFragment_ViewBinding<T extends LeadFragment> implements Unbinder {
  protected T target;

  public LeadFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leadLinear = finder.findRequiredViewAsType(source, R.id.lead_linear, "field 'leadLinear'", LinearLayout.class);
    target.leadImageGif = finder.findRequiredViewAsType(source, R.id.lead_image_gif, "field 'leadImageGif'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is cleared below, a second unbind finds it null and throws, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leadLinear = null;
    target.leadImageGif = null;

    this.target = null;
  }
}
