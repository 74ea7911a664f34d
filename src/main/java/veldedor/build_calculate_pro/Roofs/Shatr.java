/*
 * Computes a four-sloped roof whose triangular faces meet at one apex above a rectangular base,
 * from the base length, base width and apex height typed in millimetres, and shows the total area,
 * each face's area, slope length, angle and pitch, plus an optional roof cost. Each numeric input
 * carries a filter watcher and this activity as a TextWatcher, so afterTextChanged reruns solve()
 * on every edit. Toggle buttons, spinners and radio buttons change shared flags and fields that
 * solve() and costsvisibility() read, then usually call solve() again. The menu clears the form or
 * opens other screens.
 */
package veldedor.build_calculate_pro.Roofs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.NumberFormat;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;
import veldedor.build_calculate_pro.plugins.SolveSupport;

public class Shatr extends AppCompatActivity implements TextWatcher
{

    /**
     * Scratch values of the last solve() call, recomputed from scratch each time; after solve the
     * lengths are in metres and the areas in square metres.
     */
    float roofA, roofB, roofC, roofH, rFCAT, rSCAT, roofArea, rGIP1, rGIP2, rPerc1, rPerc2, rAngle1, rAngle2,
            FSCarea, SSCarea, svA, svB, svC, svArea,
            strL, strT, strW, strOneV,
            strCount, strVolume, strWhat, strStep, strOv, strOvss,
            obrL, obrLeng, lgLeng, obrT, obrW, obrStep, obrOneV,
            obrCount, obrVolume, obrWhat, obrLineCount, fullcost;
    EditText in11, in12, in13, svc, stra, strb, strc, strd, sva, svb, strOver,
            obrA, obrB, obrC, obrD, lg, raa, ra, rb, rc, rh, roofcostinput, strcostinput, obrcostinput;
    Helpfull hp;
    SolveSupport ss;
    public String valute;

    /**
     * COSTSTR and COSTOBR are 0 while their section is switched off and 1 or 2 from the spinner
     * position; strBy and obrBy are 1 or 2 from the radio buttons; OVRC keeps the last overCount
     * result.
     */
    double COSTROOF=0, COSTSTR=0, COSTOBR=0, SV=1, strBy=1, obrBy=1, OVRC=0;
    /**
     * Flags mirror the toggle buttons; COSTS gates both the roof cost line in solve() and the cost
     * tables in costsvisibility().
     */
    boolean COSTS=false, SVES=false, STR=false, STROV=false, OBR=false, OBRCOST=false, STRCOST=false;

