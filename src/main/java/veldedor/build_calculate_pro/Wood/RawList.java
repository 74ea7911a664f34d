/*
 * Keeps a running list of lumber pieces in one screen, working out each piece's volume in cubic
 * metres and its cost, and the totals for the whole list. The add handler reads the size fields of
 * the active unit mode: millimetres, or feet/inches converted to millimetres when the toggle is
 * on. It turns them into one row map, appends the row to the shared list and rebuilds the total
 * line and a text summary from every row. The copy, share and save handlers all use the text built
 * by the last add or delete. Deleting a row through the context menu recomputes everything, and
 * emptying the list turns the extra buttons back off.
 */
package veldedor.build_calculate_pro.Wood;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.DBResSave;
import veldedor.build_calculate_pro.ResultSave.ResDBData;
import veldedor.build_calculate_pro.plugins.AmericanConverter;
import veldedor.build_calculate_pro.plugins.CustomKeyboard;
import veldedor.build_calculate_pro.plugins.Helpfull;

public class RawList extends AppCompatActivity {
    CustomKeyboard mCustomKeyboard;
    NumberFormat formatInteger;
    ListView noteList, footd;
    SimpleAdapter rawAdapter;
    ImageView calculateButton, shareButton, btsave, impwork;
    EditText in1, in2, in3, in4, in5, fin1, fin2, fin3, fin4, fin5, name;
    /**
     * Both size modes end up here in millimetres; solvevolume and solvecost are the sums over the
     * whole list, and the other values belong to the last add only.
     */
    float lg, wd, th, number, cubcost, fullvol, onevol, fullcost, solvecost, solvevolume;
    /**
     * Backs both list views through the one adapter; each element is a map with the keys l, w, t,
     * n, v, cost, val, u and position.
     */
    ArrayList rawlist = new ArrayList();
    Map rowMap;
    Button butsave, butcancel;
    String time, choose, savestring,share, img, reslist, ftreslist, mdb;
    /**
     * Pattern is day.month.year, two spaces, then 24-hour time; it stamps records saved to the
     * database.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH);
    Helpfull helper;
    CardView savecard;
    /**
     * SAVE is handed to the share helper; FOOTRUN picks which field set add and addnote read.
     */
    Boolean SAVE = false, FOOTRUN = false;
    AmericanConverter ac;
    public String valute;
    TextView result, mon, mon2, list_value;
    DBResSave saveDb;
    ClipData clipData;
    ClipboardManager clipboardManager;
    ImageView icon_main1, icon_main2, iconcoat1, iconcoat2, iconcoat3;
    TableLayout stdlay, footlay;
    Animation animRotate, animImp, work_rotate;
    /**
     * Set to 1 once the list has a row and reset to 0 when it is emptied; datasave opens the save
     * card only while it is 1.
     */
    int scview;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wood_raw_list);
    helper = new Helpfull();
    ac = new AmericanConverter();
    clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    scview=0;
    share ="";
    Typeface fontthin = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

    //found view id
    mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
    // Only the four ft/in size fields use the custom keyboard; every other input keeps the system
    // keyboard.
    mCustomKeyboard.registerEditText(R.id.fin1);
    mCustomKeyboard.registerEditText(R.id.fin2);
    mCustomKeyboard.registerEditText(R.id.fin3);
    mCustomKeyboard.registerEditText(R.id.fin4);

    impwork=findViewById(R.id.impwork);
    iconcoat1 = findViewById(R.id.iconcoat1);
    iconcoat2 = findViewById(R.id.iconcoat2);
    iconcoat3 = findViewById(R.id.iconcoat3);
    calculateButton = findViewById(R.id.btbc);
    shareButton = findViewById(R.id.btsh);
    btsave = findViewById(R.id.btsave);
    animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
    work_rotate = AnimationUtils.loadAnimation(this, R.anim.work_rotation);
    animImp=AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
    stdlay = findViewById(R.id.stdlay);
    footlay = findViewById(R.id.footlay);

        //List to strings value
     list_value = findViewById(R.id.list_value);


        //SimpleAdapter create and setStrArray from activityfields
        rawAdapter = new SimpleAdapter(this, rawlist, R.layout.wood_raw_item,
        new String[] {"l", "w", "t", "n", "v", "cost", "val"},
        new int[] {R.id.l, R.id.w, R.id.t, R.id.n,R.id.v, R.id.cost, R.id.val});


        //создаем список

    noteList = (ListView) findViewById(R.id.list);
        footd= (ListView) findViewById(R.id.ftlist);
        //присваиваем адаптер списку
    noteList.setAdapter(rawAdapter);
    // Both lists share one adapter and one backing list, so rows added in either mode show in
    // both.
    footd.setAdapter(rawAdapter);

        noteList.setOnTouchListener(new View.OnTouchListener() {
        @Override
        // Setting on Touch Listener for handling the touch inside ScrollView
        public boolean onTouch(View v, MotionEvent event) {
            // Disallow the touch request for parent scroll on touch of child view
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    // Allow ScrollView to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Handle ListView touch events.
            v.onTouchEvent(event);
            // Returning true consumes the event after the list has handled it itself, so the list
            // keeps scrolling and long-pressing.
            return true;
        }
    });
        footd.setOnTouchListener(new View.OnTouchListener() {
        @Override
        // Setting on Touch Listener for handling the touch inside ScrollView
        public boolean onTouch(View v, MotionEvent event) {
            // Disallow the touch request for parent scroll on touch of child view
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    // Allow ScrollView to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Handle ListView touch events.
            v.onTouchEvent(event);
            return true;
        }
    });
    // Context-menu positions from either list index rawlist directly, which holds because both
    // lists use the same adapter.
    registerForContextMenu(noteList);
    registerForContextMenu(footd);
    //for footing material
        fin1 = (EditText) findViewById(R.id.fin1);fin1.setTypeface(fontthin);
        fin2 = (EditText) findViewById(R.id.fin2);fin2.setTypeface(fontthin);
        fin3 = (EditText) findViewById(R.id.fin3);fin3.setTypeface(fontthin);
        fin4 = (EditText) findViewById(R.id.fin4);fin4.setTypeface(fontthin);
        fin5 = (EditText) findViewById(R.id.fin5);fin5.setTypeface(fontthin);

        //edittext input
        in1= (EditText) findViewById(R.id.in1);in1.setTypeface(fontthin);;
    in2= (EditText) findViewById(R.id.in2);in2.setTypeface(fontthin);;
    in3= (EditText) findViewById(R.id.in3);in3.setTypeface(fontthin);;
    in4= (EditText) findViewById(R.id.in4);in4.setTypeface(fontthin);;
    in5= (EditText) findViewById(R.id.in5);in5.setTypeface(fontthin);;

        formatInteger = NumberFormat.getInstance();
        // Totals show at most two decimals, with separators from the device locale, e.g. 1234.5678
        // as "1,234.57" in English.
        formatInteger.setMaximumFractionDigits(2);
        result = (TextView) findViewById(R.id.result);

        mon=(TextView)findViewById(R.id.mon);
        mon2=(TextView)findViewById(R.id.mon2);
        //for valute
        SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(this);
        // The stored currency label is copied into each new row and into the totals text, so rows
        // added earlier keep the label they had then.
        valute=prefs.getString("valute", "руб");

        mon.setText(valute);
        mon2.setText(valute);
        scview=0;
        name = (EditText) findViewById(R.id.input_name);name.setTypeface(fontthin);
        saveDb=new DBResSave(this);
        helper = new Helpfull();
        savecard=findViewById(R.id.savecard);
        butsave = (Button) findViewById(R.id.butsave);butsave.setTypeface(fontthin);
        butcancel = (Button) findViewById(R.id.butcancel);butcancel.setTypeface(fontthin);

    }//конец  onCreate


    /**
     * Takes length, width, thickness and count from the input fields of the mode that is on, at
     * call time. It must run before the fields are cleared. The keys must match the adapter's
     * "from" array.
     */
    public void addnote(String vol, String cost){
        rowMap= new HashMap();
        // Stores the raw text the user typed, not the converted millimetres, so ft/in rows keep
        // their own notation in the list.
        rowMap.put("l", (FOOTRUN ? fin1 : in1).getText().toString());
        rowMap.put("w", (FOOTRUN ? fin2 : in2).getText().toString());
        rowMap.put("t", (FOOTRUN ? fin3 : in3).getText().toString());
        rowMap.put("n", (FOOTRUN ? fin4 : in4).getText().toString());
        rowMap.put("v", vol);
        rowMap.put("cost", cost);
        rowMap.put("val", valute);
        rowMap.put("u", FOOTRUN ? "" : getString(R.string.hint_mm)); // ft/in sizes carry their own marks
        // Every row gets "+", which RawVolume and RawCost check before adding a row to the totals.
        rowMap.put("position", "+");
        rawlist.add(rowMap);}

    public void add(View view) {
        // The non-short-circuit | checks all four fields; in ft/in mode the next line replaces
        // this result with the fin-field check.
        Boolean emptysist = in1.length() == 0 | in2.length() == 0 | in3.length() == 0 | in4.length() == 0;
        if (FOOTRUN) {
            emptysist = fin1.length() == 0 | fin2.length() == 0 | fin3.length() == 0 | fin4.length() == 0;
        }
        if (emptysist) {
            // Show snackbar message for lg, wd, th field is empty
            helper.snackbarshow(view, R.string.error_empty_fields);
        } else {

            // An empty price becomes 0, so the piece still gets a volume, with a cost of 0.
            if (in5.getText().toString().equals("")) {
                in5.setText("0");
            }
            try {
            if (FOOTRUN) {
                // ft/in sizes are read as inches, as ObemPilomat's solveft reads them, and taken to
                // mm, so the list stays in m³. The price is per yd³, and a m³ is 1.308 yd³.
                if (fin5.getText().toString().equals("")) {
                    fin5.setText("0");
                }
                lg = ac.converter(view, fin1.getText().toString()) * 25.4F;
                wd = ac.converter(view, fin2.getText().toString()) * 25.4F;
                th = ac.converter(view, fin3.getText().toString()) * 25.4F;
                number = Float.parseFloat(fin4.getText().toString());
                cubcost = Float.parseFloat(fin5.getText().toString()) * 1.308F;
            } else {
                lg = Float.parseFloat(in1.getText().toString());
                wd = Float.parseFloat(in2.getText().toString());
                th = Float.parseFloat(in3.getText().toString());
                number = Float.parseFloat(in4.getText().toString());
                cubcost = Float.parseFloat(in5.getText().toString());
            }
            } catch (NumberFormatException e) {
                helper.snackbarshow(view, R.string.error_empty_fields);
                return;
            }
            // Each millimetre size is divided by 1000 to give metres, e.g. 6000 × 150 × 50 mm
            // gives 6 × 0.15 × 0.05 = 0.045 m³; with 10 pieces at 10000 per m³, fullvol is 0.45
            // and fullcost 4500.
            onevol=(lg/1000)*(wd/1000)*(th/1000);
            //расчет объема
            fullvol = onevol * number;
            Log.d("myLogs", "fullvol = " + String.valueOf(fullvol));
            //расчет стоимости
            fullcost = fullvol * cubcost;
            Log.d("myLogs", "fullcost = " + String.valueOf(fullcost));
            DecimalFormat form = new DecimalFormat("#.000");
            // The row keeps the rounded strings, e.g. "0.450" and "4500.0", and the totals are
            // summed from these strings, not from the raw floats.
            String vol =String.valueOf(roundUp(fullvol, 3));
            String cost = String.valueOf(roundUp(fullcost, 1));
            addnote(vol, cost);
            rawAdapter.notifyDataSetChanged();
            solvevolume = RawVolume(rawlist);
            solvecost = RawCost(rawlist);
            // The total line is rebuilt from the full list each time, not increased by the new
            // row.
            result.setText(getString(R.string.total_volume) + ": " + formatInteger.format(solvevolume) + getString(R.string.hint_m3) + getString(R.string.woodov_resF, String.valueOf(formatInteger.format(solvecost)), valute));
            list_value.setText("");
            // The whole text summary is rewritten from every row, with each row put through the
            // rawlist_store format with eight arguments in this order: l, w, t, n, v, cost, val,
            // u.
            for(int i=0;i<(rawlist.size());i++){
                String l = ((Map)rawlist.get(i)).get("l").toString();
                String w = ((Map)rawlist.get(i)).get("w").toString();
                String t = ((Map)rawlist.get(i)).get("t").toString();
                String n = ((Map)rawlist.get(i)).get("n").toString();
                String v = ((Map)rawlist.get(i)).get("v").toString();
                String cst = ((Map)rawlist.get(i)).get("cost").toString();
                String val = ((Map)rawlist.get(i)).get("val").toString();
                String u = ((Map)rawlist.get(i)).get("u").toString();
                String deliver = getResources().getString(R.string.rawlist_store, l,w,t,n,v,cst,val,u);
                list_value.append(deliver);}

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        if (rawlist.size()!=0) { dopbuttons(true);
            // Enables the save card, share and copy, and snapshots the text they use: the total
            // line, a newline, then the row summary.
            scview=1;
            SAVE=true;
            savestring=result.getText().toString() + '\n' + list_value.getText().toString();
           }
        else{
        dopbuttons(false);
        }
        }
    }

    /**
     * True starts the rotation on the three button backdrops and shows the active icons; false
     * stops it and shows the greyed icons.
     */
    public void dopbuttons(Boolean ison){
        if (ison) {
            iconcoat1.startAnimation(animRotate);
            iconcoat2.startAnimation(animRotate);
            iconcoat3.startAnimation(animRotate);
            calculateButton.setImageResource(R.drawable.icon_copy);
            shareButton.setImageResource(R.drawable.icon_share);
            btsave.setImageResource(R.drawable.icon_save);
        }
        if (!ison) {
            iconcoat1.clearAnimation();
            iconcoat2.clearAnimation();
            iconcoat3.clearAnimation();
            calculateButton.setImageResource(R.drawable.icon_copy_off);
            shareButton.setImageResource(R.drawable.icon_share_off);
            btsave.setImageResource(R.drawable.icon_save_off);
        }

    }//end dopbutton


    /**
     * Copies the text built by the last add or delete; it is not rebuilt here.
     */
    public void copytoclip(View view) {
        clipData = ClipData.newPlainText("text", savestring);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Text Copied ",
        Toast.LENGTH_SHORT).show();
    }

    public void share(View view) {
        helper.sharefc(SAVE,savestring,this);
    }

    /**
     * Needs both a record name and a non-empty total line; with an empty total line nothing is
     * saved and no message shows, and on success the save card fades out.
     */
    public void save(View view){
    if (name.length()!=0) {
        if (result.length() !=0) {
            time = dateFormat.format(new Date(System.currentTimeMillis()));
            // The record takes -1L as id, the name, the lumber-list title, the total line, the row
            // summary, the total cost to two decimals, the currency and the timestamp.
            saveDb.insert(new ResDBData(-1L, name.getText().toString(), getString(R.string.mtitle_lumber_list),
                    result.getText().toString(), list_value.getText().toString(), "", String.valueOf(roundUp(solvecost, 2)), valute, time,"#2a2828",""));
            helper.snackbarshow(view, R.string.saved);
            helper.fadeout(this, savecard);
        }
    } else {
        //show snackbar message
        helper.snackbarshow(view, R.string.put_name);}
    }

    public void datasave(View view) {
    if (scview==1) {
        helper.fadein(this, savecard);}
    }

    public void cancel(View view) { helper.fadeout(this, savecard); }

    /**
     * Builds the BigDecimal from the float's decimal text, so it rounds the printed value half-up,
     * e.g. roundUp(2.345f, 2) gives "2.345" and then 2.35.
     */
    public BigDecimal roundUp(Float d, int deci) {
        return new BigDecimal(""+d).setScale(deci, BigDecimal.ROUND_HALF_UP);
    }

