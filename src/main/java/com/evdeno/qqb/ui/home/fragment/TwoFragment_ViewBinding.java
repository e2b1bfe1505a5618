/*
 * Finds TwoFragment's MagicIndicator and CustomViewPager by id when constructed, failing if either
 * is missing or has the wrong type, and clears both fields on unbind. It registers no listeners,
 * so unbind only nulls fields. A second unbind throws because the target is already null.
 */
package com.evdeno.qqb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TwoFragment_ViewBinding<T extends TwoFragment> implements Unbinder {
  protected T target;

  public TwoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.vpPager = null;

    this.target = null;
  }
}
