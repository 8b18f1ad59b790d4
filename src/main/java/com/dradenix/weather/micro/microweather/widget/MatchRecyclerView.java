/*
 * RecyclerView that measures to its full content height; the width spec is passed through
 * unchanged and only the height limit is lifted.
 */
package com.dradenix.weather.micro.microweather.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MatchRecyclerView extends RecyclerView {
  public MatchRecyclerView(@NonNull Context context) {
    super(context);
  }

  public MatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold once its mode bits are packed in,
    // so AT_MOST here lets the list take as much height as its items need.
    int expandSpec =
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
