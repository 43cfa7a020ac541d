/*
 * Draws one frame of a minimal clock: a full-screen background, a ring, a small disk that orbits
 * the ring once a minute showing the current second, and centred date, time and weekday or AM/PM
 * text. updateSize must be called with the surface size before draw, because it sets the centre
 * and radius and then calls update to place the disk. The second travels from update to draw
 * through the static PrankApplication.angle. Colours, text size and which parts are shown are read
 * from the default SharedPreferences on every draw. The three public drawing methods are
 * synchronized on this object, so a resize cannot interleave with a frame.
 */
package com.brarelia.call.minimalclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClockDrawer {
	Context context;
	private float radius;
	private Paint backgroundPaint;
	private Paint borderPaint;
	private Paint fillPaint;
	private Paint handBorderPaint;
	private Paint textPaint;
	private Paint digitPaint;
	private float secondHandRadius;
	private Calendar calendar;
	private int secondHandX;
	private int secondHandY;
	private int halfWidth;
	private int halfHeight;
	Rect textBounds;
	int textHalfHeight;
	/**
	 * Starting value only; draw replaces it with 40 plus the "font_size" preference before any
	 * text is sized.
	 */
	int textSize = 120;

	String time12String = null;
	int dayOfMonth;
	String day;
	String time24String;
	String minuteString = null;
	String hour24String = null;
	String amPmString = null;
	String hour12String;
	String final_String;
	int hour24;
	int hour12;
	int minute;
	Boolean hourFormatFlag;
	String monthText;
	String monthShortName;
	String monthNumber;
	String monthFullName;
	String weekdayName;
	String monthTwoDigit;

	String year;
	private SharedPreferences preferences;
	int centerX;
	int centerY;

	/**
	 * Paints that never change are set up once here; their colours are reapplied in draw, so
	 * preference edits show on the next frame.
	 */
	public ClockDrawer(Context arg) {
		context = arg;
		backgroundPaint = new Paint();
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setStrokeWidth(3);
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		handBorderPaint = new Paint();
		handBorderPaint.setAntiAlias(true);
		handBorderPaint.setColor(Color.WHITE);
		handBorderPaint.setStyle(Style.STROKE);
		handBorderPaint.setStrokeWidth(4);
		digitPaint = new Paint();

		calendar = Calendar.getInstance();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public synchronized void updateSize(int width, int height) {
		halfWidth = width / 2;
		halfHeight = height / 2;

		centerX = width / 2;
		centerY = height / 2;
		// A third of the smaller dimension is used as the radius so the clock
		// fits both portrait and landscape layouts.
		radius = (width < height ? width : height) / 3;
		// The int division happens before the float conversion: a 1080 by 1920 surface gives
		// radius 360 and a disk radius of 72.
		secondHandRadius = radius * 0.2f;
		// Recomputes the disk position, so a frame drawn right after a resize uses the new centre
		// and radius.
		update();
	}

	public synchronized void update() {
		// Get the current seconds:
		calendar.setTime(new Date());
		int second = calendar.get(Calendar.SECOND);
		PrankApplication.angle = 6 * second; // calculate the angle for the
												// second digit
		PrankApplication.reangle = 6 * second; // calculate the angle for the
												// second digit
		PrankApplication.reangle = PrankApplication.reangle + 90f; // we are
																	// adding
																	// 90 f
																	// because
																	// we want
																	// to start
																	// from
																	// 12 o clock
																	// point
																	// while
																	// drawing
																	// the
																	// hands
		secondHandX = (int) (halfWidth - radius
				* Math.cos(Math.toRadians(PrankApplication.reangle)));
		// Second 0 gives angle 90, so cos is 0 and sin is 1, and the disk sits at (halfWidth,
		// halfHeight - radius), the top. Second 15 gives 180, putting it at halfWidth + radius on
		// the right; since screen Y grows downward, the disk moves clockwise.
		secondHandY = (int) (halfHeight - radius
				* Math.sin(Math.toRadians(PrankApplication.reangle)));

	}

	/**
	 * Paints background, ring, disk fill, disk outline, second digits, date, weekday or AM/PM,
	 * then the time; later items cover earlier ones where they overlap.
	 */
	public synchronized void draw(Canvas canvas) {
		// Draw background and clock circle:

		backgroundPaint.setColor(preferences.getInt("back_color", Color.BLACK));
		canvas.drawPaint(backgroundPaint);
		borderPaint.setColor(preferences.getInt("clock_border_color",
				Color.WHITE));
		canvas.drawCircle(halfWidth, halfHeight, radius, borderPaint);

		// Draw second hand:
		fillPaint.setColor(preferences.getInt("second_hand_color", Color.BLACK));
		canvas.drawCircle(secondHandX, secondHandY, secondHandRadius, fillPaint);
		handBorderPaint.setColor(preferences.getInt("second_hand_border_color",
				Color.WHITE));
		canvas.drawCircle(secondHandX, secondHandY, secondHandRadius,
				handBorderPaint);

		// Draw Clock Digit based on the shape it should go in canvas
		digitPaint.setTextSize(centerX / 10); // digit
		digitPaint.setColor(preferences.getInt("second_digit_color", Color.WHITE));
		// The cast binds to angle before the division, so an angle of 54 yields 9, which the
		// branches below pad to "09"; values from 10 up are drawn unpadded.
		int sd = (int) PrankApplication.angle / 6;
		try {
			// The two orientations differ only in the downward shift that centres the digits in
			// the disk: centerY / 20 when wider than tall, centerY / 42 otherwise. The left shift
			// is centerX / 16 in both.
			if (context.getResources().getDisplayMetrics().widthPixels > context
					.getResources().getDisplayMetrics().heightPixels) {
				{
					if (sd <= 9) {
						canvas.drawText("0" + (int) PrankApplication.angle / 6,
								secondHandX - (centerX / 16), secondHandY
										+ (centerY / 20), digitPaint);
					}

					else {
						canvas.drawText("" + (int) PrankApplication.angle / 6,
								secondHandX - (centerX / 16), secondHandY
										+ (centerY / 20), digitPaint);
					}
				}

			} else {
				if (sd <= 9) {
					canvas.drawText("0" + (int) PrankApplication.angle / 6,
							secondHandX - (centerX / 16), secondHandY
									+ (centerY / 42), digitPaint);
				} else {
					canvas.drawText("" + (int) PrankApplication.angle / 6,
							secondHandX - (centerX / 16), secondHandY
									+ (centerY / 42), digitPaint);
				}

			}
		} catch (Exception e) {
		}

		Calendar cal = Calendar.getInstance();

		SimpleDateFormat date = new SimpleDateFormat("MM");

		monthText = date.format(cal.getTime());

		year = (String) DateFormat.format("yyyy", new java.util.Date());

		weekdayName = (String) DateFormat.format("EEEE",
				new java.util.Date());

		hour24 = cal.get(Calendar.HOUR_OF_DAY); // 24 hour
		hour12 = cal.get(Calendar.HOUR); // 12 hour
		minute = cal.get(Calendar.MINUTE);
		// Calendar.HOUR runs 0 to 11, so noon and midnight pad to "00", which is then shown as
		// "12"; 9 becomes "09".
		if (hour12 < 10) {
			hour12String = "0" + cal.get(Calendar.HOUR);
			if (hour12String.equalsIgnoreCase("00")) {
				hour12String = "12";
			}

		} else {
			hour12String = "" + cal.get(Calendar.HOUR);
		}
		if (hour24 < 10) {
			hour24String = "0" + cal.get(Calendar.HOUR_OF_DAY);
		} else {
			hour24String = "" + cal.get(Calendar.HOUR_OF_DAY);
		}

		if (minute < 10) {
			minuteString = "0" + cal.get(Calendar.MINUTE);
		} else {
			minuteString = "" + cal.get(Calendar.MINUTE);
		}

		time24String = new StringBuilder().append(hour24String).append(":")
				.append(minuteString).toString();

		time12String = new StringBuilder().append(hour12String).append(":")
				.append(minuteString).toString();

		textPaint = new Paint();

		textPaint.setAntiAlias(true);

		textPaint.setTextAlign(Align.CENTER);

		textPaint.setColor(preferences.getInt("clock_color", Color.WHITE));

		// With the default "font_size" of 30 the base size is 70, before density scaling.
		textSize = 40 + preferences.getInt("font_size", 30);

		textBounds = new Rect();
		// textBounds is a new, empty Rect, so textHalfHeight is 0 and the offsets below reduce to
		// the scaled sizes alone.
		textHalfHeight = Math.abs(textBounds.height()) / 2;
		// Integer division: 70 / 4 gives 17, which at density 2 becomes 34 pixels for the date.
		textPaint.setTextSize(getScaledTextSize((textSize) / 4));

		if (preferences.getBoolean("date", true)) {
			// The date baseline is raised by the scaled (int) (textSize / 1.5): 46 for a base of
			// 70, or 92 pixels at density 2.
			canvas.drawText(get_date(preferences.getInt("date_format", 1)),
					centerX, centerY - textHalfHeight
							- getScaledTextSize((int) (textSize / 1.5)),
					textPaint);
		}

		textPaint.setTextSize(getScaledTextSize((textSize) / 3));
		if (cal.get(Calendar.AM_PM) == Calendar.AM) {
			amPmString = "AM";
		} else if (cal.get(Calendar.AM_PM) == Calendar.PM) {
			amPmString = "PM";
		}

		// In 24-hour mode the line under the time shows the weekday name, and in 12-hour mode AM
		// or PM. The "second_hands" flag hides that line in both modes.
		if (preferences.getBoolean("24_hour_format", true)) {
			if (preferences.getBoolean("second_hands", true)) {
				canvas.drawText(weekdayName, centerX, centerY + textHalfHeight
						+ getScaledTextSize(textSize),
						textPaint);
			}
		} else {
			if (preferences.getBoolean("second_hands", true)) {
				canvas.drawText(amPmString, centerX, centerY + textHalfHeight
						+ getScaledTextSize(textSize),
						textPaint);
			}
		}
		textPaint.setTextSize(getScaledTextSize((textSize)));
		if (preferences.getBoolean("24_hour_format", true)) {
			// The time baseline drops by a third of the scaled fixed size 70, not of textSize, so
			// it stays put when the font-size preference changes: 140 / 3 gives 46 pixels at
			// density 2.
			canvas.drawText(time24String, centerX,
					centerY + (getScaledTextSize(70) / 3), textPaint);
		} else {
			canvas.drawText(time12String, centerX,
					centerY + (getScaledTextSize(70) / 3), textPaint);
		}

	}

	/**
	 * Converts density-independent units to pixels, rounding half up: 23 at density 2.625 gives
	 * 60.375 + 0.5, truncated to 60.
	 */
	private int getScaledTextSize(float textSize) {

		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (textSize * scale + 0.5f);
	}

	/**
	 * Builds the date for format numbers 1 to 13, with month names in the default locale. Any
	 * other number falls back to the layout of format 6. Days are never zero-padded, while numeric
	 * months always are. For day 5 of the third month, format 5 gives "03/5/" plus the year. The
	 * results are also left in this object's fields.
	 */
	public String get_date(int posi) {
		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat dateFormat_number = new SimpleDateFormat("M");

		SimpleDateFormat dateFormat_two_digit = new SimpleDateFormat("MM");

		SimpleDateFormat dateFormat_short_name_MMM = new SimpleDateFormat(
				"MMM");

		// The full month name, so formats 1 and 2 differ from the short-name formats 3 and 4.
		SimpleDateFormat dateFormat_full_name_MMMM = new SimpleDateFormat("MMMM");

		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		day = dayOfMonth + "";
		monthNumber = dateFormat_number.format(calendar.getTime());
		monthTwoDigit = dateFormat_two_digit.format(calendar.getTime());
		monthShortName = dateFormat_short_name_MMM.format(calendar.getTime());
		monthFullName = dateFormat_full_name_MMMM.format(calendar.getTime());
		year = (String) DateFormat.format("yyyy", new java.util.Date());

		if (posi == 1) {
			final_String = day + " " + monthFullName + " " + year;
		}
		else if (posi == 2) {
			final_String = monthFullName + " " + day + "," + year;
		} else if (posi == 3) {
			final_String = day + " " + monthShortName + " " + year;

		} else if (posi == 4) {
			final_String = monthShortName + " " + day + "," + year;
		} else if (posi == 5) {
			final_String = monthTwoDigit + "/" + day + "/" + year;

		} else if (posi == 6) {

			final_String = day + "/" + monthTwoDigit + "/" + year;

		} else if (posi == 7) {
			final_String = year + "/" + monthTwoDigit + "/" + day;
		}

		else if (posi == 8) {
			final_String = monthTwoDigit + "-" + day + "-" + year;

		} else if (posi == 9) {

			final_String = day + "-" + monthTwoDigit + "-" + year;

		} else if (posi == 10) {
			final_String = year + "-" + monthTwoDigit + "-" + day;
		}

		else if (posi == 11) {
			final_String = monthTwoDigit + "." + day + "." + year;

		} else if (posi == 12) {

			final_String = day + "." + monthTwoDigit + "." + year;

		} else if (posi == 13) {
			final_String = year + "." + monthTwoDigit + "." + day;
		}

		else {
			final_String = day + "/" + monthTwoDigit + "/" + year;
		}

		return final_String;

	}

}
