/*
 * Feeds a RecyclerView with two pages of weather for one city: position 0 is a summary page and
 * position 1 is a details page. Data arrives through nofificationWeather, nofificationHourly and
 * nofificationAlarm, each of which stores its value and calls notifyDataSetChanged so that
 * RecyclerView runs onBindViewHolder again. Both bind branches return early until a weather with
 * current conditions has been set. The summary binds current values, air quality, data age, the
 * first alarm and the next two days. The details page rebuilds its nested adapters and line charts
 * on every bind. Two adapter-wide flags, isSevenShowList and isShowDetails, survive rebinds and
 * choose the daily layout and the life-index text.
 */
package com.dradenix.weather.micro.microweather.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.activity.SatelliteActivity;
import com.dradenix.weather.micro.microweather.beans.Suggestion;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.dialog.BaseDialog;
import com.dradenix.weather.micro.microweather.dialog.NormalDialog;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.microweather.utils.SpeechHelper;
import com.dradenix.weather.micro.microweather.widget.LineChartView;
import com.dradenix.weather.micro.weather.beans.Daily_forecast;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.Now;
import com.ixrazo.common_library.utils.CalendarUtils;
import com.ixrazo.common_library.utils.SPUtils;
import com.ixrazo.common_library.utils.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import interfaces.heweather.com.interfacesmodule.bean.alarm.Alarm;
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmBase;
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.util.ArrayList;
import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. The constructor also stores them in items, whose size gives the item count.
     */
    public static final int PAGE_NORMAL = 1;
    public static final int PAGE_DETAILS = 2;
    /**
     * Holds one entry per page. getItemViewType maps by position and never reads the entries
     * themselves.
     */
    public List<Integer> items = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The latest weather. It stays null until nofificationWeather is called; while it is null or
     * lacks getNow, both pages skip binding.
     */
    private HeWeather5 weather;
    /**
     * Hourly forecast. While it is null, the details page leaves the hourly list and the hourly
     * chart unbound.
     */
    private List<HourlyBase> hourlies;
    private CommonAdapter hourlyAdapter;
    private CommonAdapter hourlyTimeAdapter;
    /**
     * Alarm data. When it is non-null, only the first alarm of the first entry is shown.
     */
    private AlarmList alarmList;
    private TextToSpeech speech;
    /**
     * The dialog opened by tapping the alarm line. Its own button callbacks reach it through this
     * field to dismiss it.
     */
    private BaseDialog alarmDialog;
    /**
     * True shows the vertical daily list; false shows the horizontal layout with charts. It is
     * seeded from the saved preference and flipped by the mode button.
     */
    private boolean isSevenShowList;
    private CommonAdapter sevenAdapter;
    private CommonAdapter sevenHorizital;
    private CommonAdapter sevenHorizitalWind;
    private com.zhy.adapter.abslistview.CommonAdapter lifeAdapter;
    /**
     * True makes the life grid show each suggestion's summary; false shows its brief text.
     */
    private boolean isShowDetails;
    /**
     * Default text shown on the summary page until setAddress replaces it.
     */
    private String address = "--";

    /**
     * Order must match the list built by buildSuggestions (uv, comf, car wash, dressing, sport, air).
     * convert indexes this array by position, so a seventh suggestion would throw
     * ArrayIndexOutOfBounds.
     */
    private static final int[] LIFE_IMAGE = new int[]{R.drawable.ic_uv, R.drawable.ic_comf,
            R.drawable.ic_car, R.drawable.ic_clothes, R.drawable.ic_cut_fat, R.drawable.ic_wuran};

    /**
     * Adds both page types, so the adapter reports two items. It then reads the saved daily-layout
     * mode, which defaults to false (the horizontal layout).
     */
    public WeatherAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        items.add(PAGE_NORMAL);
        items.add(PAGE_DETAILS);
        isSevenShowList = SPUtils.getBoolean(Constant.DEFAULT_SEVEN_TYPE, false);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType arrive here, so the null return below is not
        // reached for this adapter's own positions.
        if (viewType == PAGE_NORMAL) {
            return new NormalViewHolder(mInflater.inflate(R.layout.item_weather, parent, false));
        } else if (viewType == PAGE_DETAILS) {
            return new DetailsViewHolder(mInflater.inflate(R.layout.item_details, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {

            // Without current conditions nothing is bound, and the inflated layout stays as it is.
            if (weather == null || weather.getNow() == null) return;

            final Now now = weather.getNow();
            List<Daily_forecast> daily_forecast = weather.getDaily_forecast();
            // The daily forecast must hold at least three days. With fewer, get(1) or get(2)
            // throws IndexOutOfBoundsException.
            final Daily_forecast today = daily_forecast.get(0);
            Daily_forecast tomorrow = daily_forecast.get(1);
            Daily_forecast aftertomorrow = daily_forecast.get(2);
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            normalViewHolder.tv_address.setText(address);

            normalViewHolder.tv_temp.setText(now.getTmp());
            normalViewHolder.tv_weather.setText(now.getCond().getTxt());
            normalViewHolder.tv_wind.setText(now.getWind().getSc() + "级");
            String max = today.getTmp().getMax();
            String min = today.getTmp().getMin();
            // The min_max_temp format receives the maximum first and the minimum second.
            String temp = String.format(mContext.getString(R.string.min_max_temp), max, min);
            normalViewHolder.tv_temp_min_max.setText(temp);
            // The humidity view receives today's getPop value followed by a percent sign.
            normalViewHolder.tv_humidity.setText(today.getPop() + "%");
            // A city without air quality data keeps the layout's air quality line.
            if (weather.getAqi() != null) {
                normalViewHolder.air_quality.setText(weather.getAqi().getCity().getQlty());
                // The AQI string is parsed to int, so a non-numeric value throws
                // NumberFormatException. Values up to 100 get ic_air_good, 101 to 200 get
                // ic_air_bad, and anything above 200 gets ic_air_so_bad; for example, an AQI of
                // 150 gets ic_air_bad.
                int aqi = Integer.parseInt(weather.getAqi().getCity().getAqi());
                if (aqi <= 100) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_air_good);
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set to its intrinsic size first. Without this step the icon would have zero
                    // size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    normalViewHolder.air_quality.setCompoundDrawables(drawable, null, null, null);
                } else if (aqi <= 200) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_air_bad);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    normalViewHolder.air_quality.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_air_so_bad);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    normalViewHolder.air_quality.setCompoundDrawables(drawable, null, null, null);
                }
            }
            // The local update time is parsed with the pattern yyyy-MM-dd HH:mm. The text after
            // its first space (the HH:mm part) is shown below, next to a date phrase relative to
            // now.
            long updateMillis = TimeUtils.parseTime("yyyy-MM-dd HH:mm", weather.getBasic().getUpdate().getLoc());
            String date = CalendarUtils.getSemanticDateForNow(updateMillis);
            String time = weather.getBasic().getUpdate().getLoc().split(" ")[1];
            String updateTime = String.format(mContext.getString(R.string.update_time), date + " " + time);
            // Age of the data in milliseconds. Twelve hours is 43,200,000 and six hours is
            // 21,600,000, so data 7 hours old turns orange and data under 6 hours old stays white.
            long timeDiff = System.currentTimeMillis() - updateMillis;
            // Stale data: red after 12 hours, orange after 6 hours
            if (timeDiff > 12 * 60 * 60 * 1000L) {
                normalViewHolder.tv_update_time.setTextColor(Color.RED);
            } else if (timeDiff > 6 * 60 * 60 * 1000L) {
                normalViewHolder.tv_update_time.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                normalViewHolder.tv_update_time.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            normalViewHolder.tv_update_time.setText(updateTime);
            // This needs at least one alarm entry holding at least one alarm; an empty list
            // throws. The shown text is the type, then the level, then a fixed warning suffix.
            if (alarmList != null) {
                AlarmBase alarmBase = alarmList.getAlarms().get(0).getAlarm().get(0);
                String alarmType = alarmBase.getType();
                String alarmLevel = alarmBase.getLevel();
                normalViewHolder.tv_alarm.setVisibility(View.VISIBLE);
                String alarm = alarmType + alarmLevel + "预警";
                normalViewHolder.tv_alarm.setText(alarm);
                // The level names for blue get the blue color, orange or yellow get the orange
                // color, and red gets plain red. Any other level keeps the text's previous color.
                if ("蓝色".equals(alarmLevel)) {
                    normalViewHolder.tv_alarm.setTextColor(mContext.getResources().getColor(R.color.blue));
                } else if ("橙色".equals(alarmLevel) || "黄色".equals(alarmLevel)) {
                    normalViewHolder.tv_alarm.setTextColor(mContext.getResources().getColor(R.color.orange));
                } else if ("红色".equals(alarmLevel)) {
                    normalViewHolder.tv_alarm.setTextColor(Color.RED);
                }
            }
            // The alarm text is read at tap time, so it reflects the alarmList current at the tap.
            // Both dialog buttons only dismiss the dialog; alarmDialog is assigned when show()
            // returns, before any button click can run.
            normalViewHolder.tv_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String alarmText = alarmList.getAlarms().get(0).getAlarm().get(0).getTxt();
                    alarmDialog = new NormalDialog(mContext, R.layout.layout_warning_dialog).setTitle(mContext.getString(R.string.alarm_title)).setContent(alarmText).setOnButtonClickListener(new NormalDialog.OnButtonClickListener() {
                        @Override
                        public void onClickOk() {
                            alarmDialog.dismiss();
                        }

                        @Override
                        public void onClickCancel() {
                            alarmDialog.dismiss();
                        }
                    }).show();
                }
            });
            if (weather != null) {
                // Icons for the next two days come from ResourceUtils.getWeatherIcon applied to
                // the condition text of daily entries 1 and 2.
                normalViewHolder.iv_tomorrow.setImageResource(ResourceUtils.getWeatherIcon(tomorrow.getCond().getWea()));
                String tomorrowTemp = String.format(mContext.getString(R.string.min_max_temp_seven_unit), tomorrow.getTmp().getMax(), tomorrow.getTmp().getMin());
                normalViewHolder.tv_tomorrow_temp.setText(tomorrowTemp);
                normalViewHolder.tv_tomorrow_weather.setText(tomorrow.getCond().getWea());
                normalViewHolder.iv_after_tomorrow.setImageResource(ResourceUtils.getWeatherIcon(aftertomorrow.getCond().getWea()));
                String afterTomorrowTemp = String.format(mContext.getString(R.string.min_max_temp_seven_unit), aftertomorrow.getTmp().getMax(), aftertomorrow.getTmp().getMin());
                normalViewHolder.tv_after_tomorrow_temp.setText(afterTomorrowTemp);
                normalViewHolder.tv_after_tomorrow_weather.setText(aftertomorrow.getCond().getWea());
            }
            normalViewHolder.iv_satellite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, SatelliteActivity.class));
                }
            });
            normalViewHolder.iv_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The spoken sentence is built at tap time. It joins the city name, the
                    // captured current condition and today's minimum and maximum with fixed
                    // phrases, then passes through SpeechHelper.start().init(mContext) before
                    // speech is called.
                    String text = weather.getBasic().getCity() + "..." + "今天天气..." + now.getCond().getTxt() +
                            "...气温..." + today.getTmp().getMin() + "...到..." + today.getTmp().getMax() + "摄氏度";
                    SpeechHelper.start().init(mContext).speech(text);
                }
            });
        } else if (holder instanceof DetailsViewHolder) {
            if (weather == null || weather.getNow() == null) return;
            final DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;
            // The hourly list, its chart and the time row are built only once hourly data exists,
            // and each bind replaces the previous nested adapters.
            if (hourlies != null) {
                LinearLayoutManager hourlyManager = new LinearLayoutManager(mContext);
                hourlyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                detailsViewHolder.recycler_hourly.setLayoutManager(hourlyManager);
                // Each hourly cell shows the condition text, an icon chosen from that text, and
                // the precipitation chance through the rain_percent format.
                hourlyAdapter = new CommonAdapter<HourlyBase>(mContext, R.layout.item_hourly, hourlies) {
                    @Override
                    protected void convert(ViewHolder holder, HourlyBase hourlyBase, int position) {
                        holder.setText(R.id.tv_hourly_weather, hourlyBase.getCond_txt());
                        holder.setImageResource(R.id.iv_weather_icon, ResourceUtils.getWeatherIcon(hourlyBase.getCond_txt()));
                        String rain = String.format(mContext.getString(R.string.rain_percent), hourlyBase.getPop());
                        holder.setText(R.id.tv_rain_percent, rain);
                    }
                };

                detailsViewHolder.recycler_hourly.setAdapter(hourlyAdapter);
                // Chart style and animation are applied before the data is set.
                instanceChart(detailsViewHolder.chart_view);

                List<LineChartView.Data> chartData = new ArrayList<>();
                for (HourlyBase hourlyBase : hourlies) {
                    // Each hourly temperature is parsed to int, one chart point per hourly entry;
                    // a non-numeric value throws NumberFormatException.
                    LineChartView.Data data = new LineChartView.Data(Integer.parseInt(hourlyBase.getTmp()));
                    chartData.add(data);
                }
                detailsViewHolder.chart_view.setStepSpace(68);
                detailsViewHolder.chart_view.setData(chartData);
                LinearLayoutManager hourlyTimeManager = new LinearLayoutManager(mContext);
                hourlyTimeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                detailsViewHolder.recycler_hourly_time.setLayoutManager(hourlyTimeManager);
                hourlyTimeAdapter = new CommonAdapter<HourlyBase>(mContext, R.layout.item_hourly_time, hourlies) {
                    @Override
                    protected void convert(ViewHolder holder, HourlyBase hourlyBase, int position) {
                        // Shows the part after the first space, so a time of yyyy-MM-dd 14:00
                        // shows 14:00. An empty time, or one without a space, leaves the label as
                        // the recycled cell had it.
                        String time = hourlyBase.getTime();
                        if (!TextUtils.isEmpty(time) && time.contains(" ")) {
                            holder.setText(R.id.tv_hourly_time, time.split(" ")[1]);
                        }
                    }
                };

            }
            // This runs outside the hourly check. Before any hourly data exists it sets a null
            // adapter; after that it sets whichever time adapter was built last.
            detailsViewHolder.recycler_hourly_time.setAdapter(hourlyTimeAdapter);
            detailsViewHolder.tv_seven_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is adapter-wide, so the chosen mode also holds on the next rebind.
                    // The branches repeat the same switch that is applied at bind time below.
                    isSevenShowList = !isSevenShowList;
                    if (isSevenShowList) {
                        detailsViewHolder.recycler_seven_day.setVisibility(View.VISIBLE);
                        detailsViewHolder.seven_layout.setVisibility(View.GONE);
                        detailsViewHolder.tv_seven_type.setText(R.string.seven_type_details);
                    } else {
                        detailsViewHolder.recycler_seven_day.setVisibility(View.GONE);
                        detailsViewHolder.seven_layout.setVisibility(View.VISIBLE);
                        detailsViewHolder.tv_seven_type.setText(R.string.seven_type_list);
                    }
                }
            });

            // List mode shows the vertical daily list and hides the horizontal layout. The button
            // text then offers the other mode.
            if (isSevenShowList) {
                detailsViewHolder.recycler_seven_day.setVisibility(View.VISIBLE);
                detailsViewHolder.seven_layout.setVisibility(View.GONE);
                detailsViewHolder.tv_seven_type.setText(R.string.seven_type_details);
            } else {
                detailsViewHolder.recycler_seven_day.setVisibility(View.GONE);
                detailsViewHolder.seven_layout.setVisibility(View.VISIBLE);
                detailsViewHolder.tv_seven_type.setText(R.string.seven_type_list);
            }

            // Vertical daily list. Each row shows a day phrase plus MM/dd, an icon and text from
            // getWea, then the maximum and minimum through min_max_temp_seven.
            sevenAdapter = new CommonAdapter<Daily_forecast>(mContext, R.layout.item_seven_day, weather.getDaily_forecast()) {
                @Override
                protected void convert(ViewHolder holder, Daily_forecast daily_forecast, int position) {
                    long dateMillis = TimeUtils.parseTime(daily_forecast.getDate());
                    holder.setText(R.id.tv_date, CalendarUtils.getSemanticDateForFuture(dateMillis) + "  " + TimeUtils.formatTime("MM/dd", dateMillis));
                    holder.setImageResource(R.id.iv_seven_icon, ResourceUtils.getWeatherIcon(daily_forecast.getCond().getWea()));
                    holder.setText(R.id.tv_weather, daily_forecast.getCond().getWea());
                    String temp = String.format(mContext.getString(R.string.min_max_temp_seven), daily_forecast.getTmp().getMax(), daily_forecast.getTmp().getMin());
                    holder.setText(R.id.tv_temp, temp);
                }
            };
            LinearLayoutManager sevenManager = new LinearLayoutManager(mContext);
            sevenManager.setOrientation(LinearLayoutManager.VERTICAL);
            detailsViewHolder.recycler_seven_day.setLayoutManager(sevenManager);
            detailsViewHolder.recycler_seven_day.setAdapter(sevenAdapter);
            // Horizontal daily row. It uses the daytime text getTxt_d for both the label and the
            // icon, plus the day's precipitation chance.
            sevenHorizital = new CommonAdapter<Daily_forecast>(mContext, R.layout.item_seven_day_horizontal, weather.getDaily_forecast()) {
                @Override
                protected void convert(ViewHolder holder, Daily_forecast daily_forecast, int position) {
                    long dateMillis = TimeUtils.parseTime(daily_forecast.getDate());
                    String dateWeek = CalendarUtils.getSemanticDateForFuture(dateMillis);
                    String dateTime = TimeUtils.formatTime("MM/dd", dateMillis);
                    holder.setText(R.id.tv_week, dateWeek);
                    holder.setText(R.id.tv_date, dateTime);
                    holder.setText(R.id.tv_weather, daily_forecast.getCond().getTxt_d());
                    holder.setImageResource(R.id.iv_seven_icon_day, ResourceUtils.getWeatherIcon(daily_forecast.getCond().getTxt_d()));
                    String rain = String.format(mContext.getString(R.string.rain_percent), daily_forecast.getPop());
                    holder.setText(R.id.tv_rain_percent, rain);
                }
            };
            LinearLayoutManager sevenHorzontal = new LinearLayoutManager(mContext);
            sevenHorzontal.setOrientation(LinearLayoutManager.HORIZONTAL);
            detailsViewHolder.recycler_seven_day_hor.setLayoutManager(sevenHorzontal);
            detailsViewHolder.recycler_seven_day_hor.setAdapter(sevenHorizital);
            detailsViewHolder.recycler_seven_day_hor.setVisibility(View.VISIBLE);

            // The max and min charts are filled in one loop over the daily forecast, so point i of
            // both charts is the same day. Both values must parse as int.
            instanceChart(detailsViewHolder.chart_max);
            List<LineChartView.Data> chartData = new ArrayList<>();
            List<LineChartView.Data> chartDataMin = new ArrayList<>();

            for (Daily_forecast daily_forecast : weather.getDaily_forecast()) {
                LineChartView.Data data = new LineChartView.Data(Integer.parseInt(daily_forecast.getTmp().getMax()));
                LineChartView.Data dataMin = new LineChartView.Data(Integer.parseInt(daily_forecast.getTmp().getMin()));
                chartData.add(data);
                chartDataMin.add(dataMin);
            }
            detailsViewHolder.chart_max.setStepSpace(63);
            detailsViewHolder.chart_max.setData(chartData);

            instanceChart(detailsViewHolder.chart_min);
            detailsViewHolder.chart_min.setUpOrDown(1);
            detailsViewHolder.chart_min.setStepSpace(63);
            detailsViewHolder.chart_min.setData(chartDataMin);
            // Wind row. It shows the night text getTxt_n with its icon, then the wind direction
            // and the wind scale with the unit character.
            sevenHorizitalWind = new CommonAdapter<Daily_forecast>(mContext, R.layout.item_seven_day_wind_horizontal, weather.getDaily_forecast()) {
                @Override
                protected void convert(ViewHolder holder, Daily_forecast daily_forecast, int position) {
                    holder.setText(R.id.tv_weather_n, daily_forecast.getCond().getTxt_n());
                    holder.setImageResource(R.id.iv_seven_icon_day_n, ResourceUtils.getWeatherIcon(daily_forecast.getCond().getTxt_n()));
                    holder.setText(R.id.tv_wind_dir, daily_forecast.getWind().getDir());
                    holder.setText(R.id.tv_wind_level, daily_forecast.getWind().getSc() + "级");
                }
            };
            LinearLayoutManager sevenHorzontalWind = new LinearLayoutManager(mContext);
            sevenHorzontalWind.setOrientation(LinearLayoutManager.HORIZONTAL);
            detailsViewHolder.recycler_seven_day_wind.setNestedScrollingEnabled(false);
            detailsViewHolder.recycler_seven_day_wind.setLayoutManager(sevenHorzontalWind);
            detailsViewHolder.recycler_seven_day_wind.setAdapter(sevenHorizitalWind);
            detailsViewHolder.recycler_seven_day_wind.setVisibility(View.VISIBLE);

            if (weather != null) {
                // A city without air quality data keeps the layout's air quality part.
                if (weather.getAqi() != null) {
                    // The same AQI bands as the summary page pick the text color and the progress
                    // drawable: up to 100 uses colorAccent with green, 101 to 200 uses orange, and
                    // above 200 uses red. For example, an AQI of 180 is shown in orange.
                    int aqi = Integer.parseInt(weather.getAqi().getCity().getAqi());
                    int color;
                    if (aqi <= 100) {
                        color = mContext.getResources().getColor(R.color.colorAccent);
                        detailsViewHolder.progress_pm25.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_green));
                    } else if (aqi <= 200) {
                        color = mContext.getResources().getColor(R.color.orange);
                        detailsViewHolder.progress_pm25.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_orage));
                    } else {
                        color = Color.RED;
                        detailsViewHolder.progress_pm25.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_red));
                    }
                    detailsViewHolder.tv_air_quality.setTextColor(color);
                    detailsViewHolder.tv_air_quality_des.setTextColor(color);
                    detailsViewHolder.tv_air_aqi.setTextColor(color);
                    // Concatenation turns the int into a String, because TextView.setText(int)
                    // would treat the number as a string resource id.
                    detailsViewHolder.tv_air_aqi.setText("" + aqi);
                    detailsViewHolder.tv_pm25.setText(weather.getAqi().getCity().getPm25());
                    // The AQI is used directly as the progress value; ProgressBar clamps values
                    // above its max.
                    detailsViewHolder.progress_pm25.setProgress(aqi);
                    // Advice text comes in six bands: up to 50, 51 to 100, 101 to 150, 151 to 200,
                    // 201 to 300, and above 300. For example, an AQI of 120 falls in the third
                    // band.
                    if (aqi <= 50) {
                        detailsViewHolder.tv_air_tips.setText("参加户外活动呼吸清新空气");
                    } else if (aqi <= 100) {
                        detailsViewHolder.tv_air_tips.setText("可以正常在户外活动，易敏感人群应减少外出");
                    } else if (aqi <= 150) {
                        detailsViewHolder.tv_air_tips.setText("敏感人群减少体力消耗大的户外活动");
                    } else if (aqi <= 200) {
                        detailsViewHolder.tv_air_tips.setText("对敏感人群影响较大");
                    } else if (aqi <= 300) {
                        detailsViewHolder.tv_air_tips.setText("所有人应适当减少室外活动");
                    } else {
                        detailsViewHolder.tv_air_tips.setText("尽量不要留在室外");
                    }
                }
                // This needs getSuggestion and all six of its parts to be non-null; a missing part
                // throws NullPointerException inside buildSuggestions.
                List<Suggestion> suggestions = buildSuggestions(weather.getSuggestion());
                // The grid adapter comes from the library's list-view variant because life_index
                // is a GridView, not a RecyclerView.
                lifeAdapter = new com.zhy.adapter.abslistview.CommonAdapter<Suggestion>(mContext,
                        R.layout.item_grid_life, suggestions) {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, Suggestion suggestion, int i) {
                        // The icon is picked by position i, which relies on LIFE_IMAGE and
                        // buildSuggestions sharing the same order.
                        holder.setImageResource(R.id.iv_life_icon, LIFE_IMAGE[i]);
                        holder.setText(R.id.tv_life_title, suggestion.title);
                        if (isShowDetails) {
                            holder.setText(R.id.tv_life_content, suggestion.summary);
                        } else {
                            holder.setText(R.id.tv_life_content, suggestion.simple);
                        }
                    }
                };
                detailsViewHolder.life_index.setAdapter(lifeAdapter);
                // Flips the adapter-wide detail flag and swaps the button text. It then calls
                // notifyDataSetChanged so that convert rereads isShowDetails for every cell.
                detailsViewHolder.tv_life_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lifeAdapter != null) {
                            isShowDetails = !isShowDetails;
                            if (isShowDetails) {
                                detailsViewHolder.tv_life_details.setText(R.string.close_more_details);
                            } else {
                                detailsViewHolder.tv_life_details.setText(R.string.more_details);
                            }
                            lifeAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 2 in practice: the constructor adds two entries and nothing in this class
        // changes items afterwards.
        return items.size();
    }

    /**
     * Applies the shared chart style (bezier line, no cube points, no table), starts the animation
     * and returns the same chart. Callers ignore the return value.
     */
    private LineChartView instanceChart(LineChartView chartView) {
        chartView.setBezierLine(true);
        chartView.setCubePoint(false);
        chartView.setShowTable(false);
        chartView.playAnim();
        return chartView;
    }

    /**
     * Replaces the weather and rebinds both pages. Passing null makes both bind branches return
     * early, which leaves the views as last bound.
     */
    public void nofificationWeather(HeWeather5 weather) {
        this.weather = weather;
        notifyDataSetChanged();
    }

    /**
     * Replaces the hourly data and rebinds both pages; only the details page reads it.
     */
    public void nofificationHourly(List<HourlyBase> hourlies) {
        this.hourlies = hourlies;
        notifyDataSetChanged();
    }

    /**
     * Replaces the alarm data and rebinds both pages; only the summary page reads it, and only
     * when it is non-null.
     */
    public void nofificationAlarm(AlarmList alarmList) {
        this.alarmList = alarmList;
        notifyDataSetChanged();
    }

    /**
     * Summary-page holder. ButterKnife.bind in the constructor fills these fields by id through
     * WeatherAdapter$NormalViewHolder_ViewBinding.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_temp)
        TextView tv_temp;
        @BindView(R.id.tv_weather)
        TextView tv_weather;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_wind)
        TextView tv_wind;
        @BindView(R.id.tv_temp_min_max)
        TextView tv_temp_min_max;
        @BindView(R.id.tv_humidity)
        TextView tv_humidity;
        @BindView(R.id.tv_update_time)
        TextView tv_update_time;
        @BindView(R.id.air_quality)
        TextView air_quality;
        @BindView(R.id.tv_alarm)
        TextView tv_alarm;
        @BindView(R.id.tv_tomorrow_temp)
        TextView tv_tomorrow_temp;
        @BindView(R.id.iv_tomorrow)
        ImageView iv_tomorrow;
        @BindView(R.id.tv_tomorrow_weather)
        TextView tv_tomorrow_weather;
        @BindView(R.id.iv_after_tomorrow)
        ImageView iv_after_tomorrow;
        @BindView(R.id.tv_after_tomorrow_temp)
        TextView tv_after_tomorrow_temp;
        @BindView(R.id.tv_after_tomorrow_weather)
        TextView tv_after_tomorrow_weather;
        @BindView(R.id.iv_satellite)
        ImageView iv_satellite;
        @BindView(R.id.iv_voice)
        ImageView iv_voice;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Details-page holder. ButterKnife.bind fills these fields through
     * WeatherAdapter$DetailsViewHolder_ViewBinding, which requires every id to be present in
     * item_details.
     */
    class DetailsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_hourly)
        RecyclerView recycler_hourly;
        @BindView(R.id.recycler_hourly_time)
        RecyclerView recycler_hourly_time;
        @BindView(R.id.tv_seven_type)
        TextView tv_seven_type;
        @BindView(R.id.chart_view)
        LineChartView chart_view;
        @BindView(R.id.chart_max)
        LineChartView chart_max;
        @BindView(R.id.chart_min)
        LineChartView chart_min;
        @BindView(R.id.recycler_seven_day)
        RecyclerView recycler_seven_day;
        @BindView(R.id.seven_layout)
        HorizontalScrollView seven_layout;
        @BindView(R.id.recycler_seven_day_hor)
        RecyclerView recycler_seven_day_hor;
        @BindView(R.id.recycler_seven_day_wind)
        RecyclerView recycler_seven_day_wind;
        @BindView(R.id.tv_air_quality)
        TextView tv_air_quality;
        @BindView(R.id.tv_air_quality_des)
        TextView tv_air_quality_des;
        @BindView(R.id.tv_air_aqi)
        TextView tv_air_aqi;
        @BindView(R.id.tv_pm25)
        TextView tv_pm25;
        @BindView(R.id.progress_pm25)
        ProgressBar progress_pm25;
        @BindView(R.id.tv_air_tips)
        TextView tv_air_tips;
        @BindView(R.id.life_index)
        GridView life_index;
        @BindView(R.id.tv_life_details)
        TextView tv_life_details;

        public DetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Maps the weather suggestion block to six display entries in a fixed order. Each entry takes
     * getBrf as its brief text and getTxt as its summary, under a fixed title.
     */
    private List<Suggestion> buildSuggestions(com.dradenix.weather.micro.weather.beans.Suggestion suggestion) {
        List<Suggestion> suggestions = new ArrayList<>();
        Suggestion uv = new Suggestion();
        uv.title = "紫外线指数";
        uv.simple = suggestion.getUv().getBrf();
        uv.summary = suggestion.getUv().getTxt();
        suggestions.add(uv);
        Suggestion comf = new Suggestion();
        comf.title = "舒适指数";
        comf.simple = suggestion.getComf().getBrf();
        comf.summary = suggestion.getComf().getTxt();
        suggestions.add(comf);
        Suggestion car = new Suggestion();
        car.title = "洗车指数";
        car.simple = suggestion.getCw().getBrf();
        car.summary = suggestion.getCw().getTxt();
        suggestions.add(car);
        Suggestion dressing = new Suggestion();
        dressing.title = "穿衣指数";
        dressing.simple = suggestion.getDrsg().getBrf();
        dressing.summary = suggestion.getDrsg().getTxt();
        suggestions.add(dressing);
        Suggestion sport = new Suggestion();
        sport.title = "运动指数";
        sport.simple = suggestion.getSport().getBrf();
        sport.summary = suggestion.getSport().getTxt();
        suggestions.add(sport);
        Suggestion air = new Suggestion();
        air.title = "空气污染指数";
        air.simple = suggestion.getAir().getBrf();
        air.summary = suggestion.getAir().getTxt();
        suggestions.add(air);
        return suggestions;
    }

    /**
     * Stores the name without notifying the adapter, so it shows on the summary page only at the
     * next bind.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives the summary page and 1 the details page; any other position falls back
        // to the summary page.
        switch (position) {
            case 0:
                return PAGE_NORMAL;
            case 1:
                return PAGE_DETAILS;
            default:
                return PAGE_NORMAL;
        }
    }
}
