/*
 * Activity that computes a mansard roof from dimensions entered in millimetres: slope lengths,
 * pitch percentages and angles, the area of one gable, and the covered area, plus optional rafter,
 * batten and cost figures. Every input field gets its own EdtextFil1 watcher and also this
 * activity as a TextWatcher, so each edit reruns solve(), which rebuilds the result text from
 * scratch; the toggle handlers call solve() directly. solve() runs in a fixed order: geometry,
 * then the optional SVES extensions, then rafters, battens and costs. Each stage reads fields
 * written by earlier stages, such as lgLeng1, lgLeng2, obrLeng, strVolume and obrCount.
 */
package veldedor.build_calculate_pro.Roofs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

public class Mansard extends AppCompatActivity implements TextWatcher {
	// Other
	// служебные классы
	Helpfull hp;
	SolveSupport ss;

	/**
	 * Currency label read from preferences in onCreate, shown in the three mon views and appended
	 * after every cost line that solve() prints.
	 */
	public String valute;

	/**
	 * Formatters configured in onCreate with at most 0, 1, 2 and 3 fraction digits. solve() uses
	 * OO for counts and millimetre lengths, K1 for gable area and percentages, K2 for areas,
	 * rafter volume and money, and K3 for batten volumes.
	 */
	NumberFormat OO;
	NumberFormat K1;
	NumberFormat K2;
	NumberFormat K3;

	double COSTROOF = 0.0;
	/**
	 * Rafter pricing mode: 1 multiplies the price by volume and 2 multiplies it by piece count.
	 * strchoose sets it to 0 when rafters are off, so solve() prints no rafter cost line.
	 */
	double COSTSTR = 0.0;
	/**
	 * Batten pricing mode, with the same 0, 1 and 2 meaning as COSTSTR, set by spobrcost and
	 * obrchoose.
	 */
	double COSTOBR = 0.0;
	double SV = 1;
	/**
	 * 1 means strd holds a spacing in mm and the rafter count is derived; 2 means strd holds the
	 * count and the spacing is derived. Set by onRadioButtonClicked.
	 */
	double strBy = 1;
	/**
	 * Same 1 (spacing given) and 2 (row count given) choice for battens, read from obrD.
	 */
	double obrBy = 1;
	/**
	 * Last result of overCount, 1.0 or 2.0.
	 */
	double OVRC = 0.0;
	
	/**
	 * True while the cost toggle is on; solve() adds cost lines and costsvisibility() shows the
	 * cost tables only then.
	 */
	boolean COSTS = false;
	/**
	 * When true, solve() lengthens the slopes and the ridge-direction length by the sva, svb and
	 * svc values before computing areas and timber.
	 */
	boolean SVES = false;
	/**
	 * STR and OBR turn on the rafter and batten stages of solve().
	 */
	boolean STR = false;
	boolean STROV = false;
	boolean OBR = false;
	/**
	 * Set by solve() once a batten result has been printed; costsvisibility() needs it together
	 * with COSTS to show the batten cost table.
	 */
	boolean OBRCOST = false;
	/**
	 * Set by solve() once a rafter result has been printed, and read the same way for the rafter
	 * cost table.
	 */
	boolean STRCOST = false;
	
	// ROOF	
	EditText in11;
	EditText in12;
	EditText in13;
	EditText in14;
	EditText in15;
	
	EditText lg;
	EditText ra;
	EditText raa;
	EditText rb;
	EditText rc;
	EditText rh;
	
	/**
	 * Roof dimensions in metres after solve() converts them. roofB and roofC hold half of the
	 * entered widths, roofh is the lower height and roofH the total height.
	 */
	float roofB;
	float roofC;
	float roofA;
	float roofh;
	float roofH;
	
	/**
	 * Horizontal run of the lower slope and vertical rise of the upper slope, both in metres.
	 */
	float rFCAT;
	float rSCAT;
	
	/**
	 * Lengths along the lower and upper slopes, used as rafter lengths unless SVES lengthens the
	 * lower one.
	 */
	float rGIP1;
	float rGIP2;
	
	float rFarea;
	float rSarea;
	float roofFA;
	float roofSA;
	
	float rPerc1;
	float rPerc2;
	float rAngle1;
	float rAngle2;
	
	/**
	 * frontS is the area of one gable end. svArea is the covered area of all four slopes, with
	 * SVES extensions when they are on.
	 */
	float frontS;
	float svArea;
	
	float costRR;
	// SV	
	EditText sva;
	EditText svb;
	EditText svc;
	/**
	 * Area of the four slopes without any extension; svA, svB and svC are extension lengths in
	 * millimetres.
	 */
	float roofArea;
	float svA;
	float svB;
	float svC;
	// STR
	float strCount;	
	EditText stra;
	EditText strb;
	EditText strc;
	EditText strd;
	float solveStrCount;
	
	/**
	 * Timber volume of one lower rafter and one upper rafter in cubic metres.
	 */
	float strFV;
	float strSV;
	
	/**
	 * Rafter spacing in mm, either entered or derived from the count.
	 */
	float strStep;
	float strFL;
	float strSL;
	
