// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView), written for this app: only the members it calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * A bottom dialog with up to three linked columns (android.widget.NumberPicker): the second column
 * lists the children of the first column's item, the third those of the second's. The confirm
 * button reports the three indexes to the OnOptionsSelectListener and closes the dialog; cancel
 * closes it. A column whose list is null is hidden; an empty list shows one blank row (index 0).
 */
public class OptionsPickerView<T> {

    private final PickerOptions options;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private int option1;
    private int option2;
    private int option3;
    private Dialog dialog;
    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;
    private TextView submit;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    /**
     * options2Items.get(i) are the children of options1Items.get(i), and
     * options3Items.get(i).get(j) those of options2Items.get(i).get(j). Item text is toString().
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        option1 = 0;
        option2 = 0;
        option3 = 0;
        if (dialog != null) {
            fillFrom(1);
        }
    }

    public void show() {
        if (dialog == null) {
            createDialog();
        }
        fillFrom(1);
        dialog.show();
    }

    /**
     * What the confirm button does: reports the chosen indexes and closes the dialog.
     */
    private void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(option1, option2, option3, submit);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void createDialog() {
        Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(context, "取消", options.textColorCancel, options.textSizeSubmitCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = barText(context, options.textContentTitle, Color.BLACK, 18);
        submit = barText(context, "确定", options.textColorConfirm, options.textSizeSubmitCancel);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
            }
        });
        int barHeight = Math.round(44 * density);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        bar.addView(title, new LinearLayout.LayoutParams(0, barHeight, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));

        // The chosen row is the middle third of each column; the two lines mark it.
        final Paint dividerPaint = new Paint();
        dividerPaint.setColor(options.dividerColor);
        dividerPaint.setStrokeWidth(density);
        LinearLayout row = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                float top = getHeight() / 3f;
                float bottom = getHeight() * 2 / 3f;
                canvas.drawLine(0, top, getWidth(), top, dividerPaint);
                canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
            }
        };
        picker1 = createPicker(context);
        picker2 = createPicker(context);
        picker3 = createPicker(context);
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
                fillFrom(2);
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option2 = newVal;
                fillFrom(3);
            }
        });
        picker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option3 = newVal;
            }
        });
        row.addView(picker1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(picker2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(picker3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView barText(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    private NumberPicker createPicker(Context context) {
        // The columns are NumberPickers, not the library's own wheel views. Their look follows
        // NumberPicker, and textColorCenter and textSizeContent take effect only from API 29,
        // where NumberPicker gained those setters. The library draws its wheels with these
        // settings on any API.
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(options.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    options.textSizeContent, context.getResources().getDisplayMetrics()));
            picker.setSelectionDividerHeight(0);
        }
        return picker;
    }

    /**
     * Refills the columns from the given one (1, 2 or 3) on, keeping each chosen index where it
     * still fits the column's new list.
     */
    private void fillFrom(int column) {
        if (column <= 1) {
            option1 = fill(picker1, items1, option1, options.cyclic1);
        }
        List<T> list2 = items2 != null && option1 < items2.size() ? items2.get(option1) : null;
        if (column <= 2) {
            option2 = fill(picker2, list2, option2, options.cyclic2);
            picker2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        }
        List<List<T>> group3 = items3 != null && option1 < items3.size() ? items3.get(option1) : null;
        List<T> list3 = group3 != null && option2 < group3.size() ? group3.get(option2) : null;
        option3 = fill(picker3, list3, option3, options.cyclic3);
        picker3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows list in picker and selects index (moved into range); returns the index selected.
     */
    private static int fill(NumberPicker picker, List<?> list, int index, boolean cyclic) {
        int size = list == null ? 0 : list.size();
        String[] values = new String[Math.max(1, size)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(list.get(i));
        }
        int selected = Math.max(0, Math.min(index, values.length - 1));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
        return selected;
    }
}
