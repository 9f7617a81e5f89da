/*
 * Builds its four TextView children in code rather than from a layout. The constructor first reads
 * the custom attributes into fields, then initView creates the children from those fields and sets
 * their visibility. One shared click listener tells the children apart by identity and forwards an
 * action code to the single OnTitleBarListener. Children are added in a fixed order (back 0, title
 * 1, right text 2, close 3), and other code may index them by that position.
 */
package com.bravotec.yygamesdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.util.DimenUtils;

import java.util.Arrays;

/**
 * Title bar built in code: a back button on the left, a centred title, and on the right either a
 * text button or a close button. The layout attributes centerText, leftType (none/back),
 * rightType (none/text/button) and rightText choose what is shown. Clicks report action 2 for
 * back, 3 for the right text (with its text as extra) and 4 for close.
 */
public class CommonTitleBar extends RelativeLayout {

    public static final int ACTION_LEFT_BACK = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    /**
     * Values of the leftType and rightType attributes. 0, the default when an attribute is absent,
     * shows nothing on that side.
     */
    private static final int LEFT_TYPE_BACK = 1;
    private static final int RIGHT_TYPE_TEXT = 1;
    private static final int RIGHT_TYPE_BUTTON = 2;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private TextView leftBackView;
    private TextView centerTextView;
    private TextView rightTextView;
    private TextView rightButtonView;
    private OnTitleBarListener listener;

    private String centerText;
    private int leftType;
    private int rightType;
    private String rightText;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initView, which reads centerText, rightText, leftType and rightType.
        // Without attrs these stay null and 0.
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * The attr ids are looked up by name, since the SDK has no generated R class. They are sorted
     * ascending as obtainStyledAttributes requires; ids not found (0) are left out.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String pkg = context.getPackageName();
        int centerTextId = context.getResources().getIdentifier("centerText", "attr", pkg);
        int leftTypeId = context.getResources().getIdentifier("leftType", "attr", pkg);
        int rightTypeId = context.getResources().getIdentifier("rightType", "attr", pkg);
        int rightTextId = context.getResources().getIdentifier("rightText", "attr", pkg);

        int[] all = {centerTextId, leftTypeId, rightTypeId, rightTextId};
        int count = 0;
        for (int id : all) {
            if (id != 0) {
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        int[] ids = new int[count];
        int n = 0;
        for (int id : all) {
            if (id != 0) {
                ids[n++] = id;
            }
        }
        // After sorting, binarySearch on ids gives each attribute's index in the TypedArray.
        // Example: if only centerText and rightType exist and rightType has the smaller id, ids is
        // {rightType, centerText} and centerText is read at index 1.
        Arrays.sort(ids);

        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            if (centerTextId != 0) {
                centerText = a.getString(Arrays.binarySearch(ids, centerTextId));
            }
            if (leftTypeId != 0) {
                // getInt reads the enum value given in the layout and falls back to 0 (none) when
                // the attribute is not set.
                leftType = a.getInt(Arrays.binarySearch(ids, leftTypeId), 0);
            }
            if (rightTypeId != 0) {
                rightType = a.getInt(Arrays.binarySearch(ids, rightTypeId), 0);
            }
            if (rightTextId != 0) {
                rightText = a.getString(Arrays.binarySearch(ids, rightTextId));
            }
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a read throws.
            a.recycle();
        }
    }

    private void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        // The back and close glyphs are fixed text; only the title and the right text come from
        // attributes.
        leftBackView = addChild(context, "<", 20, "#333333", ALIGN_PARENT_LEFT);
        centerTextView = addChild(context, centerText, 17, "#333333", CENTER_IN_PARENT);
        centerTextView.getPaint().setFakeBoldText(true);
        centerTextView.setSingleLine(true);
        // The right text and the close button both use ALIGN_PARENT_RIGHT and would overlap. The
        // visibility lines below show at most one of them, since rightType holds a single value.
        rightTextView = addChild(context, rightText, 14, "#333333", ALIGN_PARENT_RIGHT);
        rightButtonView = addChild(context, "×", 22, "#999999", ALIGN_PARENT_RIGHT);

        leftBackView.setVisibility(leftType == LEFT_TYPE_BACK ? VISIBLE : GONE);
        rightTextView.setVisibility(rightType == RIGHT_TYPE_TEXT ? VISIBLE : GONE);
        rightButtonView.setVisibility(rightType == RIGHT_TYPE_BUTTON ? VISIBLE : GONE);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener clicks are ignored. The listener is read at click time, so
                // setListener also works after construction.
                if (listener == null) {
                    return;
                }
                if (v == leftBackView) {
                    listener.onClicked(v, ACTION_LEFT_BACK, null);
                } else if (v == rightTextView) {
                    // The extra is the text shown at click time, not the rightText attribute.
                    listener.onClicked(v, ACTION_RIGHT_TEXT, rightTextView.getText().toString());
                } else if (v == rightButtonView) {
                    listener.onClicked(v, ACTION_RIGHT_BUTTON, null);
                }
            }
        };
        leftBackView.setOnClickListener(clickListener);
        rightTextView.setOnClickListener(clickListener);
        rightButtonView.setOnClickListener(clickListener);
    }

    private TextView addChild(Context context, String text, int textSizeSp, String color, int rule) {
        TextView child = new TextView(context);
        child.setText(text);
        child.setTextColor(Color.parseColor(color));
        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        child.setGravity(Gravity.CENTER);
        // 12 dp of horizontal padding widens each child's touch area.
        int padding = DimenUtils.dp2px(context, 12);
        child.setPadding(padding, 0, padding, 0);
        // Full bar height and content width; the single rule places the child left, right or
        // centred.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(child, params);
        return child;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public void showLeftBackBtn(boolean show) {
        // Overrides the leftType choice at any time after construction.
        leftBackView.setVisibility(show ? VISIBLE : GONE);
    }
}
