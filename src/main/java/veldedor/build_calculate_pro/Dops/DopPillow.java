package veldedor.build_calculate_pro.Dops;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.NumberFormat;

import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.plugins.EdtextFil1;
import veldedor.build_calculate_pro.plugins.Helpfull;

/**
 * <p/>
 * Activity для расчета Подсыпки песка
 * <p/>
 * из готового помощника подтягиваются данные о площади и периметре
 * данные о маркировки песка задаются массивом, при выборе в сайпе будет вставляться табличная плотность
 * плотность чистая + доп вариант с трамбовкой
 * +  коэффициент уплотнения
 */
@SuppressWarnings("ALL")
public class DopPillow extends AppCompatActivity implements TextWatcher
	{
	double WEIGHT_KUB;

	/**
	 * solve compares this with exactly 1, 2 or 3. The cost spinner sets it, and any other value
	 * prints no cost line.
	 */
	double COSTTYPE = 1;// тип считаем 3 варианта: 1 из обьема в кубометрах, 2 из веса в тоннах, 3 - из веса мешков

	boolean COSTS = false;
	boolean VEDRO = false;
	boolean TROMB = false;

	public String valute;                                       //используемый формат валюты

	/**
	 * Recomputed on every solve call. warea falls back to trarea when no overhang is given.
	 */
	float sidel, vilet, warea, volume, weigth;                  //переменные для расчета (площадь в плане, с учетом вылета)

	//биндим все

	ToggleButton ramchoose;//выбор уровня с трамбовкой
	ToggleButton volumechoose;//считать количество ведер
	ToggleButton costchoose;//считать стоимость

	TableLayout ramlayout; //панель выбора уровня с трамбовкой
	TableLayout bucketlayout;//панель указания объема ведра
	TableLayout costlayout;//панель с расчетом стоимости
	TableRow costchooselayout;// панель с выбором единиц стоимости

	TableRow baglayoutone;// панель с вводом стоимости и веса одного мешка
	TableRow baglayouttwo;
	TableRow volcostlayout; //панель с ценой за кубометр или тонну

	TextView inputdata;                 // поле исходных данных
	TextView result, tvcosts;           // поля результата и типа стоимости
	TextView mon, mon2;                 // поля для вывода валюты
	EditText in1, in2, in3, in4, in5, in6, in7, in8;// поля ввода арбитрарных данных
	Spinner spinnertype, spinnercost;   //спиннеры

	Helpfull helper;// делаем вызов объекта класа с полезными функциями и переменными

	Animation animRotate, work_rotate, animImp;
	ImageView icon_main1, icon_main2;

	NumberFormat formatThreeDecimal, formatOneDecimal, formatInteger; //форматы вывода чисел


	//взяли из помощника
	float trarea;//площадь в плане
	float trperim;//периметр в плане
	float trplh;
	float trboarda;
	String trinput;//сообщение о исходных данных
	String trimage;
	String trresult;

	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dop_pillow);

		helper = new Helpfull();
				Intent trsz = getIntent(); //интент, запустивший активити
				trimage = trsz.getStringExtra("img");
				// The area, perim, plh and boarda extras must be numeric strings. Float.valueOf
				// throws on a missing or non-numeric extra, so the activity fails to start.
				trarea = Float.valueOf(trsz.getStringExtra("area"));
				trperim = Float.valueOf(trsz.getStringExtra("perim"));
				trplh = Float.valueOf(trsz.getStringExtra("plh"));
				trboarda = Float.valueOf(trsz.getStringExtra("boarda"));
				trinput = trsz.getStringExtra("input");
				trresult = trsz.getStringExtra("res");

				tvcosts = (TextView) findViewById(R.id.tvcostschoose);
				result = (TextView) findViewById(R.id.result);
				inputdata = (TextView) findViewById(R.id.inputdata);

				// These formatters are for output only and follow the device locale. Input is
				// parsed with Double.parseDouble, which accepts only a dot separator.
				formatThreeDecimal = NumberFormat.getInstance();
				formatThreeDecimal.setMaximumFractionDigits(3);//3 знака после запятой
				formatOneDecimal = NumberFormat.getInstance();
				formatOneDecimal.setMaximumFractionDigits(1);// 1 знак после запятой
				formatInteger = NumberFormat.getInstance();
				formatInteger.setMaximumFractionDigits(0);//без знаков после запятой

				// Area is shown unformatted, and perimeter is rounded to one decimal.
				inputdata.setText(getString(R.string.plita_random_1, String.valueOf(trarea)));
				inputdata.append(getString(R.string.plita_random_2, formatOneDecimal.format(trperim)));

				animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
				work_rotate = AnimationUtils.loadAnimation(this, R.anim.work_rotation);
				animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
				icon_main1 = (ImageView) findViewById(R.id.icon_main1);
				icon_main2 = (ImageView) findViewById(R.id.icon_main2);
				icon_main1.startAnimation(work_rotate);
				icon_main2.startAnimation(work_rotate);

				//загружаем шрифт
				Typeface typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/helvthin.otf");

				ramchoose = (ToggleButton) findViewById(R.id.ramchoose);//выбор уровня с трамбовкой
				ramchoose.setChecked(false);
				volumechoose = (ToggleButton) findViewById(R.id.volumechoose);//считать ли ведра
				volumechoose.setChecked(false);
				costchoose = (ToggleButton) findViewById(R.id.costchoose);//считать ли стоимость
				costchoose.setChecked(false);

				ramlayout = (TableLayout) findViewById(R.id.ramlayout);//панель с уровнем трамбовки
				bucketlayout = (TableLayout) findViewById(R.id.bucketlayout);//панель с вводом обьема ведра
				costlayout = (TableLayout) findViewById(R.id.costlayout);//панель с оценкой стоимости
				costchooselayout = (TableRow) findViewById(R.id.costchooselayout);//выбор единиц стоимости
				volcostlayout = (TableRow) findViewById(R.id.volcostlayout);// цена за кубометр или тонну

				baglayoutone = (TableRow) findViewById(R.id.baglayoutone);// данные по одному мешку
				baglayouttwo = (TableRow) findViewById(R.id.baglayouttwo);// данные по одному мешку

				spinnertype = (Spinner) findViewById(R.id.spinnertype);
				spinnercost = (Spinner) findViewById(R.id.spinnercost);

				in1 = (EditText) findViewById(R.id.in1);//плотность
				in2 = (EditText) findViewById(R.id.in2);//вылет за границы плиты
				in3 = (EditText) findViewById(R.id.in3);//мм в высоту на всю площадь
				in4 = (EditText) findViewById(R.id.in4);//коэффициент трамбовки
				in5 = (EditText) findViewById(R.id.in5);//объем ведра в литрах
				in6 = (EditText) findViewById(R.id.in6);//цена за тонну или кубометры
				in7 = (EditText) findViewById(R.id.in7);//вес одного мешка
				in8 = (EditText) findViewById(R.id.in8);//цена одного мешка

				//раставляем фильтры
				in1.addTextChangedListener(new EdtextFil1(in1));
				// Each field gets the filter first and this activity second. Any edit, including
				// setText from the spinners and toggles, reruns solve.
				in1.addTextChangedListener(this);
				in2.addTextChangedListener(new EdtextFil1(in2));
				in2.addTextChangedListener(this);
				in3.addTextChangedListener(new EdtextFil1(in3));
				in3.addTextChangedListener(this);
				in4.addTextChangedListener(new EdtextFil1(in4));
				in4.addTextChangedListener(this);
				in5.addTextChangedListener(new EdtextFil1(in5));
				in5.addTextChangedListener(this);
				in6.addTextChangedListener(new EdtextFil1(in6));
				in6.addTextChangedListener(this);
				in7.addTextChangedListener(new EdtextFil1(in7));
				in7.addTextChangedListener(this);
				in8.addTextChangedListener(new EdtextFil1(in8));
				in8.addTextChangedListener(this);

				mon = (TextView) findViewById(R.id.mon);
				mon2 = (TextView) findViewById(R.id.mon2);
				//задаем переменные
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// The currency label falls back to руб when no valute preference is stored.
				valute = prefs.getString("valute", "руб");

				mon.setText(valute);
				mon2.setText(valute);

				//передаем массив с типами материалов
		ArrayAdapter<CharSequence> adapterspt = ArrayAdapter.createFromResource(this, R.array.sp_type, R.layout.helvspinner);
				adapterspt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnertype.setAdapter(adapterspt);
				//передаем типы для расчета стоимости ( кумбик, тонна, мешок)
		ArrayAdapter<CharSequence> adaptercostpt = ArrayAdapter.createFromResource(this, R.array.sp_costtype, R.layout.helvspinner);
				adaptercostpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnercost.setAdapter(adaptercostpt);

				//при выборе материала ставим значение плотности

				spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
					{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
						{
						// Fills in1 with a tabulated density in kg per cubic metre for the chosen
						// material. The spinner reports its initial selection after layout, so
						// position 0 also sets the starting density. Positions without a case
						// leave in1 as it was. setText already triggers solve through the watcher,
						// so the extra solve call repeats the same result.
						switch (position)
							{
							case 0:
								in1.setText("1625");
								solve();
								break;
							case 1:
								in1.setText("1630");
								solve();
								break;
							case 2:
								in1.setText("1600");
								solve();
								break;
							case 3:
								in1.setText("1400");
								solve();
								break;
							case 4:
								in1.setText("500");
								solve();
								break;
							case 5:
								in1.setText("1470");
								solve();
								break;
							case 6:
								in1.setText("2210");
								solve();
								break;
							case 8:
								in1.setText("3370");
								solve();
								break;
							case 9:
								in1.setText("2300");
								solve();
								break;
							case 10:
								in1.setText("1300");
								solve();
								break;
							case 11:
								in1.setText("150");
								solve();
								break;
							}
						}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
						{
						}
					});

				//выбор типа стоимости

				spinnercost.setAdapter(adaptercostpt);
				// Switching the cost unit clears the previous price, because a price per cubic
				// metre does not apply per tonne. Bag mode instead preloads a 50 kg bag weight and
				// clears the bag price.
				spinnercost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
					{
					@Override
					public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
						{
						switch (position)
							{
				//тип один - за кубометры (метры в кубе)
							case 0:
								COSTTYPE = 1;
								tvcosts.setText(R.string.sandpillow_volcost);
								volcostlayout.setVisibility(View.VISIBLE);
								baglayoutone.setVisibility(View.GONE);
								baglayouttwo.setVisibility(View.GONE);
								in6.setText("");
								solve();
								break;
				//тип два - за тонну
							case 1:
								COSTTYPE = 2;
								tvcosts.setText(R.string.sandpillow_tonnecost);
								volcostlayout.setVisibility(View.VISIBLE);
								baglayoutone.setVisibility(View.GONE);
								baglayouttwo.setVisibility(View.GONE);
								in6.setText("");
								solve();
								break;
				//тип три - за вес и цену мешков
							case 2:
								COSTTYPE = 3;
								baglayoutone.setVisibility(View.VISIBLE);
								baglayouttwo.setVisibility(View.VISIBLE);
								volcostlayout.setVisibility(View.GONE);
								in7.setText("50");
								in8.setText("");
								solve();
								break;
							}
						}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
						{
						}

					});
	}



	//выбор расчета с трамбовкой
	public void ramchoose(View view)
		{
		// Turning compaction on preloads a coefficient of 1.2. Turning it off clears in4, so an
		// old coefficient is not reused.
		if (((ToggleButton) view).isChecked())
			{
			TROMB = true;
			ramlayout.setVisibility(View.VISIBLE);
			in4.setText("1.2");
			solve();

			} else
			{
			TROMB = false;
			ramlayout.setVisibility(View.GONE);
			in4.setText("");
			solve();
			}
		}


	//выбор рассчета количества ведер
	public void volumechoose(View view)
		{
		// Bucket volume defaults to 12 litres. Turning the option off keeps the typed value and
		// only hides the panel.
		if (((ToggleButton) view).isChecked())
			{
			VEDRO = true;
			bucketlayout.setVisibility(View.VISIBLE);
			in5.setText("12");
			solve();

			} else
			{
			VEDRO = false;
			bucketlayout.setVisibility(View.GONE);
			solve();
			}
		}

	/** выбор расчета стоимости */
	public void costchoose(View view)
		{
		// Hiding the cost panel leaves the entered prices in place. COSTS alone decides whether a
		// cost line is printed.
		if (((ToggleButton) view).isChecked())
			{
			COSTS = true;
			costlayout.setVisibility(View.VISIBLE);
			costchooselayout.setVisibility(View.VISIBLE);
			solve();

			} else
			{
			COSTS = false;
			costlayout.setVisibility(View.GONE);
			solve();
			}
		}

	/**
	 * Rebuilds the whole result text from the fields. Nothing is printed unless density (in1) and
	 * layer thickness in mm (in3) are filled. Example: area 25 m², overhang 200 mm, layer 100 mm,
	 * density 1600 give side 5 + 0.2 = 5.2 m, area 27.04 m², volume 2.704 m³ and weight 4326.4 kg.
	 */
	public void solve()
		{
		result.setText("");
		if ((!in1.getText().toString().equals("")))
			if ((!in3.getText().toString().equals("")))
		{
				double Plota3 = Double.parseDouble(in1.getText().toString());//плотность
				double KOtsypki = Double.parseDouble(in3.getText().toString());

		warea = trarea;
				if (in2.length() != 0)
					{
						vilet = Float.parseFloat(in2.getText().toString());// получаем указанное значение
						// The plan area is treated as a square whose side is sqrt(area). The
						// overhang, entered in mm, is added once to that side.
						sidel = (float) Math.sqrt(trarea);
						sidel = sidel + (vilet / 1000);//сторона с учетом вылета
						warea = sidel * sidel;
					}

				// Thickness is in mm, so it is divided by 1000 to get metres.
				volume = (float) (warea * (KOtsypki / 1000));
				weigth = (float) (volume * Plota3);//вес в килограммах
				// Order matters: weigth has already used kg per cubic metre above. From here on
				// Plota3 is kg per litre for the bucket step, so 1600 becomes 1.6.
				Plota3 = Plota3 / 1000;// переводим в кг на литр для дальнейших расчетов
				double tromVolume = volume;// объем с учетом трамбовки

		result.setText(getString(R.string.sandpillow_area) + " " + formatOneDecimal.format(warea) + getString(R.string.sur_m2) + "\n");//выод площади заливки

				//если включен рассчет трамбовки
		if (TROMB)
			{
							// With compaction on, weight and volume are both scaled by the
							// coefficient, and the bucket, tonne and bag counts below use that
							// scaled weight. If in4 is empty, no volume or weight line is printed.
							if (in4.length() >= 1)
								{
									double TromCoef = Double.parseDouble(in4.getText().toString());
									weigth = (float) (weigth * TromCoef);
									tromVolume = TromCoef * volume;

				result.append(getString(R.string.sandpillow_it1, formatOneDecimal.format(volume), formatInteger.format(weigth)));
				result.append(getString(R.string.sandpillow_it6, formatOneDecimal.format(tromVolume)));
								}

			} else
			{
		result.append(getString(R.string.sandpillow_it1, formatOneDecimal.format(volume), formatInteger.format(weigth)));
			}

				//производим расчет количества ведер (указываем объем ведра в литрах)
		if (VEDRO && (in5.length() >= 1))
			{
				double bucketWeight = Double.parseDouble(in5.getText().toString());// получаем вводное значение
				// Bucket weight is litres times kg per litre: 12 L at 1.6 gives 19.2 kg. Then
				// 4326.4 kg needs ceil(225.3) = 226 buckets.
				bucketWeight = bucketWeight * Plota3;// вес одного ведра в кг
				double VedraAll = Math.ceil(weigth / bucketWeight);//всего ведер

		result.append(getString(R.string.sandpillow_it2, formatOneDecimal.format(bucketWeight), VedraAll));

			}// конец расчета по ведрам
			//производи рассчет стоимости

		if (COSTS)
			{
				if (COSTTYPE == 1)//считаем стоимость
					{        //получаем значения цены
						if (in6.length() != 0)
							{
							double cost = Double.parseDouble(in6.getText().toString());// получаем вводное значение цена за кубометр
				// Price is charged per whole cubic metre, rounded up from the compacted volume.
				// 2.704 gives 3, or 4 with coefficient 1.2 (3.24).
				double kubCeil = Math.ceil(tromVolume);

				double TheCost = cost * kubCeil;
				result.append(getString(R.string.sandpillow_it3, formatOneDecimal.format(TheCost), valute, kubCeil));

				    }
					}
				if (COSTTYPE == 2)//считаем стоимость
					{
				//получаем значение цены но тонну
							if (in6.length() != 0)
							{
				double cost = Double.parseDouble(in6.getText().toString());
								// Weight is rounded up to a whole tonne: 4326.4 kg gives 5.
								double tonnes = Math.ceil(weigth / 1000);// тонн с округлением вверх
				double TheCost = cost * tonnes;
				result.append(getString(R.string.sandpillow_it4, formatOneDecimal.format(TheCost), valute, tonnes));
							}
					}
				if (COSTTYPE == 3)//считаем стоимость
					{
							// Bag cost needs both the bag weight and the bag price. If either is
							// empty, the cost line is skipped.
							if (in7.length() == 0 || in8.length() == 0)
					{

					} else
					{
			//получаем вес одного мешка и суда его цену
					double WEIGHTONEBAG = Double.parseDouble(in7.getText().toString());
					double COSTONEBAG = Double.parseDouble(in8.getText().toString());

			//получаем всего мешков
				double ALLBAG = weigth / WEIGHTONEBAG;
				// Partial bags are bought whole: 4326.4 kg in 50 kg bags is 86.5, so 87.
				ALLBAG = Math.ceil(ALLBAG);

					double TheCost = COSTONEBAG * Math.ceil(ALLBAG);

				result.append(getString(R.string.sandpillow_it5, ALLBAG, formatOneDecimal.format(TheCost), valute));

							}

					}
			}

	}
		}

			//кнопка сброса
	public void butreson(View view)
		{
		// Only overhang and thickness are reset. Density, coefficient, bucket and price fields
		// keep their values. Clearing in3 already makes solve print nothing.
		in2.setText("");
		in3.setText("");
		result.setText("");
		}

			//пересчитываем при любом изменении полей ввода
	public void afterTextChanged(Editable s)
		{
		// Fires for every watched field, so each keystroke recomputes the full result.
		solve();

		}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

	public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

	public void butitogon(View view)
		{
		}

	}
