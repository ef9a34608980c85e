// Stand-in for achartengine's XYMultipleSeriesRenderer: margins, colours, axis titles and text labels of a
// chart, and one XYSeriesRenderer per series. Zoom, click, legend and orientation settings are accepted and unused.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	public enum Orientation { HORIZONTAL, VERTICAL }

	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	private final Map<Double, String> yTextLabels = new TreeMap<Double, String>();
	private int[] margins = { 20, 30, 10, 20 };
	private int marginsColor = Color.WHITE, labelsColor = Color.LTGRAY, axesColor = Color.LTGRAY;
	private int xLabelsColor = Color.LTGRAY, yLabelsColor = Color.LTGRAY;
	private float labelsTextSize = 10, axisTitleTextSize = 12;
	private double yAxisMin = Double.NaN;
	private String xTitle = "", yTitle = "";
	private Paint.Align yLabelsAlign = Paint.Align.RIGHT;

	public void addSeriesRenderer(XYSeriesRenderer r) { renderers.add(r); }
	public XYSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }
	public int getSeriesRendererCount() { return renderers.size(); }

	/** Margins in pixels: top, left, bottom, right. */
	public void setMargins(int[] margins) { this.margins = margins; }
	public int[] getMargins() { return margins; }
	public void setMarginsColor(int color) { marginsColor = color; }
	public int getMarginsColor() { return marginsColor; }
	public void setLabelsColor(int color) { labelsColor = color; }
	public int getLabelsColor() { return labelsColor; }
	public void setAxesColor(int color) { axesColor = color; }
	public int getAxesColor() { return axesColor; }
	public void setXLabelsColor(int color) { xLabelsColor = color; }
	public int getXLabelsColor() { return xLabelsColor; }
	/**
	 * The scale index is ignored, so one Y label colour serves every scale. Achartengine keeps a
	 * colour for each Y scale.
	 */
	public void setYLabelsColor(int scale, int color) { yLabelsColor = color; }
	public int getYLabelsColor() { return yLabelsColor; }
	public void setLabelsTextSize(float size) { labelsTextSize = size; }
	public float getLabelsTextSize() { return labelsTextSize; }
	public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
	public float getAxisTitleTextSize() { return axisTitleTextSize; }
	public void setYAxisMin(double min) { yAxisMin = min; }
	/** NaN when not set: the data's minimum is used. */
	public double getYAxisMin() { return yAxisMin; }
	public void setXTitle(String title) { xTitle = title; }
	public String getXTitle() { return xTitle; }
	public void setYTitle(String title) { yTitle = title; }
	public String getYTitle() { return yTitle; }
	public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
	public Paint.Align getYLabelsAlign() { return yLabelsAlign; }
	public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
	public Map<Double, String> getXTextLabels() { return xTextLabels; }
	public void addYTextLabel(double y, String text) { yTextLabels.put(y, text); }
	public Map<Double, String> getYTextLabels() { return yTextLabels; }

	/**
	 * X label alignment, chart title size and bar spacing are also ignored here, though
	 * achartengine applies them when drawing.
	 */
	public void setXLabelsAlign(Paint.Align align) { }
	public void setChartTitleTextSize(float size) { }
	public void setBarSpacing(double spacing) { }
	public void setShowLegend(boolean show) { }
	public void setZoomEnabled(boolean x, boolean y) { }
	public void setZoomButtonsVisible(boolean visible) { }
	public void setOrientation(Orientation orientation) { }
	public void setClickEnabled(boolean enabled) { }
	public void setSelectableBuffer(int buffer) { }
}
