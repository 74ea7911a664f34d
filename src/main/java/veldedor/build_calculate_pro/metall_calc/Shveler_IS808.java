/*
 * Calculates the mass, length and price of steel channel sections on an Android screen. Two
 * spinners pick a section from name and per-metre weight arrays that are matched by index, and a
 * third spinner picks how the price is quoted. Two pairs of radio buttons pick the known quantity
 * (length or mass) and which size list applies. Every spinner change, radio click and text edit
 * calls solve(), which rebuilds the result text, the text kept for saving and sharing, and a
 * ResObject, and sets SAVE. The copy, share and save-card actions act only while SAVE is true, so
 * they always use the output of the last successful solve().
 */
package veldedor.build_calculate_pro.metall_calc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import veldedor.build_calculate_pro.Asolve.MainSolve;
import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.ResultSave.SaveObjects.ResObject;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.CalcSaveHelper;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

/**
 * Implements TextWatcher so the activity itself can be passed as the watcher; only
 * afterTextChanged does any work.
 */
public class Shveler_IS808 extends AppCompatActivity implements TextWatcher {
    //MCP
    String size[] = {"MCP 75", "MCP 100", "MCP 125", "MCP 125*",
            "MCP 150", "MCP 150*", "MCP 175", "MCP 175*", "MCP 200",
            "MCP 200*", "MCP 225", "MCP 225*", "MCP 250",
            "MCP 250*", "MCP 250*", "MCP 300", "MCP 300*", "MCP 300*",
            "MCP 350", "MCP 400"};
    //MC
    String sizesecond[] = {"MC 75", "MC 100", "MC 125", "MC 125*", "MC 150", "MC 150*", "MC 175",
            "MC 175*","MC 200",  "MC 200*", "MC 225", "MC 225*", "MC 250", "MC 250*", "MC 250*",
            "MC 300", "MC 300*", "MC 300*", "MC 350", "MC 400",
     //JC
            "JC 100","JC 125","JC 150","JC 175","JC 200",
     //LC
            "LC 75", "LC 100", "LC 125","LC (P) 125", "LC 150",
            "LC (P) 150", "LC 175",  "LC 200", "LC (P) 200", "LC 225", "LC 250", "LC 300",
            "LC (P) 300", "LC 350", "LC 400"};
    //MCP
    String weigth[] = {"7.14", "9.56", "13.1", "13.7", "16.8", "17.7", "19.6", "21.7", "22.3",
            "24.3", "26.1", "30.7", "30.6", "34.2", "38.1",  "36.3", "41.5", "46.2", "42.7",  "50.1" };
    //MC
    String weigthsecond[] = {"7.14", "9.56", "13.1","13.7", "16.8", "17.7", "19.6", "22.7",
            "22.3", "24.3", "26.1", "30.7", "30.6", "34.2", "38.1","36.3", "41.5", "46.2",  "42.7",   "50.1",
            "5.80","7.90","9.90","11.2","14.0",// JC
            "5.7",  "7.9", "10.7", "11.3","14.4", "15.6", "17.6", "20.6", "21.5", "24.0", "28.0", "33.1", "33.1",  "38.9", "45.8"};  //LC

    /**
     * Per-metre weight and name picked in the first spinner (size/weigth); used when tptype is 1.
     */
    float massf;
    String sizeNameF;
    /**
     * The same pair for the second spinner (sizesecond/weigthsecond); used when tptype is 2.
     */
    float masss;
    String sizeNameS;

    /**
     * The per-metre weight solve() actually uses, copied from massf or masss according to tptype;
     * it keeps its old value if tptype is neither 1 nor 2.
     */
    float mass;

    /**
     * costValue is the typed price, onecost the price of one piece, and allcost is onecost times
     * rodCount.
     */
    double allcost,onecost,costValue;
    /**
     * Index of the price-basis spinner as solve() applies it: 0 divides the price by 1000 before
     * multiplying by mass, 1 multiplies by mass directly, and 2 takes the price as per piece.
     */
    int costPos = 0;
    //Кол-во труб
    double rodCount;

    /**
     * 1 selects the first size list and 2 the second; set by the kvadrat and pryamoug radios.
     */
    int tptype ;
    EditText  in7, in8, in9, in10;
    ImageView image;
    Spinner metallcosts,spinsize,secondspinsize;
    TextView  mon, costvalute ;
    RadioButton  length, massa, kvadrat, pryamoug;
    TableRow first,second, ldlina, lves;
    TextView result;

