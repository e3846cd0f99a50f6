/*
 * Builds a title-less, cancelable dialog around an image, with an optional title, message, up to
 * two input fields and buttons. It uses the same chained-setter pattern as the alert dialog: each
 * call finds one view by id, fills it, toggles visibility on empty text and returns this. Setting
 * a positive label also turns on a close icon whose click dismisses the dialog and reports through
 * a separate close callback. Button clicks dismiss first and then call their listener with the
 * dialog, so the listener can still read either input field.
 */
package com.fenvarix.bemedispa.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.bemedispa.R;

public class CustomDialogWithImage extends Dialog {
    public CustomDialogWithImage(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomDialogWithImage(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected CustomDialogWithImage(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    /**
     * Here the dialog is cancelable, unlike the alert variant. Back presses and outside taps close
     * it without calling any of the button or close listeners.
     */
    private void init(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView(R.layout.image_notification_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }




    /**
     * Puts the bitmap into the image view as given. The view's visibility is not changed here,
     * whether or not a bitmap is passed.
     */
    public CustomDialogWithImage imageUI(Bitmap image){
        ImageView displayIv = findViewById(R.id.imgDisplay);
        displayIv.setImageBitmap(image);
        return this;
    }

    public CustomDialogWithImage title(String title){
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(title);
        textView.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        return this;
    }


    public CustomDialogWithImage message(String msg){
        TextView textView = findViewById(R.id.tv_message);
        textView.setText(msg);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(TextUtils.isEmpty(msg)?View.GONE:View.VISIBLE);
        return  this;
    }

    public CustomDialogWithImage messageTextSize(float sizeInSp){
        TextView textView = findViewById(R.id.tv_message);
        // The value is applied in raw pixels (COMPLEX_UNIT_PX), not scaled by density. For
        // example, 48f gives text 48 px tall on every screen.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeInSp);
        return  this;
    }


    /**
     * Must be called after the content view is set, which the constructors guarantee. The positive
     * label also controls the close icon: a non-empty label shows both, and an empty one hides
     * both.
     */
    public CustomDialogWithImage positiveButton(String positiveButton, OnPositiveButtonClick onPositiveButtonClick, final OnCloseClick closeClick){
        Button button = findViewById(R.id.btnClick);

        ImageView dismissDialogIv = findViewById(R.id.dismissDialogIv);
        // With an empty label no click listener is attached to the close icon, so closeClick may
        // be null in that case only.
        if(TextUtils.isEmpty(positiveButton)){
            dismissDialogIv.setVisibility(View.GONE);
        }else{
            dismissDialogIv.setVisibility(View.VISIBLE);
            dismissDialogIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // closeClick is called without a null check, so a non-empty label requires a
                    // non-null closeClick.
                    dismiss();
                    closeClick.closeClick(CustomDialogWithImage.this);
                }
            });
        }
        button.setText(positiveButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onPositiveButtonClick != null){
                    onPositiveButtonClick.positiveButtonClick(CustomDialogWithImage.this);
                }
            }
        });
        // Visibility is applied after the listener is attached, so a hidden button still keeps its
        // listener if it is later shown.
        button.setVisibility(TextUtils.isEmpty(positiveButton)?View.GONE:View.VISIBLE);
        return this;
    }


    public CustomDialogWithImage negativeButton(String negativeButton, OnNegativeButtonClick onNegativeButtonClick){
        TextView textView = findViewById(R.id.tv_cancel);
        textView.setText(negativeButton);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onNegativeButtonClick != null){
                    onNegativeButtonClick.negativeButtonClick(CustomDialogWithImage.this);
                }
            }
        });
        // The divider is hidden together with the negative button, so a lone positive button has
        // no separator.
        findViewById(R.id.view_divider).setVisibility(TextUtils.isEmpty(negativeButton)?View.GONE:View.VISIBLE);
        textView.setVisibility(TextUtils.isEmpty(negativeButton)?View.GONE:View.VISIBLE);
        return this;
    }

    public CustomDialogWithImage input(String inputHint){
        EditText editText = findViewById(R.id.et_input);
        if(!TextUtils.isEmpty(inputHint)){
            editText.setHint(inputHint);
        }
        editText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Same rules as input(), but for the second field: an empty hint keeps the layout's hint, and
     * the field is always made visible.
     */
    public CustomDialogWithImage input2(String inputHint){
        EditText editText = findViewById(R.id.et_input_2);
        if(!TextUtils.isEmpty(inputHint)){
            editText.setHint(inputHint);
        }
        editText.setVisibility(View.VISIBLE);
        return this;
    }


    public String getInputFieldText(){
        return ((EditText)findViewById(R.id.et_input)).getText().toString();
    }

    /**
     * Reads the second field independently of the first. A field that was never shown still
     * returns its text, normally empty.
     */
    public String getInput2FieldText(){
        return ((EditText)findViewById(R.id.et_input_2)).getText().toString();
    }


    /**
     * Returns only the first input field; the second field is reached through getInput2FieldText.
     */
    public EditText getInput(){
        return ((EditText)findViewById(R.id.et_input));
    }

    public interface OnPositiveButtonClick{
        void positiveButtonClick(CustomDialogWithImage customDialog);
    }

    public interface OnCloseClick{
        void closeClick(CustomDialogWithImage customDialog);
    }

    public interface OnNegativeButtonClick{
        void negativeButtonClick(CustomDialogWithImage customDialog);
    }
}
