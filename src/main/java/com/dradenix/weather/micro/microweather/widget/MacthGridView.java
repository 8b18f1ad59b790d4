/*
 * GridView that measures to its full content height instead of a bounded one, so every row is laid
 * out at once rather than scrolled.
 */
package com.dradenix.weather.micro.microweather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MacthGridView extends GridView {
  public MacthGridView(Context context) {
    super(context);
  }

  public MacthGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MacthGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MAX_VALUE >> 2 is the largest size that fits in the bits a MeasureSpec keeps for size; with
    // AT_MOST the grid may grow to its whole content height.
    int expandSpec =
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
