/*
 * A tab item for the red packet screen: a label stacked above a thin red indicator bar, built in
 * code rather than from layout XML. Every constructor chains to the three-argument one, which
 * calls initView, so the children exist before setSelected or setTabText run. Selection toggles
 * the indicator and the label color. setTabText also resizes the indicator to the label's measured
 * text width, so the bar sits centered under the text.
 */
package com.bravotec.yygamesdk.frame.ball;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.util.DimenUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;

public class FloatBallRedpackTabView extends LinearLayout {

    private TextView tabText;
    private View indicator;

    public FloatBallRedpackTabView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        tabText = new TextView(context);
        // Zero height with weight 1 lets the label take all the vertical space left after the 3dp
        // indicator.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        tabText.setLayoutParams(params);
        tabText.setTextColor(Color.parseColor("#333333"));
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.sp2px(context, 15));
        tabText.getPaint().setFakeBoldText(true);
        tabText.setGravity(Gravity.CENTER);
        addView(tabText);

        indicator = new View(context);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dp2px(context, 3));
        indicator.setLayoutParams(indicatorParams);
        indicator.setBackgroundResource(ResourceUtils.getDrawableId(context, "yy_shape_red_corner_dp2_bg"));
        // INVISIBLE rather than GONE keeps the indicator's 3dp of space, so the label does not
        // shift when selection changes.
        indicator.setVisibility(View.INVISIBLE);
        addView(indicator);
    }

    public FloatBallRedpackTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBallRedpackTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected shows the indicator and a red label. Unselected hides it and restores the
        // default dark gray.
        if (selected) {
            indicator.setVisibility(View.VISIBLE);
            tabText.setTextColor(Color.parseColor("#FC3432"));
        } else {
            indicator.setVisibility(View.INVISIBLE);
            tabText.setTextColor(Color.parseColor("#333333"));
        }
    }

    public void setTabText(String tabText) {
        this.tabText.setText(tabText);

        // Indicator width follows the measured text width
        Paint paint = new Paint();
        // The measuring paint copies the label's pixel text size. The float width is truncated, so
        // 92.7 px becomes 92.
        paint.setTextSize(this.tabText.getTextSize());
        int width = (int) paint.measureText(tabText);
        // New params replace the WRAP_CONTENT width set in initView while the height stays 3dp.
        LayoutParams indicatorParams = new LayoutParams(width, DimenUtils.dp2px(getContext(), 3));
        indicator.setLayoutParams(indicatorParams);
    }

}
