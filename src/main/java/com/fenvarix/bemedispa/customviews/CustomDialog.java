/*
 * Builds a title-less, non-cancelable alert dialog from one layout and fills it through chained
 * setters. Each setter looks up one view by id, sets its content and hides it when the text is
 * null or empty. Each setter then returns the same dialog, so calls can be chained before show().
 * Button clicks dismiss the dialog first and then pass it to the optional listener, which can
 * still read the input field through getInputFieldText.
 */
package com.fenvarix.bemedispa.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.bemedispa.R;

public class CustomDialog extends Dialog {
    public CustomDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    /**
     * Runs from every constructor, so the layout exists before any setter calls findViewById.
     * requestWindowFeature has to come before setContentView, or the window rejects the feature
     * request. The transparent window background leaves only the layout's own background visible.
     * Because the dialog is not cancelable, back presses and outside taps do not close it.
     */
    private void init(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView(R.layout.ios_alert_custom_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }




    public CustomDialog title(String title){
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(title);
        // A null or empty title hides the view, so the layout does not reserve space for an empty
        // title line.
        textView.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        return this;
    }


    public CustomDialog message(String msg){
        TextView textView = findViewById(R.id.tv_message);
        // The message is parsed as HTML, so markup such as bold tags renders styled. Visibility is
        // decided on the raw string, so a message made only of markup still shows the view.
        textView.setText(Html.fromHtml(msg));
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(TextUtils.isEmpty(msg)?View.GONE:View.VISIBLE);
        return  this;
    }


    public CustomDialog positiveButton(String positiveButton, OnPositiveButtonClick onPositiveButtonClick){
        TextView textView = findViewById(R.id.tv_ok);
        textView.setText(positiveButton);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does not stack it on top of this one.
                dismiss();
                if(onPositiveButtonClick != null){
                    onPositiveButtonClick.positiveButtonClick(CustomDialog.this);
                }
            }
        });
        textView.setVisibility(TextUtils.isEmpty(positiveButton)?View.GONE:View.VISIBLE);
        return this;
    }


    public CustomDialog negativeButton(String negativeButton, OnNegativeButtonClick onNegativeButtonClick){
        TextView textView = findViewById(R.id.tv_cancel);
        textView.setText(negativeButton);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onNegativeButtonClick != null){
                    onNegativeButtonClick.negativeButtonClick(CustomDialog.this);
                }
            }
        });
        // The divider is hidden together with the negative button, so a dialog with only a
        // positive button shows no separator line.
        findViewById(R.id.view_divider).setVisibility(TextUtils.isEmpty(negativeButton)?View.GONE:View.VISIBLE);
        textView.setVisibility(TextUtils.isEmpty(negativeButton)?View.GONE:View.VISIBLE);
        return this;
    }

    public CustomDialog input(String inputHint){
        EditText editText = findViewById(R.id.et_input);
        // An empty hint keeps whatever hint the layout defines, yet the field is still made
        // visible. For example, input(null) shows the field with the layout's hint.
        if(!TextUtils.isEmpty(inputHint)){
            editText.setHint(inputHint);
        }
        editText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Returns the current text of the single input field, or an empty string if nothing was typed.
     */
    public String getInputFieldText(){
        return ((EditText)findViewById(R.id.et_input)).getText().toString();
    }

    public EditText getInput(){
        return ((EditText)findViewById(R.id.et_input));
    }

    public interface OnPositiveButtonClick{
        void positiveButtonClick(CustomDialog customDialog);
    }

    public interface OnNegativeButtonClick{
        void negativeButtonClick(CustomDialog customDialog);
    }
}
