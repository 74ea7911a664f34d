/*
 * Shows one saved calculation result passed in as a ResDBData under the "DATA" extra, filling the
 * title, note, result text and comment fields and loading an optional PNG from the app assets. The
 * user can edit the comment. The saback handler hands a non-empty comment back to the caller
 * through setResult, while saveoff closes without returning anything. The share handler builds
 * plain text from whatever is currently on screen. The record id is read from Buff under the key
 * "id" during onCreate.
 */
package veldedor.build_calculate_pro.ResultSave;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.Buff;

public class ResultEdit extends Activity {


    /**
     * Two spaces separate the date part from the time part. Locale.ENGLISH keeps the digits and
     * format independent of the device locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);

    DBResSave dbSave;

    EditText comment, spareEditText;
    TextView result, title, note;
    ImageView image;
    String imag;
    String comments, notes, titles, nameresult, results, images;
    String date;
    String spareText;
    String firstText;
    String secondText;

    String labelText, share;

    int counter = 0;

    private long savedTime;

    public int mode = 1;

    Button saback, saveoff;

    Long recordId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_edit);

        //============= get first variables
        Buff buffer = new Buff(this);
        // Reads the same "id" key that ResultMain's rename menu writes into Buff before opening a
        // dialog.
        recordId = buffer.getLong("id");
        //=================

        saback = (Button) findViewById(R.id.saback);
        saveoff = (Button) findViewById(R.id.saveoff);
        Typeface helveticaThin = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        saback.setTypeface(helveticaThin);
        saveoff.setTypeface(helveticaThin);

        // Asks for the soft keyboard to be shown when the screen opens, so the comment can be
        // typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dbSave = new DBResSave(this);

        date = dateFormat.format(new Date(System.currentTimeMillis()));
        comment = (EditText) findViewById(R.id.comment);
        note = (TextView) findViewById(R.id.note);
        title = (TextView) findViewById(R.id.title);
        result = (TextView) findViewById(R.id.result);
        image = (ImageView) findViewById(R.id.image);



        // Without this extra the views keep their layout defaults and titles stays null, so saback
        // would return a null "filename".
        if (getIntent().hasExtra("DATA")) {
            ResDBData data = (ResDBData) getIntent().getSerializableExtra("DATA");

            notes = data.getNote();
            titles = data.getName();
            results = data.getRes();
            images = data.getImg();

            title.setText(titles);
            note.setText(notes);
            result.setText(results);
            comment.setText(data.getComment());
            // Places the cursor after the existing comment text, so typing appends to it instead
            // of inserting at the start.
            comment.setSelection(comment.length());


            final AssetManager assets = this.getAssets();
            // An empty image name means the result has no picture, so the view is removed from the
            // layout rather than left blank.
            if (images.length()==0) {
                image.setVisibility(View.GONE);
            }


            if (images.length()!=0) {
                try {
                    // The asset path is built from the stored name; for example, "x" opens
                    // "image/x.png".
                    InputStream inputStream = assets.open("image/" + images + ".png");
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    image.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // =========================================================================================//
    // =========================================================================================//
    //                                          B U T T O N                                     //
    // =========================================================================================//
    // =========================================================================================//


    public void saback(View v) {
        // With an empty comment the activity closes without calling setResult, so ResultMain's
        // onActivityResult sees no RESULT_OK and changes nothing.
        if (comment.getText().length()==0) {
            finish();
        }
        if (comment.getText().length()!=0) {
            Intent intent = getIntent();
            // ResultMain parses "comdetect" as a number; "1" makes it call updateName with both
            // the file name and the comment. "filename" carries the title unchanged.
            intent.putExtra("comdetect", "1");
            intent.putExtra("comment", comment.getText().toString());
            intent.putExtra("filename", titles);
            setResult(RESULT_OK, intent);
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Closes without setting a result, so any edit to the comment is discarded.
     */
    public void saveoff(View v) {
        finish();
    }


    public void share(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // Text to be sent

        String shareText = title.getText().toString() +"\n" + note.getText().toString() + "\n\n" + result.getText().toString();

        // The comment block is added only when it is non-empty; for example, title "A", note "B",
        // result "C" and comment "D" give "A\nB\n\nC\n\nD".
        if (comment.getText().toString().length()!=0) {
            shareText = shareText + "\n\n" + comment.getText().toString();
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // Wraps the send intent in a chooser so the user picks the receiving app each time.
        startActivity(Intent.createChooser(sendIntent, "send"));
    }


}