    ImageView iconcoat1,iconcoat2,iconcoat3, calculateButton,shareButton,btsave;
    TextView inputName;
    CardView saveCard;
    Button butSave, butCancel;

    CalcSaveHelper calcSaveHelper;
    Helpfull helper;
    MainSolve ms;
    ResObject resObject;

    /**
     * True only after solve() has produced a non-empty result; it gates share, copy and the save
     * card. Being a boxed Boolean, it is null until solve() first assigns it.
     */
    Boolean SAVE;
    String saveInput, costType;
    public String valute;
    String sizeName, sizeTitle, share;
    /**
     * chek picks the known quantity: 1 means the length is typed in in7, 2 means the mass is typed
     * in in8. onemass holds the in8 value.
     */
    double chek, onemass, ves;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metal_shveler__is808);

        // Starts on the first size list; solve() ignores any value other than 1 or 2.
        tptype = 1;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts in length mode, so in7 is the active input.
        chek = 1;
        helper = new Helpfull();
        calcSaveHelper = new CalcSaveHelper();
        ms = new MainSolve();
        resObject = new ResObject();

        // findView must run first: addListeners attaches to icons that findView looks up, and
        // metallcosts is configured further down.
        findView();
        addListeners();

        // solve() reads all four inputs, so they are assigned here, before the spinners are set up
        // and their callbacks can reach solve().
        in7 = findViewById(R.id.in7);
        ms.tpfc(in7,this);
        ms.tw(in7,this);

        in8 = findViewById(R.id.in8);
        ms.tpfc(in8,this);
        ms.tw(in8,this);

        in9 = findViewById(R.id.in9);
        ms.tpfc(in9,this);
        ms.tw(in9,this);

        in10 = findViewById(R.id.in10);
        ms.tpfc(in10,this);
        ms.tw(in10,this);

        mon = findViewById(R.id.mon);
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Currency label, with a built-in default when the preference is absent; it appears in the
        // cost caption and in every cost result line.
        valute = sPref.getString("valute", "\u0440\u0443\u0431");
        costvalute = findViewById(R.id.costvalute);
        // append keeps whatever text the layout already gives the caption, so the currency follows
        // it.
        costvalute.append(getString(R.string.cost_valute,valute));

        // First size spinner; its position indexes both size and weigth, so the two arrays must
        // stay the same length and in the same order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.helvspinner, size);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsize = findViewById(R.id.spinsize);
        spinsize.setAdapter(adapter);
        spinsize.setSelection(0);
        spinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //получим из списка вес погонного метра и срез
                String workingStr = weigth[position];
                sizeNameF = size[position];
                //переводим его в число с плав.точкой
                massf = Float.parseFloat(workingStr);

                // Recomputes at once so the result reflects the newly chosen section.
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Second spinner holding three series in one 40-entry list (MC, JC, LC), with weigthsecond
        // matched to it by index.
        ArrayAdapter<String> adaptersecond = new ArrayAdapter<>(this, R.layout.helvspinner, sizesecond);
        adaptersecond.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondspinsize = findViewById(R.id.secondspinsize);
        secondspinsize.setAdapter(adaptersecond);
        secondspinsize.setSelection(0);
        secondspinsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //получим из списка вес погонного метра и срез
                String workingStr = weigthsecond[position];
                sizeNameS = sizesecond[position];
                //переводим его в число с плав.точкой
                masss = Float.parseFloat(workingStr);
                solve();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Price-basis spinner fed from a string array resource; the chosen label is kept in
        // costType and added to the saved input text.
        ArrayAdapter<CharSequence> badapter = ArrayAdapter.
                createFromResource(this, R.array.metallcosts, R.layout.helvspinner);
        badapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        metallcosts.setAdapter(badapter);
        metallcosts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String choose = getResources().getStringArray(R.array.metallcosts)[position];
                costType = choose;
                // Only positions 0 to 2 set costPos and recompute; any further entry in the
                // resource would leave costPos unchanged and skip solve().
                switch (position) {
                    case 0:
                        costPos = 0;
                        solve();
                        break;
                    case 1:
                        costPos = 1;
                        solve();
                        break;
                    case 2:
                        costPos = 2;
                        solve();
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Handles all four radio buttons, switching on the view id. Changing between length and mass
     * clears every input, because in7 and in8 hold different quantities in each mode. Changing the
     * size list keeps the inputs and only recomputes.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.length:
                if (checked) {
                    chek = 1;
                }
                ldlina.setVisibility(View.VISIBLE);
                lves.setVisibility(View.GONE);
                // Clearing also empties in9 and in10, so the count and price must be re-entered
                // after a mode change.
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;
            case R.id.massa:
                if (checked) {
                    chek = 2;
                }
                ldlina.setVisibility(View.GONE);
                lves.setVisibility(View.VISIBLE);
                in7.setText("");
                in8.setText("");
                in9.setText("");
                in10.setText("");
                result.setText("");
                solve();
                break;

            case R.id.kvadrat:
                if (checked) {
                    tptype = 1;
                    }

                // Swaps the picture, shows row first and hides row second; the list choice then
                // reaches solve() through tptype.
                image.setImageResource(R.drawable.metalshv_paral);
                first.setVisibility(View.VISIBLE);
                second.setVisibility(View.GONE);
                solve();
                break;

            case R.id.pryamoug:
                if (checked) {
                    tptype = 2;
                    }

                image.setImageResource(R.drawable.metalshv_slop);
                first.setVisibility(View.GONE);
                second.setVisibility(View.VISIBLE);
                solve();
                break;
        }
    }

    /**
     * Recomputes everything from the current inputs. It first resets SAVE, the result text,
     * resObject, rodCount and allcost, then runs the branch for chek. If the main input for that
     * mode is empty, nothing is shown and SAVE stays false. Afterwards, when SAVE is true, it
     * fills resObject and the share text.
     */
    public void solve() {
        SAVE = false;
        result.setText("");
        resObject.cleanObject();
        // This reset matters: when in9 is empty, allcost works out as 0 times onecost, which is 0,
        // and no cost is then stored in resObject.
        rodCount = 0;
        allcost = 0;
//        1. Известны погонный метр и длина прутка
        if (chek == 1) {
            // Length is required in this mode; count and price are optional and are appended only
            // when typed.
            if (in7.length() == 0) {
                result.setText("");
            } else {
                if (tptype == 1) {
                    mass = massf;
                    sizeName = sizeNameF;
                    sizeTitle = getString(R.string.metal_num);
                }
                if (tptype == 2) {
                    mass = masss;
                    sizeName = sizeNameS;
                    sizeTitle = getString(R.string.metal_num);
                }

                // Float.parseFloat throws NumberFormatException on text it cannot read; only
                // emptiness is checked before this call.
                double hh = Float.parseFloat(in7.getText().toString());

                // Mass of one piece is weight per metre times length, e.g. MCP 75 at 7.14 with 10
                // m gives 71.4.
                double ves = mass * hh; // находим массу прутка

                result.setText(Html.fromHtml(getString(R.string.metal_itog1, ms.nF(ves, 3))));
                saveInput =  sizeTitle + " " + sizeName;  //формируем данные для сохранения в базу
                saveInput = saveInput + "\n" + getString(R.string.metal_input2, in7.getText().toString(), getString(R.string.hint_m));

                if (in9.length() == 0) {
                }else {
                    // With a count of 3, the totals become 71.4 * 3 = 214.2 of mass and 10 * 3 =
                    // 30 of length.
                    rodCount = Float.parseFloat(in9.getText().toString());
                    result.append(getString(R.string.metal_itog2,
                            ms.nF(ves * rodCount,3),
                            ms.nF(hh * rodCount,3)));
                    saveInput = saveInput + "\n" + getString(R.string.metal_input3, in9.getText().toString());
                }

                if (in10.length() == 0) {
                }else {
                    costValue = Float.parseFloat(in10.getText().toString());

                    // Price of one piece by basis: with 50000 at basis 0 and a mass of 71.4,
                    // (50000 / 1000) * 71.4 = 3570. Basis 1 multiplies the price by the mass
                    // directly, and basis 2 takes the typed price as is.
                    if (costPos == 0) {
                        onecost = (costValue / 1000) * ves;
                    }
                    if (costPos == 1) {
                        onecost = costValue * ves;
                    }
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    // The total uses rodCount, which is 0 unless a count was typed and parsed
                    // earlier in this same call.
                    allcost = rodCount * onecost;

                    result.append(getString(R.string.metal_valute_result,
                            ms.nF(onecost, 2),
                            valute,
                            ms.nF(allcost, 2),
                            valute));
                    // The saved line reuses the caption text with its currency, followed by the
                    // raw price and the basis label.
                    saveInput = saveInput + "\n" + costvalute.getText().toString() // формируем данные для сохранения в базу
                            + " " + in10.getText().toString() + " " + costType;
                }

                // SAVE depends only on the result text being non-empty, not on which optional
                // parts were filled.
                if (result.getText().toString().length() != 0) {
                    SAVE = true;
                }

                // SAVE is passed to dopbuttons together with the three action icons and the
                // calculate, share and save views.
                if (SAVE) {
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                }
            }
        }
//        2. Известна масса прутка
        if (chek == 2) {
            // Mass mode: in8 is the mass of one piece, and the length is derived from it.
            if (in8.length() == 0) {
                result.setText("");
            } else {
                if (tptype == 1) {
                    mass = massf;
                    sizeName = sizeNameF;
                    sizeTitle = getString(R.string.metal_num);
                }
                if (tptype == 2) {
                    mass = masss;
                    sizeName = sizeNameS;
                    sizeTitle = getString(R.string.metal_num);
                }

                onemass = Float.parseFloat(in8.getText().toString());

                // Length of one piece is mass divided by per-metre weight, e.g. 71.4 / 7.14 = 10.
                // This is floating division, so a zero weight gives infinity or NaN instead of
                // throwing.
                double hh = (float) (onemass / mass);

                result.setText(Html.fromHtml(getString(R.string.metal_itog3, ms.nF(hh, 2))));
                saveInput =  sizeTitle + " " + sizeName;
                saveInput = saveInput + "\n" + getString(R.string.tubeVes) + " " + in8.getText().toString() + getString(R.string.hint_kg);

                if (in9.length() == 0) {
                } else {
                    // Totals are the derived length times the count and the typed mass times the
                    // count.
                    rodCount = Float.parseFloat(in9.getText().toString());
                    result.append(getString(R.string.metal_itog4,
                            ms.nF(hh * rodCount, 3),
                            ms.nF(onemass * rodCount, 2)));
                    saveInput = saveInput + "\n" + getString(R.string.tubeKolvo) + " " + in9.getText().toString();
                }

                if (in10.length() == 0) {
                } else {
                    costValue = Float.parseFloat(in10.getText().toString());
                    // The same three price bases as in length mode, applied to the typed mass
                    // onemass instead of a computed one.
                    if (costPos == 0) {
                        onecost = (costValue / 1000) * onemass;
                    }
                    if (costPos == 1) {
                        onecost = costValue * onemass;
                    }
                    if (costPos == 2) {
                        onecost = costValue;
                    }
                    allcost = rodCount * onecost;
                    result.append(getString(R.string.metal_valute_result,
                            ms.nF(onecost, 2),
                            valute,
                            ms.nF(allcost, 2),
                            valute));
                    saveInput = saveInput + "\n" + costvalute.getText().toString()
                            + " " + in10.getText().toString() + " " + costType;
                }

                if (result.getText().toString().length() != 0) {
                    SAVE = true;
                }

                if (SAVE) {
                    helper.dopbuttons(true, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                } else {
                    helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
                }
            }
        }

        // Runs once after either branch. It builds the stored record and the share text from the
        // same saveInput and result text, so both match what is on screen.
        if (SAVE) {
            resObject.setObjTitle(getString(R.string.title_metall_shveler) + " " + getString(R.string.title_metall_shveler_808));
            // The stored image name is the same whichever size list was used.
            resObject.setObjImage("metalshv_slop");
            resObject.setObjInput(saveInput);
            resObject.setObjResult(result.getText().toString());
            // Cost is stored only when it is non-zero, so entries without a count or price carry
            // no cost.
            if (allcost != 0) {
                resObject.setObjCost(ms.nF(allcost, 2));
            }

            // The share text is the title, the input lines and the result, joined by newlines;
            // share() and copytoclip() both send it.
            share = getString(R.string.title_metall_shveler) + " " + getString(R.string.title_metall_shveler_808) + "\n" + saveInput + "\n" + result.getText().toString();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit in a field using this watcher runs a full solve(), so the result follows every
        // keystroke.
        solve();

    }

    /**
     * Resets the inputs and the result and passes false to dopbuttons. With SAVE false, share,
     * copy and the save card do nothing until the next successful solve().
     */
    public void clean() {
        SAVE = false;
        helper.dopbuttons(false, this, iconcoat1, iconcoat2, iconcoat3, calculateButton, shareButton, btsave);
        in7.setText("");
        in8.setText("");
        in9.setText("");
        in10.setText("");
        result.setText("");
    }

    /**
     * share holds the text from the last solve() that set SAVE.
     */
    public void share() {
        if (SAVE) {
            helper.sharefc(true, share,this);
        }
    }

    public void copytoclip() {
        if (SAVE) {
            helper.copybuff(this,share);
        }
    }

    /**
     * The save card appears only when there is a result to save.
     */
    public void showSaveCard() {
        if (SAVE) {
            helper.fadein(this, saveCard);
        }
    }

    /**
     * Saving requires a non-empty name. The name is written into resObject, which already holds
     * the title, input, result and cost from the last solve().
     */
    public void save(View view){
        if (inputName.length() != 0) {
            resObject.setObjName(inputName.getText().toString());
            calcSaveHelper.SaveMetalObjects(resObject,this,view,saveCard);
        }
    }

    /**
     * Hides the save card without saving; resObject is left as solve() built it.
     */
    public void cancel(View view){
        helper.fadeout(this,saveCard);
    }

    /**
     * Looks up the views used by solve(), the radios and the save card; it must run before
     * addListeners and before the cost spinner is configured.
     */
    public void findView() {
        image = findViewById(R.id.image);
        length = findViewById(R.id.length);
        massa = findViewById(R.id.massa);
        kvadrat = findViewById(R.id.kvadrat);
        pryamoug = findViewById(R.id.pryamoug);
        first = findViewById(R.id.first);
        second = findViewById(R.id.second);
        ldlina = findViewById(R.id.lay_dlina);
        lves = findViewById(R.id.lay_ves);
        result = findViewById(R.id.result);
        metallcosts = findViewById(R.id.metallcosts);
        iconcoat1 = findViewById(R.id.iconcoat1);
        iconcoat2 = findViewById(R.id.iconcoat2);
        iconcoat3 = findViewById(R.id.iconcoat3);
        calculateButton = findViewById(R.id.btbc);
        shareButton = findViewById(R.id.btsh);
        btsave = findViewById(R.id.btsave);
        inputName = findViewById(R.id.input_name);
        saveCard = findViewById(R.id.savecard);
        butSave = findViewById(R.id.butsave);
        butCancel = findViewById(R.id.butcancel);

        ms.tpfc(inputName, this);
        ms.tpfc(butSave, this);
        ms.tpfc(butCancel, this);

        ms.tpfc(length, this);
        ms.tpfc(massa, this);
        ms.tpfc(kvadrat, this);
        ms.tpfc(pryamoug, this);
    }

    /**
     * Icon 1 copies, icon 2 shares and icon 3 opens the save card; each target method checks SAVE
     * itself.
     */
    private void addListeners() {
        iconcoat1.setOnClickListener(v -> {
            copytoclip();
        });
        iconcoat2.setOnClickListener(v -> {
            share();
        });
        iconcoat3.setOnClickListener(v -> {
            showSaveCard();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_for_tw, menu);
        return true;
    }

    /**
     * Each menu id is tested separately, and the method always ends in the superclass handler,
     * whatever matched.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menusettings) {
            Intent intent = new Intent(this, PreferenceMain.class);
            startActivity(intent);
        }

        // The delete item runs clean(), the same reset that empties all inputs and disables the
        // actions.
        if (id == R.id.del) {
            clean();
        }

        if (id == R.id.home) {
            onBackPressed();
        }

        if (id == R.id.menurate) {
            helper.rate_app_do(this);
        }

        if (id == R.id.menucalc) {
            Intent calc = new Intent(Shveler_IS808.this, Calculator.class);
            startActivity(calc);
        }
        if (id == R.id.menumessage) {
            helper.dev_message(this);
        }

        if (id == R.id.menuprog) {
            Intent messenger = new Intent(Shveler_IS808.this, Oprogramme.class);
            startActivity(messenger);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish() closes this screen.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