	/**
	 * strW and strT are rafter width and thickness in metres; strWhat is the raw strd value,
	 * either a spacing or a count depending on strBy.
	 */
	float strT;
	float strW;
	float strWhat;
	float strOv;
	float strOvss;
	EditText strOver;
	
	float strVolume; // печать кол-во кубов
	
	float costSTR;	
	// OBR
	EditText obrA;
	EditText obrB;
	EditText obrC;
	EditText obrD;	
	/**
	 * Batten thickness, width and board length in metres; obrLeng is the run of one batten row
	 * along the roof.
	 */
	float obrT;
	float obrW;
	float obrL;
	
	/**
	 * obrLineCount is rows per slope side until solve() doubles it; obrCount is whole boards of
	 * length obrL.
	 */
	float obrCount;
	float obrWhat;
	float obrLeng;
	float obrLineCount;
	
	/**
	 * Volume of one board and total batten volume in cubic metres.
	 */
	float obrOneV;
	float obrVolume;
	
	float obrStep;
	float costOBR;
	// result
	float fullcost;
	TextView result;
	
	TextView mon;
	TextView mon2;
	TextView mon3;
	
	TextView strlginfo;
	/**
	 * Rafter lengths for the lower and upper slopes in metres, copied from the slope lengths and
	 * possibly extended by svC.
	 */
	float lgLeng1;
	float lgLeng2;

	// оверлап
	TextInputLayout overlapt;
	// дополнительные окошки
	TextInputLayout strdinp;
	TextInputLayout obrdinp;
	
	// COSTS
	EditText roofcostinput;
	EditText strcostinput;
	EditText obrcostinput;
	