    TextView mon, mon2, mon3;
    float solveStrCount, costRR;
    float costSTR, costOBR;
    ImageView result_image;
    LinearLayout costlay, solve1, sveslay, strlay, obrlay;
    TableLayout costroof, coststr, costobr;
    ToggleButton costuse, svesuse, struse, obruse;
    TextView result, txobr, txsv,txstr,result2;
    TextInputLayout strdinp,obrdinp,overlapt;
    Spinner spstrcost,spobrcost;
    /**
     * Formatters with 0, 1, 2 and 3 maximum fraction digits; NumberFormat.getInstance uses the
     * default locale, so the decimal and grouping separators follow the device language.
     */
    NumberFormat OO;
    NumberFormat K1;
    NumberFormat K2;
    NumberFormat K3;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roof_shatr);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        hp = new Helpfull();
        ss = new SolveSupport();
        Typeface helveticaThin = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");
        svesuse = (ToggleButton) findViewById(R.id.svesuse);
        // Toggles start unchecked so that they agree with the false defaults of the matching
        // flags.
        svesuse.setChecked(false);
        struse = (ToggleButton) findViewById(R.id.struse);
        struse.setChecked(false);
        obruse = (ToggleButton) findViewById(R.id.obruse);
        obruse.setChecked(false);
        costuse = (ToggleButton) findViewById(R.id.costuse);
        costuse.setChecked(false);

        OO = NumberFormat.getInstance();
        OO.setMaximumFractionDigits(0);
        K1 = NumberFormat.getInstance();
        K1.setMaximumFractionDigits(1);
        K2 = NumberFormat.getInstance();
        K2.setMaximumFractionDigits(2);
        K3 = NumberFormat.getInstance();
        K3.setMaximumFractionDigits(3);

        in11 = (EditText) findViewById(R.id.in11); //Input lengths
        in12 = (EditText) findViewById(R.id.in12);
        in13 = (EditText) findViewById(R.id.in13);
        svc = (EditText) findViewById(R.id.svc);
        stra = (EditText) findViewById(R.id.stra);
        strb = (EditText) findViewById(R.id.strb);
        strc = (EditText) findViewById(R.id.strc);
        strd = (EditText) findViewById(R.id.strd);
        obrA = (EditText) findViewById(R.id.obrA);
        obrB = (EditText) findViewById(R.id.obrB);
        obrC = (EditText) findViewById(R.id.obrC);
        obrD = (EditText) findViewById(R.id.obrD);
        strOver = (EditText) findViewById(R.id.strOver);
        overlapt = (TextInputLayout) findViewById(R.id.overlapt);
        costroof = (TableLayout) findViewById(R.id.costroof);
        coststr = (TableLayout) findViewById(R.id.coststr);
        costobr = (TableLayout) findViewById(R.id.costobr);
        strdinp = (TextInputLayout) findViewById(R.id.strdinp);
        // The initial hint matches strBy = 1, the same hint onRadioButtonClicked sets for the strS
        // button.
        strdinp.setHint(getResources().getString(R.string.unid));
        obrdinp = (TextInputLayout) findViewById(R.id.obrdinp);
        obrdinp.setHint(getResources().getString(R.string.unid));

        solve1 = (LinearLayout)findViewById(R.id.solve1);
        sveslay = (LinearLayout)findViewById(R.id.sveslay);
        strlay = (LinearLayout)findViewById(R.id.strlay);
        obrlay = (LinearLayout)findViewById(R.id.obrlay);
        result = (TextView)findViewById(R.id.result);
        result2 = (TextView)findViewById(R.id.result2);
        result_image = (ImageView)findViewById(R.id.result_image);
        mon = (TextView) findViewById(R.id.mon);
        mon2 = (TextView) findViewById(R.id.mon2);
        mon3 = (TextView) findViewById(R.id.mon3);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency label shown next to every cost field and appended to the cost result; it comes
        // from the shared preference "valute", with a built-in default when the setting is
        // missing.
        valute = pref.getString("valute", "руб");
        mon.setText(valute);
        mon2.setText(valute);
        mon3.setText(valute);
        txstr = (TextView)findViewById(R.id.txstr);
        txobr = (TextView)findViewById(R.id.txobr);
        spstrcost = (Spinner)findViewById(R.id.spstrcost);
        spobrcost = (Spinner)findViewById(R.id.spobrcost);
        roofcostinput=(EditText) findViewById(R.id.roofcostinput);
        strcostinput=(EditText) findViewById(R.id.strcostinput);
        obrcostinput=(EditText) findViewById(R.id.obrcostinput);

        //////  INPUTS LISTENERS  /////////////////////
        in11.addTextChangedListener(new EdtextFil1(in11));
        // The filter watcher is added before the activity itself, and the activity's
        // afterTextChanged then recomputes the whole result on each change.
        in11.addTextChangedListener(this);
        in12.addTextChangedListener(new EdtextFil1(in12));
        in12.addTextChangedListener(this);
        in13.addTextChangedListener(new EdtextFil1(in13));
        in13.addTextChangedListener(this);
        svc.addTextChangedListener(new EdtextFil1(svc));
        svc.addTextChangedListener(this);
        stra.addTextChangedListener(new EdtextFil1(stra));
        stra.addTextChangedListener(this);
        strb.addTextChangedListener(new EdtextFil1(strb));
        strb.addTextChangedListener(this);
        strc.addTextChangedListener(new EdtextFil1(strc));
        strc.addTextChangedListener(this);
        strd.addTextChangedListener(new EdtextFil1(strd));
        strd.addTextChangedListener(this);
        strOver.addTextChangedListener(new EdtextFil1(strOver));
        strOver.addTextChangedListener(this);
        obrA.addTextChangedListener(new EdtextFil1(obrA));
        obrA.addTextChangedListener(this);
        obrB.addTextChangedListener(new EdtextFil1(obrB));
        obrB.addTextChangedListener(this);
        obrC.addTextChangedListener(new EdtextFil1(obrC));
        obrC.addTextChangedListener(this);
        obrD.addTextChangedListener(new EdtextFil1(obrD));
        obrD.addTextChangedListener(this);
        roofcostinput.addTextChangedListener(new EdtextFil1(roofcostinput));
        roofcostinput.addTextChangedListener(this);
        strcostinput.addTextChangedListener(new EdtextFil1(strcostinput));
        strcostinput.addTextChangedListener(this);
        obrcostinput.addTextChangedListener(new EdtextFil1(obrcostinput));
        obrcostinput.addTextChangedListener(this);

        // Both spinners use the same resource array, so position 0 and 1 mean the same pricing
        // choice for either section.
        final ArrayAdapter<CharSequence> spstradapter = ArrayAdapter.createFromResource(this, R.array.sp_lumbercosttype,R.layout.helvspinner);
        spstradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spstrcost.setAdapter(spstradapter);
        spstrcost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id)
            {
                // Position 0 stores 1 and position 1 stores 2; any other position leaves COSTSTR
                // unchanged and skips the recompute.
                switch (position)
                {
                    case 0:
                        COSTSTR=1;
                        solve();
                        break;
                    case 1:
                        COSTSTR=2;
                        solve();
                        break;

                }
            }
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        final ArrayAdapter<CharSequence> spobradapter = ArrayAdapter.createFromResource(this, R.array.sp_lumbercosttype,R.layout.helvspinner);
        spobradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spobrcost.setAdapter(spobradapter);
        spobrcost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id)
            {
                switch (position)
                {
                    case 0:
                        COSTOBR=1;
                        solve();
                        break;
                    case 1:
                        COSTOBR=2;
                        solve();
                        break;

                }
            }
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }

    /**
     * Clears the result first so nothing stale stays shown, then returns while any of the three
     * dimensions is empty. Example: 6000, 4000 and 2000 mm give 3 m and 2 m half-sides, slope
     * lengths 3.606 and 2.828 m, face areas 7.21 and 8.49 m², total 31.39 m², 66.7 % and 100 %,
     * 33.7° and 45°.
     */
    public void solve()
    {
        result.setText("");
        result2.setText("");
        if (in11.length()==0 | in12.length()==0 | in13.length()==0) return;
        roofA=Float.parseFloat(in11.getText().toString());
        roofB=Float.parseFloat(in12.getText().toString());
        roofH=Float.parseFloat(in13.getText().toString()); //высота конька

        // Inputs are millimetres; dividing by 1000 makes all later lengths metres and areas square
        // metres.
        roofA = roofA / 1000;
        roofB = roofB / 1000;
        roofH = roofH / 1000;
        rFCAT=roofA/2; //катет первого ската
        rSCAT=roofB/2; //катет второго ската

        // Each slope length is the hypotenuse of a right triangle with the half-side and the
        // height as legs.
        rGIP1=(float) Math.sqrt(rFCAT*rFCAT+roofH*roofH); //размер гипотенузы первого ската
        rGIP2=(float) Math.sqrt(rSCAT*rSCAT+roofH*roofH); //размер гипотенузы второго ската

        // A triangular face has base equal to the full opposite side and height equal to the slope
        // length, so half of base times height becomes half-side times slope length, e.g. 3.606 m
        // × 2 m for the face over the 4 m side.
        FSCarea=rGIP1*rSCAT; //площадь первого ската
        SSCarea=rGIP2*rFCAT; //площадь второго ската
        // Uses the full width, not the half-side: 4 m and 2 m give sqrt(16 + 4) = 4.472 m, which
        // is copied into lgLeng below.
        roofC=(float) Math.sqrt(roofB*roofB+roofH*roofH);

        rPerc1=(roofH/rFCAT)*100.0f;
        rPerc2=(roofH/rSCAT)*100.0f;

        // Law of cosines on the right triangle of half-side, slope length and height; the angle at
        // the half-side is the slope angle, equal to atan(height / half-side).
        rAngle1=(float) Math.toDegrees(Math.acos((rFCAT*rFCAT+rGIP1*rGIP1-roofH*roofH)/(2*rFCAT*rGIP1)));
        rAngle2=(float) Math.toDegrees(Math.acos((rSCAT*rSCAT+rGIP2*rGIP2-roofH*roofH)/(2*rSCAT*rGIP2)));

        // The base has two faces of each kind, so the two face areas are summed and doubled.
        roofArea=(FSCarea+SSCarea)*2; //Площадь кровли

        lgLeng = roofC;
        obrLeng = roofA;
        result.setText(getString(R.string.roof_result12, K2.format(roofArea)));//Area
        // Slope lengths are turned back into whole millimetres for display; areas and pitch keep
        // one decimal and angles none.
        result2.setText(getString(R.string.roof_result13, K1.format(FSCarea),OO.format(rGIP1*1000), OO.format(rAngle1),K1.format(rPerc1), K1.format(SSCarea),OO.format(rGIP2*1000),OO.format(rAngle2),K1.format(rPerc2)));
        costsvisibility();
        // The cost line needs both the cost toggle on and a price typed; otherwise only the area
        // results stay.
        if (COSTS && roofcostinput.length()!=0)
        {
            costRR=Float.parseFloat(roofcostinput.getText().toString());
            // The area is rounded up to whole square metres before pricing: 31.39 m² becomes 32,
            // and at a price of 500 the cost is 16000.
            costRR=(float)(Math.ceil(roofArea)*costRR);
            result.append(getString(R.string.roof_res_cost1,K2.format(costRR),valute));//Стоимость кровли
        }
    }


    /**
     * Returns 1 when length RA fits within two pieces of length VD joined with overlap OV,
     * otherwise 2, and stores the same value in OVRC. Example: VD = 6, OV = 0.3 gives 11.7, so RA
     * = 10 yields 1 and RA = 12 yields 2.
     */
    private double overCount(float VD, float RA, float OV)
    {
        if (RA<=VD*2-OV)
        {
            OVRC = 1;
        }
        else
        {
            OVRC = 2;
        }
        return OVRC;
    }

    /**
     * Shows or hides the overlap input together with its caption, always as a pair.
     */
    private void overlap(Boolean onof)
    {
        if (onof)
        {
            overlapt.setVisibility(View.VISIBLE);
            txstr.setVisibility(View.VISIBLE);
        }
        else
        {
            overlapt.setVisibility(View.GONE);
            txstr.setVisibility(View.GONE);
        }
    }

    /**
     * The strBy and obrBy values change only when the clicked button is checked, but the size
     * field is cleared and its hint switched on every click; clearing fires the text watcher, so
     * solve() reruns.
     */
    public void onRadioButtonClicked(View v)
    {
        boolean checked = ((RadioButton) v).isChecked();
        switch (v.getId())
        {
            case R.id.strN: if (checked) strBy=2;
                strd.setText("");
                strdinp.setHint(getResources().getString(R.string.uniN));
                break;
            case R.id.strS: if (checked) strBy=1;
                strd.setText("");
                strdinp.setHint(getResources().getString(R.string.unid));
                break;
            case R.id.obrN: if (checked) obrBy=2;
                obrD.setText("");
                obrdinp.setHint(getResources().getString(R.string.uniN));
                break;
            case R.id.obrS: if (checked) obrBy=1;
                obrD.setText("");
                obrdinp.setHint(getResources().getString(R.string.unid));
                break;
        }
    }

    /**
     * costroof follows COSTS exactly. Each section table is shown only when both its own flag and
     * COSTS are true and hidden only when both are false; if exactly one is true, that table keeps
     * whatever visibility it had.
     */
    public void costsvisibility()
    {

        if (COSTS)costroof.setVisibility(View.VISIBLE);
        if (!COSTS)costroof.setVisibility(View.GONE);
        if (STRCOST&&COSTS)coststr.setVisibility(View.VISIBLE);
        if (!STRCOST&&!COSTS)coststr.setVisibility(View.GONE);
        if (OBRCOST&&COSTS)costobr.setVisibility(View.VISIBLE);
        if (!OBRCOST&&!COSTS)costobr.setVisibility(View.GONE);


    }
    /**
     * Each setText fires the text watchers, so solve() runs repeatedly; once the first dimension
     * field is empty it returns early and leaves the results blank.
     */
    public void clear()
    {
        in11.setText("");
        in12.setText("");
        in13.setText("");
        svc.setText("");
        stra.setText("");
        strb.setText("");
        strc.setText("");
        strd.setText("");
        obrA.setText("");
        obrB.setText("");
        obrC.setText("");
        obrD.setText("");
        result.setText("");
        result2.setText("");
        roofcostinput.setText("");
        strcostinput.setText("");
        obrcostinput.setText("");
        costsvisibility();
        overlap(false);
    }
    /**
     * Only shows or hides the section and reruns solve(); solve() does not read SVES.
     */
    public void sveschoose(View view)
    {
        if (((ToggleButton) view).isChecked())
        {
            SVES = true;
            sveslay.setVisibility(View.VISIBLE);
            solve();
        }
        else
        {
            SVES = false;
            sveslay.setVisibility(View.GONE);
            solve();
        }
    }
    public void strchoose(View view)
    {
        if (((ToggleButton) view).isChecked())
        {
            STR = true;
            strlay.setVisibility(View.VISIBLE);
            solve();
        }
        else
        {
            STR = false;
            strlay.setVisibility(View.GONE);
            // Resets the pricing choice to 0 when the section is switched off; reopening the
            // section does not restore it until the spinner reports a selection again.
            COSTSTR=0;
            solve();
        }
    }
    public void obrchoose(View view)
    {
        if (((ToggleButton) view).isChecked())
        {
            OBR = true;
            obrlay.setVisibility(View.VISIBLE);
            solve();
        }
        else
        {
            OBR = false;
            obrlay.setVisibility(View.GONE);
            COSTOBR = 0;
            solve();
        }
    }
    /**
     * Updates visibility, then reruns solve() so the roof cost line follows the toggle at once.
     */
    public void costchoose(View view)
    {
        if (((ToggleButton) view).isChecked())
        {
            COSTS = true;
            costsvisibility();
        }
        else
        {
            COSTS = false;
            costsvisibility();
        }
        solve();
    }


    @Override
    public boolean onCreateOptionsMenu (Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_for_tw, menu);
        return true;
    } // отобразили меню главное

    @Override
    public boolean onOptionsItemSelected (MenuItem menuitem)
    {
        switch(menuitem.getItemId())
        {
            case R.id.menusettings:
                Intent i = new Intent(this, PreferenceMain.class);
                startActivity(i);
                break;
            case R.id.del:
                clear();
                break;
            case R.id.home:
                finish();
                break;
            case R.id.menurate:
                // Opens the app's store listing through an ACTION_VIEW intent built from the
                // package name.
                Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "veldedor.build_calculate_pro"));
                startActivity(market);
                break;
            case R.id.menucalc:
                Intent oi = new Intent(this, Calculator.class);
                startActivity(oi);
                break;

            case R.id.menugeometry:
                Intent geom = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "veldedor.geometryform"));
                startActivity(geom);
                break;

            // Sends feedback as an ACTION_SEND email with a fixed recipient and subject, letting
            // the user pick the mail app through a chooser.
            case R.id.menumessage:String subject="Строительный калькулятор [PRO]. Отзыв";
                String to="feedback@mail.example";
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                email.setType("application/octet-stream");
                startActivity(Intent.createChooser(email, "Send Email"));
                break;

            case R.id.menuprog:
                Intent edit = new Intent(this, Oprogramme.class);
                startActivity(edit);
                break;
        }
        return false;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {}


    /**
     * Every edit in any watched field recomputes everything, whichever field changed.
     */
    public void afterTextChanged(Editable s)
    {
        solve();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {}

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }
}
