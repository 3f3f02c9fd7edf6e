/*
 * Replacement for the wheel picker library's WheelWeekMain (liuyongxiang.robert.com.testtime.wheelview):
 * a date picker, with a time if asked for, made of the WheelViews in a layout
 * (R.layout.show_week_popup_window):
 *   R.id.year  - the year ("2024年"),
 *   R.id.month - the days of that year with their weekday ("05月01日 周三"),
 *   R.id.hour  - with hasSelectTime, the time of day ("08:30", every minute).
 * The layout's R.id.day wheel and DashedLineView are left to the caller, which hides them.
 * getTime() gives the choice as "yyyy-MM-dd HH:mm" ("yyyy-MM-dd" without the time).
 */
package liuyongxiang.robert.com.testtime.wheelview;

import android.view.View;

import com.lannotix.chishui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelWeekMain
{
	private static final int START_YEAR = 1950;
	private static final int END_YEAR = 2100;
	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/** The screen's height in pixels; the wheels' text size follows it. Set before initDateTimePicker. */
	public int screenheight;

	private final WheelView yearView;
	private final WheelView dateView;
	private final WheelView timeView;
	private final boolean hasSelectTime;

	public WheelWeekMain(View view, boolean hasSelectTime)
	{
		this.hasSelectTime = hasSelectTime;
		yearView = (WheelView) view.findViewById(R.id.year);
		dateView = (WheelView) view.findViewById(R.id.month);
		timeView = (WheelView) view.findViewById(R.id.hour);
	}

	/**
	 * Fills the wheels and turns them to the given date and time.
	 *
	 * @param month 0 for January, as Calendar.MONTH
	 */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute)
	{
		float textSize = screenheight / 45f;

		List<String> years = new ArrayList<String>();
		for (int y = START_YEAR; y <= END_YEAR; y++)
		{
			years.add(y + "年");
		}
		yearView.setTextSize(textSize);
		yearView.setItems(years);
		yearView.setCurrentItem(year - START_YEAR);
		yearView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener()
		{
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				// The same month and day in the new year (29 February becomes 28 February).
				Calendar old = dayOfYear(START_YEAR + oldValue, dateView.getCurrentItem());
				Calendar date = Calendar.getInstance();
				date.clear();
				date.set(Calendar.YEAR, START_YEAR + newValue);
				date.set(Calendar.MONTH, old.get(Calendar.MONTH));
				date.set(Calendar.DAY_OF_MONTH, Math.min(old.get(Calendar.DAY_OF_MONTH),
						date.getActualMaximum(Calendar.DAY_OF_MONTH)));
				fillDates(START_YEAR + newValue);
				dateView.setCurrentItem(date.get(Calendar.DAY_OF_YEAR) - 1);
			}
		});

		Calendar date = Calendar.getInstance();
		date.clear();
		date.set(year, month, day);
		dateView.setTextSize(textSize);
		fillDates(year);
		dateView.setCurrentItem(date.get(Calendar.DAY_OF_YEAR) - 1);

		if (hasSelectTime)
		{
			List<String> times = new ArrayList<String>();
			for (int m = 0; m < 24 * 60; m++)
			{
				times.add(String.format(Locale.CHINA, "%02d:%02d", m / 60, m % 60));
			}
			timeView.setTextSize(textSize);
			timeView.setItems(times);
			timeView.setCurrentItem(hour * 60 + minute);
		}
	}

	/** The chosen date, "yyyy-MM-dd", followed by " HH:mm" when the time is picked too. */
	public String getTime()
	{
		Calendar date = dayOfYear(START_YEAR + yearView.getCurrentItem(), dateView.getCurrentItem());
		String time = String.format(Locale.CHINA, "%04d-%02d-%02d", date.get(Calendar.YEAR),
				date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
		if (hasSelectTime)
		{
			int minutes = timeView.getCurrentItem();
			time += String.format(Locale.CHINA, " %02d:%02d", minutes / 60, minutes % 60);
		}
		return time;
	}

	/** Lists the days of the year with their weekday on the date wheel. */
	private void fillDates(int year)
	{
		Calendar date = Calendar.getInstance();
		date.clear();
		date.set(year, Calendar.JANUARY, 1);
		List<String> dates = new ArrayList<String>();
		while (date.get(Calendar.YEAR) == year)
		{
			dates.add(String.format(Locale.CHINA, "%02d月%02d日 %s", date.get(Calendar.MONTH) + 1,
					date.get(Calendar.DAY_OF_MONTH), WEEK[date.get(Calendar.DAY_OF_WEEK) - 1]));
			date.add(Calendar.DAY_OF_YEAR, 1);
		}
		dateView.setItems(dates);
	}

	/** The date of the index-th day (from 0) of the year. */
	private static Calendar dayOfYear(int year, int index)
	{
		Calendar date = Calendar.getInstance();
		date.clear();
		date.set(Calendar.YEAR, year);
		date.set(Calendar.DAY_OF_YEAR, index + 1);
		return date;
	}
}
