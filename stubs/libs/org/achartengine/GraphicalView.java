// Stand-in for achartengine's GraphicalView: draws the dataset's series as lines, scaled to the view inside
// the renderer's margins, in each series renderer's colour, with the axes, text labels and axis titles.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/**
	 * Only the renderer's text labels are drawn here. Achartengine's view also draws numeric axis
	 * labels, a legend and a chart title, which this stub leaves out.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int[] m = renderer.getMargins();
		float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
		canvas.drawColor(renderer.getMarginsColor());
		if (right <= left || bottom <= top) {
			return;
		}
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		if (minX > maxX) {
			minX = 0; maxX = 1; minY = 0; maxY = 1;
		}
		// Of the axis limits, only the Y minimum is read. Zoom and pan are not handled here,
		// unlike in achartengine's view.
		if (!Double.isNaN(renderer.getYAxisMin())) {
			minY = renderer.getYAxisMin();
		}
		if (maxX - minX <= 0) maxX = minX + 1;
		if (maxY - minY <= 0) maxY = minY + 1;
		double sx = (right - left) / (maxX - minX), sy = (bottom - top) / (maxY - minY);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);

		for (int s = 0; s < dataset.getSeriesCount() && s < renderer.getSeriesRendererCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer r = renderer.getSeriesRendererAt(s);
			paint.setColor(r.getColor());
			paint.setStrokeWidth(r.getLineWidth());
			paint.setStyle(Paint.Style.STROKE);
			Path path = new Path();
			for (int i = 0; i < series.getItemCount(); i++) {
				float px = (float) (left + (series.getX(i) - minX) * sx);
				float py = (float) (bottom - (series.getY(i) - minY) * sy);
				if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
			}
			canvas.drawPath(path, paint);
			if (r.getPointStyle() == PointStyle.CIRCLE) {
				paint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
				for (int i = 0; i < series.getItemCount(); i++) {
					canvas.drawCircle((float) (left + (series.getX(i) - minX) * sx),
							(float) (bottom - (series.getY(i) - minY) * sy), r.getLineWidth() + 2, paint);
				}
			}
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(renderer.getLabelsTextSize());
		paint.setColor(renderer.getXLabelsColor());
		paint.setTextAlign(Paint.Align.CENTER);
		for (Map.Entry<Double, String> e : renderer.getXTextLabels().entrySet()) {
			if (e.getKey() >= minX && e.getKey() <= maxX && e.getValue() != null) {
				canvas.drawText(e.getValue().trim(), (float) (left + (e.getKey() - minX) * sx),
						bottom + paint.getTextSize() + 2, paint);
			}
		}
		paint.setColor(renderer.getYLabelsColor());
		paint.setTextAlign(renderer.getYLabelsAlign());
		for (Map.Entry<Double, String> e : renderer.getYTextLabels().entrySet()) {
			if (e.getKey() >= minY && e.getKey() <= maxY && e.getValue() != null) {
				canvas.drawText(e.getValue(), left - 3, (float) (bottom - (e.getKey() - minY) * sy) + paint.getTextSize() / 3, paint);
			}
		}

		paint.setColor(renderer.getLabelsColor());
		paint.setTextSize(renderer.getAxisTitleTextSize());
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(renderer.getXTitle(), (left + right) / 2, getHeight() - 2, paint);
		canvas.save();
		canvas.rotate(-90, paint.getTextSize(), (top + bottom) / 2);
		canvas.drawText(renderer.getYTitle(), paint.getTextSize(), (top + bottom) / 2, paint);
		canvas.restore();
	}
}
