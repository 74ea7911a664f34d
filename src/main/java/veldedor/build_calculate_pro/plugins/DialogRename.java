/*
 * Shows a rename dialog with the "filename" extra already in the text box. OK with a non-empty
 * name returns RESULT_OK with the new name and "comdetect" set to "0". Cancel closes without
 * setting a result.
 */
package veldedor.build_calculate_pro.plugins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import veldedor.build_calculate_pro.R;

public class DialogRename extends Activity implements View.OnClickListener{

    EditText nameInput;
    Button okButton, cancelButton;
    String fileName;
    String com;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename);

        Typeface helveticaThin = Typeface.createFromAsset(getAssets(),"fonts/helvthin.otf");

        nameInput = (EditText)findViewById(R.id.name);
        okButton = (Button)findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        cancelButton = (Button)findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        // Opens the soft keyboard as soon as the dialog appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        nameInput.setTypeface(helveticaThin);
        okButton.setTypeface(helveticaThin);
        cancelButton.setTypeface(helveticaThin);

        Intent intent = getIntent();
        fileName = intent.getStringExtra("filename");

        nameInput.setText(fileName);
        // Puts the cursor after the last character so typing continues the name.
        nameInput.setSelection(nameInput.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // An empty name shows a toast and breaks out, so the dialog stays open.
                if (nameInput.getText().length()==0) {
                    Toast.makeText(this, R.string.error,Toast.LENGTH_SHORT).show();
                    break;
                }
                // Reuses the launching intent, so the caller's other extras come back unchanged
                // and "filename" is replaced.
                Intent intent = getIntent();
                // The char '0' joined with "" gives the string "0".
                intent.putExtra("comdetect", '0' + "");
                intent.putExtra("filename", nameInput.getText().toString());
                setResult(RESULT_OK, intent);
            // The OK case has no break, so after setting the result it falls through to finish()
            // here.
            case R.id.cancel:
                finish();
                break;
        }
    }

}
