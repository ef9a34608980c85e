package com.api.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;

/**
 * A graph with a title, the highest value as its scale and one label per slot along the bottom.
 * Subclasses draw the series in the plot area.
 */
public abstract class GraphView extends View {

	/**
	 * One point; its value may change after the series is added.
	 */
	public static class GraphViewData implements GraphViewDataInterface {
		private double valueX, valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}

		public double getX() {
			return valueX;
		}

		public double getY() {
			return valueY;
		}

		public void setX(double valueX) {
			this.valueX = valueX;
		}

		public void setY(double valueY) {
			this.valueY = valueY;
		}
	}

	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final String title;
	private String[] horlabels = new String[0];
	private final ArrayList<GraphViewSeries> graphSeries = new ArrayList<GraphViewSeries>();
	private int gravity = Gravity.LEFT;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
		// 12sp, so the text follows the user's font-size setting.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setHorizontalLabels(String[] horlabels) {
		this.horlabels = horlabels;
		invalidate();
	}

	// Horizontal placement of the title
	public void setGravity(int gravity) {
		this.gravity = gravity;
		invalidate();
	}

	public void addSeries(GraphViewSeries series) {
		graphSeries.add(series);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float textHeight = paint.getTextSize();
		// Two text lines are kept above the plot (title and scale) and below it (labels); the
		// plot's height is what remains.
		float border = textHeight * 2;
		float width = getWidth(), height = getHeight() - 2 * border;
		// Starting at 0 means negative values never set the scale, and an empty graph has a scale
		// of 0.
		double maxY = 0;
		for (GraphViewSeries series : graphSeries) {
			for (GraphViewDataInterface data : series.values) {
				maxY = Math.max(maxY, data.getY());
			}
		}

		paint.setColor(Color.BLACK);
		// The mask drops the vertical bits, so e.g. TOP | CENTER_HORIZONTAL still centres the
		// title.
		int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		paint.setTextAlign(horizontal == Gravity.CENTER_HORIZONTAL ? Paint.Align.CENTER
				: horizontal == Gravity.RIGHT ? Paint.Align.RIGHT : Paint.Align.LEFT);
		canvas.drawText(title, horizontal == Gravity.CENTER_HORIZONTAL ? width / 2
				: horizontal == Gravity.RIGHT ? width : 0, textHeight, paint);
		paint.setTextAlign(Paint.Align.LEFT);
		// The scale value sits a quarter line above the plot's top edge.
		canvas.drawText("" + (int) maxY, 0, border - textHeight / 4, paint);

		paint.setColor(Color.GRAY);
		canvas.drawLine(0, border + height, width, border + height, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < horlabels.length; i++) {
			// Label i is centred in slot i: 4 labels on 400 px sit at 50, 150, 250 and 350,
			// matching the bars only when there are as many labels as values.
			canvas.drawText(horlabels[i], width * (i + 0.5f) / horlabels.length,
					border + height + textHeight * 1.5f, paint);
		}

		// The series are drawn last so they lie over the baseline.
		for (GraphViewSeries series : graphSeries) {
			drawSeries(canvas, series.values, border, width, height, maxY);
		}
	}

	/**
	 * Draws one series in the plot area, which starts at top and is width by height pixels; maxY
	 * is the highest value of all series (0 when every value is 0).
	 */
	protected abstract void drawSeries(Canvas canvas, GraphViewDataInterface[] values, float top,
			float width, float height, double maxY);
}
