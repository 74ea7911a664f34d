/*
 * Lists saved results from DBResSave in a ListView, with a fallback view shown when the list is
 * empty; taps on items go to DBResSaveClickHelper. A context menu offers rename, delete and share.
 * Rename stores the row id in Buff under "id" and opens DialogRename for a result.
 * onActivityResult later reads that id back to update either the name alone or the name and
 * comment, depending on "comdetect". The list is rebuilt by calling onCreate(null) again on resume
 * and after each menu action.
 */
package veldedor.build_calculate_pro.ResultSave;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.Buff;
import veldedor.build_calculate_pro.plugins.DialogRename;

public class ResultMain extends Activity {

    double nocom;

    public int menuPosition=1;

    DBResSave dbSave;

    int renameRequestCode=1, zeroValue=0;

    public String valute;

    ListView listView;
    TextView emptyView;
    ResListAdapter listAdapter;


    public Context context;

    TextView incomments;
    String incom, incomint, fileName;
    double comint;

    /**
     * Built when the field is initialised, with this activity passed in, so it exists before
     * onCreate registers it.
     */
    AdapterView.OnItemClickListener itemClickListener = new DBResSaveClickHelper(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_main);

        context = this;

        dbSave = new DBResSave(ResultMain.this);
        listView = (ListView) findViewById(R.id.list);
        // The adapter is filled once from dbSave.names(); refreshing the list means running this
        // setup again.
        listAdapter = new ResListAdapter(ResultMain.this, context,
                dbSave.names());
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(itemClickListener);
        registerForContextMenu(listView);

        emptyView = (TextView) findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running the whole setup reloads the list from the database each time the activity
        // returns to the foreground, for example after a rename dialog or an edit screen closes.
        onCreate(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {

            // "comdetect" is parsed as a double: "0" updates only the name, "1" updates the name
            // and comment, and any other value changes nothing.
            nocom = Double.parseDouble(intent.getStringExtra("comdetect"));
            if (nocom==0) {
                fileName = intent.getStringExtra("filename");
                // The record to update is found through the id stored in Buff, not through
                // anything carried in the returned intent.
                dbSave.updateJustName(new
                        ResDBData(new Buff(this).getLong("id").longValue(), fileName));
            }
            if (nocom==1) {
                fileName = intent.getStringExtra("filename");
                incom = intent.getStringExtra("comment");
                dbSave.updateName(new
                        ResDBData(new Buff(this).getLong("id").longValue(), fileName, incom));
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Records the database row id of the long-pressed item, narrowed to int.
        menuPosition = (int) info.id;

        // The item ids 0, 1 and 2 must match the switch cases in onContextItemSelected.
        menu.add(0, 0, 0, R.string.rename);
        menu.add(0, 1, 0, R.string.del_note);
        menu.add(0, 2, 0, R.string.share);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo cmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 0:
                Buff buffer1 = new Buff(getApplication());
                // The id has to be stored before the dialog starts, because onActivityResult reads
                // it back from Buff to know which record to update.
                buffer1.setLong("id", cmi.id);

                fileName = dbSave.selectName(cmi.id).getName();
                incom = dbSave.selectComment(cmi.id).getComment();

                Intent intentRen = new Intent(this, DialogRename.class);
                intentRen.putExtra("filename", fileName);
                startActivityForResult(intentRen, renameRequestCode);
                // Rebuilds the list right away; the renamed entry itself shows up when onResume
                // runs after the dialog returns.
                onCreate(null);
                return true;

            case 1:

                     // Deletes by the row id of the selected item, then rebuilds the list so the
                     // row disappears.
                     dbSave.deleteResult(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).id);
                     onCreate(null);
                     return true;

            case 2:
                // Sharing from the list only shows a toast.
                Toast.makeText(this, R.string.not_yet, Toast.LENGTH_SHORT).show();
                return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