	Spinner spstrcost;
	Spinner spobrcost;
	ToggleButton costuse;
	LinearLayout costlay;
	TableLayout costroof;
	TableLayout coststr;
	TableLayout costobr;
	ToggleButton struse;
	LinearLayout strlay;	
	ToggleButton obruse;
	LinearLayout obrlay;
	LinearLayout solve1;
	LinearLayout sveslay;
	ToggleButton svesuse;	
	// Инфо о стропилах для оверлапа
	TextView txstr;
	TextView txobr;
	TextView txsv;
	
	
	/**
	 * Binds every view, resets all toggles to unchecked to match the false flags, loads the
	 * currency label and wires watchers and spinners. No calculation happens until a field changes
	 * or a toggle is pressed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roof_mansard);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		hp = new Helpfull();
		ss = new SolveSupport();
		Typeface.createFromAsset(getAssets(),"fonts/helvthin.otf");
		
		svesuse = (ToggleButton) findViewById(R.id.svesuse);
		// Unchecked toggles keep the SVES, STR, OBR and COSTS flags false at start.
		svesuse.setChecked(false);
		struse = (ToggleButton) findViewById(R.id.struse);
		struse.setChecked(false);
		obruse = (ToggleButton) findViewById(R.id.obruse);
		obruse.setChecked(false);
		costuse = (ToggleButton) findViewById(R.id.costuse);
		costuse.setChecked(false);
		// настраиваем кол-во знаков после  запятой
		OO = NumberFormat.getInstance();		
		OO.setMaximumFractionDigits(0);
		K1 = NumberFormat.getInstance();		
		K1.setMaximumFractionDigits(1);
		K2 = NumberFormat.getInstance();		
		K2.setMaximumFractionDigits(2);
		K3 = NumberFormat.getInstance();	
		K3.setMaximumFractionDigits(3);
		// присваиваем id 
		// Крыша
		in11 = (EditText) findViewById(R.id.in11);
		in12 = (EditText) findViewById(R.id.in12);
		in13 = (EditText) findViewById(R.id.in13);
		in14 = (EditText) findViewById(R.id.in14);
		in15 = (EditText) findViewById(R.id.in15);
		// SV
		sva = (EditText) findViewById(R.id.sva);
		svb = (EditText) findViewById(R.id.svb);
		svc = (EditText) findViewById(R.id.svc);
		// стропила
		strb = (EditText) findViewById(R.id.strb);
		strc = (EditText) findViewById(R.id.strc);
		strd = (EditText) findViewById(R.id.strd);
		//Обрешетка
		obrA = (EditText) findViewById(R.id.obrA);
		obrB = (EditText) findViewById(R.id.obrB);
		obrC = (EditText) findViewById(R.id.obrC);
		obrD = (EditText) findViewById(R.id.obrD);
		
		overlapt = (TextInputLayout) findViewById(R.id.overlapt);

		costroof = (TableLayout) findViewById(R.id.costroof);
		coststr = (TableLayout) findViewById(R.id.coststr);
		costobr = (TableLayout) findViewById(R.id.costobr);
		
		// вправляем хинты на место
		strdinp = (TextInputLayout) findViewById(R.id.strdinp);
		// Both extra inputs start with the spacing hint, which matches the default strBy and obrBy
		// of 1.
		strdinp.setHint(getResources().getString(R.string.unid));
		obrdinp = (TextInputLayout) findViewById(R.id.obrdinp);
		obrdinp.setHint(getResources().getString(R.string.unid));
		
		solve1 = (LinearLayout) findViewById(R.id.solve1);
		sveslay = (LinearLayout) findViewById(R.id.sveslay);
		strlay = (LinearLayout) findViewById(R.id.strlay);
		obrlay = (LinearLayout) findViewById(R.id.obrlay);
		
		result = (TextView) findViewById(R.id.result);
		mon = (TextView) findViewById(R.id.mon);
		mon2 = (TextView) findViewById(R.id.mon2);
		mon3 = (TextView) findViewById(R.id.mon3);
		
		
		// The "valute" preference supplies the currency text; a fixed default string is used when
		// it is unset.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		valute = settings.getString("valute", "руб");
		
		mon.setText(valute);
		mon2.setText(valute);
		mon3.setText(valute);
		
		// Части
		// стропила
		txstr = (TextView) findViewById(R.id.txstr);
		// обрешетка
		txobr = (TextView) findViewById(R.id.txobr);	
	// инфо но стропилам
		strlginfo = (TextView) findViewById(R.id.strlginfo);
	// COSTS
		spstrcost = (Spinner) findViewById(R.id.spstrcost);
		spobrcost = (Spinner) findViewById(R.id.spobrcost);
		
		roofcostinput = (EditText) findViewById(R.id.roofcostinput);
		strcostinput = (EditText) findViewById(R.id.strcostinput);
		obrcostinput = (EditText) findViewById(R.id.obrcostinput);
		
		// Each field gets EdtextFil1 for its own input handling and this activity for
		// recalculation through afterTextChanged.
		in11.addTextChangedListener(new EdtextFil1(in11));
		in11.addTextChangedListener(this);
		in12.addTextChangedListener(new EdtextFil1(in12));
		in12.addTextChangedListener(this);
		in13.addTextChangedListener(new EdtextFil1(in13));
		in13.addTextChangedListener(this);
		in14.addTextChangedListener(new EdtextFil1(in14));
		in14.addTextChangedListener(this);
		in15.addTextChangedListener(new EdtextFil1(in15));
		in15.addTextChangedListener(this);
		
		sva.addTextChangedListener(new EdtextFil1(sva));
		sva.addTextChangedListener(this);
		svb.addTextChangedListener(new EdtextFil1(svb));
		svb.addTextChangedListener(this);
		svc.addTextChangedListener(new EdtextFil1(svc));
		svc.addTextChangedListener(this);
		
		strb.addTextChangedListener(new EdtextFil1(strb));
		strb.addTextChangedListener(this);
		strc.addTextChangedListener(new EdtextFil1(strc));
		strc.addTextChangedListener(this);
		strd.addTextChangedListener(new EdtextFil1(strd));
		strd.addTextChangedListener(this);
		
		obrA.addTextChangedListener(new EdtextFil1(obrA));
		obrA.addTextChangedListener(this);
		obrB.addTextChangedListener(new EdtextFil1(obrB));
		obrB.addTextChangedListener(this);
		obrC.addTextChangedListener(new EdtextFil1(obrC));
		obrC.addTextChangedListener(this);
		obrD.addTextChangedListener(new EdtextFil1(obrD));
		obrD.addTextChangedListener(this);
		// Costs
		roofcostinput.addTextChangedListener(new EdtextFil1(roofcostinput));
		roofcostinput.addTextChangedListener(this);
		strcostinput.addTextChangedListener(new EdtextFil1(strcostinput));
		strcostinput.addTextChangedListener(this);
		obrcostinput.addTextChangedListener(new EdtextFil1(obrcostinput));
		obrcostinput.addTextChangedListener(this);
		// СПИННЕРЫ

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.sp_lumbercosttype, R.layout.helvspinner);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		// Both spinners share one array resource: position 0 selects pricing by volume (mode 1)
		// and position 1 selects pricing per piece (mode 2). The selection immediately reruns
		// solve().
		spstrcost.setAdapter(adapter);
		spstrcost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				// цена за куб
				case 0:
					COSTSTR = 1.0;
					solve();
					break;
				// Цена за шт или кв.м, в зависимости от типа доски
				case 1:
					COSTSTR = 2.0;
					solve();
					break;
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,R.array.sp_lumbercosttype, R.layout.helvspinner);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Separate adapter with the same items, so the batten pricing choice is independent of the
		// rafter one.
		spobrcost.setAdapter(adapter1);
		spobrcost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				// цена за куб
				case 0:
					COSTOBR = 1.0;
					solve();
					break;
				// Цена за шт или кв.м, в зависимости от типа доски
				case 1:
					COSTOBR = 2.0;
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
	     * Recomputes and prints every enabled result from the current field values. It returns
	     * early, leaving later stages unprinted, whenever a required field of the current stage is
	     * empty or a batten check fails. Each run ends by refreshing the cost tables and printing
	     * costs when COSTS is on.
	     */
	    public void solve(){
	        // Cleared before the empty check, so blanking any roof field also blanks the output.
	        result.setText("");	    	 
	    	    // Крыша	    	    
	    		// проверка на запонленность всех полей
	    		boolean zero = in11.length() == 0 | in12.length() == 0 | in13.length() == 0 | in14.length() == 0 | in15.length() == 0;
	    		// All five roof fields are required; nothing else is computed without them.
	    		if (zero){
	    			return;
	    		}	    		
	    		// присваиваем значения	    		
	    		roofA = Float.parseFloat(in11.getText().toString());	            
	            roofB = Float.parseFloat(in12.getText().toString());	            
	            roofC = Float.parseFloat(in13.getText().toString());	            
	            roofh = Float.parseFloat(in14.getText().toString());	            
	            roofH = Float.parseFloat(in15.getText().toString());	            
	    		// переводим всё в метры
	            roofh = roofh / 1000;
	    		roofA = roofA / 1000;	    		
	    		roofB = (roofB / 1000) / 2;	    		
	    		roofC = (roofC / 1000) / 2;	    		
	    		// ищем active difference		            
	    		rFCAT = roofB - roofC;	    		
	    		roofH = roofH / 1000;
	    		// Upper rise is total height minus lower height: 3500 and 2000 mm give rSCAT 1.5
	    		// m.
	    		rSCAT = roofH - roofh;

		            Log.d("myLogs", "rFCAT = " + String.valueOf(rFCAT));
		            Log.d("myLogs", "rSCAT = " + String.valueOf(rSCAT)); 
	    		// ищем гипотинузу
		            rGIP1 = (float) Math.sqrt(rFCAT * rFCAT + roofh * roofh);
		            // Slope lengths by Pythagoras. With run 2, height 2, half-width 2 and rise
		            // 1.5, rGIP1 is sqrt(8) ≈ 2.828 and rGIP2 is sqrt(6.25) = 2.5 m.
		            rGIP2 = (float) Math.sqrt(roofC * roofC + rSCAT * rSCAT);
		            
		            Log.d("myLogs", "rGIP1 = " + String.valueOf(rGIP1)); 
		            Log.d("myLogs", "rGIP2 = " + String.valueOf(rGIP2));
		    		// считаем площадь фронтонов
		            frontS = rFCAT * roofh + rSCAT * roofC + (roofh * 2 * roofC);
		            
		            // frontS, computed just above, sums two lower triangles (rFCAT * roofh), the
		            // upper triangle (roofC * rSCAT) and the central rectangle (2 * roofC *
		            // roofh). The example gives 4 + 3 + 8 = 15 m².
		            Log.d("myLogs", "frontS = " + String.valueOf(frontS));
		    				    		     		    		
	    		// вычисляем проценты
		            rPerc1 = (roofh / rFCAT) * 100;
		            // Pitch as rise over run: 2/2 gives 100% for the lower slope and 1.5/2 gives
		            // 75% for the upper one. Float division by a zero run gives Infinity or NaN
		            // rather than an exception.
		            rPerc2 = (rSCAT / roofC) * 100;		            
		    		// вычисление углов
		            rAngle1 = (float) Math.toDegrees(Math.acos(
		            							(rFCAT * rFCAT + rGIP1 * rGIP1 - roofh * roofh) /			// считаем угол через теорему косинусов
		            							(2 * rFCAT * rGIP1)));		            
		            // With the opposite side as the rise, the cosine rule reduces to acos(run /
		            // slope length). The example gives acos(2/2.828) = 45° and acos(2/2.5) ≈
		            // 36.9°.
		            rAngle2 = (float) Math.toDegrees(Math.acos(
		  		            					(roofC * roofC + rGIP2 * rGIP2 - rSCAT * rSCAT) /			// считаем угол через теорему косинусов
		  		            					(2 * roofC * rGIP2)));		            
		            Log.d("myLogs", "rAngle1 = " + String.valueOf(rAngle1));
		            Log.d("myLogs", "rAngle2 = " + String.valueOf(rAngle2));
		    
		    // SV (основная зависимое от ската)
		    		    
		    		    roofArea = (float) ((roofA * rGIP1 * 2) + (roofA * rGIP2 * 2));
		    		    
			            // Two lower and two upper slopes, each roofA long: with roofA 10 m the
			            // example gives 56.57 + 50 ≈ 106.57 m².
			            Log.d("myLogs", "roofArea = " + String.valueOf(roofArea));
			            
		    		    // Defaults used when SVES is off: rafters exactly as long as the slopes
		    		    // and batten rows as long as the roof.
		    		    svArea = roofArea;
		        		// настраиваем для стропил
		    		    lgLeng1 = rGIP1;
		    		    lgLeng2 = rGIP2;
		    		    // для обрешетки
		    		    obrLeng = roofA;
		    		    
						// With SVES on, any empty extension field counts as 0, so partial input
						// still yields a result.
						if (SVES){
		    			// если учитываем СВЭС
		    				svA = 0; svB = 0; svC = 0;
		    				if (sva.length() != 0){
			    				svA = Float.parseFloat(sva.getText().toString());	    		
			    			}
			    			if (svb.length() != 0){
				    			svB = Float.parseFloat(svb.getText().toString());
				    		}
				    		if (svc.length() != 0){
					    		svC = Float.parseFloat(svc.getText().toString());	    		
					    	}
			    			
			    			// svC lengthens only the lower rafters, while svA and svB both add to
			    			// the row length, and svArea is recomputed with these extended
			    			// lengths.
			    			lgLeng1 = rGIP1 + (svC / 1000);
				    		obrLeng = roofA + (svA / 1000) + (svB / 1000);
				    		
				    		svArea = ((lgLeng2 * obrLeng) + (lgLeng1 * obrLeng)) * 2;
				    				    				            
				            Log.d("myLogs", "lgLeng1 = " + String.valueOf(lgLeng1));				            
				            Log.d("myLogs", "obrLeng = " + String.valueOf(obrLeng));
				            Log.d("myLogs", "svArea = " + String.valueOf(svArea));
				    				    				
						}
						
						
						
	    // Печатаем результаты		
						result.setText(getString(R.string.roof_result12, K2.format(svArea))); // площадь подшивки
						// Geometry output, with rafter lengths shown back in millimetres.
						// strlginfo repeats the two lengths next to the rafter inputs.
						result.append(getString(																// площадь стены
							R.string.roof_result14, 
							K1.format(frontS), 
							OO.format(rAngle1), K1.format(rPerc1), OO.format(lgLeng1 * 1000),
							OO.format(rAngle2), K1.format(rPerc2), OO.format(lgLeng2 * 1000)));						        							
		    // выводим информацию по раскладке стропила
		        strlginfo.setText(getString(R.string.roof_mansard_str_info, OO.format(lgLeng1 * 1000), OO.format(lgLeng2 * 1000)));	            
	        			
	   //  if STR 1 == true		
	            if (STR){
	        				
	        		// All three rafter fields are required; returning here also skips the batten
	        		// stage, costsvisibility() and costs.
	        		boolean zero1 = strb.length() == 0 | strc.length() == 0 | strd.length() == 0;	        		
	        		if (zero1){
	        			return;
	        		}        		
	        		strW = Float.parseFloat(strb.getText().toString());
	        		strT = Float.parseFloat(strc.getText().toString());
	        		strWhat = Float.parseFloat(strd.getText().toString());
	        	// перевод из мм в метры
	        		strW = strW / 1000;
	        		strT = strT / 1000;
	        				    // Volume of one rafter is width times thickness times length: 150
	        				    // x 50 mm on a 2.828 m slope gives about 0.0212 m³.
	        				    strFV = strW * strT * (lgLeng1); 
   						        strSV = strW * strT * lgLeng2;	    		    
   						        
  // РАЗБИВКА		    	     		        		
		    	     if (strBy == 1){		    		  
		    	       	// Count from spacing: roofA 10 m with a 600 mm step gives ceil(16.67) + 1
		    	       	// = 18 rafters per side.
		    	       	strStep = strWhat;
		    	       	strCount = (float) Math.ceil((roofA)/(strStep/1000)) + 1;		    	       	
		    					}		    		 
		    		 // Spacing from count: the ceiling applies to the span minus one thickness
		    		 // before division. For example, 10 m and 50 mm with 18 rafters give 9950 / 17
		    		 // ≈ 585 mm.
		    		 if (strBy == 2){
		    		    strCount = strWhat;
		    		    // вычисляем шаг
		    		    strStep = (float) Math.ceil((roofA * 1000) - (strT * 1000)) / (strWhat - 1);		    		    	
		    					}		    	// СЧИТАЕМ	, умножаем на два потому что это кровля
		    		// One pair (lower plus upper rafter) per position, then doubled for both roof
		    		// sides. 18 positions in the example give a count of 36 and about 1.44 m³.
		    		strVolume = (strFV * strCount) + (strSV * strCount);
		    		strCount = strCount * 2;
		    		strVolume = strVolume * 2;
		    		// РЕЗУЛЬТАТ
							result.append(getString(
								R.string.roof_result21, 
								OO.format(lgLeng1 * 1000),
								OO.format(strCount),
								OO.format(lgLeng2 * 1000), 
								OO.format(strCount),
								K2.format(strVolume),
								OO.format(strStep)));
							// Enables the rafter cost table the next time costsvisibility() runs.
							STRCOST = true; // показываем вывод результатов по стропилам 
							
					    }
	
	    //  if OBR  == true		
			    			
		    	if (OBR){	        		
		    		// All four batten fields are required; as with rafters, an empty one stops the
		    		// run before the cost stage.
		    		boolean zero2 = obrA.length() == 0 | obrB.length() == 0 | obrC.length() == 0 | obrD.length() == 0;
	        		if (zero2){
	        			return;
	        		}
	        		obrL = Float.parseFloat(obrA.getText().toString());
	        		obrW = Float.parseFloat(obrB.getText().toString());
	        		obrT = Float.parseFloat(obrC.getText().toString());			           			        	
		        	obrWhat = Float.parseFloat(obrD.getText().toString());
		        // перевод из мм в метры
		        	obrL = obrL / 1000;		        		        		
		        	obrW = obrW / 1000;		        		        		
		        	obrT = obrT / 1000;    		        			        		        		        		        		        		        		
		    	// СЧИТАЕМ		
		    	obrOneV = obrL * obrW * obrT;
		    	
		    	// A spacing below twice the board width shows an error and stops; otherwise the
		    	// error text is hidden.
		    	if (obrBy == 1){
                        if (obrWhat < (obrW*1000)*2){
                            txobr.setText(R.string.woodov_error4);
                            txobr.setVisibility(View.VISIBLE);
                            return;
                        }
                        else{
                            txobr.setVisibility(View.GONE);
                        }
	        			// Rows per side cover both slope lengths: 5328 mm at a 300 mm spacing
	        			// gives ceil(17.76) = 18 rows. With obrLeng 10 m, 100 x 25 mm boards and
	        			// obrL 6 m, that is 0.45 m³ and ceil(0.45 / 0.015) = 30 boards.
	        			obrLineCount = (float) Math.ceil((lgLeng1 * 1000 + lgLeng2 * 1000) / obrWhat);	          			
	        			obrStep = obrWhat;            			           			
	        			obrVolume = obrLineCount * (obrLeng * obrW * obrT);	        			
	        			obrCount = (float) Math.ceil(obrVolume / obrOneV);	            			
		    			
			    			}		    	
		    	
		    	// Row-count mode: fewer than two rows shows an error and stops.
		    	if (obrBy == 2){            		
		    		if (obrWhat < 2){
	        			txobr.setText(R.string.woodov_error1);
	        			txobr.setVisibility(View.VISIBLE);
	        			
	        			return;
	        		}
	        		// Exactly two rows shows the same message but still computes, with the step
	        		// being the full slope length minus two thicknesses.
	        		if (obrWhat == 2){
	        			txobr.setText(R.string.woodov_error1);
	        			txobr.setVisibility(View.VISIBLE);
	        			
	        			obrLineCount = obrWhat;	        			
	        			obrStep = (lgLeng1 * 1000 + lgLeng2 * 1000) - (obrT * 2 * 1000);	
	        			
	        			 obrVolume = obrLineCount * (obrLeng * obrW * obrT);	        			 
	        			 obrCount = (float) Math.ceil(obrVolume / obrOneV);	            			
                        
	        		}
		    		// More rows spread the slope length minus one thickness over n - 1 gaps: 20
		    		// rows on 5328 mm with 25 mm thickness gives about 279 mm.
		    		if (obrWhat > 2){
	        			obrLineCount = obrWhat;	        			
	        			txobr.setVisibility(View.GONE);
	        			
	        			obrStep = (lgLeng1 * 1000 + lgLeng2 * 1000) - (obrT * 1000);
	        			obrStep = obrStep / (obrWhat - 1);
	        			
	        			 obrVolume = obrLineCount * (obrLeng * obrW * obrT);	            			
	        			 obrCount = (float) Math.ceil(obrVolume / obrOneV);	            			
		    			
	        		}
	        		
		    	}
		    	// СЧИТАЕМ, умножаем на два потому что это кровля
		    	obrLineCount = obrLineCount * 2;
		    	// Doubled for the two roof sides, so the example's 18 rows, 30 boards and 0.45 m³
		    	// become 36, 60 and 0.9.
		    	obrCount = obrCount * 2;
		    	obrVolume = obrVolume * 2;
				// РЕЗУЛЬТАТ	    					
				result.append(getString(
					R.string.roof_result3, 
					OO.format(obrLineCount),
					OO.format(obrCount), K3.format(obrOneV),
					K3.format(obrVolume),
					OO.format(obrStep)));
				// Enables the batten cost table the next time costsvisibility() runs.
				OBRCOST = true; // показываем стоимость обрешетки
			     	         Log.d("myLogs", "obrStep = " + String.valueOf(obrStep));     
	            }
		    	
		    	
	    // Items
	        costsvisibility ();
	  // Costs
		        // Кровля
		    	if (COSTS){        		
		    		// Totals start at zero each pass, so a stage without a price or mode adds
		    		// nothing to fullcost.
		    		costRR = 0; costSTR = 0; costOBR = 0;
		        	if (roofcostinput.length() != 0){
		        		
				        	// The covered area is rounded up to whole square metres before
				        	// pricing: 106.57 m² at a price of 500 gives 107 * 500 = 53500.
				        	float roofcost = Float.parseFloat(roofcostinput.getText().toString());
				        
				    // СЧИТАЕМ
				        	
				        		costRR = (float) (Math.ceil(svArea) * roofcost);
				        	
				      // РЕЗУЛЬТАТ, значение, валюта
				        	result.append(getString(R.string.roof_res_cost1, K2.format(costRR), valute));
		            }
		    		// Стропила
		    		if (strcostinput.length() != 0){
			        	// Rafter price uses strVolume or strCount from this run's rafter stage.
			        	float strcost = Float.parseFloat(strcostinput.getText().toString());
			        	// Считаем в зависимости от типа
			        	if (COSTSTR == 1){
			    	    // СЧИТАЕМ
			        		costSTR = strVolume * strcost;
			    	    // РЕЗУЛЬТАТ, значение, валюта
			    	    	result.append(getString(R.string.roof_res_cost2, K2.format(costSTR), valute));
			        	}
			        	// strCount is already doubled for both sides, so 36 positions times 2
			        	// prices 72 pieces; at 300 each that is 21600.
			        	if (COSTSTR == 2){
			        	// СЧИТАЕМ: strCount lower and strCount upper rafters
			        		costSTR = strcost * strCount * 2;
			        	// РЕЗУЛЬТАТ, значение, валюта
			        		result.append(getString(R.string.roof_res_cost2, K2.format(costSTR), valute));
			        	}
			        	
		            }
		    		// Обрешетка
		    		if (obrcostinput.length() != 0){
			        	// Batten price by volume uses the doubled obrVolume; by piece it uses the
			        	// doubled whole-board count.
			        	float obrcost = Float.parseFloat(obrcostinput.getText().toString());
			        	// считаем в зависимости от типа доски
			        	if (COSTOBR == 1){
			        		// СЧИТАЕМ		        	        	
			                    		costOBR = obrVolume * obrcost;	
			        		// РЕЗУЛЬТАТ, значение, валюта
			    	    	result.append(getString(R.string.roof_res_cost3, K2.format(costOBR), valute));  	
			        	}
			        	// In the example, 60 boards at 200 each gives 12000.
			        	if (COSTOBR == 2){
			        		// СЧИТАЕМ
			                    costOBR = obrCount * obrcost;
			            // РЕЗУЛЬТАТ, значение, валюта
			    	    	result.append(getString(R.string.roof_res_cost3, K2.format(costOBR), valute));  	
			        	}
		            }
		    	// СЧИТАЕМ
		    	fullcost = costRR + costSTR + costOBR;
		    	// РЕЗУЛЬТАТ, значение, валюта
		    	result.append(getString(R.string.woodov_resF, K2.format(fullcost), valute));
		    	}        	
	    	}
	    
	    
	    /**
	     * Returns 1.0 when ov is at most twice lenght minus repl, and 2.0 otherwise, keeping the
	     * value in OVRC. For example, lenght 6 and repl 1 allow ov up to 11 for 1.0.
	     */
	    private double overCount (float lenght, float ov, float repl){
	    	if (ov <= (lenght * 2) - repl ){
	    		OVRC = 1.0;
	    		}
	    	else {
	    		OVRC = 2.0;
			}	    	
						
						return OVRC;
					}
						
