/*
 * Shows all notes in a list and sends the user to the editor or to a rename dialog. onCreate
 * rebuilds the layout, the DBNotes instance and the adapter from DBNotes.names, and onResume calls
 * it again, so the list reloads whenever this screen returns, for example after NotesEdit saves.
 * Taps go through DBNoteClickHelper, Add opens a new note, and the context menu renames or deletes
 * by the row _id taken from getItemId.
 */
package veldedor.build_calculate_pro.Notes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.Buff;
import veldedor.build_calculate_pro.plugins.DialogRename;

public class NotesMain extends Activity
{
	NoteListAdapter adapter;
	/**
	 * Read by DBNoteClickHelper when it builds its intent; it is null until onCreate runs.
	 */
	public Context context;
    DBNotes dbNotes;
    String in;
    String name;
    AdapterView.OnItemClickListener itemClickListener;
    ListView listView;
    TextView emptyView;
    int requestCode;
    int renameRequestCode;
    Button add;

    public NotesMain()
    {
        requestCode = 0;
        renameRequestCode = 1;
        // The listener keeps a reference to this activity and is attached to the list again on
        // each onCreate.
        itemClickListener = new DBNoteClickHelper(this);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.notes_main);
        add = (Button) findViewById(R.id.add);
        add.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/helvlt.otf"));
        context = this;
        dbNotes = new DBNotes(context);
        listView = (ListView)findViewById(R.id.list);
        adapter = new NoteListAdapter(this, context, dbNotes.names());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemClickListener(itemClickListener);
        registerForContextMenu(listView);
        emptyView = (TextView)findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
    }
    protected void onResume() {
        super.onResume();
        onCreate(null);
    }

    public void Add(View view) {
        Intent intent = new Intent(context, NotesEdit.class);
        // "1" with no date extra makes NotesEdit treat this as a new note with a visible title
        // field.
        intent.putExtra("name", "1");
        startActivity(intent);
    }
    public void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo)
    {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        // Item ids 0, 1 and 2 match the cases handled in onContextItemSelected.
        contextmenu.add(0, 0, 0, R.string.rename);
        contextmenu.add(0, 1, 0, R.string.del_note);
        contextmenu.add(0, 2, 0, R.string.share);
    }

    public boolean onContextItemSelected(MenuItem menuitem)
    {
        android.widget.AdapterView.AdapterContextMenuInfo adaptercontextmenuinfo = (android.widget.AdapterView.AdapterContextMenuInfo)menuitem.getMenuInfo();
        switch(menuitem.getItemId())
        {
            case 0:
                (new Buff(getApplication())).setLong("id", Long.valueOf(adaptercontextmenuinfo.id));
                in = dbNotes.selectName(adaptercontextmenuinfo.id).getTitle();
                // The row id was stored through Buff under "id" just above, because the dialog's
                // result carries only the new name; onActivityResult reads it back to find the row
                // to rename.
                Intent intent = new Intent(this, DialogRename.class);
                intent.putExtra("filename", in);
                startActivityForResult(intent, renameRequestCode);
                onCreate(null);
                break;

            case 1:
                // Deletes by _id, then rebuilds the list so the row disappears.
                dbNotes.deleteNote(((android.widget.AdapterView.AdapterContextMenuInfo)menuitem.getMenuInfo()).id);
                onCreate(null);
                break;

            case 2:
                Toast.makeText(this, R.string.not_yet, Toast.LENGTH_SHORT).show();
                break;

            default:
                return super.onContextItemSelected(menuitem);
        }
        return true;
    }

    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // -1 is Activity.RESULT_OK; the request code is not checked, since the rename dialog is
        // the only activity started for a result here.
        if(j == -1)
        {
            in = intent.getStringExtra("filename");
            dbNotes.updateName(new NoteDBData((new Buff(this)).getLong("id").longValue(), in));
        }
    }
}
