/*
 * Edits the body of one note and saves it when the user goes back. The "name" extra picks the
 * mode: "1" (new note) shows a title field, while "0" (existing note) hides it and shows the
 * stored title. A "date" extra loads the stored body by that key. onBackPressed then inserts a new
 * row, updates the row with that date, or closes without writing when the body is empty or
 * unchanged or a new note has no title.
 */
package veldedor.build_calculate_pro.Notes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.R;

public class NotesEdit extends Activity
{
    SimpleDateFormat dateFormat;
    DBNotes dbNotes;
    String fileName;
    String e2, f2;
    EditText note;
    EditText title;
    LinearLayout tw;
    String savedNote;
    String currentDate;
    TextView twtext;
    Button saback;
    Button saveoff;
    /**
     * Parsed from the name extra as a double; only the values 0 and 1 select a branch in onCreate
     * and onBackPressed.
     */
    double noname;
    public NotesEdit()
    {
        dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.notes_edit);
        saback = (Button) findViewById(R.id.saback);
        saveoff = (Button) findViewById(R.id.saveoff);
        saback.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf"));
        saveoff.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf"));
        twtext = (TextView) findViewById(R.id.twtext);
        twtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf"));
        getWindow().setSoftInputMode(4);
        dbNotes = new DBNotes(this);
        // Captured once when the screen is created; a new note is stored with this timestamp as
        // its date, which then serves as its key for select, update and delete.
        currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
        title = (EditText) findViewById(R.id.name_note);

        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf"));
        note = (EditText) findViewById(R.id.editZam);
        note.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf"));
        // The name extra must be present and numeric, otherwise parseDouble throws.
        noname = Double.parseDouble(getIntent().getStringExtra("name"));
        if(getIntent().hasExtra("date"))
        {
            savedNote = dbNotes.select(getIntent().getStringExtra("date"));
            note.setText(savedNote);
            EditText edittext = note;
            // Places the cursor after the last character of the loaded text.
            edittext.setSelection(edittext.length());
        }
        if(noname == 1)
        {
            title.setVisibility(0);
        }
        if(noname == 0)
        {
            // 8 is View.GONE, which removes the field from the layout; twtext shows the stored
            // title instead.
            title.setVisibility(8);
            twtext.setText(dbNotes.settitle(getIntent().getStringExtra("date")));
        }
    }

    public void onBackPressed()
    {
        if(noname == 0)
        {
            // An empty body is never saved; the screen just closes.
            if(note.length() != 0)
            {
                if(!getIntent().hasExtra("date"))
                    dbNotes.insertNote(new NoteDBData(-1L, title.getText().toString(), note.getText().toString(), currentDate, "wdtncerf"));
                else
                if(note.getText().toString().equals(savedNote))
                {
                    // Unchanged text closes the screen without a write or the saved toast.
                    finish();
                    return;
                } else
                {
                    // Rewrites the body of the row whose date came with the intent.
                    dbNotes.update(getIntent().getStringExtra("date"), note.getText().toString());
                }
                Toast.makeText(this, R.string.saved, Toast.LENGTH_LONG).show();
            }
            finish();
        }
        if(noname == 1)
        {
            // A new note also needs a title; with none, nothing is saved.
            if(title.length() != 0)
            {
                if(note.length() != 0)
                {
                    if(!getIntent().hasExtra("date"))
                        dbNotes.insertNote(new NoteDBData(-1L, title.getText().toString(), note.getText().toString(), currentDate, "wdtncerf"));
                    else
                    if(note.getText().toString().equals(savedNote))
                    {
                        finish();
                        return;
                    } else
                    {
                        dbNotes.update(getIntent().getStringExtra("date"), note.getText().toString());
                    }
                    Toast.makeText(this, R.string.saved, Toast.LENGTH_LONG).show();
                }
                finish();
            } else
            {
                finish();
            }
        }
    }

    public void saback(View view)
    {
        onBackPressed();
    }

    public void saveoff(View view)
    {
        // Closes without saving, unlike saback, which runs the same save logic as the back key.
        finish();
    }

    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // -1 is Activity.RESULT_OK, and only request code 0 is accepted.
        if(j == -1 && i == 0)
            fileName = intent.getStringExtra("filename");
    }

    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putString("note", note.getText().toString());
    }

    /**
     * Runs after onCreate, so text typed before a recreation replaces the body that onCreate
     * reloaded from the database.
     */
    protected void onRestoreInstanceState(Bundle bundle)
    {
        super.onRestoreInstanceState(bundle);
        note.setText(bundle.getString("note"));
    }
}
