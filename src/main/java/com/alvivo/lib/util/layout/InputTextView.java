/*
 * A compound view that shows one line of text and, when tapped, opens a dialog where the user can
 * edit it. Each constructor inflates input_text_view into this layout and keeps its tvText label.
 * init stores the activity and the starting text, makes the whole view open the edit dialog, and
 * sets the label on the UI thread. The dialog's OK button and setText keep the text field and the
 * label in step, while getText reads the label. init must run before a tap or a setText call,
 * since both use the stored activity.
 */
package com.alvivo.lib.util.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivo.lib.R;
import com.alvivo.lib.util.ViewHelper;

public class InputTextView extends LinearLayout {
    private Activity activity;
    private String text;
    private TextView textView;

    public InputTextView(Context context) {
        super(context);
        initView();
    }

    public InputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InputTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public InputTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added with addView, so the inflated root
        // becomes this layout's only child.
        View view = layoutInflater.inflate(R.layout.input_text_view, this, false);
        addView(view);

        // The search runs on this view, so it finds the label inside the child added just above.
        textView = (TextView) findViewById(R.id.tvText);
    }



    public void init(Activity activity, String text) {
        this.activity = activity;
        this.text = text;

        this.setOnClickListener((v)-> {
            showAlertDialogSpinner();
        });

        // The label is set through the activity's UI thread, so init may be called from a
        // background thread. The label then changes only when the posted task runs.
        activity.runOnUiThread(()->{
            textView.setText(text);
        });
    }

    private void showAlertDialogSpinner() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        AlertDialog alertDialog = dialogBuilder.create();

        ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());

        // 設定背景透明
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // The dialog content has no parent; setView below places it inside the dialog.
        final View layout = inflate(activity, R.layout.input_text_dialog, null);
        final TextView title = layout.findViewById(R.id.tvTitle);
        final EditText etText = layout.findViewById(R.id.etText);
        final Button btnOk = layout.findViewById(R.id.btnOk);
        final Button btnCancel = layout.findViewById(R.id.btnCancel);


        title.setText(activity.getResources().getString(R.string.input_text));
        // The field starts with the last committed text, either the init value or the last one
        // confirmed with OK.
        etText.setText(text);


        btnOk.setOnClickListener((v)->{
            // Only OK commits the edit. Cancel closes the dialog and leaves both the text and the
            // label unchanged.
            text = etText.getText().toString();
            textView.setText(text);
            alertDialog.dismiss();
        });

        btnCancel.setOnClickListener((v)->{
            alertDialog.dismiss();
        });

        alertDialog.setView(layout);
        alertDialog.show();
    }

    public void setText(String text) {
        // Both the field and the label change inside the posted task, so neither takes the new
        // value until the UI thread runs it.
        activity.runOnUiThread(()->{
            this.text = text;
            textView.setText(this.text);
        });
    }

    public String getText() {
        // Reads the label rather than the text field, so a setText that is still queued is not
        // seen yet.
        return textView.getText().toString();
    }
}