						/**
						 * Shows or hides the overlap input together with its info text. A null
						 * argument would throw on unboxing.
						 */
						private void overlap (Boolean action){
	    	if (action){
	    	txstr.setVisibility(View.VISIBLE);
	    	overlapt.setVisibility(View.VISIBLE);
	    		}	    	
	    	else {
	    	overlapt.setVisibility(View.GONE);
	    	txstr.setVisibility(View.GONE);
			}	    	
		}
						
	    	/**
	    	 * Radio handler for the spacing or count choice of rafters and battens. Clearing the
	    	 * paired field fires its watcher, so solve() reruns with the new mode.
	    	 */
	    	public void onRadioButtonClicked(View v) {	     
	    		boolean checked = ((RadioButton) v).isChecked();
	    	    switch(v.getId()) {
	    	        case R.id.strS:
	    	            if (checked)	    	            	
	    	            	strBy = 1;
	    	            	// Only the mode assignment depends on checked; clearing the field and
	    	            	// swapping the hint run on every click of this button.
	    	            	strd.setText("");    	            	
	    	            	strdinp.setHint(getResources().getString(R.string.unid));
	    	            break;
	    	        case R.id.strN:
	    	            if (checked)
	    	            	strBy = 2;
	    	        	    strd.setText("");
	    	        	    strdinp.setHint(getResources().getString(R.string.uniN));
	    	            break;    	            
	    	        case R.id.obrS:	    	            
	    	            if (checked)
	    	            	obrBy = 1;
	    	            	obrD.setText("");	    	            
	    	            	obrdinp.setHint(getResources().getString(R.string.unid));
	    	            break;
	    	        case R.id.obrN:
	    	            if (checked)
	    	            	obrBy = 2;
	    	        	    obrD.setText("");
	    	        	    obrdinp.setHint(getResources().getString(R.string.uniN));
	    	            break;     
	    	        }
	    	}
	    	
