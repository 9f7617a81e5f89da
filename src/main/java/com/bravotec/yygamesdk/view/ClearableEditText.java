/*
 * Keeps a right-hand clear icon in sync with focus and text. A TextWatcher and onFocusChanged both
 * call updateClearIcon, which swaps only the right compound drawable. onTouchEvent clears the text
 * when an ACTION_UP lands in that icon's column. Touch handling checks isClearIconShown, which
 * tests the drawable actually displayed, so touches clear nothing while the icon is hidden.
 */
package com.bravotec.yygamesdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * EditText that shows a delete icon on the right while it is focused and holds text. Lifting a
 * touch on the icon clears the text.
 */
public class ClearableEditText extends EditText {

    /**
     * Null when the drawable resource is missing; every method then skips the icon logic.
     */
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Without the "yy_icon_eidt_delete" drawable the field behaves as a plain EditText.
     */
    private void init(Context context) {
        int id = ResourceUtils.getDrawableId(context, "yy_icon_eidt_delete");
        if (id != 0) {
            clearDrawable = ContextCompat.getDrawable(context, id);
            if (clearDrawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so without this call
                // the icon would be 0 by 0 and invisible.
                clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                        clearDrawable.getIntrinsicHeight());
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The super constructor may already have set text from the attributes before the watcher
        // existed, so the icon state is computed once here.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()) {
            float x = event.getX();
            // The band between the content's right edge and the right padding. With width 300,
            // right padding 10, a 40-pixel icon and no drawable padding, x from 250 to 290 clears
            // the text.
            if (x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        // The event still goes to EditText after the text is cleared.
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        // Index 2 of getCompoundDrawables is the right drawable.
        return clearDrawable != null && getCompoundDrawables()[2] == clearDrawable;
    }

    /**
     * Shows the icon only while focused and non-empty; the other compound drawables are kept.
     */
    private void updateClearIcon() {
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = show ? clearDrawable : null;
        // The identity check avoids setting the drawables again, and the relayout that asks for,
        // on every keystroke that does not change visibility.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }
}
