/*
 * Builds a one-choice picker list at runtime and hands the tapped entry back to the caller as an
 * activity result. The "ClickedItem" extra picks the list. "DAY" in any letter case gives the five
 * weekday rows, any other non-empty value gives the AM and PM rows, and a missing or empty value
 * leaves the container empty. Each row is a CheckedTextView followed by a full-width divider, both
 * appended to rootContainer. A tap returns the category and the row text with result code 1001 for
 * days or 1002 for times, then closes the screen.
 */
package com.fenvarix.bemedispa.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

public class PreferredDateTimeOptionsActivity extends AppCompatActivity {

    /**
     * Labels for the day rows in top-to-bottom order; each string is also the value returned under
     * "Selected".
     */
    private String[] DAY_ARRAY = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
    private String[] TIME_ARRAY = {"AM", "PM"};
    /**
     * Passed to setResult as the result code itself, so the caller receives 1001 rather than
     * RESULT_OK and must test for this value; CODE_TIME does the same with 1002.
     */
    private int CODE_DAY=1001;
    private int CODE_TIME=1002;
    /**
     * Stays null when the extra is absent; it is also echoed back under "ClickedItem" so the
     * caller can tell which picker answered.
     */
    private String category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_date_time_options);

        LinearLayout rootContainer = findViewById(R.id.rootContainer);

        if (getIntent() != null) {
            if (getIntent().hasExtra("ClickedItem")) {
                category = getIntent().getStringExtra("ClickedItem");
            }
        }

        Header header = findViewById(R.id.header);
        header.setBackgroundColor(Color.BLACK);
        header.info.setVisibility(View.GONE);
        // The header gets the raw category string, which may still be null because this runs
        // before the empty check below.
        header.setActivityAndTitle(this, category);

        // TextUtils.isEmpty treats null as empty, so a missing extra builds no rows rather than
        // throwing.
        if (!TextUtils.isEmpty(category)) {
            if (category.equalsIgnoreCase("DAY")) {
                for (int i = 0; i < DAY_ARRAY.length; i++) {
                    final CheckedTextView checkedTextView = new CheckedTextView(this);
                    View verticalLine = new View(this);
                    // The divider height of 2 is in pixels, as are the 10-pixel margins and
                    // padding below; setTextSize(18) is in scaled pixels.
                    verticalLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    verticalLine.setBackgroundColor(getResources().getColor(R.color.gray));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    checkedTextView.setLayoutParams(layoutParams);
                    checkedTextView.setText(DAY_ARRAY[i]);
                    // Every row starts unchecked with the white tick.
                    checkedTextView.setChecked(false);
                    checkedTextView.setTextSize(18);
                    checkedTextView.setPadding(10, 10, 10, 10);
                    checkedTextView.setCheckMarkDrawable(R.drawable.white_tick);

                    checkedTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On a fresh row the toggle goes from false to true, so the tick shown
                            // just before finishing is the checked one.
                            checkedTextView.setChecked(!checkedTextView.isChecked());
                            checkedTextView.setCheckMarkDrawable(checkedTextView.isChecked() ? R.drawable.tick : R.drawable.white_tick);
                            Intent intent = new Intent();
                            intent.putExtra("ClickedItem",category);
                            // The text is read back from the view, so it is exactly the array
                            // entry for this row.
                            intent.putExtra("Selected",checkedTextView.getText().toString());
                            setResult(CODE_DAY,intent);
                            // Finishing straight after setResult means each launch returns a
                            // single selection.
                            finish();
                        }
                    });

                    // Rows and dividers are added in pairs, so the list ends with a divider after
                    // the last row.
                    if (rootContainer != null) {
                        rootContainer.addView(checkedTextView);
                        rootContainer.addView(verticalLine);
                    }
                }
            }
            else {
                // Time rows mirror the day rows but get no margins; the RadioGroup.LayoutParams
                // size constants are inherited from ViewGroup.LayoutParams and have the same
                // values.
                for (int i = 0; i < TIME_ARRAY.length; i++) {
                    final CheckedTextView checkedTextView = new CheckedTextView(this);
                    View vLine = new View(this);
                    vLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    vLine.setBackgroundColor(getResources().getColor(R.color.gray));

                    checkedTextView.setTextSize(18f);
                    checkedTextView.setPadding(10, 10, 10, 10);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    checkedTextView.setLayoutParams(layoutParams);
                    checkedTextView.setText(TIME_ARRAY[i]);
                    checkedTextView.setChecked(false);
                    checkedTextView.setCheckMarkDrawable(R.drawable.white_tick);

                    checkedTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkedTextView.setChecked(!checkedTextView.isChecked());
                            checkedTextView.setCheckMarkDrawable(checkedTextView.isChecked() ? R.drawable.tick : R.drawable.white_tick);
                            Intent intent = new Intent();
                            intent.putExtra("ClickedItem",category);
                            intent.putExtra("Selected",checkedTextView.getText().toString());
                            // CODE_TIME lets callers tell a time answer from a day answer by
                            // result code alone.
                            setResult(CODE_TIME,intent);
                            finish();
                        }
                    });
                    if (rootContainer != null) {
                        rootContainer.addView(checkedTextView);
                        rootContainer.addView(vLine);
                    }
                }
            }
        }
    }
}