		/**
		 * The roof cost table follows COSTS alone, while the rafter and batten cost tables need
		 * their result flag and COSTS together.
		 */
		public void costsvisibility (){
			// Items
			// стоимость кровли
			if (COSTS){
				costroof.setVisibility(View.VISIBLE);
			}
			if (!COSTS){
				costroof.setVisibility(View.GONE);
			}
			// стоимость стропил
			if (STRCOST & COSTS){
				coststr.setVisibility(View.VISIBLE);
			}
			// A section is shown only when its flag and COSTS are both true, and hidden
			// otherwise.
			if (!STRCOST | !COSTS){
				coststr.setVisibility(View.GONE);
			}
			
			// стоимость обрешетки
			if (OBRCOST & COSTS){			
				costobr.setVisibility(View.VISIBLE);
			}
			if (!OBRCOST | !COSTS){
				costobr.setVisibility(View.GONE);				
			}			
			
		}
		
		/**
		 * Each cleared field fires afterTextChanged, so solve() runs and blanks the result once
		 * the first roof field is empty. Cost tables are refreshed and the overlap views hidden.
		 */
		public void clear(){
			in11.setText("");
			in12.setText("");
			in13.setText("");
			in14.setText("");
			in15.setText("");
			
			sva.setText("");
			svb.setText("");
			svc.setText("");
			
			strb.setText("");
			strc.setText("");
			strd.setText("");

			obrA.setText("");
			obrB.setText("");
			obrC.setText("");
			obrD.setText("");
			roofcostinput.setText("");
			strcostinput.setText("");
			obrcostinput.setText("");
			costsvisibility ();
			
			overlap(false);

			}
	    	
