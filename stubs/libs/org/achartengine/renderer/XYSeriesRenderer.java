// Stand-in for achartengine's XYSeriesRenderer: colour, line width and point marks of one series.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	private int color = Color.BLUE;
	private float lineWidth = 1;
	private PointStyle pointStyle = PointStyle.POINT;
	private boolean fillPoints;
	private float chartValuesTextSize = 10;

	public void setColor(int color) { this.color = color; }
	public int getColor() { return color; }
	public void setLineWidth(float width) { lineWidth = width; }
	public float getLineWidth() { return lineWidth; }
	public void setPointStyle(PointStyle style) { pointStyle = style; }
	public PointStyle getPointStyle() { return pointStyle; }
	public void setFillPoints(boolean fill) { fillPoints = fill; }
	public boolean isFillPoints() { return fillPoints; }
	// Values are not written on the chart here; the size is only kept.
	public void setChartValuesTextSize(float size) { chartValuesTextSize = size; }
}
