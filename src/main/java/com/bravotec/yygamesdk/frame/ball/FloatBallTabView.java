/*
 * A tab item with a gray label above a full-width green indicator bar, built in code. All
 * constructors chain to the three-argument one, which runs initView, so the children exist before
 * setSelected or setTabText. Unlike the red packet tab, the indicator always spans the tab's width
 * and setTabText changes only the label.
 */
package com.bravotec.yygamesdk.frame.ball;

import android.content.Context;
import android.graphics.Color;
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

public class FloatBallTabView extends LinearLayout {

    private TextView tabText;
    private View indicator;

    public FloatBallTabView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        tabText = new TextView(context);
        // Zero height with weight 1 gives the label whatever height the 3dp indicator leaves.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        tabText.setLayoutParams(params);
        tabText.setTextColor(Color.parseColor("#8E8E8E"));
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.sp2px(context, 15));
        tabText.getPaint().setFakeBoldText(true);
        tabText.setGravity(Gravity.CENTER);
        addView(tabText);

        indicator = new View(context);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(context, 3));
        indicator.setLayoutParams(indicatorParams);
        indicator.setBackgroundResource(ResourceUtils.getDrawableId(context, "yy_shape_green_corner_dp2_bg"));
        // Hidden as INVISIBLE so its space stays reserved and the label does not move on
        // selection.
        indicator.setVisibility(View.INVISIBLE);
        addView(indicator);
    }

    public FloatBallTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBallTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection shows the indicator and turns the label green. Deselection hides it and
        // returns the label to gray.
        if (selected) {
            indicator.setVisibility(View.VISIBLE);
            tabText.setTextColor(Color.parseColor("#00C85E"));
        } else {
            indicator.setVisibility(View.INVISIBLE);
            tabText.setTextColor(Color.parseColor("#8E8E8E"));
        }
    }

    public void setTabText(String tabText) {
        this.tabText.setText(tabText);
    }

}