		/**
		 * SVES toggle: shows or hides the extension inputs and recomputes so svArea and the
		 * lengths switch between extended and plain values.
		 */
		public void sveschoose (View view){
			boolean on0 = ((ToggleButton) view).isChecked();
			if (on0){	
				SVES = true;	    	    
		    	sveslay.setVisibility(View.VISIBLE);
		    	solve();
			}
            else {
            	SVES = false;
            	sveslay.setVisibility(View.GONE);
            	solve();
            }
		}	    	
	    	    	
	    	public void strchoose (View view){
	    		boolean on1 = ((ToggleButton) view).isChecked();
	    		if (on1){	    			
					STR = true;					
					strlay.setVisibility(View.VISIBLE);
					// Spinner position 0 or 1 becomes mode 1 or 2, matching the spinner listener,
					// so turning rafters on restores the current pricing choice.
					COSTSTR = spstrcost.getSelectedItemPosition() + 1;
					solve();
				}
	            else {
	            	STR = false;	            	
	            	strlay.setVisibility(View.GONE);
	            	// Mode 0 matches neither cost branch, so no rafter price is printed while
	            	// rafters are off.
	            	COSTSTR = 0.0;
	            	solve();
	            }
	    	}
	    	
	    	public void obrchoose (View view){
	    		boolean on2 = ((ToggleButton) view).isChecked();
	    		if (on2){
	    			OBR = true;
					obrlay.setVisibility(View.VISIBLE);
					// Same position-to-mode mapping as for rafters.
					COSTOBR = spobrcost.getSelectedItemPosition() + 1;
					solve();
				}
	            else {
	            	OBR = false;
	            	obrlay.setVisibility(View.GONE);
	            	COSTOBR = 0.0;
	            	solve();
	            }
	    	}	    	
	    	