/**
 * Clears the input fields of both modes; rows already in the list are not touched.
 */
public void clean(){
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        in5.setText("");
        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        fin4.setText("");
        fin5.setText("");
    }
    /*
    UNIVERSAL DOP METODS
     */

    public void ramchoose(View view) {
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();
        // The field clearing in footrun and sistemrun does not read FOOTRUN, so setting the flag
        // after the switch gives the same result.
        if (on) {
            // Enable rectangular Sistem
            footrun();
            FOOTRUN=true;
            helper.footsolve_show(this);
        } else {
            // Disable rectangular
            sistemrun();
            FOOTRUN=false;
        }
    }

    /**
     * Switching modes clears all inputs so that values typed for one unit system are never read as
     * the other.
     */
    private void footrun() {
        clean();
        helper.fadeout(this, stdlay);
        helper.fadein(this, footlay);
        impwork.startAnimation(animImp);
    }

    public void sistemrun() {
        clean();
        helper.fadeout(this, footlay);
        helper.fadein(this, stdlay);
        impwork.clearAnimation();
    }

    /*
    DOP for Solve
    */
    //для строковых значений parseFloat
    //найти размер массива, пробежаться по нему и посчитать сумму полей v и cost.
    public static float RawVolume(ArrayList rawlst){

        int rawsize=rawlst.size();
        float pos=0;

        for(int i=0;i<rawlst.size();i++){
            // Every row added through addnote carries position "+", so each row is counted.
            if(((Map)rawlst.get(i)).get("position").equals("+")) {
                pos += Float.parseFloat(((Map) rawlst.get(i)).get("v").toString());}
        }
        return pos;}

    /**
     * Works like RawVolume, summing the cost strings instead, e.g. "4500.0" and "1200.0" give
     * 5700.
     */
    public static float RawCost(ArrayList rawlst){

        int rawsize=rawlst.size();
        float pos=0;

        for(int i=0;i<rawlst.size();i++){
            if(((Map)rawlst.get(i)).get("position").equals("+")) {
                pos += Float.parseFloat(((Map) rawlst.get(i)).get("cost").toString());}
        }
        return pos;}

        /************************
                 * context menu
                 */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item id 1 is the value onContextItemSelected switches on to delete a row.
        menu.add(0, 1, 0, R.string.del_note);
    }

    // удаляем одну запись из списка
    public boolean onContextItemSelected(MenuItem item) {
        final AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();


        switch (item.getItemId()) {
            // удалить одну запись
            case 1:
                // The menu position is used directly as the index into rawlist, so the row removed
                // is the one that was long-pressed.
                rawlist.remove( acmi.position);

                // After removal the totals and summary are rebuilt exactly as in add, so the save,
                // share and copy text matches the remaining rows.
                solvevolume = RawVolume(rawlist);
                solvecost = RawCost(rawlist);
                // Setting result for solve volume
                result.setText(getString(R.string.total_volume) + ": " + formatInteger.format(solvevolume) + getString(R.string.hint_m3) + getString(R.string.woodov_resF, String.valueOf(formatInteger.format(solvecost)), valute));
                list_value.setText("");
                for(int i=0;i<(rawlist.size());i++){
                    String l = ((Map)rawlist.get(i)).get("l").toString();
                    String w = ((Map)rawlist.get(i)).get("w").toString();
                    String t = ((Map)rawlist.get(i)).get("t").toString();
                    String n = ((Map)rawlist.get(i)).get("n").toString();
                    String v = ((Map)rawlist.get(i)).get("v").toString();
                    String cst = ((Map)rawlist.get(i)).get("cost").toString();
                    String val = ((Map)rawlist.get(i)).get("val").toString();
                    String u = ((Map)rawlist.get(i)).get("u").toString();
                    String deliver = getResources().getString(R.string.rawlist_store, l,w,t,n,v,cst,val,u);
                    list_value.append(deliver);}
                savestring=result.getText().toString() + "\n" + list_value.getText().toString();
                // When the last row goes, the buttons turn off, the save card can no longer open,
                // share gets false, and the total line is cleared, which also makes save refuse to
                // store anything.
                if (rawlist.size()==0) {
                    dopbuttons(false);
                    scview=0;
                    SAVE=false;
                    result.setText("");
                    savestring=null;
                }
                // The adapter is told of the change only after the list and text are updated, so
                // both list views redraw from the final rawlist.
                rawAdapter.notifyDataSetChanged();
                return true;}
        // Ids other than 1 go to the default handling.
        return super.onContextItemSelected(item);}

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_standart, menu);
        return true;}

    public boolean onOptionsItemSelected(MenuItem item) {
// click back button
        helper.standardmenu(this,item);
        if (item.getItemId() == R.id.home) {
            finish();}
        return super.onOptionsItemSelected(item);
    }//конец


    /**
     * With the custom keyboard open, back only hides it, and a second back press closes the
     * screen.
     */
    public void onBackPressed() {
        if (mCustomKeyboard.isCustomKeyboardVisible()) {
            mCustomKeyboard.hideCustomKeyboard();
        }else{
            finish();
        }
    }



}
