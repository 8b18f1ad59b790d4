/*
 * Horizontal row of page-indicator dots, each an ImageView. setChildCout rebuilds the row with
 * count dots, the first showing a location icon and the rest unchecked, and switchStatus then
 * marks the current page. The two methods share count: switchStatus loops over it and casts each
 * child to ImageView. It therefore relies on setChildCout having built exactly that many image
 * children.
 */
package com.dradenix.weather.micro.microweather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradenix.weather.micro.microweather.R;
import com.ixrazo.common_library.utils.DisplayUtils;

public class ViewPagerIndicate extends LinearLayout {

  /**
   * Number of dots; it stays 0 until setChildCout is called, so switchStatus does nothing before
   * then.
   */
  private int count;

  public ViewPagerIndicate(Context context) {
    super(context);
    init();
  }

  public ViewPagerIndicate(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ViewPagerIndicate(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    setOrientation(HORIZONTAL);
  }

  public void setChildCout(int count) {
    this.count = count;
    // Old dots are cleared first so the child count equals count; otherwise new dots would be
    // appended after the old ones, and switchStatus would index the wrong children.
    removeAllViews();
    initChild();
  }

  private void initChild() {
    for (int i = 0; i < count; i++) {
      ImageView imageView = new ImageView(getContext());
      LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER;
      // Every dot gets a 6 dp left margin, the first one included.
      lp.leftMargin = DisplayUtils.dp2px(getContext(), 6);
      if (i == 0) {
        imageView.setImageResource(R.drawable.ic_location);
      } else {
        imageView.setImageResource(R.drawable.indicate_uncheck);
      }
      imageView.setLayoutParams(lp);
      addView(imageView);
    }
  }

  /**
   * The selected page gets the checked dot; page 0 keeps the location icon. A position outside
   * 0..count-1 leaves every dot unchecked.
   */
  public void switchStatus(int position) {
    for (int i = 0; i < count; i++) {
      ImageView child = (ImageView) getChildAt(i);
      if (i == position) {
        if (position == 0) {
          child.setImageResource(R.drawable.ic_location);
        } else {
          child.setImageResource(R.drawable.indicate_check);
        }
      } else if (i != 0) {
        child.setImageResource(R.drawable.indicate_uncheck);
      }
    }
  }
}