	    	/**
	    	 * Visibility changes here, then solve() adds or drops the cost lines in the result.
	    	 */
	    	public void costchoose (View view){
	    		boolean on3 = ((ToggleButton) view).isChecked();
	    		if (on3){
	    			COSTS = true;	    
	    			costsvisibility ();
				}
	            else {
	            	COSTS = false;            		
	            	costsvisibility ();
	            }
	    		solve();
	    	}
// Верхнее меню	    	
	    	@Override
			public boolean onCreateOptionsMenu(Menu menu) {
				// создаём меню
				MenuInflater inflater = getMenuInflater();
				// Menu items are handled in onOptionsItemSelected below.
				inflater.inflate(R.menu.menu_for_tw, menu);
				return true;
			}

			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				// обработка нажатий
				int id = item.getItemId();
				
				/*
				 * ////////////////   НАСТРОЙКИ   ///////////////////
				 */					

				if (id == R.id.menusettings) {
					Intent intent = new Intent(Mansard.this,
							PreferenceMain.class);
					startActivity(intent);
				}

				// Clears all inputs through clear(), which also triggers recalculation through the
				// watchers.
				if (id == R.id.del) {
					clear();
				}

				// The action-bar home button enabled in onCreate closes this activity.
				if (id == android.R.id.home) {
					finish();
				}
				
				if (id == R.id.menurate) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.buildcalc"));
					startActivity(intent);
				}
				
				if (id == R.id.menucalc) {
					Intent intent = new Intent(this,Calculator.class);
					startActivity(intent);
				}
				
				if (id == R.id.menugeometry) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.geometry"));
					startActivity(intent);
				}
				if (id == R.id.menumessage) {
					// Opens a chooser for a feedback message with a preset recipient and subject.
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
				     sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
				     sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PRO]. Отзыв");
		             
		             sendIntent.setType("application/octet-stream");
		             startActivity(Intent.createChooser(sendIntent, "Send Email")); }
				
				 if (id == R.id.menuprog) { Intent intent = new
			      Intent(Mansard.this,Oprogramme.class);
			      startActivity(intent); }
				 
				return false;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit of any watched field reruns the whole calculation; the other two
				// watcher callbacks do nothing.
				solve();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}	    	    	

				
}
