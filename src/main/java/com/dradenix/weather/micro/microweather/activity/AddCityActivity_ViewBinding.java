/*
 * Binds AddCityActivity's views and connects three kinds of callbacks to it. Item clicks on the
 * grid and list go to onItemClick, text changes on the search field go to onTextChanged, and
 * debounced clicks on the back arrow and search button go to onClick. Each view that gets a
 * listener is also kept here, with the text watcher in its own field. unbind uses these to detach
 * exactly what was attached, after clearing the activity's view fields. Calling unbind a second
 * time throws.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

public class AddCityActivity_ViewBinding implements Unbinder {
  private AddCityActivity target;

  private View view2131230812;

  private View view2131230861;

  private View view2131230795;

  private TextWatcher view2131230795TextWatcher;

  private View view2131230842;

  private View view2131231007;

  @UiThread
  public AddCityActivity_ViewBinding(AddCityActivity target) {
    // Uses the decor view as root, which holds the activity's layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCityActivity_ViewBinding(final AddCityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    // Grid and list share one item-click target, and AddCityActivity.onItemClick tells them apart
    // by comparing the parent with its own fields, so those fields must be assigned here. Unlike
    // the button clicks below, item clicks are not debounced.
    view = Utils.findRequiredView(source, R.id.gride_view, "field 'gride_view' and method 'onItemClick'");
    target.gride_view = Utils.castView(view, R.id.gride_view, "field 'gride_view'", GridView.class);
    view2131230812 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.list_view, "field 'list_view' and method 'onItemClick'");
    target.list_view = Utils.castView(view, R.id.list_view, "field 'list_view'", ListView.class);
    view2131230861 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search_city, "field 'edit_search_city' and method 'onTextChanged'");
    target.edit_search_city = Utils.castView(view, R.id.edit_search_city, "field 'edit_search_city'", EditText.class);
    view2131230795 = view;
    // Only onTextChanged is forwarded; the other two TextWatcher callbacks do nothing. The
    // instance is kept because removeTextChangedListener needs the same object that was added.
    view2131230795TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230795TextWatcher);
    // The back arrow and search button are only clicked, never stored in activity fields; onClick
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_city, "method 'onClick'");
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call stops at the guard above.
    this.target = null;

    target.tv_tools_bar_title = null;
    target.gride_view = null;
    target.progress = null;
    target.list_view = null;
    target.edit_search_city = null;

    ((AdapterView<?>) view2131230812).setOnItemClickListener(null);
    // The grid's item listener is removed just before this; the list gets the same treatment next.
    view2131230812 = null;
    ((AdapterView<?>) view2131230861).setOnItemClickListener(null);
    view2131230861 = null;
    ((TextView) view2131230795).removeTextChangedListener(view2131230795TextWatcher);
    // The watcher removed just above is the stored instance; its field is nulled only after that
    // removal.
    view2131230795TextWatcher = null;
    view2131230795 = null;
    // Button listeners are detached last; both views were set in the constructor, so neither is
    // null here.
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
  }
}
