package com.api.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * One bar per value, left to right in the order of the series, each above its slot's label.
 */
public class BarGraphView extends GraphView {

	public BarGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewDataInterface[] values, float top,
			float width, float height, double maxY) {
		// maxY is 0 when every value is 0 or below; returning here avoids dividing by it.
		if (maxY <= 0) {
			return;
		}
		float slot = width / values.length;
		paint.setColor(Color.rgb(0x33, 0x99, 0xcc));
		for (int i = 0; i < values.length; i++) {
			float barTop = top + height - (float) (height * values[i].getY() / maxY);
			// Each bar takes the middle two thirds of its slot, with a sixth of padding on each
			// side.
			canvas.drawRect(slot * i + slot / 6, barTop, slot * (i + 1) - slot / 6, top + height,
					paint);
		}
	}
}
